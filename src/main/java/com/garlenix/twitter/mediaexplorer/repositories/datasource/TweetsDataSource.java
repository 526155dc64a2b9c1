package com.garlenix.twitter.mediaexplorer.repositories.datasource;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.ItemKeyedDataSource;

import com.garlenix.twitter.mediaexplorer.AppStateManager;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.analytics.FirebaseAnalyticsControl;
import com.garlenix.twitter.mediaexplorer.model.Tweet;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.utils.NetworkState;
import com.garlenix.twitter.mediaexplorer.utils.TwitterUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import twitter4j.MediaEntity;
import twitter4j.Paging;
import twitter4j.ResponseList;
import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;

/**
 * Data source for twitter status items.
 *
 * It's used with a paged list. Items are loaded in a paged format asynchronously using Twitter4j
 *
 */
public class TweetsDataSource extends ItemKeyedDataSource<Long, Tweet> {
    /**
     * Only used in the error report sent from doInBackground.
     */
    private static final String TAG = "TweetsDataSource";
    private final IAccountManager mAccountManager;
    private final Context mContext;
    private final String mTweetOwnerName;
    private final long mListId;
    private MutableLiveData<NetworkState>
            mPaginatedNetworkStateLiveData = new MutableLiveData<>();
    private MutableLiveData<NetworkState>
            mInitialLoadStateLiveData = new MutableLiveData<>();

    /** Constructor for list tweets gallery data source.
     *
     * @param context context
     * @param accountManager current active account
     * @param listId id of current list
     */
    public TweetsDataSource(Context context, IAccountManager accountManager, long listId) {
        // The list constructor sets the owner name to null. That makes loadInitial and loadAfter
        // pick the list branch.
        mAccountManager = accountManager;
        mContext = context;
        mListId = listId;
        mTweetOwnerName = null;
    }

    /**
     * Constructor for user tweets gallery data source.
     *
     * @param context       context
     * @param accountManager current active account
     * @param tweetOwnerName name of tweets owner
     */
    public TweetsDataSource(Context context, IAccountManager accountManager, String tweetOwnerName) {
        // A non-null owner name always takes precedence over the list id, which stays -1 here.
        mAccountManager = accountManager;
        mContext = context;
        mTweetOwnerName = tweetOwnerName;
        mListId = -1;
    }

    /**
     * Each media item of a tweet becomes its own Tweet, so several items can share this key. Since
     * loadAfter asks for ids below the key, the next page starts after all media of that tweet.
     */
    @NonNull
    @Override
    public Long getKey(@NonNull Tweet item) {
        return item.getTweetId();
    }

    /**
     * Loads Tweets asynchronously
     *
     * @param params           params
     * @param callback initial callback
     */
    @Override
    public void loadInitial(@NonNull LoadInitialParams<Long> params,
                            @NonNull final LoadInitialCallback<Tweet> callback) {
        // Nothing is loaded if the owner name is null and the list id is not positive.
        Timber.d("loadInitial called with for user @" + mTweetOwnerName);

        AccessToken accessToken = mAccountManager.getAccessToken();
        // Update status to loading
        mInitialLoadStateLiveData.postValue(NetworkState.builder().status(0).build());

        // Only the page size is set, so the first request starts at the newest tweet unless the
        // key's defaults differ from -1.
        TweetPageKey key = new TweetPageKey();
        key.requestLoadSize = params.requestedLoadSize;
        if (mTweetOwnerName != null) {
            new TwitterLoadTweetsPageTask(mContext, accessToken, mTweetOwnerName, callback, mInitialLoadStateLiveData)
                    .execute(key);
        } else if (mListId > 0) {
            new TwitterLoadTweetsPageTask(mContext, accessToken, mListId, callback, mInitialLoadStateLiveData)
                    .execute(key);
        }
    }

