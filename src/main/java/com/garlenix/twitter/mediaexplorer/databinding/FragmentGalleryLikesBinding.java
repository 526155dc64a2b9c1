/*
 * Binds the fragment_gallery_likes layout to typed fields for a progress bar, a list, a banner
 * container and a swipe-to-refresh wrapper, with the root FrameLayout standing in as
 * favoritesLayout. inflate parses the layout and always routes the result through bind. bind
 * checks the four children in a fixed order and builds the holder only when all exist; otherwise
 * it throws, naming the first absent id. Callers keep the instance and reach the views through its
 * final fields.
 */
package com.garlenix.twitter.mediaexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlenix.twitter.mediaexplorer.R;

public final class FragmentGalleryLikesBinding implements ViewBinding {
  /**
   * The root FrameLayout (the fragment container).
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not a child view: bind fills it with the cast root, so it is the same object as rootView.
   */
  @NonNull
  public final FrameLayout favoritesLayout;

  @NonNull
  public final ProgressBar favoritesProgress;

  @NonNull
  public final RecyclerView favoritesRecyclerView;

  @NonNull
  public final LinearLayout galleryViewBannerAdLayout;

  /**
   * Checked last in bind, so its absence is reported only when the other three children are
   * present.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefreshFavoritesGallery;

  private FragmentGalleryLikesBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout favoritesLayout, @NonNull ProgressBar favoritesProgress,
      @NonNull RecyclerView favoritesRecyclerView,
      @NonNull LinearLayout galleryViewBannerAdLayout,
      @NonNull SwipeRefreshLayout swiperefreshFavoritesGallery) {
    this.rootView = rootView;
    this.favoritesLayout = favoritesLayout;
    this.favoritesProgress = favoritesProgress;
    this.favoritesRecyclerView = favoritesRecyclerView;
    this.galleryViewBannerAdLayout = galleryViewBannerAdLayout;
    this.swiperefreshFavoritesGallery = swiperefreshFavoritesGallery;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryLikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is decided separately below.
    View root = inflater.inflate(R.layout.fragment_gallery_likes, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryLikesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    FrameLayout favoritesLayout = (FrameLayout) rootView;

    // The cast just above runs before any lookup, so a root that is not a FrameLayout throws
    // ClassCastException before any missing-child check.
    int id;
    missingId: {
      id = R.id.favorites_progress;
      ProgressBar favoritesProgress = ViewBindings.findChildViewById(rootView, id);
      if (favoritesProgress == null) {
        break missingId;
      }

      id = R.id.favorites_recycler_view;
      RecyclerView favoritesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favoritesRecyclerView == null) {
        break missingId;
      }

      // When both the banner container and the refresh layout are missing, only
      // galleryViewBannerAdLayout is named, because the break happens here first.
      id = R.id.galleryViewBannerAdLayout;
      LinearLayout galleryViewBannerAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryViewBannerAdLayout == null) {
        break missingId;
      }

      id = R.id.swiperefreshFavoritesGallery;
      SwipeRefreshLayout swiperefreshFavoritesGallery = ViewBindings.findChildViewById(rootView, id);
      if (swiperefreshFavoritesGallery == null) {
        break missingId;
      }

      return new FragmentGalleryLikesBinding((FrameLayout) rootView, favoritesLayout,
          favoritesProgress, favoritesRecyclerView, galleryViewBannerAdLayout,
          swiperefreshFavoritesGallery);
    }
    // For example, a missing progress bar gives a message ending in id/favorites_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
