/*
 * Connects a home-gallery fragment to its inflated layout by looking up five required views by id
 * and storing them in the fragment's fields. unbind clears those fields and may run only once per
 * binding. No click handlers are attached, so unbinding only drops view references.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenix.twitter.mediaexplorer.R;

public class HomeGalleryFragment_ViewBinding implements Unbinder {
  private HomeGalleryFragment target;

  @UiThread
  public HomeGalleryFragment_ViewBinding(HomeGalleryFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the described field, if the id is missing or the view is of
    // another type, so the layout ids and the field types must match.
    target.mHomeLayout = Utils.findRequiredViewAsType(source, R.id.tweets_gallery_layout, "field 'mHomeLayout'", CoordinatorLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshTweetsGallery, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.tweets_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.tweets_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mGalleryAdLayout = Utils.findRequiredViewAsType(source, R.id.galleryViewBannerAdLayout, "field 'mGalleryAdLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGalleryFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeat call fails the check above.
    this.target = null;

    target.mHomeLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mGalleryAdLayout = null;
  }
}
