/*
 * Binds R.layout.fragment_video_player to typed fields: a StyledPlayerView, a ProgressBar, and the
 * FrameLayout root. inflate inflates the layout and passes the root to bind. bind checks the two
 * children in order and throws a NullPointerException naming the first missing id, so every field
 * of a built binding is non-null.
 */
package com.garlenix.twitter.mediaexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.garlenix.twitter.mediaexplorer.R;

public final class FragmentVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView: bind obtains it by casting the root rather than by a lookup.
   */
  @NonNull
  public final FrameLayout videoViewLayout;

  private FragmentVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull StyledPlayerView playerView, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout videoViewLayout) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.videoViewLayout = videoViewLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_player, parent, false);
    // A true flag with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If player_view is missing, the block is left at once and progress_bar is never looked up,
      // so the message names player_view.
      id = R.id.player_view;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a FrameLayout.
      FrameLayout videoViewLayout = (FrameLayout) rootView;

      return new FragmentVideoPlayerBinding((FrameLayout) rootView, playerView, progressBar,
          videoViewLayout);
    }
    // id still holds the value assigned just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
