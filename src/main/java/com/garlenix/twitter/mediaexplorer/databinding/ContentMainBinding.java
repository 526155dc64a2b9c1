/*
 * Binds the content_main layout, a ConstraintLayout root holding one AdvancedWebView. The inflate
 * overloads create the view tree and pass it to bind. Because only one child is required, bind
 * checks it directly, without a labeled block, and throws a NullPointerException naming the ID if
 * it is missing.
 */
package com.garlenix.twitter.mediaexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlenix.twitter.mediaexplorer.R;

import im.delight.android.webview.AdvancedWebView;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child reference kept, resolved from R.id.mainWebView during bind.
   */
  @NonNull
  public final AdvancedWebView mainWebView;

  private ContentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdvancedWebView mainWebView) {
    this.rootView = rootView;
    this.mainWebView = mainWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_main, parent, false);
    // The inflater is always told not to attach; adding to parent happens here. Calling with
    // attachToParent true and a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // The lookup is typed as AdvancedWebView. The layout must therefore give mainWebView that
    // class for the result to be usable.
    AdvancedWebView mainWebView = ViewBindings.findChildViewById(rootView, R.id.mainWebView);
    if (mainWebView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.mainWebView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout for this cast to succeed.
    return new ContentMainBinding((ConstraintLayout) rootView, mainWebView);
  }
}
