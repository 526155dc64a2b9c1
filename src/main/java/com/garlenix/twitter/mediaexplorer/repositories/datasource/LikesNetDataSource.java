/*
 * Pages through one user's liked tweets for the Android Paging library, turning each media
 * attachment of a liked tweet into its own Tweet item. loadInitial and loadAfter each build a
 * TweetPageKey and start a TwitterLoadFavoritesTask, which fetches favorites with the account
 * manager's access token off the main thread. The task skips pages that hold no media and hands
 * the items to whichever paging callback it was given. Progress goes out on two NetworkState
 * LiveData streams, one for the first load and one for later pages: status 0 is posted before each
 * request, and 1, 2 or 3 afterwards. loadBefore loads nothing, and refresh only invalidates the
 * source.
 */
package com.garlenix.twitter.mediaexplorer.repositories.datasource;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.ItemKeyedDataSource;

import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.analytics.FirebaseAnalyticsControl;
import com.garlenix.twitter.mediaexplorer.model.Tweet;
import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.utils.NetworkState;
import com.garlenix.twitter.mediaexplorer.utils.TwitterUtil;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import twitter4j.MediaEntity;
import twitter4j.Paging;
import twitter4j.ResponseList;
import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;

public class LikesNetDataSource extends ItemKeyedDataSource<Long, Tweet> {
    private static final String TAG = "LikesNetDataSource";

    /**
     * Gets status 0 from each loadAfter call and then the outcome of that page's task; observers
     * read it through paginatedLoadState.
     */
    private MutableLiveData<NetworkState> mPaginatedNetworkStateLiveData = new MutableLiveData<NetworkState>();
    /**
     * Gets status 0 from loadInitial and then the outcome of the first page's task; observers read
     * it through initialLoadState.
     */
    private MutableLiveData<NetworkState> mInitialLoadStateLiveData = new MutableLiveData<NetworkState>();

    private final Context mContext;
    private final TwitterExplorerDatabase mDatabase;
    private final IAccountManager mAccountManager;
    /**
     * Screen name of the account whose favorites are fetched; every task gets it and passes it to
     * TwitterUtil.getFavoritesOfUser.
     */
    private final String mUserName;

    public LikesNetDataSource(Context context, String userName, final IAccountManager accountManager, TwitterExplorerDatabase database) {
        mAccountManager = accountManager;
        mContext = context;
        mDatabase = database;
        mUserName = userName;
    }

    /**
     * A liked tweet with several media yields several items that share one tweet id, so the last
     * item's key is that tweet's id; loadAfter subtracts one from it, so none of that tweet's
     * items come back on the next page.
     */
    @Override
    public Long getKey(@NonNull Tweet item) {
        // For now use the tweet id as key to retrieve next page of tweets (tweet id is unique and descending)
        return item.getTweetId();
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Long> params, @NonNull LoadInitialCallback<Tweet> callback) {
        Timber.d("loadInitial for Favorites of user " + mUserName + " called");

        // Posted before the task starts, so observers see status 0 until onPostExecute posts the
        // final state on the same LiveData.
        mInitialLoadStateLiveData.postValue(NetworkState.builder().status(0).build());

        TweetPageKey currentPageKey = new TweetPageKey();
        // Only the load size is set; maxId and sinceId keep their -1 defaults, so doInBackground
        // sends the first request with no id bounds.
        currentPageKey.requestLoadSize = params.requestedLoadSize;
        // Using the LoadInitialCallback constructor leaves mCallbackLoad null, so onPostExecute
        // delivers the items through this callback.
        new TwitterLoadFavoritesTask(mContext, mUserName, mAccountManager, mDatabase, callback, mInitialLoadStateLiveData).execute(currentPageKey);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Long> params, @NonNull LoadCallback<Tweet> callback) {
        Timber.d("loadBefore " + params.key + " for Favorites of user " + mUserName +" called");
        // not supported
        Timber.d("---> loadBefore currently not supported for favorites.");
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Long> params, @NonNull LoadCallback<Tweet> callback) {
        Timber.d("loadAfter" + params.key + " for Favorites of user " + mUserName +" called");

        mPaginatedNetworkStateLiveData.postValue(NetworkState.builder().status(0).build());

        TweetPageKey currentPageKey = new TweetPageKey();
        currentPageKey.requestLoadSize = params.requestedLoadSize;
        // Example: if the last item had key 1000, the request uses maxId 999, and the tweet with
        // id 1000 is not fetched a second time.
        currentPageKey.maxId =  params.key - 1; // tweet ids are strictly descending

        new TwitterLoadFavoritesTask(mContext, mUserName, mAccountManager, mDatabase, callback, mPaginatedNetworkStateLiveData).execute(currentPageKey);
    }

