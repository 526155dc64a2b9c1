/*
 * Declares the Twitter data operations: paged tweet, like, friend and follower feeds as LiveData
 * of PagedList, and list creation, editing, subscription and membership. It also covers follow,
 * like and retweet actions and tweet and user search, with separate load states for the first and
 * later search pages. It exposes data factory getters alongside these.
 */
package com.garlenix.twitter.mediaexplorer.repositories;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.garlenix.twitter.mediaexplorer.model.ITweet;
import com.garlenix.twitter.mediaexplorer.model.IUserList;
import com.garlenix.twitter.mediaexplorer.model.Tweet;
import com.garlenix.twitter.mediaexplorer.model.TwitterUser;
import com.garlenix.twitter.mediaexplorer.persistence.entities.User;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.FollowersDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.FriendsDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.FriendsNetDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.LikesNetDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.ListTweetsDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.ListsDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.UserTweetsDataFactory;
import com.garlenix.twitter.mediaexplorer.utils.NetworkState;

import java.util.List;

import twitter4j.Query;

public interface ITwitterRepository {

    /**
     * A PagedList loads further pages from its data source as the list is read, so callers observe
     * one LiveData instead of asking for pages.
     */
    LiveData<PagedList<ITweet>> getUserTweetsLiveData(String screenName);
    LiveData<PagedList<ITweet>> getListTweetsLiveData(long listId);

    LiveData<PagedList<ITweet>> loadFavoritesNet(String screenName);

    void follow(String screenName);
    void unfollow(String screenName);

    ListTweetsDataFactory getListTweetsDataFactory();

    ListsDataFactory getUserListsDataFactory();

    LiveData<Boolean> subscribeToList(long listId);
    LiveData<Boolean> unsubscribeFromList(long listId);
    LiveData<Boolean> addMemberToLists(final long listId, long userId);
    LiveData<Boolean> removeMemberFromLists(final long listId, long userId);
    LiveData<IUserList> createUserList(final IUserList list);
    LiveData<IUserList> deleteUserList(long listId);

    LiveData<IUserList> updateUserList(final IUserList list);

    LikesNetDataFactory getFavoritesNetDataFactory();

    void clearQueryResponse();

    void refreshCurrentUserLists();
    LiveData<List<IUserList>> loadCurrentUserLists(boolean checkListMembership);
    LiveData<List<IUserList>> loadUserLists(String tab);

    LiveData<QueryResponse> getQueryResponse();

    void searchTweets(QUERY_FILTER filter, String[] searchTerms);

    void searchUsers(String search);

    void dislikeTweet(ITweet tweet, ITweet originalTweet);

    void retweet(ITweet tweet);

    /**
     * Search load state is split in two: this one for the first page of a search, the next one for
     * the pages after it.
     */
    LiveData<NetworkState> initialSearchLoadState();

    LiveData<NetworkState> paginatedSearchLoadState();

    boolean isFriend(String screenName);

    LiveData<User> getFriend(final String screenName);

    LiveData<PagedList<User> > loadFriends(String screenName);

    void likeTweet(ITweet tweet, ITweet originalTweet);

    LiveData<PagedList<User> > loadFollowers(String screenName);

    FriendsNetDataFactory getFriendsNetDataFactory();

    FriendsDataFactory getFriendsDataFactory();

    LiveData<PagedList<User> > loadFriendsNet(String screenName);

    FollowersDataFactory getFollowersDataFactory();

    UserTweetsDataFactory getUserTweetsDataFactory();

    /**
     * Passed to searchTweets and kept in QueryResponse.filter, so a response records the filter
     * that produced it.
     */
    enum QUERY_FILTER {
        NO_FILTER,
        IMAGE_FILTER,
        VIDEO_FILTER
    }

    void updateFriends(long accountId);

    /**
     * Holds data sent by Twitter search
     */
    public class QueryResponse {
        /**
         * keywords and filter have the types of searchTweets' arguments and userSearchString that
         * of searchUsers', so one object can describe either kind of search.
         */
        public String[] keywords;
        public String userSearchString;
        public QUERY_FILTER filter;
        /**
         * Public mutable fields with no constructor: references start null and nextPage starts at
         * 0 until set.
         */
        public List<Tweet> tweets;
        public List<TwitterUser> users;
        // next query to use for pagination
        public Query nextQuery;
        // next page to request
        public int nextPage;
    }
}
