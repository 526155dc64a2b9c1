/*
 * Diff callback for TwitterUser paging lists: two users count as the same item, and as having the
 * same contents, exactly when their ids are equal.
 */
package com.garlenix.twitter.mediaexplorer.ui.adapters;

import androidx.recyclerview.widget.DiffUtil;

import com.garlenix.twitter.mediaexplorer.model.TwitterUser;

public class UserComparator extends DiffUtil.ItemCallback<TwitterUser> {
    @Override
    public boolean areItemsTheSame(TwitterUser oldUser, TwitterUser newUser) {
        return oldUser.getId() == newUser.getId();
    }

    @Override
    public boolean areContentsTheSame(TwitterUser oldUser, TwitterUser newUser) {
        return oldUser.getId() == newUser.getId();
    }
}
