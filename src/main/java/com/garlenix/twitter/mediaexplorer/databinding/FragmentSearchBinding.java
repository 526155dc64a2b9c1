/*
 * Binds the fragment_search layout: a FrameLayout root holding a RecyclerView of results and an
 * ExtendedSearchView, a view class from the app's ui package. inflate creates the layout and hands
 * its root to bind. bind fetches both children by id and returns the holder only when both are
 * found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.garlenix.twitter.mediaexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.ui.ExtendedSearchView;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView searchResults;

  @NonNull
  public final ExtendedSearchView searchView;

  private FragmentSearchBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView searchResults, @NonNull ExtendedSearchView searchView) {
    this.rootView = rootView;
    this.searchResults = searchResults;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and the root is attached by hand below. That manual
    // attach needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // search_results is checked first, so when both views are missing the message names
      // search_results.
      id = R.id.search_results;
      RecyclerView searchResults = ViewBindings.findChildViewById(rootView, id);
      if (searchResults == null) {
        break missingId;
      }

      id = R.id.search_view;
      // A view under search_view that is not an ExtendedSearchView fails with a ClassCastException
      // here, because the generic lookup is cast to the assigned type.
      ExtendedSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after both lookups, so a wrong root type throws
      // a ClassCastException only once both children exist.
      return new FragmentSearchBinding((FrameLayout) rootView, searchResults, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
