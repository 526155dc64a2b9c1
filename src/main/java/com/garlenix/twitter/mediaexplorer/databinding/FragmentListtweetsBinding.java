/*
 * Holds typed references to the views of the fragment_listtweets layout so callers can skip
 * repeated id lookups. Either inflate overload builds the layout and passes its root to bind. bind
 * looks up each required child by id in a fixed order and builds the immutable holder only when
 * every lookup succeeds. The first missing child stops the lookups and raises a
 * NullPointerException naming that id's resource name. The root must be a CoordinatorLayout, and
 * it is exposed both through getRoot and as tweetsGalleryLayout, so those two always refer to the
 * same object.
 */
package com.garlenix.twitter.mediaexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garlenix.twitter.mediaexplorer.R;

/**
 * Every field is final and set once in the private constructor, so a binding is never re-pointed
 * at other views. The constructor is called only from bind, which makes bind, directly or through
 * inflate, the only way to get an instance.
 */
public final class FragmentListtweetsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout layoutListgalleryAppbar;

  @NonNull
  public final CollapsingToolbarLayout layoutListgalleryCollapsingToolbar;

  @NonNull
  public final TextView listDescription;

  @NonNull
  public final LinearLayout listGalleryViewBannerAdLayout;

  @NonNull
  public final TextView listName;

  @NonNull
  public final LinearLayout listStats;

  /**
   * A Toolbar, separate from layoutListgalleryCollapsingToolbar, which is the
   * CollapsingToolbarLayout; the two fields come from different ids and have different types.
   */
  @NonNull
  public final Toolbar listgalleryCollapsingToolbar;

  @NonNull
  public final TextView membersCount;

  @NonNull
  public final LinearLayout membersStats;

  @NonNull
  public final TextView subscribersCount;

  @NonNull
  public final LinearLayout subscribersStats;

  @NonNull
  public final SwipeRefreshLayout swiperefreshTweetsGallery;

  /**
   * Not found by id: bind casts the root to fill this field, so it is the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout tweetsGalleryLayout;

  @NonNull
  public final ProgressBar tweetsProgress;

  @NonNull
  public final RecyclerView tweetsRecyclerView;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userProfile;

  @NonNull
  public final TextView userScreenname;

  /**
   * Runs only after bind has found every required view, so none of the fields marked non-null can
   * hold null.
   */
  private FragmentListtweetsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout layoutListgalleryAppbar,
      @NonNull CollapsingToolbarLayout layoutListgalleryCollapsingToolbar,
      @NonNull TextView listDescription, @NonNull LinearLayout listGalleryViewBannerAdLayout,
      @NonNull TextView listName, @NonNull LinearLayout listStats,
      @NonNull Toolbar listgalleryCollapsingToolbar, @NonNull TextView membersCount,
      @NonNull LinearLayout membersStats, @NonNull TextView subscribersCount,
      @NonNull LinearLayout subscribersStats,
      @NonNull SwipeRefreshLayout swiperefreshTweetsGallery,
      @NonNull CoordinatorLayout tweetsGalleryLayout, @NonNull ProgressBar tweetsProgress,
      @NonNull RecyclerView tweetsRecyclerView, @NonNull TextView userName,
      @NonNull ImageView userProfile, @NonNull TextView userScreenname) {
    this.rootView = rootView;
    this.layoutListgalleryAppbar = layoutListgalleryAppbar;
    this.layoutListgalleryCollapsingToolbar = layoutListgalleryCollapsingToolbar;
    this.listDescription = listDescription;
    this.listGalleryViewBannerAdLayout = listGalleryViewBannerAdLayout;
    this.listName = listName;
    this.listStats = listStats;
    this.listgalleryCollapsingToolbar = listgalleryCollapsingToolbar;
    this.membersCount = membersCount;
    this.membersStats = membersStats;
    this.subscribersCount = subscribersCount;
    this.subscribersStats = subscribersStats;
    this.swiperefreshTweetsGallery = swiperefreshTweetsGallery;
    this.tweetsGalleryLayout = tweetsGalleryLayout;
    this.tweetsProgress = tweetsProgress;
    this.tweetsRecyclerView = tweetsRecyclerView;
    this.userName = userName;
    this.userProfile = userProfile;
    this.userScreenname = userScreenname;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListtweetsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout attributes are not applied until the caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListtweetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root.
    // attachToRoot stays false because with true the call would return the parent, not the layout
    // root that bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_listtweets, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so
    // callers must supply a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListtweetsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break leaves it pointing at the view that
      // was not found. For example, if list_description is absent, the two earlier lookups pass
      // and the exception names list_description. Later ids are then never checked.
      id = R.id.layout_listgallery_appbar;
      AppBarLayout layoutListgalleryAppbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutListgalleryAppbar == null) {
        break missingId;
      }

      id = R.id.layout_listgallery_collapsing_toolbar;
      CollapsingToolbarLayout layoutListgalleryCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutListgalleryCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.list_description;
      TextView listDescription = ViewBindings.findChildViewById(rootView, id);
      if (listDescription == null) {
        break missingId;
      }

      id = R.id.listGalleryViewBannerAdLayout;
      LinearLayout listGalleryViewBannerAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (listGalleryViewBannerAdLayout == null) {
        break missingId;
      }

      id = R.id.list_name;
      TextView listName = ViewBindings.findChildViewById(rootView, id);
      if (listName == null) {
        break missingId;
      }

      id = R.id.listStats;
      LinearLayout listStats = ViewBindings.findChildViewById(rootView, id);
      if (listStats == null) {
        break missingId;
      }

      id = R.id.listgallery_collapsing_toolbar;
      Toolbar listgalleryCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (listgalleryCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.membersCount;
      TextView membersCount = ViewBindings.findChildViewById(rootView, id);
      if (membersCount == null) {
        break missingId;
      }

      id = R.id.membersStats;
      LinearLayout membersStats = ViewBindings.findChildViewById(rootView, id);
      if (membersStats == null) {
        break missingId;
      }

      id = R.id.subscribersCount;
      TextView subscribersCount = ViewBindings.findChildViewById(rootView, id);
      if (subscribersCount == null) {
        break missingId;
      }

      id = R.id.subscribersStats;
      LinearLayout subscribersStats = ViewBindings.findChildViewById(rootView, id);
      if (subscribersStats == null) {
        break missingId;
      }

      id = R.id.swiperefreshTweetsGallery;
      SwipeRefreshLayout swiperefreshTweetsGallery = ViewBindings.findChildViewById(rootView, id);
      if (swiperefreshTweetsGallery == null) {
        break missingId;
      }

      // id is not changed here, so a root that is not a CoordinatorLayout escapes as a
      // ClassCastException instead of the missing-view error.
      CoordinatorLayout tweetsGalleryLayout = (CoordinatorLayout) rootView;

      id = R.id.tweets_progress;
      ProgressBar tweetsProgress = ViewBindings.findChildViewById(rootView, id);
      if (tweetsProgress == null) {
        break missingId;
      }

      id = R.id.tweets_recycler_view;
      RecyclerView tweetsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tweetsRecyclerView == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_profile;
      ImageView userProfile = ViewBindings.findChildViewById(rootView, id);
      if (userProfile == null) {
        break missingId;
      }

      id = R.id.user_screenname;
      TextView userScreenname = ViewBindings.findChildViewById(rootView, id);
      if (userScreenname == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field; both casts act on the same view.
      return new FragmentListtweetsBinding((CoordinatorLayout) rootView, layoutListgalleryAppbar,
          layoutListgalleryCollapsingToolbar, listDescription, listGalleryViewBannerAdLayout,
          listName, listStats, listgalleryCollapsingToolbar, membersCount, membersStats,
          subscribersCount, subscribersStats, swiperefreshTweetsGallery,
          tweetsGalleryLayout, tweetsProgress, tweetsRecyclerView, userName, userProfile,
          userScreenname);
    }
    // getResourceName turns the numeric id into its resource name, so the message says which
    // layout id was absent rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no try block. A layout that lacks a
    // required view therefore fails here at bind time, not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
