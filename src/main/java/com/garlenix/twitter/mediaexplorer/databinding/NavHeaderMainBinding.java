/*
 * Binds the navigation header layout, a LinearLayout root holding eleven child views: count text
 * views with their LinearLayout groups, name text views and two image views. inflate builds
 * R.layout.nav_header_main and delegates to bind, the only place a binding is constructed, which
 * resolves the children by id in a fixed order. If every lookup succeeds, the final fields are set
 * once and never change. If any lookup fails, bind throws and no binding is returned.
 */
package com.garlenix.twitter.mediaexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlenix.twitter.mediaexplorer.R;

public final class NavHeaderMainBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final TextView followersCount;

@NonNull
public final LinearLayout followersStats;

@NonNull
public final TextView followingCount;

@NonNull
public final LinearLayout followingStats;

@NonNull
public final TextView likesCount;

@NonNull
public final LinearLayout likesStats;

@NonNull
public final ImageView ukraineFlag;

@NonNull
public final TextView userName;

@NonNull
public final ImageView userProfileImageView;

@NonNull
public final TextView userScreenName;

@NonNull
public final LinearLayout userStats;

private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull TextView followersCount,
        @NonNull LinearLayout followersStats, @NonNull TextView followingCount,
        @NonNull LinearLayout followingStats, @NonNull TextView likesCount,
        @NonNull LinearLayout likesStats, @NonNull ImageView ukraineFlag,
        @NonNull TextView userName, @NonNull ImageView userProfileImageView,
        @NonNull TextView userScreenName, @NonNull LinearLayout userStats) {
    this.rootView = rootView;
    this.followersCount = followersCount;
    this.followersStats = followersStats;
    this.followingCount = followingCount;
    this.followingStats = followingStats;
    this.likesCount = likesCount;
    this.likesStats = likesStats;
    this.ukraineFlag = ukraineFlag;
    this.userName = userName;
    this.userProfileImageView = userProfileImageView;
    this.userScreenName = userScreenName;
    this.userStats = userStats;
}

@NonNull
@Override
public LinearLayout getRoot() {
    return rootView;
}

@NonNull
public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, inflate gets no layout params from a container and nothing is attached.
    return inflate(inflater, null, false);
}

@NonNull
public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater, 
        @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the header root itself; parent, if given, only
    // provides layout params until the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step stores the id before calling findChildViewById and breaks on null, so the value
    // left in id is that of the first absent view. With followersCount present but followersStats
    // absent, id is R.id.followersStats and the lookups for the nine later views are skipped.
    missingId: {
        id = R.id.followersCount;
        TextView followersCount = ViewBindings.findChildViewById(rootView, id);
        if (followersCount == null) {
            break missingId;
        }

        id = R.id.followersStats;
        LinearLayout followersStats = ViewBindings.findChildViewById(rootView, id);
        if (followersStats == null) {
            break missingId;
        }

        id = R.id.followingCount;
        TextView followingCount = ViewBindings.findChildViewById(rootView, id);
        if (followingCount == null) {
            break missingId;
        }

        id = R.id.followingStats;
        LinearLayout followingStats = ViewBindings.findChildViewById(rootView, id);
        if (followingStats == null) {
            break missingId;
        }

        id = R.id.likesCount;
        TextView likesCount = ViewBindings.findChildViewById(rootView, id);
        if (likesCount == null) {
            break missingId;
        }

        id = R.id.likesStats;
        LinearLayout likesStats = ViewBindings.findChildViewById(rootView, id);
        if (likesStats == null) {
            break missingId;
        }

        // The layout resource name ukraine_flag maps to the camel-case field ukraineFlag; the id
        // used here must match the layout, not the field name.
        id = R.id.ukraine_flag;
        ImageView ukraineFlag = ViewBindings.findChildViewById(rootView, id);
        if (ukraineFlag == null) {
            break missingId;
        }

        id = R.id.userName;
        TextView userName = ViewBindings.findChildViewById(rootView, id);
        if (userName == null) {
            break missingId;
        }

        id = R.id.userProfileImageView;
        ImageView userProfileImageView = ViewBindings.findChildViewById(rootView, id);
        if (userProfileImageView == null) {
            break missingId;
        }

        id = R.id.userScreenName;
        TextView userScreenName = ViewBindings.findChildViewById(rootView, id);
        if (userScreenName == null) {
            break missingId;
        }

        id = R.id.userStats;
        LinearLayout userStats = ViewBindings.findChildViewById(rootView, id);
        if (userStats == null) {
            break missingId;
        }

        // All eleven views were found at this point; the root cast requires the layout's top
        // element to be a LinearLayout and throws ClassCastException otherwise.
        return new NavHeaderMainBinding((LinearLayout) rootView, followersCount, followersStats,
                followingCount, followingStats, likesCount, likesStats, ukraineFlag, userName,
                userProfileImageView, userScreenName, userStats);
    }
    // Resolves the stored id to its package:type/entry name, so the exception identifies which
    // required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
