/*
 * Binds the dialog_tweet layout, whose root is a LinearLayout with no ID-looked-up children. The
 * root view doubles as the mainLayout field. inflate creates the tree and calls bind. bind only
 * checks for null and casts.
 */
package com.garlenix.twitter.mediaexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlenix.twitter.mediaexplorer.R;

public final class DialogTweetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final LinearLayout mainLayout;

  private DialogTweetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTweetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTweetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tweet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTweetBinding bind(@NonNull View rootView) {
    // Guards the argument even though it is annotated NonNull. A null root fails here with the
    // parameter name rather than later on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search is done. Both references are the root cast to LinearLayout, so a different
    // root type throws ClassCastException.
    LinearLayout mainLayout = (LinearLayout) rootView;
    return new DialogTweetBinding((LinearLayout) rootView, mainLayout);
  }
}
