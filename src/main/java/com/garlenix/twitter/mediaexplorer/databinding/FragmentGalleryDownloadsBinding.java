/*
 * Binds the fragment_gallery_downloads layout to typed fields. inflate parses the layout,
 * optionally attaches it to a parent, and then passes the root to bind. bind looks up the single
 * required list child and returns an immutable holder only when that child exists.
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

public final class FragmentGalleryDownloadsBinding implements ViewBinding {
  /**
   * The root FrameLayout (the fragment container).
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView: bind assigns the cast root to both fields instead of searching
   * for it.
   */
  @NonNull
  public final FrameLayout downloadsLayout;

  /**
   * Child with id downloads_recycler_view; bind returns a holder only when this is non-null.
   */
  @NonNull
  public final RecyclerView downloadsRecyclerView;

  private FragmentGalleryDownloadsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout downloadsLayout, @NonNull RecyclerView downloadsRecyclerView) {
    this.rootView = rootView;
    this.downloadsLayout = downloadsLayout;
    this.downloadsRecyclerView = downloadsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is added to the parent on the next step only
    // if requested, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gallery_downloads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryDownloadsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    FrameLayout downloadsLayout = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.downloads_recycler_view;
      // Searches the root's children for the id. A null result breaks out of the block with id
      // still holding this value, so the throw below names it.
      RecyclerView downloadsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (downloadsRecyclerView == null) {
        break missingId;
      }

      return new FragmentGalleryDownloadsBinding((FrameLayout) rootView, downloadsLayout,
          downloadsRecyclerView);
    }
    // getResourceName yields the package:type/entry form, so a layout without the list produces a
    // message ending in id/downloads_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
