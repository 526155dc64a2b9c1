/*
 * Binds the views of a FollowersGalleryFragment's layout to its fields with Butter Knife. The
 * constructor looks up each required view by id in the given root view and stores it in the
 * fragment, and unbind() clears those same fields. unbind() may run once per binding; a second
 * call throws.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garlenix.twitter.mediaexplorer.R;

public class FollowersGalleryFragment_ViewBinding implements Unbinder {
  private FollowersGalleryFragment target;

  public FollowersGalleryFragment_ViewBinding(FollowersGalleryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message, so a layout mismatch fails at bind time.
    target.mFriendsLayout = Utils.findRequiredViewAsType(source, R.id.users_layout, "field 'mFriendsLayout'", CoordinatorLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshUsersGallery, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.users_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.users_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mFABaddFriend = Utils.findRequiredViewAsType(source, R.id.fab_add_friend, "field 'mFABaddFriend'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    FollowersGalleryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() hit the check above.
    this.target = null;

    target.mFriendsLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mFABaddFriend = null;
  }
}
