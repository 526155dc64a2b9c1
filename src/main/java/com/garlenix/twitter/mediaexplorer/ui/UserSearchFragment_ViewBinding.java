/*
 * Looks up five views by ID inside the given root view and stores them in the fragment's fields.
 * unbind nulls those fields so the fragment stops holding the views. Binding runs in the
 * constructor, so source must already be the inflated layout.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenix.twitter.mediaexplorer.R;
import com.paulrybitskyi.persistentsearchview.PersistentSearchView;

public class UserSearchFragment_ViewBinding implements Unbinder {
  private UserSearchFragment target;

  public UserSearchFragment_ViewBinding(UserSearchFragment target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view isn't of the stated class, naming the
    // quoted field in the error.
    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.persistentSearchParentLayout, "field 'mParentLayout'", RelativeLayout.class);
    target.mPersistentSearchView = Utils.findRequiredViewAsType(source, R.id.persistentSearchView, "field 'mPersistentSearchView'", PersistentSearchView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_results, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyViewLayout = Utils.findRequiredViewAsType(source, R.id.emptyViewLl, "field 'mEmptyViewLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserSearchFragment target = this.target;
    // The first unbind nulled target, so a second call fails here instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParentLayout = null;
    target.mPersistentSearchView = null;
    target.mProgressBar = null;
    target.mRecyclerView = null;
    target.mEmptyViewLayout = null;
  }
}