    public LiveData<NetworkState> initialLoadState() {
        return mInitialLoadStateLiveData;
    }

    public LiveData<NetworkState> paginatedLoadState() {
        return mPaginatedNetworkStateLiveData;
    }

    public void refresh(boolean clearDBCache) {
        // The clearDBCache flag is currently ignored
        Timber.d("Invalidating data source");
        // After invalidate() this instance takes no further loads; paging again needs a newly
        // created data source.
        invalidate();
    }

    /**
     * Runs one page request in doInBackground and reports it in onPostExecute on the main thread;
     * the constructor used decides which of the two callbacks is non-null, and the other stays
     * null.
     */
    private static class TwitterLoadFavoritesTask extends AsyncTask<TweetPageKey, Void, ResultPage> {
        private final ItemKeyedDataSource.LoadCallback<Tweet> mCallbackLoad;
        private final ItemKeyedDataSource.LoadInitialCallback<Tweet> mCallbackInitialLoad;
        private final IAccountManager mAccountManager;
        private final Context mContext;
        private final TwitterExplorerDatabase mDatabase;
        private final MutableLiveData<NetworkState> mNetworkState;
        private final String mUserName;
        /**
         * Written by doInBackground when the request throws; onPostExecute reads it to choose
         * between the success state and an error state.
         */
        private Exception mException = null;

        // For use with loadResult callback
        TwitterLoadFavoritesTask(Context context, final String userName,
                                 final IAccountManager accountManager,
                                 TwitterExplorerDatabase database,
                                 ItemKeyedDataSource.LoadCallback<Tweet> callback,
                                 MutableLiveData<NetworkState> networkState) {
            mContext = context;
            mAccountManager = accountManager;
            mCallbackLoad = callback;
            mCallbackInitialLoad = null;
            mNetworkState = networkState;
            mDatabase = database;
            mUserName = userName;
        }

        // For use with LoadInitialResult
        TwitterLoadFavoritesTask(Context context, final String userName,
                                 final IAccountManager accountManager,
                                 TwitterExplorerDatabase database,
                                 ItemKeyedDataSource.LoadInitialCallback<Tweet> callback,
                                 MutableLiveData<NetworkState> networkState) {
            mContext = context;
            mAccountManager = accountManager;
            mCallbackInitialLoad = callback;
            mCallbackLoad = null;
            mNetworkState = networkState;
            mDatabase = database;
            mUserName = userName;
        }

