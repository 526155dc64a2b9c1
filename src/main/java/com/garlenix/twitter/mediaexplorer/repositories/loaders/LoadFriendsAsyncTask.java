/*
 * Downloads every friend of the logged-in account from Twitter, page by page, merges each page
 * into the local friends table and posts the collected list to a LiveData. doInBackground reads
 * the account and its per-account CacheLoadingStatus, then loops over cursor pages. Each page goes
 * through insertIntoCache and swapCachePage, which place the users at consecutive positions, and
 * the cursor is persisted after every page so a later run with true can resume. The run also
 * records whether the remote-config channel account is among the friends. onPostExecute, on the
 * main thread, reloads the status, clears the in-progress flag, stamps the refresh time and marks
 * the cache complete only on success.
 */
package com.garlenix.twitter.mediaexplorer.repositories.loaders;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.analytics.FirebaseAnalyticsControl;
import com.garlenix.twitter.mediaexplorer.model.Tweet;
import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.repositories.resources.CacheLoadingStatus;
import com.garlenix.twitter.mediaexplorer.utils.StringUtil;
import com.garlenix.twitter.mediaexplorer.utils.TwitterUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

import twitter4j.PagableResponseList;
import twitter4j.TwitterException;
import twitter4j.User;
import twitter4j.auth.AccessToken;

/**
 * The Boolean parameter selects a fresh load (false or absent) or a resume from the stored cursor
 * (true); the Boolean result reports whether every page was fetched and posted.
 */
public class LoadFriendsAsyncTask extends AsyncTask<Boolean, Void, Boolean> {

    private static final String TAG = LoadFriendsAsyncTask.class.getSimpleName();
    /**
     * Each request asks for up to 200 users, so an account following 450 users takes three
     * requests.
     */
    public static final int DEFAULT_REQUEST_LOAD_SIZE = 200;

    private static final String FRIENDS_CACHE_ID = "FriendsCache";
    public static final int DEFAULT_START_POS = 0;
    /**
     * -1 doubles as "no position": swapCachePage reads it both as "choose the start yourself" and
     * as "the page's last user is not cached".
     */
    public static final int DEFAULT_END_POS = -1;

    private String mAccountScreenName;
    /**
     * Position of the last row written by swapCachePage; -1 until a page is stored, and used as
     * the start for a page whose first user is new but whose last user is cached.
     */
    private int mLastInsertPosition = -1;
    /**
     * Set only by the inner catch of doInBackground and read by onPostExecute to decide whether
     * the cache counts as complete.
     */
    private Exception mException;

    private final Context mContext;
    private final TwitterExplorerDatabase mDatabase;
    private final MutableLiveData<FriendsResultPage> mFriendsLiveData;
    private CacheLoadingStatus mCachingStatus;

    /**
     * Screen name of the channel account, read from remote config once per task; a matching friend
     * sets the follows-channel flag.
     */
    private final String mTwitterChannel;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;


    public LoadFriendsAsyncTask(Context context, TwitterExplorerDatabase db,
                                MutableLiveData<FriendsResultPage> liveData) {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        mDatabase = db;
        mFriendsLiveData = liveData;
        mContext = context;
        mTwitterChannel = mFirebaseRemoteConfig.getString("app_twitter_channel");
    }

    /**
     * Status is kept per account under the FriendsCache id; static synchronized, so calls through
     * this class are serialized.
     */
    public static synchronized CacheLoadingStatus getCachingStatus(Context context, String accountName) {
        return CacheLoadingStatus.get(context, FRIENDS_CACHE_ID, accountName);
    }

    public static synchronized void deleteCachingStatus(Context context, String accountName) {
        CacheLoadingStatus.remove(context, FRIENDS_CACHE_ID, accountName);
    }