    /**
     * Paging runs only toward older tweets, so this loads nothing and never calls the callback.
     */
    @Override
    public void loadBefore(@NonNull LoadParams<Long> params, @NonNull LoadCallback<Tweet> callback) {
        Timber.d("loadBefore called with key maxId=" + params.key +
                " for user @" + mTweetOwnerName);
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Long> params, @NonNull final LoadCallback<Tweet> callback) {
        Timber.d("loadAfter called with key maxId=" + params.key +
                " for user @" + mTweetOwnerName);

        AccessToken accessToken = mAccountManager.getAccessToken();
        // Update status to loading
        mPaginatedNetworkStateLiveData.postValue(NetworkState.builder().status(0).build());

        TweetPageKey key = new TweetPageKey();
        key.requestLoadSize = params.requestedLoadSize;
        // Max id is inclusive on the Twitter side. For a last key of 1000 the request uses max id
        // 999, so tweet 1000 is not returned twice.
        key.maxId = params.key - 1; // Exclude the last loaded item
        if (mTweetOwnerName != null) {
            new TwitterLoadTweetsPageTask(mContext, accessToken, mTweetOwnerName, callback, mPaginatedNetworkStateLiveData)
                    .execute(key);
        } else {
            new TwitterLoadTweetsPageTask(mContext, accessToken, mListId, callback, mPaginatedNetworkStateLiveData)
                    .execute(key);
        }
    }

    /**
     * After invalidate the factory's create() builds a new source, and the paged list reloads
     * through loadInitial.
     */
    public void refresh() {
        Timber.d("Invalidating data source");
        this.invalidate();
    }

    /**
     * Provide status information for initial page load
     *
     * @return {@link LiveData} of {@link NetworkState}
     */
    public LiveData<NetworkState> initialLoadState() {
        // This holds only for this instance. After refresh() the new source has its own LiveData,
        // so observers must switch to it.
        return mInitialLoadStateLiveData;
    }

    /**
     * Provide status information for paginated page load
     *
     * @return {@link LiveData} of {@link NetworkState}
     */
    public LiveData<NetworkState> paginatedLoadState() {
        return mPaginatedNetworkStateLiveData;
    }

    /**
     * Load data asynchronously.
     * <p>
     * Gets Tweets page from Twitter4j
     * <p>
     * Implements both methods used to load initial callback data and the paginated callback data
     * loadInitial & loadAfter.
     */
    private static class TwitterLoadTweetsPageTask extends AsyncTask<TweetPageKey, Void, ResultPage> {
        /**
         * Read once per task. The retweet filter setting is then checked again for every status.
         */
        private final AppStateManager mAppStateManager = TwitterExplorerApp.getInstance()
                .getAppStateManager();
        private LoadCallback<Tweet> mCallback;
        private LoadInitialCallback<Tweet> mCallbackInitial;
        private MutableLiveData<NetworkState> mNetworkState;
        /**
         * Set on the background thread and read in onPostExecute. onPostExecute checks it before
         * the page, so an exception wins over any partial result.
         */
        private Throwable mException = null;
        private AccessToken mAccessToken;
        private Context mContext;
        private String mTweetOwnerName; // null in list gallery
        /**
         * The user-gallery constructors leave this at -1.
         */
        private long mListId = -1;

        /**
         * Constructor for subsequent call in user tweets gallery
         * <p>
         * Used with LoadCallback<Tweet>
         *
         * @param context       Context
         * @param accessToken   access token of the active account
         * @param tweetOwnerName name of tweets owner
         * @param callback      paginated callback
         * @param networkState  MutableLiveData handling corresponding network states (only for
         *                      main thread usage; Subclass of {@link LiveData})
         */
        TwitterLoadTweetsPageTask(Context context, AccessToken accessToken, String tweetOwnerName,
                                  LoadCallback<Tweet> callback, MutableLiveData<NetworkState> networkState) {
            mCallback = callback;
            mNetworkState = networkState;
            mContext = context;
            mAccessToken = accessToken;
            mTweetOwnerName = tweetOwnerName;
        }

        /**
         * Constructor for initial call in user tweets gallery
         * <p>
         * Used with LoadInitialCallback<Tweet>
         *
         * @param context       Context
         * @param accessToken   access token of the active account
         * @param tweetOwnerName name of tweets owner
         * @param callback      initial callback
         * @param networkState  MutableLiveData handling corresponding network states (only for
         *                      main thread usage; Subclass of {@link LiveData})
         */
        TwitterLoadTweetsPageTask(Context context, AccessToken accessToken, String tweetOwnerName,
                                  LoadInitialCallback<Tweet> callback,
                                  MutableLiveData<NetworkState> networkState) {
            mCallbackInitial = callback;
            mNetworkState = networkState;
            mContext = context;
            mAccessToken = accessToken;
            mTweetOwnerName = tweetOwnerName;
        }

