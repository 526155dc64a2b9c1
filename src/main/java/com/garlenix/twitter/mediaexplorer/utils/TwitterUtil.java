package com.garlenix.twitter.mediaexplorer.utils;

import com.garlenix.twitter.mediaexplorer.model.IUserList;
import com.garlenix.twitter.mediaexplorer.model.Tweet;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;
import twitter4j.JSONArray;
import twitter4j.PagableResponseList;
import twitter4j.Paging;
import twitter4j.Query;
import twitter4j.QueryResult;
import twitter4j.ResponseList;
import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.TwitterObjectFactory;
import twitter4j.User;
import twitter4j.UserList;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.ConfigurationBuilder;

/**
 * All calls to the Twitter REST API go through here. Each call builds its own twitter4j client for
 * the given access token. Endpoint URLs are not set here: twitter4j reads them from twitter4j.*
 * system properties or a twitter4j.properties file, and uses its defaults otherwise.
 */
public class TwitterUtil {

    private static final String CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
    private static final String CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";
    // OAuthWebViewFragment reads the verifier from URLs with this prefix.
    private static final String CALLBACK_URL = "https://oauth-callback.example/";

    private static TwitterUtil sInstance;

    // Sign-in state: the client that asked for the request token, and the token itself.
    private Twitter mTwitter;
    private RequestToken mRequestToken;

    private TwitterUtil() {
    }

    public static synchronized TwitterUtil getInstance() {
        if (sInstance == null) {
            sInstance = new TwitterUtil();
        }
        return sInstance;
    }

    /**
     * Asks for a request token once per sign-in; later calls return the same token until reset.
     * Returns null when the request fails.
     */
    public synchronized RequestToken getRequestToken() {
        if (mRequestToken == null) {
            try {
                mTwitter = createTwitter(null);
                mRequestToken = mTwitter.getOAuthRequestToken(CALLBACK_URL);
            } catch (TwitterException e) {
                Timber.e("Failed to get request token: " + e.getMessage());
            }
        }
        return mRequestToken;
    }

    /**
     * Exchanges the request token and the verifier from the callback for an access token. Returns
     * null when the exchange fails.
     */
    public synchronized AccessToken getAccessToken(RequestToken requestToken, String verifier) {
        if (requestToken == null) {
            return null;
        }
        try {
            if (mTwitter == null) {
                mTwitter = createTwitter(null);
            }
            return mTwitter.getOAuthAccessToken(requestToken, verifier);
        } catch (TwitterException e) {
            Timber.e("Failed to get access token: " + e.getMessage());
            return null;
        }
    }

    /**
     * Drops the sign-in state, so the next sign-in starts with a new request token.
     */
    public synchronized void reset() {
        mTwitter = null;
        mRequestToken = null;
    }

    private static Twitter createTwitter(AccessToken accessToken) {
        ConfigurationBuilder cb = new ConfigurationBuilder()
                .setOAuthConsumerKey(CONSUMER_KEY)
                .setOAuthConsumerSecret(CONSUMER_SECRET)
                .setJSONStoreEnabled(true)
                .setTweetModeExtended(true);
        if (accessToken != null) {
            cb.setOAuthAccessToken(accessToken.getToken())
                    .setOAuthAccessTokenSecret(accessToken.getTokenSecret());
        }
        return new TwitterFactory(cb.build()).getInstance();
    }

    public static User getExtendedUserInformation(AccessToken token, String screenName) throws TwitterException {
        return createTwitter(token).showUser(screenName);
    }

    public static ResponseList<Status> getHomeTimeline(AccessToken token, Paging paging) throws TwitterException {
        return createTwitter(token).getHomeTimeline(paging);
    }

    public static ResponseList<Status> getTweetsOfUser(AccessToken token, String screenName, Paging paging) throws TwitterException {
        return createTwitter(token).getUserTimeline(screenName, paging);
    }

    public static ResponseList<Status> getTweetsOfList(AccessToken token, long listId, Paging paging) throws TwitterException {
        return createTwitter(token).getUserListStatuses(listId, paging);
    }

    public static ResponseList<Status> getFavoritesOfUser(AccessToken token, String screenName, Paging paging) throws TwitterException {
        return createTwitter(token).getFavorites(screenName, paging);
    }

    public static ResponseList<Status> getFavoritesOfUser(AccessToken token, long userId, Paging paging) throws TwitterException {
        return createTwitter(token).getFavorites(userId, paging);
    }

    public static PagableResponseList<User> getFriendsOfUser(AccessToken token, String screenName, long cursor, int count) throws TwitterException {
        return createTwitter(token).getFriendsList(screenName, cursor, count);
    }

    public static PagableResponseList<User> getFriendsOfUser(AccessToken token, long userId, long cursor, int count) throws TwitterException {
        return createTwitter(token).getFriendsList(userId, cursor, count);
    }

