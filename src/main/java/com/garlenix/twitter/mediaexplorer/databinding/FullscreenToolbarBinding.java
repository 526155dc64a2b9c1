/*
 * Gives typed access to the views of R.layout.fullscreen_toolbar, whose root is a RelativeLayout.
 * The views are eight ImageView buttons, three TextViews, three LinearLayouts and a ProgressBar.
 * inflate inflates the layout and passes the root to bind. bind looks each view up by id in a
 * fixed order, stops at the first one missing, and throws a NullPointerException naming it. The
 * private constructor stores the results in final fields, so callers always see the complete set
 * found by one bind call. Unlike the other bindings here, no field refers to the root itself; only
 * getRoot exposes it.
 */
package com.garlenix.twitter.mediaexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlenix.twitter.mediaexplorer.R;

public final class FullscreenToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnPhotoCaption;

  @NonNull
  public final ImageView btnPhotoDelete;

  @NonNull
  public final ImageView btnPhotoDownload;

  @NonNull
  public final ImageView btnPhotoLike;

  @NonNull
  public final ImageView btnPhotoOriginal;

  @NonNull
  public final ImageView btnPhotoRetweet;

  @NonNull
  public final ImageView btnPhotoShare;

  @NonNull
  public final ImageView btnPlayVideo;

  @NonNull
  public final TextView caption;

  @NonNull
  public final LinearLayout captionLayout;

  @NonNull
  public final LinearLayout origBlogTxtLayout;

  @NonNull
  public final TextView photoOrigin;

  @NonNull
  public final TextView photoTimestamp;

  /**
   * The LinearLayout with id progress, distinct from progressBar below, which is a ProgressBar
   * found by its own id.
   */
  @NonNull
  public final LinearLayout progress;

  /**
   * Looked up under R.id.progressBar, while the ProgressBar of the video player layout uses
   * progress_bar. Each binding resolves its own ids against its own root.
   */
  @NonNull
  public final ProgressBar progressBar;

  private FullscreenToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnPhotoCaption, @NonNull ImageView btnPhotoDelete,
      @NonNull ImageView btnPhotoDownload, @NonNull ImageView btnPhotoLike,
      @NonNull ImageView btnPhotoOriginal, @NonNull ImageView btnPhotoRetweet,
      @NonNull ImageView btnPhotoShare, @NonNull ImageView btnPlayVideo, @NonNull TextView caption,
      @NonNull LinearLayout captionLayout, @NonNull LinearLayout origBlogTxtLayout,
      @NonNull TextView photoOrigin, @NonNull TextView photoTimestamp, @NonNull LinearLayout progress,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnPhotoCaption = btnPhotoCaption;
    this.btnPhotoDelete = btnPhotoDelete;
    this.btnPhotoDownload = btnPhotoDownload;
    this.btnPhotoLike = btnPhotoLike;
    this.btnPhotoOriginal = btnPhotoOriginal;
    this.btnPhotoRetweet = btnPhotoRetweet;
    this.btnPhotoShare = btnPhotoShare;
    this.btnPlayVideo = btnPlayVideo;
    this.caption = caption;
    this.captionLayout = captionLayout;
    this.origBlogTxtLayout = origBlogTxtLayout;
    this.photoOrigin = photoOrigin;
    this.photoTimestamp = photoTimestamp;
    this.progress = progress;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to the flag check below so the
    // root is added at most once.
    View root = inflater.inflate(R.layout.fullscreen_toolbar, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that contains all fifteen ids. The first id not found among rootView's
   * descendants ends the lookups and decides the exception message.
   */
  @NonNull
  public static FullscreenToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The buttons are checked first. If, say, btn_photo_like is absent, the three buttons before
      // it are found, the block is left with id set to R.id.btn_photo_like, and nothing after it
      // is looked up.
      id = R.id.btn_photo_caption;
      ImageView btnPhotoCaption = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotoCaption == null) {
        break missingId;
      }

      id = R.id.btn_photo_delete;
      ImageView btnPhotoDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotoDelete == null) {
        break missingId;
      }

      id = R.id.btn_photo_download;
      ImageView btnPhotoDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotoDownload == null) {
        break missingId;
      }

      id = R.id.btn_photo_like;
      ImageView btnPhotoLike = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotoLike == null) {
        break missingId;
      }

      id = R.id.btn_photo_original;
      ImageView btnPhotoOriginal = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotoOriginal == null) {
        break missingId;
      }

      id = R.id.btn_photo_retweet;
      ImageView btnPhotoRetweet = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotoRetweet == null) {
        break missingId;
      }

      id = R.id.btn_photo_share;
      ImageView btnPhotoShare = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotoShare == null) {
        break missingId;
      }

      id = R.id.btn_play_video;
      ImageView btnPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayVideo == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.captionLayout;
      LinearLayout captionLayout = ViewBindings.findChildViewById(rootView, id);
      if (captionLayout == null) {
        break missingId;
      }

      id = R.id.origBlogTxtLayout;
      LinearLayout origBlogTxtLayout = ViewBindings.findChildViewById(rootView, id);
      if (origBlogTxtLayout == null) {
        break missingId;
      }

      id = R.id.photo_origin;
      TextView photoOrigin = ViewBindings.findChildViewById(rootView, id);
      if (photoOrigin == null) {
        break missingId;
      }

      id = R.id.photo_timestamp;
      TextView photoTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (photoTimestamp == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Last lookup, so a binding that fails only here has still done all fifteen searches before
      // throwing.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast only here. A root that is not a RelativeLayout therefore fails with a
      // ClassCastException after every view was found.
      return new FullscreenToolbarBinding((RelativeLayout) rootView, btnPhotoCaption, btnPhotoDelete,
          btnPhotoDownload, btnPhotoLike, btnPhotoOriginal, btnPhotoRetweet, btnPhotoShare,
          btnPlayVideo, caption, captionLayout, origBlogTxtLayout, photoOrigin, photoTimestamp,
          progress, progressBar);
    }
    // Only reached through a break. id holds the failed view's id, and getResourceName turns it
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
