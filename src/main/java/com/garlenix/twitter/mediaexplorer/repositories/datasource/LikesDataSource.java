/*
 * Feeds a paged list of liked tweets with media for the logged-in account, reading them page by
 * page from the local favorites table. loadInitial and loadAfter each start a
 * TwitterLoadFavoritesTask. The task reads favorites below a maximum id in the background, expands
 * each favorite into one Tweet per media entity and hands the list to the paging callback. It
 * posts progress and error states into one of two LiveData objects. loadBefore loads nothing.
 * refresh either reloads favorites from the network and invalidates when that finishes, or
 * invalidates at once so a new source rereads the database.
 */
package com.garlenix.twitter.mediaexplorer.repositories.datasource;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.paging.ItemKeyedDataSource;

import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.analytics.FirebaseAnalyticsControl;
import com.garlenix.twitter.mediaexplorer.model.Tweet;
import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Favorite;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.loaders.LikesResultPage;
import com.garlenix.twitter.mediaexplorer.repositories.loaders.LoadLikesAsyncTask;
import com.garlenix.twitter.mediaexplorer.repositories.resources.CacheLoadingStatus;
import com.garlenix.twitter.mediaexplorer.utils.NetworkState;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import twitter4j.MediaEntity;
import twitter4j.TwitterException;

/**
 * Paginated data source for favorites viewer.
 * TODO: lessen code duplicates with LikesNetDataSource
 */
public class LikesDataSource extends ItemKeyedDataSource<Long, Tweet> {
    private static final String TAG = "LikesDataSource";

    private final IAccountManager mAccountManager;
    private final Context mContext;
    private final TwitterExplorerDatabase mDatabase;
    /**
     * Load state of the first page: 0 is posted when loading starts, and the task later posts 1, 2
     * or 3.
     */
    private MutableLiveData<NetworkState>  mInitialLoadStateLiveData;
    /**
     * Load state of later pages, updated the same way by the tasks that loadAfter starts.
     */
    private MutableLiveData<NetworkState> mPaginatedNetworkStateLiveData;

    public LikesDataSource(Context context, IAccountManager accountManager, TwitterExplorerDatabase database) {
        mPaginatedNetworkStateLiveData = new MutableLiveData<>();
        mInitialLoadStateLiveData = new MutableLiveData<>();

        this.mAccountManager = accountManager;
        this.mContext = context;
        this.mDatabase = database;
    }

    @Override
    @NonNull
    public Long getKey(@NonNull Tweet item) {
        return item.getTweetId();
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Long> params,
                            @NonNull final LoadInitialCallback<Tweet> callback) {
        // Expects a logged-in account: its screen name is read directly here, and the task
        // constructor reads it again.
        Account userAccount = mAccountManager.getLoggedInAccount().getValue();
        Timber.d("loadInitial for Favorites of user @" + userAccount.getScreenName()
                + " called");
        // Marks loading as started before the background task posts its outcome to the same
        // LiveData.
        mInitialLoadStateLiveData.postValue(NetworkState.builder().status(0).build());

        // Only the load size is set here; readDataFromDBCache applies no upper id bound when maxId
        // is -1.
        TweetPageKey key = new TweetPageKey();
        key.requestLoadSize = params.requestedLoadSize;

        // Built with the initial-load callback, so the result goes to
        // LoadInitialCallback.onResult.
        new TwitterLoadFavoritesTask(mContext, mAccountManager, mDatabase, callback, mInitialLoadStateLiveData).
                execute(key);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Long> params,
                           @NonNull LoadCallback<Tweet> callback) {
        // No callback is invoked, so no items are ever prepended in front of the first page.
        Account userAccount = mAccountManager.getLoggedInAccount().getValue();
        Timber.d("loadBefore tweet-ID " + String.valueOf(params.key) + " for Favorites of user @" + userAccount.getScreenName()
                + " called");
        // not supported for favorites. All favorites loaded from DB.
        Timber.d("---> loadBefore not supported for favorites. All favorites loaded from DB");
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Long> params,
                          @NonNull LoadCallback<Tweet> callback) {
        Account userAccount = mAccountManager.getLoggedInAccount().getValue();
        Timber.d("loadAfter tweet-ID " + String.valueOf(params.key)  + " for Favorites of user @" + userAccount.getScreenName()
                + " called");
        // Marks the paginated state as loading before the task runs.
        mPaginatedNetworkStateLiveData.postValue(NetworkState.builder().status(0).build());

        // Example: if the last loaded item belongs to tweet 5000, the next read asks for favorites
        // up to 4999. Every media item of a favorite is emitted in the same page, so stepping past
        // that id drops none of them.
        TweetPageKey key = new TweetPageKey();
        key.requestLoadSize = params.requestedLoadSize;
        // max-id will always get items <= the passed ID, so subtract 1 from the current min key
        key.maxId = params.key - 1;

        // This constructor takes a LoadCallback, so the result goes to LoadCallback.onResult and
        // the paginated state is updated.
        new TwitterLoadFavoritesTask(mContext, mAccountManager, mDatabase, callback, mPaginatedNetworkStateLiveData).
                execute(key);
    }

