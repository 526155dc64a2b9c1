/*
 * Loads the Twitter lists of one screen name for the Paging library, using Long keys. Both the
 * initial load and later loads start a TwitterLoadListsTask, which runs on a background thread.
 * The task fetches the user's lists with the logged-in account's access token, wraps each one as
 * an IUserList, and posts a success or failure TwitterActionStatusEvent on the EventBus. Back on
 * the main thread, the task passes the items to the Paging callback it was built with and posts a
 * NetworkState to the stream it was given, either the initial one or the paginated one. refresh()
 * invalidates the source so that a new one is built.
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
import com.garlenix.twitter.mediaexplorer.events.TwitterActionStatusEvent;
import com.garlenix.twitter.mediaexplorer.interfaces.ITwitterActionCallback;
import com.garlenix.twitter.mediaexplorer.model.IUserList;
import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.utils.NetworkState;
import com.garlenix.twitter.mediaexplorer.utils.TwitterUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import twitter4j.ResponseList;
import twitter4j.TwitterException;
import twitter4j.UserList;
import twitter4j.auth.AccessToken;

public class ListsDataSource extends PageKeyedDataSource<Long, IUserList> {
    private static final String TAG = "ListsDataSource";

    private final IAccountManager mAccountManager;
    private final Context mContext;
    private final TwitterExplorerDatabase mDatabase;
    /**
     * The first load and later page loads report into separate streams; both start with no value
     * and are only updated through postValue, which works from any thread.
     */
    private MutableLiveData<NetworkState> mPaginatedNetworkStateLiveData;
    private MutableLiveData<NetworkState> mInitialLoadStateLiveData;
    private final String mUserName;

    public ListsDataSource(Context context,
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
    public void loadInitial(@NonNull LoadInitialParams<Long> params, @NonNull LoadInitialCallback<Long, IUserList> callback) {

        Timber.d("loadInitial for Lists of user " + mUserName + " called");

        // Status 0 is posted before the task starts; the task later replaces it with 1 on success,
        // or with 2 or 3 on failure.
        mInitialLoadStateLiveData.postValue(NetworkState.builder().status(0).build());

        // the initial load starts at cursor -1
        DataSourceKey key = new DataSourceKey();
        key.page = -1;
        // The task only logs this key; the fetch itself uses just the access token and the screen
        // name.
        key.requestLoadSize = params.requestedLoadSize;

        // This passes a LoadInitialCallback, so the first constructor runs and the result later
        // arrives through the three-argument onResult.
        new TwitterLoadListsTask(mContext, mUserName, mAccountManager, mDatabase,
                callback, mInitialLoadStateLiveData).execute(key);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Long> params, @NonNull LoadCallback<Long, IUserList> callback) {
        Timber.d("loadBefore " + String.valueOf(params.key) + " for Lists of user " + mUserName + " called");
        // loading previous pages is not supported for lists

        Timber.d("---> loadBefore not supported for lists.");

        // add key data to the task
        DataSourceKey key = new DataSourceKey();
        key.page = params.key;
        key.requestLoadSize = params.requestedLoadSize;

        // the task must not be run ...
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Long> params, @NonNull LoadCallback<Long, IUserList> callback) {
        Timber.d("loadAfter" + String.valueOf(params.key) + " for Lists of user " + mUserName + " called");
        // Only the paginated stream is set to 0 here; the initial-load state keeps whatever it
        // last showed.
        mPaginatedNetworkStateLiveData.postValue(NetworkState.builder().status(0).build());

        // add key data to the task
        DataSourceKey key = new DataSourceKey();
        key.page = params.key;
        key.requestLoadSize = params.requestedLoadSize;
        // This passes a LoadCallback, so the second constructor runs and the result goes through
        // the two-argument onResult.
        new TwitterLoadListsTask(mContext, mUserName, mAccountManager, mDatabase,
                callback, mPaginatedNetworkStateLiveData).execute(key);
    }

    public LiveData<NetworkState> initialLoadState() {
        return mInitialLoadStateLiveData;
    }

    public LiveData<NetworkState> paginatedLoadState() {
        return mPaginatedNetworkStateLiveData;
    }

    public void refresh() {
        Timber.d("Invalidating data source");
        // After invalidation Paging stops using this source and asks its factory for a new one,
        // which picks up the factory's current user name.
        invalidate();
    }

    /**
     * Request parameters handed to the task as its single execute() argument.
     */
    private static class DataSourceKey {
        long page;
        int requestLoadSize;
    }

    // data structure resulting from the async task
    private static class ResultPage {
        public List<IUserList> userLists;
        /**
         * doInBackground never assigns this field, so it reaches onResult as null.
         */
        public Long nextPage;
    }

    // async task that loads the user's lists from Twitter
    private static class TwitterLoadListsTask extends AsyncTask<DataSourceKey,
            Void, ResultPage> {

        /**
         * Written only in doInBackground when the fetch throws, and read in onPostExecute.
         * AsyncTask runs onPostExecute after doInBackground returns, so the value written there is
         * visible.
         */
        private Exception mException = null;

        private final Context mContext;
        private final IAccountManager mAccountManager;
        /**
         * Exactly one of the two callbacks is non-null, depending on which constructor ran;
         * onPostExecute checks the initial callback first.
         */
        private final LoadInitialCallback<Long, IUserList> mCallbackInitialLoad;
        private final LoadCallback<Long, IUserList> mCallbackLoad;
        private final MutableLiveData<NetworkState> mNetworkState;
        private final TwitterExplorerDatabase mDatabase;
        private final String mUserName;

        TwitterLoadListsTask(Context context, String userName,
                             IAccountManager accountManager,
                             TwitterExplorerDatabase database,
                             LoadInitialCallback<Long, IUserList> callback,
                             MutableLiveData<NetworkState> networkState) {
            mContext = context;
            mAccountManager = accountManager;
            mCallbackInitialLoad = callback;
            mCallbackLoad = null;
            mNetworkState = networkState;
            mDatabase = database;
            mUserName = userName;
        }

        TwitterLoadListsTask(Context context, String userName,
                      IAccountManager accountManager,
                      TwitterExplorerDatabase database,
                      LoadCallback<Long, IUserList> callback,
                      MutableLiveData<NetworkState> networkState) {
            mContext = context;
            mAccountManager = accountManager;
            mCallbackLoad = callback;
            mCallbackInitialLoad = null;
            mNetworkState = networkState;
            mDatabase = database;
            mUserName = userName;
        }

        @Override
        protected ResultPage doInBackground(DataSourceKey... params) {

            // Anything other than exactly one key is treated as a failure: onError posts a failure
            // event and null is returned.
            if (params != null && params.length == 1) {

                DataSourceKey key = params[0];
                // A null token skips the fetch without setting mException, and onPostExecute reads
                // that as the no-user case.
                AccessToken accessToken = mAccountManager.getAccessToken();

                if (accessToken != null) {
                    try {

                        Timber.d("TwitterLoadListsTask -> starting loading from network " +
                                " updated=" + key +
                                " requestedLoadSize=" + key.requestLoadSize);

                        ResponseList<twitter4j.UserList> freshLists = TwitterUtil
                                .getListsOfUser(accessToken, mUserName);

                        List<IUserList> freshUserLists = new ArrayList<>();

                        //-----> convert the response to IUserList objects
                        for (twitter4j.UserList ul : freshLists) {
                            freshUserLists.add(IUserList.build(ul));
                        }

                        ResultPage page = new ResultPage();
                        page.userLists = new ArrayList<>();
                        // An empty response still produces a page with an empty, non-null list, so
                        // Paging receives zero items instead of a failure.
                        if (freshUserLists.size() > 0) {
                            page.userLists.addAll(freshUserLists);
                        }

                        // The success event is posted from the background thread, before
                        // onPostExecute delivers the items.
                        onSuccess();
                        return page;

                    } catch (Exception e) {
                        // Every exception is caught, so a failure while converting the lists also
                        // takes the error path.
                        mException = e;
                    }
                }

            } else {
                Timber.e("Starting TwitterLoadListsTask without parameters shouldn't happen");
            }

            // Reached on bad parameters, on a missing token or after a caught exception; in each
            // case the return value is null.
            onError();
            return null;
        }


        void onSuccess() {
            TwitterActionStatusEvent event = new TwitterActionStatusEvent();
            event.action = ITwitterActionCallback.ACTION.LOAD_USER_LISTS;
            event.status = ITwitterActionCallback.ACTION_STATUS.SUCCESS;
            event.userScreenName = mUserName;

            EventBus.getDefault().post(event);
        }

        void onError() {

            if (mException != null) {
                // Only a rate-limit TwitterException is also reported to analytics, tagged with
                // the endpoint path and the logged-in account's screen name, which may differ from
                // mUserName.
                if (mException instanceof TwitterException) {
                    // for rate limit we also notify Firebase Analytics
                    if (((TwitterException) mException).exceededRateLimitation()) {

                        Account activeAccount = mAccountManager.getLoggedInAccount().getValue();
                        String activeAccountUserName = activeAccount.getScreenName();

                        FirebaseAnalyticsControl.getInstance()
                                .logRateLimitExceeded("/lists/list", activeAccountUserName);
                    }
                }
            }

            // The failure event is posted in every error case, including the no-token case where
            // no exception was set.
            TwitterActionStatusEvent event = new TwitterActionStatusEvent();
            event.action = ITwitterActionCallback.ACTION.LOAD_USER_LISTS;
            event.status = ITwitterActionCallback.ACTION_STATUS.FAILURE;
            event.userScreenName = mUserName;

            EventBus.getDefault().post(event);
        }

        @Override
        protected void onPostExecute(ResultPage result) {

            // Outcomes: no exception with a page gives status 1; no exception with null gives 2
            // and error_no_user; a rate-limit TwitterException gives 3 and error_rate_limit; any
            // other exception gives 2 and error_network.
            if (mException == null) {
                if ( result != null ) {

                    if (mCallbackInitialLoad != null) {
                        // A null previous-page key tells Paging there is nothing before this page,
                        // so it does not ask for earlier pages.
                        mCallbackInitialLoad.onResult(result.userLists,
                                null,
                                result.nextPage);
                    } else if (mCallbackLoad != null) {
                        mCallbackLoad.onResult(result.userLists, result.nextPage);
                    }

                    // This is null only if the caller passed null; loadInitial and loadAfter
                    // always pass one of their own streams.
                    if (mNetworkState != null) {
                        mNetworkState.postValue(NetworkState.builder()
                                .status(1)
                                .build());
                    }

                } else {
                    // probably an error with mAccountManager.getAccessToken()
                    Timber.e("No active account set ");
                    if (mNetworkState != null) {
                        mNetworkState.postValue(NetworkState.builder()
                                .status(2)
                                .message(mContext.getString(R.string.error_no_user))
                                .build());
                    }
                }

            } else {

                // if exception was originated by Twitter Invocation Exception then manage
                // specific error numbers
                if (mException instanceof TwitterException) {
                    // check for rate limit error

                    if (((TwitterException) mException).exceededRateLimitation()) {
                        Timber.e("Rate limit exceeded for current user");
                        if (mNetworkState != null) {
                            mNetworkState.postValue(NetworkState.builder()
                                    .status(3)
                                    .message(mContext.getString(R.string.error_rate_limit))
                                    .build());
                        }
                    } else if (mNetworkState != null) {
                        mNetworkState.postValue(NetworkState.builder()
                                .status(2)
                                .message(mContext.getString(R.string.error_network))
                                .build());
                    }

                } else {
                    if (mNetworkState != null) {
                        mNetworkState.postValue(NetworkState.builder()
                                    .status(2)
                                    .message(mContext.getString(R.string.error_network))
                                    .build());
                    }
                }
            }
        } // end onPostExecute()
    }
}