    public static PagableResponseList<User> getFollowersOfUser(AccessToken token, String screenName, long cursor, int count) throws TwitterException {
        return createTwitter(token).getFollowersList(screenName, cursor, count);
    }

    public static User followUser(AccessToken token, String screenName) throws TwitterException {
        return createTwitter(token).createFriendship(screenName);
    }

    public static User unfollowUser(AccessToken token, String screenName) throws TwitterException {
        return createTwitter(token).destroyFriendship(screenName);
    }

    public static Status retweet(AccessToken token, long tweetId) throws TwitterException {
        return createTwitter(token).retweetStatus(tweetId);
    }

    public static Status addToFavoriteTweets(AccessToken token, long tweetId) throws TwitterException {
        return createTwitter(token).createFavorite(tweetId);
    }

    public static Status removeFromFavoriteTweets(AccessToken token, long tweetId) throws TwitterException {
        return createTwitter(token).destroyFavorite(tweetId);
    }

    public static ResponseList<UserList> getListsOfUser(AccessToken token, String screenName) throws TwitterException {
        return createTwitter(token).getUserLists(screenName);
    }

    public static UserList createUserListSubscription(AccessToken token, long listId) throws TwitterException {
        return createTwitter(token).createUserListSubscription(listId);
    }

    public static UserList destroyUserListSubscription(AccessToken token, long listId) throws TwitterException {
        return createTwitter(token).destroyUserListSubscription(listId);
    }

    public static UserList createUserListMember(AccessToken token, long listId, long userId) throws TwitterException {
        return createTwitter(token).createUserListMember(listId, userId);
    }

    public static UserList destroyUserListMember(AccessToken token, long listId, long userId) throws TwitterException {
        return createTwitter(token).destroyUserListMember(listId, userId);
    }

    public static UserList createUserList(AccessToken token, String name, boolean isPublic, String description) throws TwitterException {
        return createTwitter(token).createUserList(name, isPublic, description);
    }

    public static UserList destroyUserList(AccessToken token, long listId) throws TwitterException {
        return createTwitter(token).destroyUserList(listId);
    }

    public static UserList updateUserList(AccessToken token, IUserList userList) throws TwitterException {
        return createTwitter(token).updateUserList(userList.getId(), userList.getName(), userList.isPublic(), userList.getDescription());
    }

    /**
     * The cursor is -1 for the first page; the response carries the next and previous cursors.
     */
    public static PagableResponseList<User> getMembersOfList(AccessToken token, long listId, long cursor) throws TwitterException {
        return createTwitter(token).getUserListMembers(listId, cursor);
    }

    public static PagableResponseList<User> getSubscribersOfList(AccessToken token, long listId, long cursor) throws TwitterException {
        return createTwitter(token).getUserListSubscribers(listId, cursor);
    }

    /**
     * Page is 1-based; twitter4j asks for 20 users per page.
     */
    public static ResponseList<User> searchUsers(AccessToken token, String query, int page) throws TwitterException {
        return createTwitter(token).searchUsers(query, page);
    }

    public static QueryResult searchTweetsByKeywords(AccessToken token, Query query) throws TwitterException {
        return createTwitter(token).search(query);
    }

    /**
     * The raw JSON twitter4j kept for a status read by an API call on this thread; null for any
     * other status.
     */
    public static String statusToJSONString(Status status) {
        return TwitterObjectFactory.getRawJSON(status);
    }

    /**
     * Returns null when the JSON can't be parsed.
     */
    public static Status statusFromJSONString(String json) {
        try {
            return TwitterObjectFactory.createStatus(json);
        } catch (TwitterException e) {
            Timber.e("Failed to parse status: " + e.getMessage());
            return null;
        }
    }

    /**
     * A JSON array of the raw JSON of statuses[from] up to statuses[to - 1].
     */
    public static String buildJSONStringFromStatusList(List<Status> statuses, int from, int to) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = from; i < to; i++) {
            if (i > from) {
                sb.append(',');
            }
            sb.append(statusToJSONString(statuses.get(i)));
        }
        return sb.append(']').toString();
    }

    /**
     * Parses a JSON array of statuses, as written by buildJSONStringFromStatusList.
     */
    public static List<Status> buildStatusList(String json) throws TwitterException {
        JSONArray array = new JSONArray(json);
        List<Status> statuses = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            statuses.add(TwitterObjectFactory.createStatus(array.getJSONObject(i).toString()));
        }
        return statuses;
    }

    public static String getTweetShareLink(String screenName, long tweetId) {
        return "https://twitter.com/" + screenName + "/status/" + tweetId;
    }

    /**
     * One of Constants.TYPE_*, by the first media entity of the status.
     */
    public static String getMediaType(Status status) {
        return Tweet.getMediaType(status);
    }
}
