package com.garlenix.twitter.mediaexplorer.repositories.datasource;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.analytics.FirebaseAnalyticsControl;
import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.persistence.entities.User;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.utils.NetworkState;
import com.garlenix.twitter.mediaexplorer.utils.TwitterUtil;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import twitter4j.PagableResponseList;
import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;

/**
 * Page keyed source that loads friends of mUserName straight from the network, using the cursor
 * returned by twitter4j as the key for the next page.
 */
public class FriendsNetDataSource extends PageKeyedDataSource<Long, User>
{
    private static final String TAG = "FriendsNetDataSource";

    private final Context mContext;
    private final IAccountManager mAccountManager;
    private final TwitterExplorerDatabase mDatabase;
    private final String mUserName;
    private MutableLiveData<NetworkState> mPaginatedNetworkStateLiveData = new MutableLiveData<>();
    private MutableLiveData<NetworkState> mInitialLoadStateLiveData = new MutableLiveData<>();


    /**
     * Constructor for data source
     *
     * @param context        - context to access application and string resources
     * @param accountManager - account manager used for accessing account
     * @param database       - database of the application
     * @param userName       - name of the user for which friends should be returned
     */
    public FriendsNetDataSource(Context context,
                                String userName,
                                IAccountManager accountManager,
                                TwitterExplorerDatabase database)
    {
        mAccountManager = accountManager;
        mContext = context;
        mDatabase = database;
        mUserName = userName;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Long> params,
                            @NonNull LoadInitialCallback<Long, User> callback)
    {
        Timber.d("loadInitial for friends of user " + mUserName + " called");

        mInitialLoadStateLiveData.postValue(NetworkState.builder()
                .status(0)
                .build());

        DataSourceKey key = new DataSourceKey();
        // A cursor of -1 asks Twitter for the first page of the friends list.
        key.page = -1L;
        key.requestLoadSize = params.requestedLoadSize;

        new TwitterLoadFriendsTask(mContext, mUserName, mAccountManager, mDatabase,
                callback, mInitialLoadStateLiveData).execute(key);
    }

