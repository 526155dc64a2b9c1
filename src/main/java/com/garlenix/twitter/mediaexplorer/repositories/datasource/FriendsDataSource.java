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
import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.persistence.entities.User;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.loaders.FriendsResultPage;
import com.garlenix.twitter.mediaexplorer.repositories.loaders.LoadFriendsAsyncTask;
import com.garlenix.twitter.mediaexplorer.repositories.resources.CacheLoadingStatus;
import com.garlenix.twitter.mediaexplorer.utils.NetworkState;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;

/**
 * DataSource offering access to the cached friends of the logged in account.
 * Paging is done by using the creation time of the friend's last tweet as key.
 * <p>
 * DataSource uses two main resources
 * 1. network for fetching friends from twitter
 * 2. Local cache for caching friends in database. Also supports fast loading of data
 * <p>
 * When refreshing friends the following sequence will happen
 * -> check caching status. If needed refetch from network and update database
 * -> Load data from database
 */
public class FriendsDataSource extends ItemKeyedDataSource<Long, User>
{
    private static final String TAG = "FriendsDataSource";

    private final Context mContext;
    private final IAccountManager mAccountManager;
    private final TwitterExplorerDatabase mDatabase;
    private MutableLiveData<NetworkState> mPaginatedNetworkStateLiveData = new MutableLiveData<>();
    private MutableLiveData<NetworkState> mInitialLoadStateLiveData = new MutableLiveData<>();


    /**
     * Constructor for data source
     *
     * @param context        - context to access application and string resources
     * @param accountManager - account manager used for accessing account
     * @param database       - database where cached friends of user are stored
     */
    public FriendsDataSource(Context context, IAccountManager accountManager,
                             TwitterExplorerDatabase database)
    {
        mAccountManager = accountManager;
        mContext = context;
        mDatabase = database;
    }

    /**
     * The key is the creation time in milliseconds of the friend's last tweet; a friend without
     * any tweet gets key 0, so all such friends share one key and sort as the oldest.
     */
    @Override
    public Long getKey(@NonNull User item)
    {
        Tweet lastTweet = item.getUserData().getLastTweet();

        if (lastTweet != null)
        {
            return lastTweet.getCreatedAt();
        }
        else
            return 0L;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Long> params,
                            @NonNull LoadInitialCallback<User> callback)
    {
        // Assumes a logged in account is set; a null account value makes the log line below throw.
        final Account account = mAccountManager.getLoggedInAccount().getValue();

        Timber.d("loadInitial for Favorites of user " + account.getScreenName() + " called");

        mInitialLoadStateLiveData.postValue(NetworkState.builder()
                .status(0)
                .build());

        // Initial load always starts relative to the current time with a page size of 100,
        // ignoring the requested size and placeholder settings in params.
        DataSourceKey key = new DataSourceKey();

        new TwitterLoadFriendTask(mContext, mAccountManager, mDatabase,
                                  callback, mInitialLoadStateLiveData).execute(key);
    }

    /**
     * Never calls the callback, so the list never grows towards newer items; only loadAfter
     * extends it.
     */
    @Override
    public void loadBefore(@NonNull LoadParams<Long> params,
                           @NonNull LoadCallback<User> callback)
    {
        DataSourceKey key = new DataSourceKey();
        key.updated = params.key;
        key.requestLoadSize = params.requestedLoadSize;

        final String screenName = mAccountManager.getLoggedInAccount().getValue().getScreenName();
        Timber.d("loadBefore tweet-ID " + params.key + " for Favorites of user " + screenName + " called");

        Timber.d("---> loadBefore not supported for favorites. All favorites loaded from DB");
    }

    /**
     * Loads the page of friends older than the key, which getKey took from the last item of the
     * previous page.
     */
    @Override
    public void loadAfter(@NonNull LoadParams<Long> params,
                          @NonNull LoadCallback<User> callback)
    {
        DataSourceKey key = new DataSourceKey();
        key.updated = params.key;
        key.requestLoadSize = params.requestedLoadSize;

        final String screenName = mAccountManager.getLoggedInAccount().getValue().getScreenName();
        Timber.d("loadAfter tweet-ID " + params.key + " for Favorites of user " + screenName + " called");

        // Posting status 0 before the task starts lets observers show a loading indicator until
        // onPostExecute posts the final status.
        mPaginatedNetworkStateLiveData.postValue(NetworkState.builder()
                .status(0)
                .build());

        new TwitterLoadFriendTask(mContext, mAccountManager, mDatabase,
                                  callback, mPaginatedNetworkStateLiveData).execute(key);
    }