    @Override
    protected Boolean doInBackground(Boolean... params) {
        // Stays false on every early exit; a missing account throws at getScreenName and ends in
        // the outer catch, which only logs, posts nothing and leaves the status untouched.
        Boolean result = false;
        Account acc = null;

        try {
            acc = mDatabase.accountDao().getLoggedInAccount();
            mAccountScreenName = acc.getScreenName();
            mCachingStatus = getCachingStatus(mContext, mAccountScreenName);

            boolean reload = false;
            if (params != null && params.length == 1) {
                // initial reload or pagination
                reload = params[0];
            }

            AccessToken twitterToken = null;
            // Both token parts must be non-blank; otherwise no token is built and the task returns
            // false before changing the status.
            if (!StringUtil.isNullOrWhitespace(acc.getToken()) &&
                    !StringUtil.isNullOrWhitespace(acc.getTokenSecret()))  {
                twitterToken = new AccessToken(acc.getToken(), acc.getTokenSecret());
            }

            if (twitterToken == null || (mAccountScreenName == null)) {
                return false;
            }

            // A fresh load discards any saved cursor so the loop starts from the first page.
            if (!reload) {
                mCachingStatus.setFullyLoaded(false);
                mCachingStatus.setNextPage(FriendsResultPage.INITIAL_PAGE);
            }

            // The in-progress flag is persisted before any network call so other readers of the
            // status see the running load; onPostExecute clears it.
            mCachingStatus.setUpdateInProgress(true);
            mCachingStatus.update(mContext);

            FriendsResultPage result2Post = new FriendsResultPage();
            result2Post.source = FriendsResultPage.ResultSource.SOURCE_NET;
            result2Post.friends = new ArrayList<>();

            long userId = twitterToken.getUserId();

            // Load data
            try {
                long nextCursor = FriendsResultPage.INITIAL_PAGE;

                // Resume case: with reload true and a saved cursor such as 1234, the first request
                // continues from that cursor instead of -1.
                if (reload && mCachingStatus.getNextPage() != FriendsResultPage.INITIAL_PAGE) {
                    nextCursor = mCachingStatus.getNextPage();
                }

                boolean hasMoreFriends = true;
                // A resumed load skips the pages before its cursor. Those are in the cache, where
                // the channel may already be.
                boolean followingTwitterChannel = nextCursor != FriendsResultPage.INITIAL_PAGE
                        && mDatabase.friendDao().getFriendByScreenName(mAccountScreenName, mTwitterChannel) != null;

                while (hasMoreFriends) {

                    // Any exception here, including rate limiting, jumps to the catch below; pages
                    // already written stay in the table and the saved cursor points at the page
                    // that failed.
                    final PagableResponseList<User> friends = TwitterUtil.getFriendsOfUser(
                            twitterToken, userId, nextCursor, DEFAULT_REQUEST_LOAD_SIZE);
                    int idx = 0;

                    List<com.garlenix.twitter.mediaexplorer.persistence.entities.User> dbFriends = new ArrayList<>();
                    for (User friend : friends) {
                        // idx counts users within this page only; swapCachePage later sets each
                        // entity's stored position itself.
                        com.garlenix.twitter.mediaexplorer.persistence.entities.User dbFriend =
                                com.garlenix.twitter.mediaexplorer.persistence.entities.User.build(
                                                            idx, acc.getScreenName(), friend);
                        dbFriends.add(dbFriend);
                        if (mTwitterChannel != null && mTwitterChannel.equals(dbFriend.getScreenName())) {
                            followingTwitterChannel = true;
                        }
                        idx++;
                    }

                    // An empty page stores nothing but still advances the cursor below.
                    if (dbFriends.size() > 0) {
                        insertIntoCache(dbFriends, nextCursor);
                        result2Post.friends.addAll(dbFriends);
                    }

                    nextCursor = friends.getNextCursor();
                    // Twitter returns cursor 0 after the last page; any other value is saved so an
                    // interrupted run can resume there.
                    if (nextCursor != FriendsResultPage.NO_MORE_PAGES) {
                        Timber.d("doInBackground: No media data in current page -> load next page");
                        hasMoreFriends = true;
                        nextCursor = friends.getNextCursor();

                        mCachingStatus.setFullyLoaded(false);
                        mCachingStatus.setNextPage(nextCursor);
                    } else {
                        hasMoreFriends = false;
                        mCachingStatus.setFullyLoaded(true);
                        mCachingStatus.setNextPage(nextCursor);
                    }

                    // While no friend has been collected in this run, the saved cursor is reset to
                    // -1, so a resume restarts from the first page.
                    if (result2Post.friends.size() > 0) {
                        mCachingStatus.setNextPage(nextCursor);
                    } else {
                        mCachingStatus.setNextPage(FriendsResultPage.INITIAL_PAGE);
                    }
                    // Persisted once per page, so the stored cursor and flags match the pages
                    // already written.
                    mCachingStatus.update(mContext);
                }

                // Published only after the whole list was walked; an exception skips this and
                // keeps the previous flag.
                TwitterExplorerApp.getInstance().getAppStateManager().setFollowsTwitterChannel(followingTwitterChannel);

                result2Post.source = FriendsResultPage.ResultSource.SOURCE_NET;
                result2Post.nextPage = FriendsResultPage.NO_MORE_PAGES;
                result2Post.fullyLoaded = true;
                // postValue is needed because this runs on the background thread; the result holds
                // the friends fetched in this run, not the whole cached table.
                mFriendsLiveData.postValue(result2Post);

                result = true;

            } catch (Exception e) {
                Timber.e("LoadFriendsAsyncTask : " + e.getMessage());
                mException = e;
                // Rate-limit errors are also reported to analytics under the friends endpoint
                // name.
                if (e instanceof TwitterException) {
                    if (((TwitterException) e).exceededRateLimitation()) {
                        Timber.e("Rate limit exceeded for current user");
                        FirebaseAnalyticsControl.getInstance().logRateLimitExceeded("/friends/list (AsyncLoader)", mAccountScreenName);
                    }
                }
                result = false;
                // Observers still get the friends fetched before the failure, marked incomplete.
                result2Post.fullyLoaded = false;
                mFriendsLiveData.postValue(result2Post);
            }
        } catch (Throwable e) {
            Timber.e("Error occured when loading friends: " + e.getMessage());
        }

        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        boolean followsChannel = TwitterExplorerApp.getInstance().getAppStateManager().getFollowsTwitterChannel();
        Timber.d("User follows twitter channel" + mTwitterChannel + " : " + followsChannel);

        if (mAccountScreenName != null) {
            // Read again from the store so the flags below are applied to the persisted status.
            mCachingStatus = getCachingStatus(mContext, mAccountScreenName);
            mCachingStatus.setUpdateInProgress(false);
            mCachingStatus.setLastRefresh(getCurrentTimeSec());

            // Only a task that returned true without an exception marks the cache complete.
            if (mException == null && result) {
                // Cursor 0 records that no page remains after a complete run.
                mCachingStatus.setNextPage(FriendsResultPage.NO_MORE_PAGES);
                mCachingStatus.setFullyLoaded(true);
            } else {
                // A failed run keeps the cursor left by doInBackground, so a resume continues from
                // the page that failed.
                mCachingStatus.setFullyLoaded(false);
            }

            mCachingStatus.update(mContext);
        }
    }

