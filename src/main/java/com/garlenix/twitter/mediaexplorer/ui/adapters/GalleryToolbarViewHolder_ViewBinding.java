/*
 * Wires a toolbar view holder's widget fields to the views inside its layout, and later clears
 * them. The constructor looks up each id under the given source view and writes the result into
 * the matching holder field. unbind nulls those same fields so the holder stops referencing the
 * views, and it may be called only once per binding.
 */
package com.garlenix.twitter.mediaexplorer.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenix.twitter.mediaexplorer.R;

public class GalleryToolbarViewHolder_ViewBinding implements Unbinder {
    private GalleryToolbarViewHolder target;

    /**
     * Each required lookup throws an exception naming the quoted field if the id is not found
     * under source, so a layout missing any of these ids cannot be bound. The typed lookups also
     * cast the found view to ImageView or TextView.
     */
    public GalleryToolbarViewHolder_ViewBinding(GalleryToolbarViewHolder target, View source) {
        this.target = target;

        target.mUserBannerView = Utils.findRequiredViewAsType(source, R.id.user_banner, "field 'mUserBannerView'", ImageView.class);
        target.mUserProfileView = Utils.findRequiredViewAsType(source, R.id.user_profile, "field 'mUserProfileView'", ImageView.class);
        target.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserNameTextView'", TextView.class);
        target.mUserScreenNameTextView = Utils.findRequiredViewAsType(source, R.id.user_screenname, "field 'mUserScreenNameTextView'", TextView.class);
        // userStats and the three stats containers are bound as plain View, with no cast to a
        // narrower widget type.
        target.userStats = Utils.findRequiredView(source, R.id.userStats, "field 'userStats'");
        target.userFollowingCnt = Utils.findRequiredViewAsType(source, R.id.followingCount, "field 'userFollowingCnt'", TextView.class);
        target.followingStats = Utils.findRequiredView(source, R.id.followingStats, "field 'followingStats'");
        target.userFollowersCnt = Utils.findRequiredViewAsType(source, R.id.followersCount, "field 'userFollowersCnt'", TextView.class);
        target.followersStats = Utils.findRequiredView(source, R.id.followersStats, "field 'followersStats'");
        target.userLikesCnt = Utils.findRequiredViewAsType(source, R.id.likesCount, "field 'userLikesCnt'", TextView.class);
        target.likeStats = Utils.findRequiredView(source, R.id.likesStats, "field 'likeStats'");
    }

    @Override
    public void unbind() {
        GalleryToolbarViewHolder target = this.target;
        // Setting this.target to null before the fields are cleared makes a second unbind throw
        // here instead of touching the holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserBannerView = null;
        target.mUserProfileView = null;
        target.mUserNameTextView = null;
        target.mUserScreenNameTextView = null;
        target.userStats = null;
        target.userFollowingCnt = null;
        target.followingStats = null;
        target.userFollowersCnt = null;
        target.followersStats = null;
        target.userLikesCnt = null;
        target.likeStats = null;
    }
}