    /**
     * Both state LiveData belong to this source only; a source built after invalidation has fresh
     * ones, so observers must follow the source the factory publishes.
     */
    public LiveData<NetworkState> initialLoadState() {
        return mInitialLoadStateLiveData;
    }

    public LiveData<NetworkState>  paginatedLoadState() {
        return mPaginatedNetworkStateLiveData;
    }

    /**
     * Must be called on the main thread, because it may register an observer with observeForever.
     * When the cache status exists, no update is running and shouldFetch(3600L) allows it,
     * favorites are reloaded from the network on a new thread. The source is invalidated once the
     * loader posts into the local LiveData. Otherwise, including a missing status, it only
     * invalidates. A null screen name does nothing.
     */
    public void refresh(boolean clearDBCache) {
        // TODO: not the nicest way to do refresh with different sources like this
        // think about something more elegant

        Account userAccount = mAccountManager.getLoggedInAccount().getValue();
        String userName = userAccount.getScreenName();

        Timber.d("refresh of favorites for user @" + userName + " requested  clearDBCache=" + clearDBCache);

        if (userName != null) {

            CacheLoadingStatus status = LoadLikesAsyncTask.getCachingStatus(mContext, userName);
            if (status != null && !status.isUpdateInProgress() && status.shouldFetch(3600L)) {
                // re-read from net
                MutableLiveData<LikesResultPage> favoritesLiveData = new MutableLiveData<>();
                // The observer runs on the main thread whenever the loader posts and ignores the
                // posted page. Invalidating then makes the paging pipeline build a new source that
                // reads the table again.
                favoritesLiveData.observeForever((Observer<LikesResultPage>) likesResultPage -> {
                    Timber.d("--> retrieved all favorites for user @" + userName + " from network");
                    Timber.d("--> invalidating data source to trigger DB loading");
                    // if data was fetched invalidate data source to trigger reload
                    invalidate();
                });
                // The deletion runs on this thread before the loader is started, so the old rows
                // are gone first.
                Thread thread = new Thread(() -> {
                    // FIXME: should'nt  be done in this worker  by default
                    // clear all entries for this screen name
                    if (clearDBCache) {
                        mDatabase.favoriteDao().deleteFavorites(userName);
                        Timber.d("--> deleted all DB cache entries for user @" + userName);
                    }
                    Timber.d("--> start loading favorites from network for user @" + userName);
                    new LoadLikesAsyncTask(mContext, mDatabase, favoritesLiveData).execute();
                });
                thread.start();

            } else {
                Timber.d("--> invalidating data source");
                // invalidate data source to trigger DB reload
                invalidate();
            }
        }
    }

    /**
     * Runs one page read for a single TweetPageKey: doInBackground reads the database, and
     * onPostExecute hands the list to whichever callback was supplied and posts the outcome state.
     * Being static, it holds no reference to the outer source, only to the objects passed in.
     */
    private static class TwitterLoadFavoritesTask extends AsyncTask<TweetPageKey, Void, ResultPage> {

        /**
         * Set when the database read throws; onPostExecute then reports an error instead of
         * delivering items.
         */
        private Exception mException = null;
        private final Context mContext;
        private final IAccountManager mAccountManager;
        /**
         * Exactly one of the two callbacks is non-null, decided by which constructor built the
         * task.
         */
        private final LoadInitialCallback<Tweet> mCallbackInitialLoad;
        private final LoadCallback<Tweet> mCallbackLoad;
        private final MutableLiveData<NetworkState> mNetworkState;
        private final TwitterExplorerDatabase mDatabase;
        /**
         * Captured once at construction, so the task keeps querying the account that was logged in
         * when it was created.
         */
        private final String mAccountName;

