/*
 * Holds one signed-in account: profile fields, access token pair, login flag, cached counts and
 * the raw JSON of its Twitter user. Name and screen name are set only by the constructor, and
 * every other field starts at its default until its setter runs. The static helpers convert
 * between twitter4j User objects and JSON text. getUserData rebuilds a User from the stored JSON
 * on each call.
 */
package com.garlenix.twitter.mediaexplorer.persistence.entities;

import twitter4j.TwitterException;
import twitter4j.TwitterObjectFactory;

public class Account {
    /**
     * Stays 0 until setId runs, because nothing else here assigns it.
     */
    private int id;
    private String name;
    private String screenName; // screen_name in json
    private String profileImageUrl;
    private String token;
    private String tokenSecret;
    private boolean isLoggedIn;
    /**
     * Raw JSON of the Twitter user, the form userToJSONString produces and getUserData parses
     * back.
     */
    private String twitterUserJSON;
    private long homeTimelineUpdatedAt; //  time of the last timeline update (unix epoch)
    private String bannerImageUrl;
    private int followingCnt;
    private int followersCnt;
    private int likesCnt;



    /**
     * Only these three fields are filled here, so token and tokenSecret stay null, isLoggedIn
     * false, and the counts and timestamp 0 until the setters run.
     */
    public Account(String name, String screenName, String profileImageUrl) {
        this.name = name;
        this.screenName = screenName;
        this.profileImageUrl = profileImageUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenSecret(String tokenSecret) {
        this.tokenSecret = tokenSecret;
    }

    public void setLoggedIn(boolean loggedIn) {
        isLoggedIn = loggedIn;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public void setTwitterUserJSON(String twitterUserJSON) {
        this.twitterUserJSON = twitterUserJSON;
    }

    public long getHomeTimelineUpdatedAt() {
        return homeTimelineUpdatedAt;
    }

    public void setHomeTimelineUpdatedAt(long homeTimelineUpdatedAt) {
        this.homeTimelineUpdatedAt = homeTimelineUpdatedAt;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public int getFollowingCnt() {
        return followingCnt;
    }

    public void setFollowingCnt(int followingCnt) {
        this.followingCnt = followingCnt;
    }

    public int getFollowersCnt() {
        return followersCnt;
    }

    public void setFollowersCnt(int followersCnt) {
        this.followersCnt = followersCnt;
    }

    public int getLikesCnt() {
        return likesCnt;
    }

    public void setLikesCnt(int likesCnt) {
        this.likesCnt = likesCnt;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public String getToken() {
        return token;
    }

    public String getTokenSecret() {
        return tokenSecret;
    }

    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    public String getTwitterUserJSON() {
        return twitterUserJSON;
    }

    /**
     * Parses the stored JSON anew on every call, so each call returns a new User object. Returns
     * null when no JSON is stored, and also when parsing fails, because userFromJSONString returns
     * null in that case.
     */
    public twitter4j.User getUserData() {
        if (twitterUserJSON != null) {
            return userFromJSONString(twitterUserJSON);
        }
        return null;
    }

    /**
     * Returns the raw JSON that twitter4j keeps for this user object, which is what
     * twitterUserJSON is meant to hold.
     */
    public static final String userToJSONString(twitter4j.User user) {
        return TwitterObjectFactory.getRawJSON(user);
    }

    /**
     * A TwitterException is caught and turned into null, so callers get null instead of an
     * exception and must check for it.
     */
    public static final twitter4j.User userFromJSONString(String userJson) {
        try {
            return TwitterObjectFactory.createUser(userJson);
        } catch (TwitterException e) {
            return null;
        }
    }
}
