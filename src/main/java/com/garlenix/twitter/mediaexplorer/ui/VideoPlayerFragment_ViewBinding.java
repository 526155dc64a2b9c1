/*
 * Binds the fragment's player view field to the player_view view found under the given root view,
 * and clears that field again on unbind.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.garlenix.twitter.mediaexplorer.R;

public class VideoPlayerFragment_ViewBinding implements Unbinder {
  private VideoPlayerFragment target;

  @UiThread
  public VideoPlayerFragment_ViewBinding(VideoPlayerFragment target, View source) {
    this.target = target;

    target.mExoPlayerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'mExoPlayerView'", PlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerFragment target = this.target;
    // target is set to null just below, so any later call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExoPlayerView = null;
  }
}
