/*
 * Host callbacks for Twitter actions: one success method per action kind that changes a tweet or
 * user, a single failure method taking the whole status event, and download result methods.
 */
package com.garlenix.twitter.mediaexplorer.interfaces;

import com.garlenix.twitter.mediaexplorer.Constants;
import com.garlenix.twitter.mediaexplorer.events.TwitterActionStatusEvent;
import com.garlenix.twitter.mediaexplorer.model.ITweet;
import com.garlenix.twitter.mediaexplorer.persistence.entities.User;

import java.io.File;

public interface ITwitterActionCallback {
    /**
     * These status and action kinds are also what TwitterActionStatusEvent stores.
     */
    enum ACTION_STATUS {SUCCESS, FAILURE}
    enum ACTION {LIKE, DISLIKE, FOLLOW, UNFOLLOW, RETWEET, DOWNLOAD, LOAD_USER_LISTS}

    void onLikeSuccess(ITweet tweet);

    void onDislikeSuccess(ITweet tweet);

    void onFollowSuccess(User user);

    void onUnfollowSuccess(User user);

    void onRetweetSuccess(ITweet tweet);

    void onTwitterActionFailed(TwitterActionStatusEvent event);

    void downloadError(Constants.DOWNLOAD_ERROR_TYPE error);

    void downloadSuccess(File file);
}
