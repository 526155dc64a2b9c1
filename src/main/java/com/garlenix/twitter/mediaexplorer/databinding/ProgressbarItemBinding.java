/*
 * Binds a loading row: a LinearLayout root containing one ProgressBar. inflate builds
 * R.layout.progressbar_item without attaching, optionally adds it to parent, and then calls bind,
 * which finds the progress bar by id or throws a NullPointerException naming that id.
 */
package com.garlenix.twitter.mediaexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlenix.twitter.mediaexplorer.R;

public final class ProgressbarItemBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final ProgressBar progressBarPostLoading;

private ProgressbarItemBinding(@NonNull LinearLayout rootView,
        @NonNull ProgressBar progressBarPostLoading) {
    this.rootView = rootView;
    this.progressBarPostLoading = progressBarPostLoading;
}

@NonNull
@Override
public LinearLayout getRoot() {
    return rootView;
}

@NonNull
public static ProgressbarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ProgressbarItemBinding inflate(@NonNull LayoutInflater inflater, 
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the row itself instead of parent, so attachToParent
    // true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.progressbar_item, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ProgressbarItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, a break can only mean R.id.progressBarPostLoading is missing, and id
    // still holds it for the message.
    missingId: {
        id = R.id.progressBarPostLoading;
        ProgressBar progressBarPostLoading = ViewBindings.findChildViewById(rootView, id);
        if (progressBarPostLoading == null) {
            break missingId;
        }

        // The cast requires a LinearLayout root.
        return new ProgressbarItemBinding((LinearLayout) rootView, progressBarPostLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