        @Override
        protected ResultPage doInBackground(TweetPageKey... pages) {
            // Returning null with no stored exception sends onPostExecute down the same path as a
            // missing access token.
            if(pages == null || pages.length != 1) {
                Timber.e("Starting TwitterLoadFavoritesTask without parameters shouldn't happen");
                return null;
            }

            TweetPageKey currentPageKey = pages[0];

            // A null token also ends in a null result, which onPostExecute reports as status 2
            // with the no-user message.
            AccessToken accessToken = mAccountManager.getAccessToken();
            if (accessToken != null) {
                try {
                    Timber.d("TwitterLoadFavoritesTask -> starting loading from network  updated=" + currentPageKey + " requestedLoadSize=" + currentPageKey.requestLoadSize);

                    ResultPage ret = new ResultPage();

                    Paging paging = new Paging();
                    // The count comes from the paging library's requested size, 20 by default for
                    // a TweetPageKey that is not changed.
                    paging.count(currentPageKey.requestLoadSize);
                    // A -1 maxId or sinceId is the sentinel for no bound, so that parameter is
                    // left off the request.
                    if(currentPageKey.maxId != TweetPageKey.INITIAL_MAX_ID){
                        paging.setMaxId(currentPageKey.maxId);
                    }
                    if(currentPageKey.sinceId != TweetPageKey.INITIAL_SINCE_ID){
                        paging.setSinceId(currentPageKey.sinceId);
                    }

                    boolean contine = true;
                    // Repeats the request until a page yields at least one media item or comes
                    // back empty, moving maxId down after each page that has no media.
                    while (contine) {
                        ResponseList<twitter4j.Status> statuses = TwitterUtil.getFavoritesOfUser(accessToken, mUserName, paging);

                        List<Tweet> favorites = new ArrayList<>();

                        // extract media information
                        for(twitter4j.Status s:statuses) {
                            MediaEntity[] entities = s.getMediaEntities();
                            if(entities != null && entities.length > 0) {
                                int mediaIdx=0;
                                // Each media entity becomes its own Tweet with its position: a
                                // tweet with three images yields Tweet(s, 0), Tweet(s, 1) and
                                // Tweet(s, 2).
                                for(MediaEntity entity:s.getMediaEntities()) {
                                    Tweet t = new Tweet(s, mediaIdx);
                                    favorites.add(t);
                                    if(s.getMediaEntities().length > 1) {
                                        Timber.d("Multiple media entries for tweet " + s.getId() + ": " + entity.getMediaURL());
                                    }
                                    ++mediaIdx;
                                }
                            }
                        }

                        // Example: 20 statuses without media, the last with id 500, set maxId to
                        // 499, and the loop asks again with the same count.
                        if(statuses.size() != 0 && favorites.size() == 0){
                            Timber.d("doInBackground: No media data in current page -> load next page");
                            paging.setMaxId(statuses.get(statuses.size()-1).getId() - 1);
                        }
                        else {
                            // An empty response also ends the loop, so the callback receives an
                            // empty list.
                            ret.favorites = favorites;
                            contine = false;
                        }
                    }

                    return ret;
                } catch (Exception e) {
                    mException = e;
                    return null;
                }
            }
            else {
                return null;
            }
        }

        @Override
        protected void onPostExecute(ResultPage result) {
            if(mException == null) {
                if(result != null) {
                    // update status and post result
                    if(mCallbackInitialLoad != null) {
                        mCallbackInitialLoad.onResult(result.favorites);
                    }
                    else if(mCallbackLoad != null) {
                        mCallbackLoad.onResult(result.favorites);
                    }
                    if (mNetworkState != null) {
                        mNetworkState.postValue(NetworkState.builder().status(1).build());
                    }
                }
                else {
                    // Reached for a null result with no exception, which covers both a missing
                    // access token and invalid task parameters.
                    Timber.e("No active account set ");
                    if (mNetworkState != null) {
                        mNetworkState.postValue(NetworkState.builder().status(2).message(mContext.getString(R.string.error_no_user)).build());
                    }
                }
            }
            else {
                if(mException instanceof  TwitterException) {
                    if(((TwitterException)mException).exceededRateLimitation()) {
                        Timber.e("Rate limit exceeded for current user");
                        // The screen name logged with the endpoint comes from the account
                        // manager's current LiveData value, not from the user whose likes were
                        // requested.
                        String userName = mAccountManager.getLoggedInAccount().getValue().getScreenName();
                        FirebaseAnalyticsControl.getInstance().logRateLimitExceeded("/favorites/list", userName);
                        if(mNetworkState != null) {
                            mNetworkState.postValue(NetworkState.builder().status(3).message(mContext.getString(R.string.error_rate_limit)).build());
                        }
                    }
                    else if (mNetworkState != null) {
                        mNetworkState.postValue(NetworkState.builder().status(2).message(mContext.getString(R.string.error_network)).build());
                    }
                }
                else {
                    // Exceptions that are not TwitterExceptions get the same network-error message
                    // as TwitterExceptions that are not rate limits.
                    if (mNetworkState != null) {
                        mNetworkState.postValue(NetworkState.builder().status(2).message(mContext.getString(R.string.error_network)).build());
                    }
                }
            }
        }
    }

    /**
     * Holds the list in an object so that doInBackground can return null to mean no result.
     */
    private static class ResultPage {
        public List<Tweet> favorites;
    }
}
