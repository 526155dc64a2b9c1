/*
 * Looks up each toolbar button and layout by id under a source view, stores them in the
 * FullscreenImageToolbar's fields, and clears those fields again on unbind. The constructor must
 * run before any field is used. unbind clears the held target first, so it can run only once per
 * binding.
 */
package com.garlenix.twitter.mediaexplorer.ui.imageviewer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenix.twitter.mediaexplorer.R;

public class FullscreenImageToolbar_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fields; null means the bindings were already cleared.
   */
  private FullscreenImageToolbar target;

  public FullscreenImageToolbar_ViewBinding(FullscreenImageToolbar target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.mBtnShowTweetOriginAccount = Utils.findRequiredViewAsType(source, R.id.btn_photo_original, "field 'mBtnShowTweetOriginAccount'", ImageView.class);
    target.mTweetOriginAccountLayout = Utils.findRequiredViewAsType(source, R.id.origBlogTxtLayout, "field 'mTweetOriginAccountLayout'", LinearLayout.class);
    target.mBtnLike = Utils.findRequiredViewAsType(source, R.id.btn_photo_like, "field 'mBtnLike'", ImageView.class);
    target.mBtnShare = Utils.findRequiredViewAsType(source, R.id.btn_photo_share, "field 'mBtnShare'", ImageView.class);
    target.mBtnReTweet = Utils.findRequiredViewAsType(source, R.id.btn_photo_retweet, "field 'mBtnReTweet'", ImageView.class);
    target.mBtnDownload = Utils.findRequiredViewAsType(source, R.id.btn_photo_download, "field 'mBtnDownload'", ImageView.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_photo_delete, "field 'mBtnDelete'", ImageView.class);
    target.mBtnTweet = Utils.findRequiredViewAsType(source, R.id.btn_photo_caption, "field 'mBtnTweet'", ImageView.class);
    target.mBtnPlayVideo = Utils.findRequiredViewAsType(source, R.id.btn_play_video, "field 'mBtnPlayVideo'", ImageView.class);
    // The view under this id is taken as a LinearLayout, so the layout must declare one there.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FullscreenImageToolbar target = this.target;
    // A second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the target's references to these views.
    target.mBtnShowTweetOriginAccount = null;
    target.mTweetOriginAccountLayout = null;
    target.mBtnLike = null;
    target.mBtnShare = null;
    target.mBtnReTweet = null;
    target.mBtnDownload = null;
    target.mBtnDelete = null;
    target.mBtnTweet = null;
    target.mBtnPlayVideo = null;
    target.mProgressBar = null;
  }
}