        TwitterLoadFavoritesTask(Context context, IAccountManager accountManager,
                                 TwitterExplorerDatabase database,
                                 LoadInitialCallback<Tweet> callback, MutableLiveData<NetworkState> networkState) {
            this.mContext = context;
            this.mAccountManager = accountManager;
            this.mCallbackInitialLoad = callback;
            this.mCallbackLoad = null;
            this.mNetworkState = networkState;
            this.mDatabase = database;
            this.mAccountName= accountManager.getLoggedInAccount().getValue().getScreenName();
        }

        TwitterLoadFavoritesTask(Context context, IAccountManager accountManager,
                                 TwitterExplorerDatabase database,
                                 LoadCallback<Tweet> callback, MutableLiveData<NetworkState> networkState) {
            this.mContext = context;
            this.mAccountManager = accountManager;
            this.mCallbackLoad = callback;
            this.mCallbackInitialLoad = null;
            this.mNetworkState = networkState;
            this.mDatabase = database;
            this.mAccountName= accountManager.getLoggedInAccount().getValue().getScreenName();
        }

        @Override
        protected ResultPage doInBackground(TweetPageKey... params) {
            ResultPage result = null;

            if (params != null && params.length == 1) {

                TweetPageKey tweetPageKey = params[0];

                if (mAccountManager.getAccessToken() != null) {
                    try {

                        // all favorites reside in DB allways
                        // first try to load from DB

                        Timber.d("TwitterLoadFriendsTask -> starting loading from DB cache first "
                                + " sinceID=" + tweetPageKey.sinceId + " maxID=" + tweetPageKey.maxId);

                        // load from DB
                        ResultPage dbResultPage = fetchFromDB(tweetPageKey);
                        // A non-empty page returns at once. An empty one is kept in result, so the
                        // callback still receives an empty list rather than nothing.
                        if (dbResultPage.tweets.size() > 0) {
                            // successfully read from db  -> leave
                            Timber.d("---> found " + dbResultPage.tweets.size() + " in DB cache -> leave async task");
                            return dbResultPage;
                        }
                        Timber.d("---> no data found in  DB cache");
                        result = dbResultPage;
                    } catch (Exception e) {
                        mException = e;
                    }
                }
            } else {
                Timber.e("Starting TwitterLoadFriendsTask without parameters shouldn't happen");
            }

            return result;
        }

        private boolean isInitialLoad(TweetPageKey tweetPageKey) {
            return tweetPageKey.sinceId == -1 && tweetPageKey.maxId == -1;
        }

        private boolean isLoadBefore(TweetPageKey tweetPageKey) {
            return tweetPageKey.sinceId != -1 && tweetPageKey.maxId == -1;
        }

        private boolean isLoadAfter(TweetPageKey tweetPageKey) {
            return tweetPageKey.sinceId == -1 && tweetPageKey.maxId != -1;
        }

        /**
         * The list in the returned page is never null, because readDataFromDBCache always returns
         * a list. The next key is not stored here: the paging library derives it from the last
         * item via getKey, and the nextMaxId below equals what loadAfter will compute.
         */
        private ResultPage fetchFromDB(TweetPageKey tweetPageKey) {
            // load from DB
            long maxId = tweetPageKey.maxId;
            int requestLoadSize = tweetPageKey.requestLoadSize;

            Timber.d("--> Loading favorites from CACHE with maxId: " + maxId + " requestedLoadSize=" + requestLoadSize);
            List<Tweet> tweets = readDataFromDBCache(maxId, requestLoadSize);

            if (tweets != null) {

                if (tweets.size() > 0) {
                    long nextMaxId = tweets.get(tweets.size() - 1).getTweetId() - 1;
                    Timber.d("---> loaded from CACHE with next sinceId: " + getCacheSinceId()
                            + " next maxId: " + nextMaxId + " requestedLoadSize: " + requestLoadSize
                            + " receivedSize: " + tweets.size()
                    );
                }
            }
            ResultPage result = new ResultPage();
            result.tweets = tweets;
            return result;
        }

        /**
         * Returns the tweet id of the entry the DAO reports as top for this account, or -1 if
         * there is none; it only feeds the log line above.
         */
        private long getCacheSinceId() {
            long result = -1;

            Favorite entry = mDatabase.favoriteDao().getTopEntry(mAccountName);
            if (entry != null) {
                result = entry.getTweetData().getId();
            }
            return result;
        }

