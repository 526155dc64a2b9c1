/*
 * Binds the downloads gallery's layout and list views to its fields and clears them again. The
 * constructor looks up each view by id inside source and throws if one is missing or of another
 * type. unbind nulls both fields and the stored target.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenix.twitter.mediaexplorer.R;

public class DownloadsGalleryFragment_ViewBinding implements Unbinder {
  private DownloadsGalleryFragment target;

  public DownloadsGalleryFragment_ViewBinding(DownloadsGalleryFragment target, View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.downloads_layout, "field 'mLayout'", FrameLayout.class);
    target.mDownloadsRecyclerView = Utils.findRequiredViewAsType(source, R.id.downloads_recycler_view, "field 'mDownloadsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DownloadsGalleryFragment target = this.target;
    // Because the target is cleared by the first call, a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mDownloadsRecyclerView = null;
  }
}
