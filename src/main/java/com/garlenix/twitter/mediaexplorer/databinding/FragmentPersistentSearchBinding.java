/*
 * Binds the fragment_persistent_search layout, whose root is a RelativeLayout, to typed fields:
 * the emptyViewLl LinearLayout, a PersistentSearchView from an external library, a ProgressBar and
 * the search_results RecyclerView. inflate builds the layout and passes its root to bind. bind
 * looks the children up by id in a fixed order and builds the holder only when all are present.
 * The root is also stored as persistentSearchParentLayout. The first missing child ends the
 * lookups with a NullPointerException naming its id.
 */
package com.garlenix.twitter.mediaexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlenix.twitter.mediaexplorer.R;
import com.paulrybitskyi.persistentsearchview.PersistentSearchView;

public final class FragmentPersistentSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyViewLl;

  @NonNull
  public final RelativeLayout persistentSearchParentLayout;

  @NonNull
  public final PersistentSearchView persistentSearchView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView searchResults;

  private FragmentPersistentSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyViewLl, @NonNull RelativeLayout persistentSearchParentLayout,
      @NonNull PersistentSearchView persistentSearchView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView searchResults) {
    this.rootView = rootView;
    this.emptyViewLl = emptyViewLl;
    this.persistentSearchParentLayout = persistentSearchParentLayout;
    this.persistentSearchView = persistentSearchView;
    this.progressBar = progressBar;
    this.searchResults = searchResults;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersistentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersistentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root rather than the parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_persistent_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersistentSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // emptyViewLl is looked up before the root is cast, so a missing emptyViewLl is reported
      // even when the root has the wrong type.
      id = R.id.emptyViewLl;
      LinearLayout emptyViewLl = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLl == null) {
        break missingId;
      }

      // The cast sits between lookups. If the root is not a RelativeLayout, a ClassCastException
      // escapes here instead of the missing-view error.
      RelativeLayout persistentSearchParentLayout = (RelativeLayout) rootView;

      id = R.id.persistentSearchView;
      // The generic lookup takes its type from the assignment, so a view of another class under
      // this id fails with a ClassCastException on this line rather than returning null.
      PersistentSearchView persistentSearchView = ViewBindings.findChildViewById(rootView, id);
      if (persistentSearchView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search_results;
      RecyclerView searchResults = ViewBindings.findChildViewById(rootView, id);
      if (searchResults == null) {
        break missingId;
      }

      // The root is cast a second time for rootView; it is the same view already stored as
      // persistentSearchParentLayout.
      return new FragmentPersistentSearchBinding((RelativeLayout) rootView, emptyViewLl,
          persistentSearchParentLayout, persistentSearchView, progressBar, searchResults);
    }
    // Turns the id left by the break into its resource name so the exception names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
