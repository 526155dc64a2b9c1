/*
 * Binds the fragment_gallery_userlists layout to typed fields: an add button, a banner container,
 * a swipe-to-refresh wrapper, a progress bar and a list, with the CoordinatorLayout root also
 * exposed as userlistsLayout. inflate parses the layout and, if asked, attaches it before handing
 * it to bind. bind checks four children in a set order and casts the root midway. It returns a
 * holder only when every child exists, and otherwise throws naming the first missing id.
 */
package com.garlenix.twitter.mediaexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garlenix.twitter.mediaexplorer.R;

public final class FragmentGalleryUserlistsBinding implements ViewBinding {
  /**
   * Returned by getRoot and shared with userlistsLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddUserlist;

  @NonNull
  public final LinearLayout listsOverviewViewBannerAdLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshUserListsGallery;

  /**
   * Assigned from the cast root in bind, so it equals rootView rather than being a separate child.
   */
  @NonNull
  public final CoordinatorLayout userlistsLayout;

  @NonNull
  public final ProgressBar userlistsProgress;

  @NonNull
  public final RecyclerView userlistsRecyclerView;

  private FragmentGalleryUserlistsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabAddUserlist,
      @NonNull LinearLayout listsOverviewViewBannerAdLayout,
      @NonNull SwipeRefreshLayout swipeRefreshUserListsGallery,
      @NonNull CoordinatorLayout userlistsLayout, @NonNull ProgressBar userlistsProgress,
      @NonNull RecyclerView userlistsRecyclerView) {
    this.rootView = rootView;
    this.fabAddUserlist = fabAddUserlist;
    this.listsOverviewViewBannerAdLayout = listsOverviewViewBannerAdLayout;
    this.swipeRefreshUserListsGallery = swipeRefreshUserListsGallery;
    this.userlistsLayout = userlistsLayout;
    this.userlistsProgress = userlistsProgress;
    this.userlistsRecyclerView = userlistsRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryUserlistsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryUserlistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; the root stays detached until the check below.
    View root = inflater.inflate(R.layout.fragment_gallery_userlists, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryUserlistsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so a layout missing both the button and any later child reports only
      // fab_add_userlist.
      id = R.id.fab_add_userlist;
      FloatingActionButton fabAddUserlist = ViewBindings.findChildViewById(rootView, id);
      if (fabAddUserlist == null) {
        break missingId;
      }

      id = R.id.listsOverviewViewBannerAdLayout;
      LinearLayout listsOverviewViewBannerAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (listsOverviewViewBannerAdLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefreshUserListsGallery;
      SwipeRefreshLayout swipeRefreshUserListsGallery = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshUserListsGallery == null) {
        break missingId;
      }

      // Runs only after the first three lookups succeed. A root that is not a CoordinatorLayout
      // passes those checks only if the children exist, and then throws ClassCastException here.
      CoordinatorLayout userlistsLayout = (CoordinatorLayout) rootView;

      id = R.id.userlists_progress;
      ProgressBar userlistsProgress = ViewBindings.findChildViewById(rootView, id);
      if (userlistsProgress == null) {
        break missingId;
      }

      // The last lookup; reaching the return below proves all four children were found.
      id = R.id.userlists_recycler_view;
      RecyclerView userlistsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userlistsRecyclerView == null) {
        break missingId;
      }

      return new FragmentGalleryUserlistsBinding((CoordinatorLayout) rootView, fabAddUserlist,
          listsOverviewViewBannerAdLayout, swipeRefreshUserListsGallery, userlistsLayout,
          userlistsProgress, userlistsRecyclerView);
    }
    // If the progress bar is absent, the message ends in id/userlists_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
