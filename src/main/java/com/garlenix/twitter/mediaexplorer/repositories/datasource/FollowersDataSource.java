/*
 * Loads the followers of one user name from the Twitter API page by page for the paging library
 * and reports each load's outcome through LiveData. loadInitial and loadAfter each fill a
 * DataSourceKey with a cursor and page size and start a new TwitterLoadFollowersTask, giving it
 * the matching callback and state stream. The task fetches and converts the page in
 * doInBackground, then in onPostExecute hands the followers and next cursor to the callback and
 * posts a status. The cursor returned with each page comes back as the key of the next loadAfter
 * call, so pages are fetched strictly in order.
 */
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
 * A {@link PageKeyedDataSource} that loads the followers of a user page by page from the
 * Twitter API, using the Twitter cursor as page key.
 */
public class FollowersDataSource extends PageKeyedDataSource<Long, User> {
    private static final String TAG = FollowersDataSource.class.getSimpleName();

    /**
     * Request parameters handed to the task: page is the Twitter cursor (-1 for the first page,
     * otherwise the cursor returned with the previous page), and requestLoadSize is the page size
     * the paging library asked for.
     */
    private static class DataSourceKey {
        long page;
        int requestLoadSize;
    }

    /**
     * One fetched page: the converted followers and the cursor for the next page, or null when
     * Twitter reports no further page.
     */
    private static class ResultPage {
        public List<User> followers;
        public Long nextPage;
    }

    // A tasks used to load data from Twitter Network API
    private static class TwitterLoadFollowersTask extends AsyncTask<DataSourceKey, Void, ResultPage> {
        private final Context mContext;
        private final IAccountManager mAccountManager;
        /**
         * Exactly one of the two callbacks is non-null, chosen by which constructor built the
         * task; onPostExecute uses that to decide which onResult overload to call.
         */
        private final LoadCallback<Long, User> mCallbackLoad;
        private final LoadInitialCallback<Long, User> mCallbackInitialLoad;
        private final MutableLiveData<NetworkState> mNetworkState;
        private final String mUserName;
        /**
         * Set on the background thread when the fetch throws, and read in onPostExecute, which
         * AsyncTask runs after doInBackground has finished, so the error carries across the thread
         * switch.
         */
        private Exception mException = null;
        private final TwitterExplorerDatabase mDatabase;

        /**
         * Used for loadAfter requests.
         */
        TwitterLoadFollowersTask(Context context,
                                String userName,
                                 IAccountManager accountManager,
                                 TwitterExplorerDatabase database,
                             LoadCallback<Long, User> loadCallback,
                             MutableLiveData<NetworkState> networkStateLiveData) {
            mContext = context;
            mAccountManager = accountManager;;
            mCallbackLoad = loadCallback;
            mCallbackInitialLoad = null;
            mNetworkState = networkStateLiveData;
            mDatabase = database;
            mUserName = userName;
        }

        /**
         * Used for the initial load.
         */
        TwitterLoadFollowersTask(Context context,
                                String userName,
                                 IAccountManager accountManager,
                                 TwitterExplorerDatabase database,
                             LoadInitialCallback<Long, User> callbackInitialLoad,
                             MutableLiveData<NetworkState> networkStateLiveData) {
            mContext = context;
            mAccountManager = accountManager;
            mCallbackInitialLoad = callbackInitialLoad;
            mCallbackLoad = null;
            mNetworkState = networkStateLiveData;
            mDatabase = database;
            mUserName = userName;
        }

        /**
         * Runs off the main thread. It returns null with mException still null in two cases: the
         * task did not get exactly one key, or there is no access token. onPostExecute reports
         * both as a missing-account error. Any exception from the network call is stored and also
         * yields null.
         */
        @Override
        protected ResultPage doInBackground(DataSourceKey... dataSourceKeys) {
            if (dataSourceKeys == null || dataSourceKeys.length != 1) {
                Timber.e("Starting TwitterLoadFollowersTask without parameters shouldn't happen");
                return null;
            }

            DataSourceKey key = dataSourceKeys[0];
            AccessToken accessToken = mAccountManager.getAccessToken();
            if (accessToken != null) {
                try {
                    Timber.d("TwitterLoadFollowersTask -> starting loading from network " + " updated=" + key + " " +
                            "requestedLoadSize=" + key.requestLoadSize);
                    // These local ids restart at 0 for every task, so a page of three followers
                    // gets ids 0, 1 and 2, and the next page starts at 0 again.
                    int followerId = 0;
                    PagableResponseList<twitter4j.User> res = TwitterUtil.
                            getFollowersOfUser(accessToken, mUserName, key.page, key.requestLoadSize);

                    List<User> followers = new ArrayList<>();
                    for (twitter4j.User user : res) {
                        User follower = User.build(followerId++, mUserName, user);
                        followers.add(follower);
                    }

                    ResultPage result = new ResultPage();
                    result.followers = new ArrayList<>();
                    if (followers.size() > 0) result.followers.addAll(followers);
                    // A null next key tells the paging library there is nothing more to load after
                    // this page.
                    result.nextPage = res.hasNext() ? res.getNextCursor() : null;
                    return result;
                } catch (Exception e) {
                    mException = e;
                    return null;
                }
            } else {
                return null;
            }
        }

