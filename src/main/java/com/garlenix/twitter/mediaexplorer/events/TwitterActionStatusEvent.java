/*
 * Mutable holder for the outcome of one Twitter action: which action, success or failure, and
 * whichever of screen name, API, exception, download error, file, user or tweet applies.
 */
package com.garlenix.twitter.mediaexplorer.events;

import com.garlenix.twitter.mediaexplorer.Constants;
import com.garlenix.twitter.mediaexplorer.interfaces.ITwitterActionCallback;
import com.garlenix.twitter.mediaexplorer.model.ITweet;
import com.garlenix.twitter.mediaexplorer.persistence.entities.User;

import java.io.File;

import twitter4j.TwitterException;

public class TwitterActionStatusEvent {

    public ITwitterActionCallback.ACTION action;
    public ITwitterActionCallback.ACTION_STATUS status;
    public String userScreenName;
    public String api;
    public TwitterException exception;
    public Constants.DOWNLOAD_ERROR_TYPE errorType;
    public File file;
    public User user;
    public ITweet tweet;

}