    private com.garlenix.twitter.mediaexplorer.persistence.entities.User[] createDBEntries(List<com.garlenix.twitter.mediaexplorer.persistence.entities.User> friends) {
        com.garlenix.twitter.mediaexplorer.persistence.entities.User[] result = null;

        if (friends != null && friends.size() > 0) {
            List<com.garlenix.twitter.mediaexplorer.persistence.entities.User> newD = new ArrayList<>();
            int startPos = getCacheElementCnt();
            for(com.garlenix.twitter.mediaexplorer.persistence.entities.User f : friends) {
                com.garlenix.twitter.mediaexplorer.persistence.entities.User f2 = mDatabase.friendDao().getFriendByScreenName(mAccountScreenName, f.getScreenName());
                if (f2 == null) {
                    f.setPosition(startPos);
                    newD.add(f);
                    startPos++;
                }
            }
            result = new com.garlenix.twitter.mediaexplorer.persistence.entities.User[newD.size()];
            result = newD.toArray(result);
        }

        return result;
    }

    /**
     * Merges one fetched page into the friends table at consecutive positions and returns the page
     * as an array. With insertStartPoint -1 it picks the start itself: the cached position of the
     * page's first user if that user exists, else the current friend count when the page's last
     * user is also new (append), else one past mLastInsertPosition. Example: 5 cached friends and
     * a page of 3 new users give start 5, positions 5, 6, 7, no delete, and mLastInsertPosition 7.
     */
    private com.garlenix.twitter.mediaexplorer.persistence.entities.User[] swapCachePage(List<com.garlenix.twitter.mediaexplorer.persistence.entities.User> userPage,
                                                                                        long page, int insertStartPoint) {
        com.garlenix.twitter.mediaexplorer.persistence.entities.User[] result = new com.garlenix.twitter.mediaexplorer.persistence.entities.User[userPage.size()];
        int lastInsert = -1;

        // Build Id-DB Map
        Map<String, com.garlenix.twitter.mediaexplorer.persistence.entities.User> dbMap = getFriendsDBMap();
        int lastElementStartPos = -1;
        // Cached position of the page's last user, or -1 when that user is not stored; callers
        // pass only non-empty pages, since get(size - 1) throws on an empty list.
        com.garlenix.twitter.mediaexplorer.persistence.entities.User lastIns = dbMap.get(userPage.get(userPage.size() - 1).getScreenName());

        if (lastIns != null) {
            lastElementStartPos = lastIns.getPosition();
        }

        if (insertStartPoint == DEFAULT_END_POS) {
            com.garlenix.twitter.mediaexplorer.persistence.entities.User firstIns = dbMap.get(userPage.get(0).getScreenName());
            if (firstIns != null) {
                insertStartPoint = firstIns.getPosition();
            } else if (lastElementStartPos == DEFAULT_END_POS) {
                insertStartPoint = mDatabase.friendDao().getFriendsCounter(mAccountScreenName);
            } else {
                insertStartPoint = mLastInsertPosition + 1;
            }
        }


        // When the page's last user is cached, the stored range from the start to that user's
        // position is cleared before rewriting, e.g. cached positions 10 to 12 are deleted and the
        // page is written again from 10.
        if (insertStartPoint >= DEFAULT_START_POS && lastElementStartPos >= 0) {
            // Delete old page
            mDatabase.friendDao().deleteFriendsPage(mAccountScreenName,
                    insertStartPoint, lastElementStartPos);
        } else if (insertStartPoint == DEFAULT_START_POS && lastElementStartPos == DEFAULT_END_POS) {
            // Update all entries
            mDatabase.friendDao().updateFriendsPositions(mAccountScreenName, userPage.size());
        }

        // Insert elements
        for(int i=0; i<userPage.size();) {
            com.garlenix.twitter.mediaexplorer.persistence.entities.User user = userPage.get(i);
            Timber.d("merging friend " + user.getScreenName() + " on page " + page);

            // Positions rise by one per user whether the row is inserted or updated, so the page
            // stays contiguous in the table.
            user.setPosition(insertStartPoint);
            // Looked up again here rather than in dbMap, because the delete above may have removed
            // the row.
            com.garlenix.twitter.mediaexplorer.persistence.entities.User old = mDatabase.friendDao().getFriendByScreenName(
                    mAccountScreenName, user.getScreenName());
            if (old == null) {
                mDatabase.friendDao().insert(user);
            } else {
                // Keeps the existing row's id so update rewrites that row; lastRefresh here is in
                // milliseconds, unlike the seconds kept in the caching status.
                user.setId(old.getId());
                user.setLastRefresh(System.currentTimeMillis());
                // updated takes the creation time of the user's last tweet when there is one;
                // otherwise the built value stays.
                Tweet lastTweet = user.getUserData().getLastTweet();
                if (lastTweet != null) {
                    user.setUpdated(lastTweet.getCreatedAt());
                }
                mDatabase.friendDao().update(user);
            }
            lastInsert = insertStartPoint;
            i++;
            insertStartPoint++;
        }

        // Remembered so the next page can start right after this one.
        mLastInsertPosition = lastInsert;

        return userPage.toArray(result);
    }

