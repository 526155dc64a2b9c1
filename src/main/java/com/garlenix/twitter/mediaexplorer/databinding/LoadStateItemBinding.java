/*
 * Binds a load-state item whose LinearLayout root holds an error message, a progress bar and a
 * retry button. Both inflate overloads inflate R.layout.load_state_item without attaching and then
 * call bind. bind finds each child by id and returns the binding only if all three exist;
 * otherwise it throws, naming the first absent id.
 */
package com.garlenix.twitter.mediaexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlenix.twitter.mediaexplorer.R;

public final class LoadStateItemBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final TextView errorMsg;

@NonNull
public final ProgressBar progressBar;

@NonNull
public final Button retryButton;

private LoadStateItemBinding(@NonNull LinearLayout rootView, @NonNull TextView errorMsg,
        @NonNull ProgressBar progressBar, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.errorMsg = errorMsg;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
}

@NonNull
@Override
public LinearLayout getRoot() {
    return rootView;
}

@NonNull
public static LoadStateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static LoadStateItemBinding inflate(@NonNull LayoutInflater inflater, 
        @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.load_state_item, parent, false);
    // Adding after inflation keeps the return value the item view itself; with attachToParent
    // true, a null parent would fail here.
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static LoadStateItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup and left unchanged on a break, so the order of the checks
    // (errorMsg, progressBar, retryButton) decides which id is reported when several are missing.
    missingId: {
        id = R.id.errorMsg;
        TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
        if (errorMsg == null) {
            break missingId;
        }

        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            break missingId;
        }

        id = R.id.retryButton;
        Button retryButton = ViewBindings.findChildViewById(rootView, id);
        if (retryButton == null) {
            break missingId;
        }

        return new LoadStateItemBinding((LinearLayout) rootView, errorMsg, progressBar,
                retryButton);
    }
    // Only reached through a break; the resolved resource name, not the raw int, goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
