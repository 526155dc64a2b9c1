/*
 * Binds a pager page whose LinearLayout root holds one PhotoView from the PhotoView library.
 * inflate creates R.layout.viewpager_photoitem and hands it to bind, which requires the imageView
 * child and throws naming its id if it is absent.
 */
package com.garlenix.twitter.mediaexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.garlenix.twitter.mediaexplorer.R;

public final class ViewpagerPhotoitemBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final PhotoView imageView;

private ViewpagerPhotoitemBinding(@NonNull LinearLayout rootView, @NonNull PhotoView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
}

@NonNull
@Override
public LinearLayout getRoot() {
    return rootView;
}

@NonNull
public static ViewpagerPhotoitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ViewpagerPhotoitemBinding inflate(@NonNull LayoutInflater inflater, 
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the page root; when attachToParent is true the page is
    // added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.viewpager_photoitem, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ViewpagerPhotoitemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
        id = R.id.imageView;
        // The lookup is typed as PhotoView; a view with this id of another class fails the
        // implicit cast here with ClassCastException rather than returning null.
        PhotoView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            break missingId;
        }

        return new ViewpagerPhotoitemBinding((LinearLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