    /**
     * Reads every cached friend of the account on each call, so each page costs one full read of
     * the account's rows; a screen name seen twice keeps the later row.
     */
    private final Map<String, com.garlenix.twitter.mediaexplorer.persistence.entities.User> getFriendsDBMap() {
        Map<String, com.garlenix.twitter.mediaexplorer.persistence.entities.User> dbMap = new HashMap<>();

        List<com.garlenix.twitter.mediaexplorer.persistence.entities.User> dbList = mDatabase.friendDao().getAllFriends(mAccountScreenName);
        for(com.garlenix.twitter.mediaexplorer.persistence.entities.User t : dbList) {
            dbMap.put(t.getScreenName(), t);
        }

        return dbMap;
    }

    /**
     * Always lets swapCachePage pick the start; page is used there only in the log line.
     */
    private com.garlenix.twitter.mediaexplorer.persistence.entities.User[] insertIntoCache(List<com.garlenix.twitter.mediaexplorer.persistence.entities.User> t, long page) {
        return swapCachePage(t, page, DEFAULT_END_POS);
    }

    private int getCacheElementCnt() {
        return mDatabase.friendDao().getFriendsCounter(mAccountScreenName);
    }

    private void clearCache() {
        mDatabase.friendDao().deleteFriends(mAccountScreenName);
    }


    /**
     * Seconds since the epoch, the unit in which the caching status stores its last refresh.
     */
    private long getCurrentTimeSec() {
        return System.currentTimeMillis() / 1000;
    }
}
