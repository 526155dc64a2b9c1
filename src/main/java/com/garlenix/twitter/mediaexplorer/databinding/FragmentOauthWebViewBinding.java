/*
 * Binds the fragment_oauth_web_view layout. inflate produces the layout, and bind collects the
 * oauthProgress ProgressBar and the relativeLayout RelativeLayout by id, along with the
 * FrameLayout root. The root is exposed twice, through getRoot and as OAuthWebViewFragment, so
 * both always name the same view. A missing child makes bind throw a NullPointerException with
 * that id's resource name.
 */
package com.garlenix.twitter.mediaexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlenix.twitter.mediaexplorer.R;

public final class FragmentOauthWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout OAuthWebViewFragment;

  @NonNull
  public final ProgressBar oauthProgress;

  @NonNull
  public final RelativeLayout relativeLayout;

  private FragmentOauthWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout OAuthWebViewFragment, @NonNull ProgressBar oauthProgress,
      @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.OAuthWebViewFragment = OAuthWebViewFragment;
    this.oauthProgress = oauthProgress;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOauthWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOauthWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params. attachToRoot stays false so bind gets the layout
    // root, and the parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_oauth_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOauthWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before id is first set, so a root that is not a FrameLayout throws a
      // ClassCastException and never reaches the missing-view message. Every break comes after an
      // assignment to id, which keeps id definitely assigned where it is read below.
      FrameLayout oAuthWebViewFragment = (FrameLayout) rootView;

      id = R.id.oauth_progress;
      ProgressBar oauthProgress = ViewBindings.findChildViewById(rootView, id);
      if (oauthProgress == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      // Checked after oauth_progress, so when both views are missing only oauth_progress is named.
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      return new FragmentOauthWebViewBinding((FrameLayout) rootView, oAuthWebViewFragment,
          oauthProgress, relativeLayout);
    }
    // Reached only through a break. The id becomes a resource name so the message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