        /**
         * Runs on the main thread after doInBackground. It posts status 1 after a delivered page
         * and status 3 with the rate-limit message when Twitter reports the limit was exceeded.
         * Every other failure gets status 2: with the no-user text when the result is missing
         * without an exception, and with the network text when an exception occurred.
         */
        @Override
        protected void onPostExecute(ResultPage result) {
            if (mException == null) {
                if (result != null) {
                    if (mCallbackInitialLoad != null) {
                        // The previous key is passed as null, so the paging library treats the
                        // first page as having no predecessor.
                        mCallbackInitialLoad.onResult(result.followers, null, result.nextPage);
                    } else if (mCallbackLoad != null) {
                        mCallbackLoad.onResult(result.followers, result.nextPage);
                    }
                    if (mNetworkState != null) {
                        mNetworkState.postValue(NetworkState.builder().status(1).build());
                    }
                } else {
                    // Reached both when no access token was available and when the task did not
                    // get a single key.
                    Timber.e("No active account set ");
                    if (mNetworkState != null) {
                        mNetworkState.postValue(NetworkState.builder().status(2).
                                message(mContext.getString(R.string.error_no_user)).build());
                    }
                }
            } else {
                if (mException instanceof TwitterException) {
                    // A TwitterException that is not a rate-limit error posts the network error
                    // state.
                    if (((TwitterException) mException).exceededRateLimitation()) {
                        Timber.e("Rate limit exceeded for current user");
                        // Only this branch reads the logged-in account, to tag the rate-limit
                        // analytics event with its screen name and the followers endpoint.
                        String loggedUser = mAccountManager.getLoggedInAccount().getValue().getScreenName();
                        FirebaseAnalyticsControl.getInstance().logRateLimitExceeded("/followers/list", loggedUser);
                        if (mNetworkState != null) {
                            mNetworkState.postValue(NetworkState.builder().status(3).
                                    message(mContext.getString(R.string.error_rate_limit)).build());
                        }
                    } else if (mNetworkState != null) {
                        mNetworkState.postValue(NetworkState.builder().status(2).
                                message(mContext.getString(R.string.error_network)).build());
                    }
                } else {
                    // Exceptions other than TwitterException get the same status 2 network
                    // message.
                    if (mNetworkState != null) {
                        mNetworkState.postValue(NetworkState.builder().status(2).
                                message(mContext.getString(R.string.error_network)).build());
                    }
                }
            }
        }
    }

    /**
     * There are two separate state streams, so a UI can tell the first load apart from later page
     * loads; each new source starts with fresh, empty streams.
     */
    private MutableLiveData<NetworkState> mPaginatedNetworkStateLiveData;
    private MutableLiveData<NetworkState> mInitialLoadStateLiveData;

    private final IAccountManager mAccountManager;
    private final Context mContext;
    private final TwitterExplorerDatabase mDatabase;
    private final String mUserName;

    /**
     * The user name is fixed for the life of this source; a different user needs a new source from
     * the factory.
     */
    public FollowersDataSource(Context context,
                               String userName,
                                IAccountManager accountManager,
                               TwitterExplorerDatabase database) {
        mPaginatedNetworkStateLiveData = new MutableLiveData<>();
        mInitialLoadStateLiveData = new MutableLiveData<>();

        mAccountManager = accountManager;
        mContext = context;
        mDatabase = database;
        mUserName = userName;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Long> params,
                            @NonNull LoadInitialCallback<Long, User> callback) {
        Timber.d("loadInitial for Followers of user " + mUserName + " called");
        // Status 0 is posted before the task starts, and the task later replaces it with 1, 2 or 3
        // on the same stream.
        mInitialLoadStateLiveData.postValue(NetworkState.builder().
                status(0).build());

        // -1 requests the first page of the cursor
        DataSourceKey key = new DataSourceKey();
        key.page = -1;
        key.requestLoadSize = params.requestedLoadSize;
        // Passing the LoadInitialCallback selects the task constructor whose result goes to the
        // three-argument onResult.
        new TwitterLoadFollowersTask(mContext, mUserName, mAccountManager, mDatabase, callback, mInitialLoadStateLiveData).
                execute(key);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Long> params, @NonNull LoadCallback<Long, User> callback) {
        Timber.d("loadBefore " + params.key + " for Followers of user " + mUserName + " called");
        Timber.d("---> loadBefore not supported for followers.");

        DataSourceKey key = new DataSourceKey();
        key.page = params.key;
        key.requestLoadSize = params.requestedLoadSize;
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Long> params, @NonNull LoadCallback<Long, User> callback) {
        Timber.d("loadAfter" + params.key + " for Followers of user " + mUserName + " called");

        // Paged loads report on their own stream, leaving the initial-load state as it was last
        // set.
        mPaginatedNetworkStateLiveData.postValue(NetworkState.builder().
                status(0).build());

        DataSourceKey key = new DataSourceKey();
        // params.key is the next-page cursor that the previous onResult handed to the paging
        // library.
        key.page = params.key;
        key.requestLoadSize = params.requestedLoadSize;

        TwitterLoadFollowersTask task = new TwitterLoadFollowersTask(mContext, mUserName, mAccountManager, mDatabase, callback, mPaginatedNetworkStateLiveData);
        task.execute(key);
    }

    /**
     * Observers reach this stream through the factory's LiveData of the current source, since each
     * create() call yields a new source with new streams.
     */
    public LiveData<NetworkState> initialLoadState() {
        return mInitialLoadStateLiveData;
    }

    public LiveData<NetworkState> paginatedLoadState() {
        return mPaginatedNetworkStateLiveData;
    }

    public void refresh(boolean clearDBCache) {
    }
}
