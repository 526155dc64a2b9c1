/*
 * Binds the views of a friends-list row whose root is a RelativeLayout and exposes eight required
 * children as final fields. Callers either inflate R.layout.list_friends_row through one of the
 * inflate overloads or pass an existing row view to bind. Both paths end in bind, which looks up
 * every child by id and builds the binding only when all are present. The constructor is private,
 * so every binding comes from bind with all fields set.
 */
package com.garlenix.twitter.mediaexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.ui.SquareImageView;

public final class ListFriendsRowBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;

@NonNull
public final SquareImageView avatar;

@NonNull
public final LinearLayout blogDataLayoutBottom;

@NonNull
public final ImageView lock;

@NonNull
public final TextView screenName;

@NonNull
public final TextView title;

@NonNull
public final TextView updated;

@NonNull
public final TextView updatedTxt;

@NonNull
public final LinearLayout userInformation;

private ListFriendsRowBinding(@NonNull RelativeLayout rootView, @NonNull SquareImageView avatar,
        @NonNull LinearLayout blogDataLayoutBottom, @NonNull ImageView lock,
        @NonNull TextView screenName, @NonNull TextView title, @NonNull TextView updated,
        @NonNull TextView updatedTxt, @NonNull LinearLayout userInformation) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.blogDataLayoutBottom = blogDataLayoutBottom;
    this.lock = lock;
    this.screenName = screenName;
    this.title = title;
    this.updated = updated;
    this.updatedTxt = updatedTxt;
    this.userInformation = userInformation;
}

@NonNull
@Override
public RelativeLayout getRoot() {
    return rootView;
}

@NonNull
public static ListFriendsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ListFriendsRowBinding inflate(@NonNull LayoutInflater inflater, 
        @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the row itself and parent only
    // supplies layout params; when attachToParent is true the row is added afterwards, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.list_friends_row, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ListFriendsRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, then breaks out of this labelled block if the view is
    // absent, so after the block id names the first missing child in the order below. For example,
    // if avatar is found but blog_data_layout_bottom is not, id still holds
    // R.id.blog_data_layout_bottom when control reaches the throw.
    missingId: {
        id = R.id.avatar;
        SquareImageView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar == null) {
            break missingId;
        }

        id = R.id.blog_data_layout_bottom;
        LinearLayout blogDataLayoutBottom = ViewBindings.findChildViewById(rootView, id);
        if (blogDataLayoutBottom == null) {
            break missingId;
        }

        id = R.id.lock;
        ImageView lock = ViewBindings.findChildViewById(rootView, id);
        if (lock == null) {
            break missingId;
        }

        id = R.id.screenName;
        TextView screenName = ViewBindings.findChildViewById(rootView, id);
        if (screenName == null) {
            break missingId;
        }

        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            break missingId;
        }

        id = R.id.updated;
        TextView updated = ViewBindings.findChildViewById(rootView, id);
        if (updated == null) {
            break missingId;
        }

        id = R.id.updatedTxt;
        TextView updatedTxt = ViewBindings.findChildViewById(rootView, id);
        if (updatedTxt == null) {
            break missingId;
        }

        id = R.id.userInformation;
        LinearLayout userInformation = ViewBindings.findChildViewById(rootView, id);
        if (userInformation == null) {
            break missingId;
        }

        // Reached only when all eight lookups succeed; the cast assumes the layout root is a
        // RelativeLayout and throws ClassCastException otherwise.
        return new ListFriendsRowBinding((RelativeLayout) rootView, avatar, blogDataLayoutBottom,
                lock, screenName, title, updated, updatedTxt, userInformation);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message names the
    // missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