        /**
         * Constructor for subsequent call in list tweets gallery
         * <p>
         * Used with LoadCallback<Tweet>
         *
         * @param context       Context
         * @param accessToken   access token of the active account
         * @param listId        ID of list whose Tweets should be loaded
         * @param callback      paginated callback
         * @param networkState  MutableLiveData handling corresponding network states (only for
         *                      main thread usage; Subclass of {@link LiveData})
         */
        TwitterLoadTweetsPageTask(Context context, AccessToken accessToken,
                                  long listId,
                                  LoadCallback<Tweet> callback,
                                  MutableLiveData<NetworkState> networkState) {
            mCallback = callback;
            mNetworkState = networkState;
            mContext = context;
            mAccessToken = accessToken;
            mListId = listId;
        }

        /**
         * Constructor for initial call in list tweets gallery
         * <p>
         * Used with LoadInitialCallback<Tweet>
         *
         * @param context       Context
         * @param accessToken   access token of the active account
         * @param listId        ID of list whose Tweets should be loaded
         * @param callback      initial callback
         * @param networkState  MutableLiveData handling corresponding network states (only for
         *                      main thread usage; Subclass of {@link LiveData})
         */
        TwitterLoadTweetsPageTask(Context context, AccessToken accessToken,
                                  long listId,
                                  LoadInitialCallback<Tweet> callback,
                                  MutableLiveData<NetworkState> networkState) {
            mCallbackInitial = callback;
            mNetworkState = networkState;
            mContext = context;
            mAccessToken = accessToken;
            mListId = listId;
        }

        /**
         * Filter Tweet:
         * <p>
         * Return true if tweet should be filtered
         *
         * @param tweet                 Tweet object
         * @param isUserTweetsGallery true if it is a user tweets gallery
         * @return true if tweet should be filtered
         */
        private boolean filterTweet(twitter4j.Status tweet, boolean isUserTweetsGallery) {
            // Retweets are dropped only in a user gallery, and only while the app setting asks for
            // it. List galleries keep them.
            return isUserTweetsGallery && tweet.isRetweet() && mAppStateManager.getFilterRetweetsUserTweets();
        }

        /**
         * Load Page
         *
         * @param params parameter with last item reference key
         * @return loaded page, or null on error
         */
        @Override
        protected ResultPage doInBackground(@NonNull TweetPageKey... params) {
            // execute() is always called with exactly one key.
            if (params == null || params.length != 1) {
                Timber.e("Starting TwitterLoadTweetsPageTask without parameters shouldn't happen");
                return null;
            }
            final TweetPageKey key = params[0];

            // Every null return without an exception shows up in onPostExecute as the "no active
            // account" error.
            if (mAccessToken == null) {
                Timber.e("No Access Token. No active account set");
                return null;
            }
            if (mTweetOwnerName == null && mListId <= 0) {
                Timber.e("No user name or list id specified for which favorites should be requested");
                return null;
            }

            try {
                ResultPage page = new ResultPage();
                // Do request
                Paging paging = new Paging();
                // The page can end up shorter than this, because tweets without media or filtered
                // retweets are dropped after fetching.
                paging.count(key.requestLoadSize); // Set number of items to load

                // -1 marks an unset id. Sending it would restrict the query.
                if (key.maxId != -1) {
                    paging.setMaxId(key.maxId);
                }
                if (key.sinceId != -1) {
                    paging.setSinceId(key.sinceId);
                }
                // Update state
                if (mNetworkState != null) {
                    // postValue is needed because this runs off the main thread.
                    mNetworkState.postValue(NetworkState.builder().status(0).build());
                }
                // Each pass is a separate API request and counts toward the rate limit. The loop
                // stops only on an empty response or a page that yields at least one media item.
                boolean reloadPageRequested = true;
                // Load next page while the current page contains no media tweets
                while (reloadPageRequested) {
                    ResponseList<twitter4j.Status> responseList;
                    if (mTweetOwnerName != null) {
                        responseList = TwitterUtil.getTweetsOfUser(mAccessToken, mTweetOwnerName, paging);
                    } else {
                        responseList = TwitterUtil.getTweetsOfList(mAccessToken, mListId, paging);
                    }
                    // Process result
                    List<Tweet> list = new ArrayList<Tweet>();
                    for (twitter4j.Status status : responseList) {
                        // Filter tweet?
                        if(filterTweet(status, mTweetOwnerName != null)) {
                            continue;
                        }
                        // Load media entities
                        MediaEntity[] mediaEntities = status.getMediaEntities();
                        // Skip tweets without media
                        if (mediaEntities == null || mediaEntities.length <= 0) {
                            continue;
                        }
                        // One Tweet is added per media entity, with its position in the tweet. A
                        // tweet with 3 photos gives indices 0, 1 and 2.
                        int mediaIndex = 0;
                        for (MediaEntity entity : mediaEntities) {
                            // Add item
                            list.add(new Tweet(status, mediaIndex));
                            if (mediaEntities.length > 1) {
                                Timber.d("Multiple media entries for tweet " + status.getId() +
                                        ": " + entity.getMediaURL());
                            }
                            // Increment media index (needed for multi media tweets)
                            mediaIndex++;
                        }
                    }

                    // An empty response ends the loop with an empty list, which tells the paged
                    // list there is no more data.
                    if (responseList == null || responseList.size() == 0 || list.size() != 0) {
                        reloadPageRequested = false;
                        page.tweets = list;
                    } else {
                        Timber.d("doInBackground: No media data in current page -> load next page");
                        // Save last id of result
                        twitter4j.Status lastStatus = responseList.get(responseList.size() - 1);
                        // This replaces any max id taken from the key; the since id stays. If the
                        // last status has id 500, the next pass asks for 499 and below.
                        paging.setMaxId(lastStatus.getId() - 1);
                    }
                }
                return page;
            } catch (Throwable exception) {
                mException = exception;
                FirebaseAnalyticsControl.getInstance().logError(TAG,
                        "Exception occurred: " + exception.getMessage());
            }
            return null;
        }

