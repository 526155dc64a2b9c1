/*
 * Gives typed access to a layout whose root is itself an ImageView. inflate builds it from
 * R.layout.gallery_thumbnail_view and hands it to bind, which casts it, so getRoot and
 * galleryThumbnailView return the same view.
 */
package com.garlenix.twitter.mediaexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlenix.twitter.mediaexplorer.R;

public final class GalleryThumbnailViewBinding implements ViewBinding {
@NonNull
private final ImageView rootView;

@NonNull
public final ImageView galleryThumbnailView;

private GalleryThumbnailViewBinding(@NonNull ImageView rootView,
        @NonNull ImageView galleryThumbnailView) {
    this.rootView = rootView;
    this.galleryThumbnailView = galleryThumbnailView;
}

@NonNull
@Override
public ImageView getRoot() {
    return rootView;
}

@NonNull
public static GalleryThumbnailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static GalleryThumbnailViewBinding inflate(@NonNull LayoutInflater inflater, 
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new view rather than parent, so bind gets the
    // ImageView; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.gallery_thumbnail_view, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static GalleryThumbnailViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    // No child lookup is needed here; a root of another type fails at this line with
    // ClassCastException.
    ImageView galleryThumbnailView = (ImageView) rootView;

    return new GalleryThumbnailViewBinding((ImageView) rootView, galleryThumbnailView);
}
}