    /**
     * Never calls the callback, and passes null as the previous key in loadInitial, so the list is
     * only extended forward.
     */
    @Override
    public void loadBefore(@NonNull LoadParams<Long> params,
                           @NonNull LoadCallback<Long, User> callback)
    {
        Timber.d("loadBefore " + params.key + " for friends of user " + mUserName + " called");

        Timber.d("---> loadBefore currently not supported for friends.");

        DataSourceKey key = new DataSourceKey();
        key.page = params.key;
        key.requestLoadSize = params.requestedLoadSize;
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Long> params,
                          @NonNull LoadCallback<Long, User> callback)
    {
        Timber.d("loadAfter" + params.key + " for friends of user " + mUserName + " called");

        mPaginatedNetworkStateLiveData.postValue(NetworkState.builder()
                .status(0)
                .build());

        DataSourceKey key = new DataSourceKey();
        key.page = params.key;
        key.requestLoadSize = params.requestedLoadSize;

        new TwitterLoadFriendsTask(mContext, mUserName, mAccountManager, mDatabase,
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
     * Refresh is not supported by this data source; it does nothing.
     *
     * @param clearDBCache - unused
     */
    public void refresh(boolean clearDBCache)
    {

    }

    /**
     * Utility class holding a page of elements and the next cursor for the page.
     */
    private static class ResultPage
    {
        public List<User> friends;
        /**
         * Null when the service answers a next cursor of 0: there are no more pages.
         */
        public Long nextPage;   // cursor for fetching next page
    }


    /**
     * Class used as key when loading pages. The next page of data
     * will be loaded from the cursor held by this key.
     */
    private static class DataSourceKey
    {
        long page;
        int requestLoadSize;
    }

    /**
     * Async task for fetching a page of friends from twitter
     * <p>
     * Updates the PagedList based on the provided callback and passes the
     * next cursor to it.
     */
    private static class TwitterLoadFriendsTask extends AsyncTask<DataSourceKey, Void, ResultPage>
    {
        private Exception mException = null;

        private final Context mContext;
        private final IAccountManager mAccountManager;
        private final LoadCallback<Long, User> mCallbackLoad;
        private final LoadInitialCallback<Long, User> mCallbackInitialLoad;
        private final MutableLiveData<NetworkState> mNetworkState;
        private final TwitterExplorerDatabase mDatabase;
        private final String mUserName;

        TwitterLoadFriendsTask(Context context,
                               String userName,
                               IAccountManager accountManager,
                               TwitterExplorerDatabase database,
                               LoadCallback<Long, User> callback,
                               MutableLiveData<NetworkState> networkState)
        {
            mContext = context;
            mAccountManager = accountManager;
            mCallbackLoad = callback;
            mCallbackInitialLoad = null;
            mNetworkState = networkState;
            mDatabase = database;
            mUserName = userName;
        }

        TwitterLoadFriendsTask(Context context,
                               String userName,
                               IAccountManager accountManager,
                               TwitterExplorerDatabase database,
                               LoadInitialCallback<Long, User> callback,
                               MutableLiveData<NetworkState> networkState)
        {
            mContext = context;
            mAccountManager = accountManager;
            mCallbackInitialLoad = callback;
            mCallbackLoad = null;
            mNetworkState = networkState;
            mDatabase = database;
            mUserName = userName;
        }

        /**
         * Any failure, including a missing token, leaves the result null or records the exception;
         * no partial page is returned.
         */
        @Override
        protected ResultPage doInBackground(DataSourceKey... dataSourceKeys)
        {
            ResultPage resultPage = null;

            if((dataSourceKeys != null) && (dataSourceKeys.length == 1))
            {
                DataSourceKey key = dataSourceKeys[0];

                final AccessToken accessToken = mAccountManager.getAccessToken();
                if(accessToken != null)
                {
                    try
                    {
                        Timber.d("TwitterLoadFriendsTask -> starting loading from network "
                                + " updated=" + key + " requestedLoadSize=" + key.requestLoadSize);

                        // load one page of friends of the user and convert them to entities
                        int counter = 0;
                        List<User> users = new ArrayList<>();

                        // The page size comes from the paging request; the API may cap how many
                        // friends one call returns.
                        final PagableResponseList<twitter4j.User> friends = TwitterUtil.getFriendsOfUser(accessToken, mUserName, key.page, key.requestLoadSize);
                        for(twitter4j.User user : friends)
                        {
                            // The counter only numbers items within this page, so it starts at 0
                            // again on every page.
                            users.add(User.build(counter++,mUserName,user));
                        }

                        resultPage = new ResultPage();
                        resultPage.friends = new ArrayList<>();

                        if(users.size() > 0)
                            resultPage.friends.addAll(users);

                        // A null key ends the list; key 0 would load the first page again.
                        resultPage.nextPage = friends.hasNext() ? friends.getNextCursor() : null;
                    }
                    catch(Exception ex)
                    {
                        mException = ex;
                    }
                }
            }
            else
                Timber.e("Starting TwitterLoadFriendsTask without parameters shouldn't happen");

            return resultPage;
        }

        @Override
        protected void onPostExecute(ResultPage result)
        {
            if(mException == null)
            {
                if(result != null)
                {
                    if(mCallbackInitialLoad != null)
                        mCallbackInitialLoad.onResult(result.friends, null, result.nextPage);
                    else if(mCallbackLoad != null)
                        mCallbackLoad.onResult(result.friends, result.nextPage);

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
                // As in FriendsDataSource, a TwitterException that is not a rate limit error posts
                // the network error state.
                if(mException instanceof TwitterException)
                {
                    if(((TwitterException)mException).exceededRateLimitation())
                    {
                        Timber.e("Rate limit exceeded for current user");

                        final String accountName = mAccountManager.getLoggedInAccount().getValue().getScreenName();
                        FirebaseAnalyticsControl.getInstance().logRateLimitExceeded("/friends/list",accountName);

                        if(mNetworkState != null)
                            mNetworkState.postValue(NetworkState.builder()
                                    .status(3)
                                    .message(mContext.getString(R.string.error_rate_limit))
                                    .build());
                    }
                    else if(mNetworkState != null)
                        mNetworkState.postValue(NetworkState.builder()
                                .status(2)
                                .message(mContext.getString(R.string.error_network))
                                .build());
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