        /**
         * Expands favorite rows into one Tweet per media entity, passing the entity's index in the
         * status's media array. Example: a favorite with three photos yields Tweet(status, 0),
         * Tweet(status, 1) and Tweet(status, 2), all with the same id. Favorites without media
         * yield nothing.
         */
        private List<Tweet> readDataFromDBCache(long maxId, int requestedLoadSize) {
            List<Tweet> result = null;

            List<Favorite> favoriteList;
            // A maxId of -1 means no upper bound, so Long.MAX_VALUE is passed instead.
            if (maxId == -1) {
                // get latest entries
                favoriteList = mDatabase.favoriteDao().getFavoriteEntries(mAccountName, Long.MAX_VALUE, requestedLoadSize);

            } else {
                // get up to next max ID
                favoriteList = mDatabase.favoriteDao().getFavoriteEntries(mAccountName, maxId, requestedLoadSize);
            }

            // A null list from the DAO gives an empty result, which also stops the recursion
            // below.
            if (favoriteList != null) {
                result = new ArrayList<>();
                for (Favorite entry : favoriteList) {
                    twitter4j.Status status = entry.getTweetData();
                    // create entry for each media-url in status
                    // TODO: refactor to media entity
                    MediaEntity[] media = status.getMediaEntities();
                    if (media != null && media.length > 0) {
                        int index = 0;
                        for (MediaEntity mediaEntity : media) {
                            result.add(new Tweet(status, index));
                            if (media.length > 1) {
                                Timber.d("Multiple media entries for favorite tweet " + status.getId()
                                        + ": "  + mediaEntity.getMediaURL());
                            }
                            index++;
                        }
                    }
                }
            } else {
                result = new ArrayList<>();
            }
            // When a whole page of favorites had no media, the read repeats just below the last
            // row's id, so an empty list is returned only once the DAO gives no rows. Example: 20
            // text-only favorites ending at id 900 trigger a read with maxId 899; this repeats
            // until a page has media or no rows come back.
            if (result.isEmpty() && favoriteList != null && !favoriteList.isEmpty()) {
                // no media in this page: continue with the older favorites
                return readDataFromDBCache(favoriteList.get(favoriteList.size() - 1).getTweetData().getId() - 1,
                        requestedLoadSize);
            }
            return result;
        }

        /**
         * Runs on the main thread. With no exception, a non-null page goes to the callback and
         * status 1 is posted; a null page posts status 2 with the no-user message and leaves the
         * callback uncalled. If the exception is a rate-limit TwitterException, it is logged to
         * analytics and status 3 is posted. Any non-Twitter exception posts status 2 with the
         * network message.
         */
        protected void onPostExecute(ResultPage result) {
            if (mException == null) {

                if (result != null) {
                    if (mCallbackInitialLoad != null) {
                        mCallbackInitialLoad.onResult(result.tweets);
                    } else if (mCallbackLoad != null) {
                        mCallbackLoad.onResult(result.tweets);
                    }

                    if (mNetworkState != null)
                        mNetworkState.postValue(NetworkState.builder()
                                .status(1).build());
                } else {
                    Timber.e("No active account set ");

                    if (mNetworkState != null)
                        mNetworkState.postValue(NetworkState.builder()
                                .status(2)
                                .message(mContext.getString(R.string.error_no_user))
                                .build());
                }
            } else {
                if (mException instanceof TwitterException) {
                    // Twitter4J exception
                    TwitterException te = (TwitterException) mException;

                    if (te.exceededRateLimitation()){
                        Timber.e("Rate limit exceeded for current user");

                        FirebaseAnalyticsControl.getInstance().logRateLimitExceeded(
                                "/favorites/list", mAccountName);

                        // failure
                        if (mNetworkState != null) {
                            mNetworkState.postValue(NetworkState.builder()
                                    .status(3)
                                    .message(mContext.getString(R.string.error_rate_limit))
                                    .build());
                        }
                    }
                } else if (mNetworkState != null) {
                    mNetworkState.postValue(NetworkState.builder()
                            .status(2)
                            .message(mContext.getString(R.string.error_network))
                            .build());
                }
            }
        }
    }

    /**
     * Holder for one page's items; fetchFromDB sets the list once.
     */
    private static class ResultPage {
        public List<Tweet> tweets;
    }
}
