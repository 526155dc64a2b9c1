/*
 * Holds typed references to the views of R.layout.fragment_tweetsgallery, so callers reach them as
 * fields instead of looking them up by id. Callers either call inflate, which inflates the layout
 * and passes its root to bind, or call bind directly on a tree that is already inflated. bind
 * looks up 21 child views by id in a fixed order and casts the root for the 22nd field. If any
 * lookup comes back empty, it throws a NullPointerException naming that id. Every field is final
 * and is set once by the private constructor, so a binding always holds a complete set of views
 * and never changes afterwards.
 */
package com.garlenix.twitter.mediaexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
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

public final class FragmentTweetsgalleryBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns. It is the same object as tweetsGalleryLayout, because
   * bind casts the root to fill both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView followersCount;

  @NonNull
  public final LinearLayout followersStats;

  @NonNull
  public final TextView followingCount;

  @NonNull
  public final LinearLayout followingStats;

  @NonNull
  public final Toolbar galleryCollapsingToolbar;

  @NonNull
  public final LinearLayout galleryViewBannerAdLayout;

  @NonNull
  public final AppBarLayout layoutGalleryAppbar;

  @NonNull
  public final CollapsingToolbarLayout layoutGalleryCollapsingToolbar;

  @NonNull
  public final TextView likesCount;

  @NonNull
  public final LinearLayout likesStats;

  @NonNull
  public final TextView listsCount;

  @NonNull
  public final LinearLayout listsStats;

  @NonNull
  public final SwipeRefreshLayout swiperefreshTweetsGallery;

  @NonNull
  public final Switch switchFilterRetweets;

  /**
   * Not found through a child lookup: bind fills this by casting the root view, so it refers to
   * the same CoordinatorLayout as rootView.
   */
  @NonNull
  public final CoordinatorLayout tweetsGalleryLayout;

  @NonNull
  public final ProgressBar tweetsProgress;

  @NonNull
  public final RecyclerView tweetsRecyclerView;

  @NonNull
  public final ImageView userBanner;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userProfile;

  @NonNull
  public final TextView userScreenname;

  @NonNull
  public final LinearLayout userStats;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only views it has
   * already checked for null.
   */
  private FragmentTweetsgalleryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView followersCount, @NonNull LinearLayout followersStats,
      @NonNull TextView followingCount, @NonNull LinearLayout followingStats,
      @NonNull Toolbar galleryCollapsingToolbar, @NonNull LinearLayout galleryViewBannerAdLayout,
      @NonNull AppBarLayout layoutGalleryAppbar,
      @NonNull CollapsingToolbarLayout layoutGalleryCollapsingToolbar,
      @NonNull TextView likesCount, @NonNull LinearLayout likesStats, @NonNull TextView listsCount,
      @NonNull LinearLayout listsStats, @NonNull SwipeRefreshLayout swiperefreshTweetsGallery,
      @NonNull Switch switchFilterRetweets, @NonNull CoordinatorLayout tweetsGalleryLayout,
      @NonNull ProgressBar tweetsProgress, @NonNull RecyclerView tweetsRecyclerView,
      @NonNull ImageView userBanner, @NonNull TextView userName, @NonNull ImageView userProfile,
      @NonNull TextView userScreenname, @NonNull LinearLayout userStats) {
    this.rootView = rootView;
    this.followersCount = followersCount;
    this.followersStats = followersStats;
    this.followingCount = followingCount;
    this.followingStats = followingStats;
    this.galleryCollapsingToolbar = galleryCollapsingToolbar;
    this.galleryViewBannerAdLayout = galleryViewBannerAdLayout;
    this.layoutGalleryAppbar = layoutGalleryAppbar;
    this.layoutGalleryCollapsingToolbar = layoutGalleryCollapsingToolbar;
    this.likesCount = likesCount;
    this.likesStats = likesStats;
    this.listsCount = listsCount;
    this.listsStats = listsStats;
    this.swiperefreshTweetsGallery = swiperefreshTweetsGallery;
    this.switchFilterRetweets = switchFilterRetweets;
    this.tweetsGalleryLayout = tweetsGalleryLayout;
    this.tweetsProgress = tweetsProgress;
    this.tweetsRecyclerView = tweetsRecyclerView;
    this.userBanner = userBanner;
    this.userName = userName;
    this.userProfile = userProfile;
    this.userScreenname = userScreenname;
    this.userStats = userStats;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, the type that bind casts the root
   * to.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The inflater then has no container to build the root's layout params
   * from, so the root's layout_ attributes are not applied.
   */
  @NonNull
  public static FragmentTweetsgalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTweetsgalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built from it. The false argument
    // keeps the inflater from attaching the root; attaching happens below, under the caller's
    // flag.
    View root = inflater.inflate(R.layout.fragment_tweetsgallery, parent, false);
    // A true flag needs a non-null parent; otherwise addView is called on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a view is missing, the exception comes after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere. Each required view must be a descendant of rootView
   * with the expected id. A view with the right id but the wrong type fails with a
   * ClassCastException instead of the missing-view message.
   */
  @NonNull
  public static FragmentTweetsgalleryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that when a break leaves the block, id still holds
      // the id that failed. For example, if followersCount is found but followersStats is not, id
      // ends as R.id.followersStats and the message names it.
      id = R.id.followersCount;
      TextView followersCount = ViewBindings.findChildViewById(rootView, id);
      if (followersCount == null) {
        break missingId;
      }

      id = R.id.followersStats;
      LinearLayout followersStats = ViewBindings.findChildViewById(rootView, id);
      if (followersStats == null) {
        break missingId;
      }

      id = R.id.followingCount;
      TextView followingCount = ViewBindings.findChildViewById(rootView, id);
      if (followingCount == null) {
        break missingId;
      }

      id = R.id.followingStats;
      LinearLayout followingStats = ViewBindings.findChildViewById(rootView, id);
      if (followingStats == null) {
        break missingId;
      }

      id = R.id.gallery_collapsing_toolbar;
      Toolbar galleryCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (galleryCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.galleryViewBannerAdLayout;
      LinearLayout galleryViewBannerAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryViewBannerAdLayout == null) {
        break missingId;
      }

      id = R.id.layout_gallery_appbar;
      AppBarLayout layoutGalleryAppbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutGalleryAppbar == null) {
        break missingId;
      }

      id = R.id.layout_gallery_collapsing_toolbar;
      CollapsingToolbarLayout layoutGalleryCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutGalleryCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.likesCount;
      TextView likesCount = ViewBindings.findChildViewById(rootView, id);
      if (likesCount == null) {
        break missingId;
      }

      id = R.id.likesStats;
      LinearLayout likesStats = ViewBindings.findChildViewById(rootView, id);
      if (likesStats == null) {
        break missingId;
      }

      id = R.id.listsCount;
      TextView listsCount = ViewBindings.findChildViewById(rootView, id);
      if (listsCount == null) {
        break missingId;
      }

      id = R.id.listsStats;
      LinearLayout listsStats = ViewBindings.findChildViewById(rootView, id);
      if (listsStats == null) {
        break missingId;
      }

      id = R.id.swiperefreshTweetsGallery;
      SwipeRefreshLayout swiperefreshTweetsGallery = ViewBindings.findChildViewById(rootView, id);
      if (swiperefreshTweetsGallery == null) {
        break missingId;
      }

      id = R.id.switch_filter_retweets;
      Switch switchFilterRetweets = ViewBindings.findChildViewById(rootView, id);
      if (switchFilterRetweets == null) {
        break missingId;
      }

      // The root is not searched for; it is cast. The cast throws a ClassCastException if the
      // layout's root is not a CoordinatorLayout, even after every earlier lookup has passed.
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

      id = R.id.user_banner;
      ImageView userBanner = ViewBindings.findChildViewById(rootView, id);
      if (userBanner == null) {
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

      id = R.id.userStats;
      LinearLayout userStats = ViewBindings.findChildViewById(rootView, id);
      if (userStats == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView field,
      // so rootView and tweetsGalleryLayout are the same object.
      return new FragmentTweetsgalleryBinding((CoordinatorLayout) rootView, followersCount,
          followersStats, followingCount, followingStats, galleryCollapsingToolbar,
          galleryViewBannerAdLayout, layoutGalleryAppbar, layoutGalleryCollapsingToolbar, likesCount,
          likesStats, listsCount, listsStats, swiperefreshTweetsGallery, switchFilterRetweets,
          tweetsGalleryLayout, tweetsProgress, tweetsRecyclerView, userBanner, userName,
          userProfile, userScreenname, userStats);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/name
    // form, so the message names the missing view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
