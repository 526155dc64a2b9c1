/*
 * Binds the fragment_gallery_tweets layout, whose root is a CoordinatorLayout, to typed fields for
 * a banner container, a swipe-to-refresh wrapper, a progress bar and a list. inflate parses the
 * layout and passes the root to bind. bind resolves the four children in a fixed order and reuses
 * the root as tweetsGalleryLayout. It returns a holder only if every lookup succeeds, and
 * otherwise throws with the first missing id.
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

import com.garlenix.twitter.mediaexplorer.R;

public final class FragmentGalleryTweetsBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as tweetsGalleryLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout galleryViewBannerAdLayout;

  @NonNull
  public final SwipeRefreshLayout swiperefreshTweetsGallery;

  /**
   * Taken from the root itself in bind rather than found among children.
   */
  @NonNull
  public final CoordinatorLayout tweetsGalleryLayout;

  @NonNull
  public final ProgressBar tweetsProgress;

  @NonNull
  public final RecyclerView tweetsRecyclerView;

  private FragmentGalleryTweetsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout galleryViewBannerAdLayout,
      @NonNull SwipeRefreshLayout swiperefreshTweetsGallery,
      @NonNull CoordinatorLayout tweetsGalleryLayout, @NonNull ProgressBar tweetsProgress,
      @NonNull RecyclerView tweetsRecyclerView) {
    this.rootView = rootView;
    this.galleryViewBannerAdLayout = galleryViewBannerAdLayout;
    this.swiperefreshTweetsGallery = swiperefreshTweetsGallery;
    this.tweetsGalleryLayout = tweetsGalleryLayout;
    this.tweetsProgress = tweetsProgress;
    this.tweetsRecyclerView = tweetsRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryTweetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryTweetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to derive layout params for the root.
    View root = inflater.inflate(R.layout.fragment_gallery_tweets, parent, false);
    // Requires a non-null parent when true; null here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryTweetsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.galleryViewBannerAdLayout;
      LinearLayout galleryViewBannerAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryViewBannerAdLayout == null) {
        break missingId;
      }

      // Reached only after the banner container was found. This order decides which id the error
      // names when several are missing.
      id = R.id.swiperefreshTweetsGallery;
      SwipeRefreshLayout swiperefreshTweetsGallery = ViewBindings.findChildViewById(rootView, id);
      if (swiperefreshTweetsGallery == null) {
        break missingId;
      }

      // The cast sits between lookups. A non-CoordinatorLayout root that lacks the banner or
      // refresh layout fails with the missing-view exception first; otherwise it fails here with
      // ClassCastException.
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

      return new FragmentGalleryTweetsBinding((CoordinatorLayout) rootView,
          galleryViewBannerAdLayout, swiperefreshTweetsGallery, tweetsGalleryLayout, tweetsProgress,
          tweetsRecyclerView);
    }
    // A missing list, for instance, yields a message ending in id/tweets_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
