/*
 * Binds the fragment_tweets layout: a FrameLayout root with a ProgressBar and a RecyclerView found
 * by id. inflate builds the layout and hands its root to bind, which fills the holder only when
 * both views are present. Otherwise bind throws a NullPointerException naming the first missing
 * id.
 */
package com.garlenix.twitter.mediaexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlenix.twitter.mediaexplorer.R;

public final class FragmentTweetsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar tweetsProgress;

  @NonNull
  public final RecyclerView tweetsRecyclerView;

  private FragmentTweetsBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar tweetsProgress, @NonNull RecyclerView tweetsRecyclerView) {
    this.rootView = rootView;
    this.tweetsProgress = tweetsProgress;
    this.tweetsRecyclerView = tweetsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTweetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTweetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, so bind always receives the layout root. If
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_tweets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTweetsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // tweets_progress is looked up first, so when both views are missing only it is named.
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

      // The root is cast only after both lookups succeed. A root that is not a FrameLayout then
      // throws a ClassCastException rather than the missing-view error.
      return new FragmentTweetsBinding((FrameLayout) rootView, tweetsProgress, tweetsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout lacking one of these views fails at bind time instead of at the first
    // use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
