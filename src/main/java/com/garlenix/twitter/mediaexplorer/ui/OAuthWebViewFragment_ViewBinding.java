/*
 * Binds an OAuthWebViewFragment's web view and progress bar to views found under a root view, and
 * later clears them so the fragment drops those references.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenix.twitter.mediaexplorer.R;

public class OAuthWebViewFragment_ViewBinding implements Unbinder {
  private OAuthWebViewFragment target;

  @UiThread
  public OAuthWebViewFragment_ViewBinding(OAuthWebViewFragment target, View source) {
    this.target = target;

    // Lookup fails if the id is missing or the view has another type; the quoted name appears in
    // that error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webViewOAuth, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.oauth_progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OAuthWebViewFragment target = this.target;
    // A second unbind call throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
  }
}