        /**
         * Async method that is triggered on main thread when page is loaded
         *
         * @param resultPage loaded page data
         */
        @Override
        protected void onPostExecute(ResultPage resultPage) {
            // Load callbacks
            if (mException == null) {
                // A null page without an exception comes only from the early returns in
                // doInBackground.
                if (resultPage != null) {
                    // Return loaded items
                    if (mCallbackInitial != null) {
                        // Initial callback
                        mCallbackInitial.onResult(resultPage.tweets);
                    } else if (mCallback != null) {
                        // Paginated callback
                        mCallback.onResult(resultPage.tweets);
                    }
                    // Success
                    if (mNetworkState != null) {
                        // Besides this source's LiveData, the same state is broadcast through
                        // EventBus to any subscriber.
                        mNetworkState.postValue(NetworkState.builder().status(1).build());
                    }
                    EventBus.getDefault().post(NetworkState.builder().status(1).build());
                } else {
                    if (mNetworkState != null) {
                        // Status 2 goes to the LiveData on every failure path. The EventBus
                        // message shown to the user differs by cause.
                        mNetworkState.postValue(NetworkState.builder().status(2).build());
                    }
                    // Error - no active account
                    Timber.e("No active account set ");
                    EventBus.getDefault().post(NetworkState.builder()
                            .status(2)
                            .message(mContext.getString(R.string.error_no_user)).build());
                }
            } else {
                if (mNetworkState != null) {
                    mNetworkState.postValue(NetworkState.builder().status(2).build());
                }
                // Exception
                if (mException instanceof TwitterException) {
                    TwitterException te = (TwitterException) mException;
                    // Check for rate limit exceeded
                    if (te.exceededRateLimitation()) {
                        // Rate limit for user exceeded
                        Timber.e("Rate limit exceeded for current user");
                        // Log for user
                        String user = mAccessToken.getScreenName();
                        String endpoint = mTweetOwnerName != null ? "/statuses/user_timeline" : "/lists/statuses";
                        //Log
                        FirebaseAnalyticsControl.getInstance().logRateLimitExceeded(endpoint, user);
                        // Inform user
                        EventBus.getDefault().post(NetworkState.builder()
                                .status(3)
                                .message(mContext.getString((R.string.error_rate_limit)))
                                .build());
                    } else if (((TwitterException) mException).getStatusCode() == 401) {
                        // 401: Authentication credentials were missing or incorrect.
                        // The user may not have authorized loading of tweets
                        Timber.e("Not allowed to access tweets of user");
                        EventBus.getDefault().post(NetworkState.builder()
                                .status(4)
                                .message(mContext.getString((R.string.error_not_authorized_tweet_access)))
                                .build());
                    } else {
                        EventBus.getDefault().post(NetworkState.builder()
                                .status(2)
                                .message(mContext.getString((R.string.error_network)))
                                .build());
                    }
                } else {
                    EventBus.getDefault().post(NetworkState.builder()
                            .status(2)
                            .message(mContext.getString((R.string.error_network)))
                            .build());
                }
            }
        }
    }

    /**
     * Tweet Result page
     */
    private static class ResultPage {
        /**
         * Never null on a returned page, but it can be empty.
         */
        public List<Tweet> tweets;
    }
}
