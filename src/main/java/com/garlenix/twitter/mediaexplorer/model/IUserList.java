/*
 * Model contract for a Twitter user list, plus the rules for diffing lists and a factory that
 * copies a twitter4j UserList into a TwitterUserList.
 */
package com.garlenix.twitter.mediaexplorer.model;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.io.Serializable;
import java.util.Date;

import twitter4j.UserList;

public interface IUserList extends Comparable<IUserList>, Serializable {
    long getId();

    String getName();

    String getFullName();

    String getSlug();

    String getDescription();

    int getSubscriberCount();

    int getMemberCount();

    boolean isPublic();

    Uri getUri();

    TwitterUser getUser();

    boolean isFollowing();

    Date getCreatedAt();

    void setName(String name);

    void setDescription(String description);

    void setSubscriberCount(int subscriberCount);

    void setMemberCount(int memberCount);

    void setMode(boolean isPublic);

    /**
     * Identity for list diffing is the numeric ID alone.
     */
    DiffUtil.ItemCallback<IUserList> DIFF_CALLBACK = new DiffUtil.ItemCallback<IUserList>() {
        @Override
        public boolean areItemsTheSame(@NonNull IUserList oldItem, @NonNull IUserList newItem) {
            return oldItem.getId() == newItem.getId();
        }

        // Only name and slug count as content, so a change in description, counts or mode alone
        // does not mark an item changed.
        @Override
        public boolean areContentsTheSame(@NonNull IUserList oldItem, @NonNull IUserList newItem) {
            return oldItem.getName().equals(newItem.getName()) &&
                    oldItem.getSlug().equals(newItem.getSlug());
        }
    };

    /**
     * Builds a TwitterUserList by reading each library getter into the matching setter; the owner
     * is wrapped only when present and stays null otherwise.
     */
    static TwitterUserList build(UserList originUserList){
        TwitterUserList userList = new TwitterUserList();

        userList.setId(originUserList.getId());
        userList.setName(originUserList.getName());
        userList.setFullName(originUserList.getFullName());
        userList.setSlug(originUserList.getSlug());
        userList.setDescription(originUserList.getDescription());
        userList.setSubscriberCount(originUserList.getSubscriberCount());
        userList.setMemberCount(originUserList.getMemberCount());
        userList.setMode(originUserList.isPublic());
        // The library exposes a java.net.URI, so it is turned into a string and parsed into an
        // Android Uri.
        userList.setUri(Uri.parse(originUserList.getURI().toString()));
        userList.setFollowing(originUserList.isFollowing());
        if (originUserList.getUser() != null){
            userList.setUser(new TwitterUser(originUserList.getUser()));
        }
        userList.setFollowing(originUserList.isFollowing());
        userList.setCreatedAt(originUserList.getCreatedAt());
        return userList;
    }

}
