/*
 * Binds a gallery view holder's single thumbnail ImageView from its layout by id and nulls it
 * again on unbind, so the holder drops its view reference.
 */
package com.garlenix.twitter.mediaexplorer.ui.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenix.twitter.mediaexplorer.R;

public class GalleryViewHolder_ViewBinding implements Unbinder {
    private GalleryViewHolder target;

    public GalleryViewHolder_ViewBinding(GalleryViewHolder target, View source) {
        this.target = target;

        target.thumbnailView = Utils.findRequiredViewAsType(source, R.id.gallery_thumbnail_view, "field 'thumbnailView'", ImageView.class);
    }

    @Override
    public void unbind() {
        GalleryViewHolder target = this.target;
        // Each binding unbinds once; a repeat call throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.thumbnailView = null;
    }
}
