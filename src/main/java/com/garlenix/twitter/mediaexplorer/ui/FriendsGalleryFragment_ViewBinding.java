/*
 * Connects a friends-gallery fragment to its inflated layout. The constructor looks up five
 * required views by id, stores them in the fragment's fields and attaches a click handler to the
 * add-friend button that calls addFriend. unbind reverses this by clearing every field and the
 * listener, and it may run only once per binding.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garlenix.twitter.mediaexplorer.R;

public class FriendsGalleryFragment_ViewBinding implements Unbinder {
  private FriendsGalleryFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view it was attached to.
   */
  private View viewFabAddFriend;

  @UiThread
  public FriendsGalleryFragment_ViewBinding(final FriendsGalleryFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the described field, if the id is missing or the view has another
    // type, so the layout and the fields must stay in step.
    target.mFriendsLayout = Utils.findRequiredViewAsType(source, R.id.users_layout, "field 'mFriendsLayout'", CoordinatorLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshUsersGallery, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.users_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.users_progress, "field 'mProgressBar'", ProgressBar.class);
    // The button is fetched once as a plain View so the same reference serves both the typed field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.fab_add_friend, "field 'mFABaddFriend' and method 'addFriend'");
    target.mFABaddFriend = Utils.castView(view, R.id.fab_add_friend, "field 'mFABaddFriend'", FloatingActionButton.class);
    viewFabAddFriend = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before it
    // forwards to addFriend.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFriend(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsGalleryFragment target = this.target;
    // A second unbind throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFriendsLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mFABaddFriend = null;

    // Removing the listener also drops its captured reference to the fragment.
    viewFabAddFriend.setOnClickListener(null);
    viewFabAddFriend = null;
  }
}