    /**
     * Load status for initial fetch of a page of data. Can be observed to get notified
     * when loading is running, was successful or an error has occurred
     *
     * @return loading status a page of data
     */
    @NonNull
    public LiveData<NetworkState> initialLoadState()
    {
        return mInitialLoadStateLiveData;
    }

    /**
     * Load status for additional fetches of a page of data. Can be observed to get notified
     * when loading is running, was successful or an error has occurred
     *
     * @return loading status a page of data
     */
    @NonNull
    public LiveData<NetworkState> paginatedLoadState()
    {
        return mPaginatedNetworkStateLiveData;
    }

    /**
     * Refresh the data source. If the cached friends are outdated they are reloaded from
     * network and the data source is invalidated afterwards. Otherwise the data source
     * is invalidated directly.
     *
     * @param clearDBCache - delete the cached friends of the account before reloading
     */
    public void refresh(boolean clearDBCache)
    {
        // The screen name is null if no account is logged in, so the null check below applies.
        final Account account = mAccountManager.getLoggedInAccount().getValue();
        final String screenName = account != null ? account.getScreenName() : null;
        Timber.d("refresh of favorites for user " + screenName + " requested "
                + " clearDBCache=" + clearDBCache);

        // ensure only do anything if an account is set
        if(screenName != null)
        {
            CacheLoadingStatus status =
                    LoadFriendsAsyncTask.getCachingStatus(mContext, screenName);

            // ensure no load is running and execute a new one
            if(status != null && !status.isUpdateInProgress() &&
                    status.shouldFetch(15 * 60))
            {
                MutableLiveData<FriendsResultPage> data = new MutableLiveData<>();
                // observeForever keeps this observer registered for good, so each refresh that
                // reaches the network adds one more observer and LiveData holder.
                data.observeForever(receivedPage -> {
                    Timber.d("--> retrieved all favorites for user " + screenName + " from network");
                    Timber.d("--> invalidating data source");
                    // retrieved all friends from network -> trigger invalidate.
                    // All loads from database will return complete data
                    invalidate();
                });

                // execute in background thread
                new Thread(() -> {
                    // clear old data if requested
                    if(clearDBCache)
                    {
                        mDatabase.friendDao().deleteFriends(screenName);
                        Timber.d("--> deleted all favorites DB cache entries for user " + screenName);
                    }

                    // start the load from network
                    LoadFriendsAsyncTask favoritesTask =
                            new LoadFriendsAsyncTask(mContext, mDatabase, data);
                    favoritesTask.execute();
                }).start();
            }
            else
            {
                // invalidate the list so that it is reloaded from the database
                invalidate();
            }
        }
    }

    /**
     * Utility class holding a page of elements.
     */
    private static class ResultPage
    {
        public List<User> friends;
    }


    /**
     * Class used as key when loading pages. The next page of data
     * will always be loaded relative to this key.
     */
    private static class DataSourceKey
    {
        // time in milliseconds since 1.1.1970 relative to which data should be loaded
        long updated;

        // Number of items to load
        int requestLoadSize;

        DataSourceKey()
        {
            // Defaults to now so the first page holds the friends whose last tweet is most recent.
            updated = System.currentTimeMillis();    // default: load relative to now
            requestLoadSize = 100;
        }
    }

    /**
     * Async task loading a page of friends from the database cache
     * <p>
     * Updates the PagedList based on the provided callback.
     */
    private static class TwitterLoadFriendTask extends AsyncTask<DataSourceKey, Void, ResultPage>
    {
        private Exception mException = null;

        private final Context mContext;
        private final IAccountManager mAccountManager;
        private final LoadCallback<User> mCallbackLoad;
        private final LoadInitialCallback<User> mCallbackInitialLoad;
        private final MutableLiveData<NetworkState> mNetworkState;
        private final TwitterExplorerDatabase mDatabase;
        private final String mAccountName;

        TwitterLoadFriendTask(Context context,
                              IAccountManager accountManager,
                              TwitterExplorerDatabase database,
                              LoadCallback<User> callback,
                              MutableLiveData<NetworkState> networkState)
        {
            mContext = context;
            mAccountManager = accountManager;
            mCallbackLoad = callback;
            mCallbackInitialLoad = null;
            mNetworkState = networkState;
            mDatabase = database;
            mAccountName = accountManager.getLoggedInAccount().getValue().getScreenName();
        }

        TwitterLoadFriendTask(Context context,
                              IAccountManager accountManager,
                              TwitterExplorerDatabase database,
                              LoadInitialCallback<User> callback,
                              MutableLiveData<NetworkState> networkState)
        {
            mContext = context;
            mAccountManager = accountManager;
            mCallbackInitialLoad = callback;
            mCallbackLoad = null;
            mNetworkState = networkState;
            mDatabase = database;
            mAccountName = accountManager.getLoggedInAccount().getValue().getScreenName();
        }

        @Override
        protected ResultPage doInBackground(DataSourceKey... dataSourceKeys)
        {
            ResultPage resultPage = null;

            // Exactly one key is expected; any other count leaves the result null, which is
            // reported as "no user".
            if((dataSourceKeys != null) && (dataSourceKeys.length == 1))
            {
                DataSourceKey key = dataSourceKeys[0];

                final AccessToken accessToken = mAccountManager.getAccessToken();
                // Without an access token the result stays null and onPostExecute reports the no
                // user error, even though the page itself comes from the database.
                if(accessToken != null)
                {
                    try
                    {
                        Timber.d("TwitterLoadFriendsTask -> starting loading from DB cache first "
                                + " updated=" + key.updated + " requestedLoadSize=" + key.requestLoadSize);

                        // load the page from the DB cache; an empty page is returned as well
                        resultPage = fetchFromDB(key);

                        // An empty page is still returned by the final return below; for the
                        // paging library an empty page ends the list.
                        if(resultPage.friends.size() > 0)
                        {
                            Timber.d("---> found " + resultPage.friends.size() + " in DB cache -> leave async task");
                            return resultPage;
                        }
                        else
                            Timber.d("---> no data found in  DB cache -> try loading data from net");

                    }
                    catch(Exception ex)
                    {
                        // The exception is kept so onPostExecute, on the main thread, can map it
                        // to a network state.
                        mException = ex;
                    }
                }
            }
            else
                Timber.e("Starting TwitterLoadFriendsTask without parameters shouldn't happen");

            return resultPage;
        }

        /**
         * Loads a page of data from the database cache
         *
         * @param key data source key including page etc.
         * @return list of friends for given page
         */
        private ResultPage fetchFromDB(final DataSourceKey key)
        {
            Timber.d("--> Loading favorites from CACHE"
                    + " with updated: " + key.updated + " requestedLoadSize=" + key.requestLoadSize);

            List<User> friends = readDataFromDBCache(key.updated,key.requestLoadSize);

            if(friends != null && friends.size() > 0)
            {
                Timber.d("---> loaded from CACHE with next updated: "
                        + friends.get(friends.size() - 1).getUpdated() + " receivedSize: " + friends.size());
            }

            ResultPage resultPage = new ResultPage();
            resultPage.friends = friends;

            return resultPage;
        }

        private List<User> readDataFromDBCache(long updated, int requestedLoadSize)
        {
            List<User> list = mDatabase.friendDao().getFriends(mAccountName ,updated, requestedLoadSize);

            // A null list is replaced by an empty one so callers can always call size() on it.
            if(list == null)
                list = new ArrayList<>();

            return list;
        }

        @Override
        protected void onPostExecute(ResultPage result)
        {
            // Exactly one callback is set, depending on the constructor used, so the page goes to
            // the right paging callback.
            if(mException == null)
            {
                if(result != null)
                {
                    if(mCallbackInitialLoad != null)
                        mCallbackInitialLoad.onResult(result.friends);
                    else if(mCallbackLoad != null)
                        mCallbackLoad.onResult(result.friends);

                    if(mNetworkState != null)
                        mNetworkState.postValue(NetworkState.builder()
                                .status(1)
                                .build());
                }
                else // no active account no authorized user
                {
                    Timber.e("No active account set ");
                    if(mNetworkState != null)
                        mNetworkState.postValue(NetworkState.builder()
                                .status(2)
                                .message(mContext.getString(R.string.error_no_user))
                                .build());
                }
            }
            else
            {
                // A TwitterException that is not a rate limit error posts no state at all, so
                // observers keep seeing the loading status.
                if(mException instanceof TwitterException)
                {
                    if(((TwitterException)mException).exceededRateLimitation())
                    {
                        Timber.e("Rate limit exceeded for current user");

                        // Runs on the main thread and assumes a logged in account is still set.
                        final String accountName = mAccountManager.getLoggedInAccount().getValue().getScreenName();
                        FirebaseAnalyticsControl.getInstance().logRateLimitExceeded("/friends/list",accountName);

                        if(mNetworkState != null)
                            mNetworkState.postValue(NetworkState.builder()
                                    .status(3)
                                    .message(mContext.getString(R.string.error_rate_limit))
                                    .build());
                    }
                }
                else if(mNetworkState != null)
                    mNetworkState.postValue(NetworkState.builder()
                            .status(2)
                            .message(mContext.getString(R.string.error_network))
                            .build());
            }


        }
    }
}
