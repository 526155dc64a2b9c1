/*
 * Runs Twitter tweet and user searches in background tasks and publishes the results through one
 * QueryResponse LiveData that persists across calls to this injected singleton. searchTweets and
 * searchUsers compare each request with the stored response to decide whether to fetch the next
 * page or start over, and pick the initial-load or paginated NetworkState stream to match. Each
 * task then makes the same comparison, appends the fetched items to the QueryResponse and posts
 * the object back. Both kinds of search share that object, so a new user search sets its keywords
 * and tweets to null. Status 0 is posted before each request and 1 after a success; 2 and 3 carry
 * error messages.
 */
package com.garlenix.twitter.mediaexplorer.repositories.datasource;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.analytics.FirebaseAnalyticsControl;
import com.garlenix.twitter.mediaexplorer.model.Tweet;
import com.garlenix.twitter.mediaexplorer.model.TwitterUser;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.ITwitterRepository.QUERY_FILTER;
import com.garlenix.twitter.mediaexplorer.repositories.ITwitterRepository.QueryResponse;
import com.garlenix.twitter.mediaexplorer.utils.NetworkState;
import com.garlenix.twitter.mediaexplorer.utils.TwitterUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

import twitter4j.MediaEntity;
import twitter4j.Query;
import twitter4j.QueryResult;
import twitter4j.ResponseList;
import twitter4j.TwitterException;
import twitter4j.User;
import twitter4j.auth.AccessToken;

@Singleton
public class SearchDataSource {
    private static final String TAG = "SearchDataSource";

    /**
     * Holds the one QueryResponse that both kinds of search read and change; it becomes null
     * through clearQueryResponse or when a task gets an empty search string or keyword array.
     */
    private MutableLiveData<QueryResponse> mQueryResponse = new MutableLiveData<>();

    private MutableLiveData<NetworkState> mPaginatedNetworkStateLiveData = new MutableLiveData<NetworkState>();
    private MutableLiveData<NetworkState> mInitialLoadStateLiveData = new MutableLiveData<NetworkState>();
    private final Context mContext;
    private final IAccountManager mAccountManager;

    @Inject
    public SearchDataSource(Context context, final IAccountManager accountManager) {
        mAccountManager = accountManager;
        mContext = context;
    }

    public LiveData<QueryResponse> getQueryResultsLiveData() {
        return mQueryResponse;
    }

    /**
     * setValue has to run on the main thread; with no stored response, the next search of either
     * kind starts from its first page.
     */
    public void clearQueryResponse() { mQueryResponse.setValue(null); }

    /**
     * Calling again with the same keywords and filter fetches the next page, if there is one,
     * reported through the paginated state; any other keywords or filter start over and are
     * reported through the initial-load state.
     */
    public void searchTweets(QUERY_FILTER filter, String[] keywords) {
        boolean newQuery = false;
        // The token is read once per call and may be null; the task then reports status 2 with the
        // no-user message.
        AccessToken accessToken = mAccountManager.getAccessToken();

        QueryResponse response = mQueryResponse.getValue();
        if(response != null) {
            // Check if we are performing a new query
            if(Arrays.equals(mQueryResponse.getValue().keywords, keywords) && mQueryResponse.getValue().filter == filter) {
                // ongoing query; without a next query the last page is loaded already
                if(response.nextQuery == null) {
                    // This returns without starting a task or posting a state, so repeating a
                    // finished search does nothing.
                    return;
                }
            }
            else {
                // This changes the object held by the LiveData in place without posting, and the
                // task reads the same object back; the task's own check then sees matching
                // keywords, and with no next query left it starts from the first page.
                response.filter = filter;
                response.keywords = keywords;
                response.nextQuery = null;
                if(response.tweets != null) {
                    response.tweets.clear();
                }
                newQuery = true;
            }
        }
        else {
            response = new QueryResponse();
            response.filter = filter;
            response.keywords = keywords;
            newQuery = true;
        }

        // The stream chosen here is the one the task posts to, so a continuation never touches the
        // initial-load state.
        if(newQuery == true) {
            new TwitterSearchTweetsTask(mContext, accessToken, filter, mQueryResponse, mInitialLoadStateLiveData).execute(keywords);
        }
        else {
            new TwitterSearchTweetsTask(mContext, accessToken, filter, mQueryResponse, mPaginatedNetworkStateLiveData).execute(keywords);
        }
    }

    /**
     * Unlike searchTweets, this always starts a task: the same string continues only while
     * nextPage is above 1, and a finished search (nextPage -1) starts over on page 1 through the
     * initial-load state.
     */
    public void searchUsers(String userSearchString) {
        AccessToken accessToken = mAccountManager.getAccessToken();

        boolean newSearch = true;
        QueryResponse response = mQueryResponse.getValue();
        // Objects.equals accepts null on either side, so a response left by a tweet search whose
        // userSearchString is null counts as a new search.
        if(response != null && Objects.equals(response.userSearchString, userSearchString)) {
            if(response.nextPage > 1) {
                newSearch = false;
            }
        }

        if(newSearch) {
            new TwitterSearchUsersTask(mContext, accessToken, mQueryResponse, mInitialLoadStateLiveData).execute(userSearchString);
        }
        else {
            new TwitterSearchUsersTask(mContext, accessToken, mQueryResponse, mPaginatedNetworkStateLiveData).execute(userSearchString);
        }
    }

    public LiveData<NetworkState> initialLoadState() {
        return mInitialLoadStateLiveData;
    }

    public LiveData<NetworkState> paginatedLoadState() {
        return mPaginatedNetworkStateLiveData;
    }

    /**
     * Fetches one page of users for the given string and appends them to the shared QueryResponse,
     * reusing its users list while a search continues and replacing the list when a new search
     * starts.
     */
    private static class TwitterSearchUsersTask extends AsyncTask<String, String, Void> {
        /**
         * A page with at least this many users counts as full and sets up the next page; a shorter
         * one ends the search.
         */
        private static final int FIXED_RESULT_SET_SIZE = 20;

        private Context mContext;
        private AccessToken mAccessToken;

        private MutableLiveData<QueryResponse> mQueryResponse = null;
        private MutableLiveData<NetworkState> mNetworkState = null;

        TwitterSearchUsersTask(Context context,
                               AccessToken accessToken,
                               MutableLiveData<QueryResponse> queryResponse,
                               MutableLiveData<NetworkState> networkState) {
            mContext = context;
            mAccessToken = accessToken;
            mQueryResponse = queryResponse;
            mNetworkState = networkState;
        }

        @Override
        protected Void doInBackground(String... userNameFilter) {

            // Only the first argument is used; a null or empty string posts a null response, which
            // clears the shown results.
            String userNameFilterString = userNameFilter[0];
            if(userNameFilterString != null && userNameFilterString.length() != 0) {
                if (mAccessToken != null) {
                    try {
                        int nextPage = 1;
                        QueryResponse response = mQueryResponse.getValue();
                        if (response != null) {
                            // Check if we are performing a new query
                            if (userNameFilterString.equals(response.userSearchString) && response.nextPage > 1) {
                                // ongoing search; a finished one (nextPage -1) starts over
                                nextPage = response.nextPage;
                            } else {
                                // new user search
                                response.userSearchString = userNameFilterString;
                                response.keywords = null;
                                response.tweets = null;
                                response.users = new ArrayList<>();
                            }
                        } else {
                            // first query
                            response = new QueryResponse();
                            response.userSearchString = userNameFilterString;
                            response.users = new ArrayList<>();
                            response.keywords = null;
                        }

                        // Posted only after the page number is chosen and just before the network
                        // call, so a missing token skips status 0.
                        mNetworkState.postValue(NetworkState.builder().status(0).build());

                        ResponseList<User> users = TwitterUtil.searchUsers(mAccessToken, userNameFilterString, nextPage);
                        for (User u : users) {
                            TwitterUser tu = new TwitterUser(u);
                            response.users.add(tu);
                        }

                        mNetworkState.postValue(NetworkState.builder().status(1).build());

                        // Example: page 1 returns 20 users, so nextPage becomes 2 and the next
                        // same-string call continues there; page 2 returns 7, so nextPage becomes
                        // -1.
                        if(users != null && users.size() >= FIXED_RESULT_SET_SIZE) {
                            response.nextPage = nextPage + 1;
                        }else {
                            response.nextPage = -1;
                        }

                        // Posting the same object notifies observers after the background changes
                        // to its lists.
                        mQueryResponse.postValue(response);
                    } catch (TwitterException te) {
                            if(te.exceededRateLimitation()) {
                                Timber.d("doInBackground: Rate limit exceeded for current user");
                                // The screen name logged here is the one stored in the access
                                // token.
                                String userName = mAccessToken.getScreenName();
                                FirebaseAnalyticsControl.getInstance().logRateLimitExceeded("/users/search", userName);
                                mNetworkState.postValue(NetworkState.builder().status(3).message(mContext.getString(R.string.error_rate_limit)).build());
                            }
                            else {
                                mNetworkState.postValue(NetworkState.builder().status(2).message(mContext.getString(R.string.error_network)).build());
                            }
                    }
                }
                else {
                    mNetworkState.postValue(NetworkState.builder().status(2).message(mContext.getString(R.string.error_no_user)).build());
                }
            }
            else {
                mQueryResponse.postValue(null);
            }

            return null;
        }
    }

    /**
     * Runs one tweet search page, either a new query or the stored next query, and keeps only
     * tweets that carry media.
     */
    private static class TwitterSearchTweetsTask extends AsyncTask<String, String, Void> {

        /**
         * Sent as the count of each newly built query; the next query returned by the result is
         * used as it stands.
         */
        private static final int MAX_TWEETS_PER_CALL = 50;

        // Query suffix per filter, indexed by filter ordinal
        private String[] mFilters = new String[] {
                "",
                " filter:images",
                " filter:videos"
        };

        private QUERY_FILTER mSelectedFilter;
        private Context mContext;
        private AccessToken mAccessToken;
        private MutableLiveData<QueryResponse> mQueryResponse = null;
        private MutableLiveData<NetworkState> mNetworkState = null;

        TwitterSearchTweetsTask(Context context,
                                AccessToken accessToken,
                                QUERY_FILTER filter,
                                MutableLiveData<QueryResponse> queryResponse,
                                MutableLiveData<NetworkState> networkState) {
            mSelectedFilter = filter;
            mContext = context;
            mAccessToken = accessToken;
            mQueryResponse = queryResponse;
            mNetworkState = networkState;
        }

        @Override
        protected Void doInBackground(String... keywords) {
            // An empty or null keyword array posts a null response, as an empty user search string
            // does.
            if(keywords != null && keywords.length != 0) {
                if (mAccessToken != null) {
                    try {
                        QueryResponse response = mQueryResponse.getValue();
                        Query query = null;
                        if(response != null) {
                            // Check if we are performing a new query
                            if(Arrays.equals(mQueryResponse.getValue().keywords, keywords) && mQueryResponse.getValue().filter == mSelectedFilter) {
                                // ongoing query - keywords and search settings are not new, execute next page query
                                // (none yet when searchTweets has just started this search)
                                query = mQueryResponse.getValue().nextQuery;
                            }
                            else {
                                // Starts the stored response over for the new keywords and filter,
                                // keeping its tweet list object but emptying it.
                                response.filter = mSelectedFilter;
                                response.keywords = keywords;
                                if(response.tweets != null) {
                                    response.tweets.clear();
                                }
                            }
                        }
                        else {
                            response = new QueryResponse();
                            response.filter = mSelectedFilter;
                            response.keywords = keywords;
                        }

                        if(query == null) {
                            // Only the first keyword enters the query, while the whole array takes
                            // part in the equality check; example: keywords {"cats", "dogs"} with
                            // the second filter give the query "cats filter:images".
                            query = new Query(keywords[0] + mFilters[mSelectedFilter.ordinal()]);
                            query.setCount(MAX_TWEETS_PER_CALL);
                        }

                        mNetworkState.postValue(NetworkState.builder().status(0).build());

                        QueryResult result = TwitterUtil.searchTweetsByKeywords(mAccessToken, query);

                        if(response.tweets == null) {
                            // A new user search sets tweets to null, so the list is created here
                            // before the first tweets are added.
                            response.tweets = new ArrayList<Tweet>();
                        }

                        if(result != null) {
                            for (twitter4j.Status s : result.getTweets()) {
                                MediaEntity entities[] = s.getMediaEntities();
                                if (entities != null && entities.length > 0) {
                                    // Each tweet that has media is added once, whatever its number
                                    // of media entities.
                                    Tweet t = new Tweet(s);
                                    response.tweets.add(t);
                                }
                            }
                        }

                        mNetworkState.postValue(NetworkState.builder().status(1).build());

                        // When the result has no next query this stays null, and searchTweets then
                        // returns early for the same keywords and filter.
                        response.nextQuery = result.nextQuery();

                        mQueryResponse.postValue(response);
                    } catch (TwitterException te) {
                        if(te.exceededRateLimitation()) {
                            Timber.d("doInBackground: Rate limit exceeded for current user");
                            String userName = mAccessToken.getScreenName();
                            // Logged under "Search" with the screen name from the access token,
                            // then reported as status 3.
                            FirebaseAnalyticsControl.getInstance().logRateLimitExceeded("Search", userName);
                            mNetworkState.postValue(NetworkState.builder().status(3).message(mContext.getString(R.string.error_rate_limit)).build());
                        }
                        else {
                            mNetworkState.postValue(NetworkState.builder().status(2).message(mContext.getString(R.string.error_network)).build());
                        }
                    }
                }
                else {
                    // Without an access token no request is made, and only status 2 with the
                    // no-user message is posted.
                    mNetworkState.postValue(NetworkState.builder().status(2).message(mContext.getString(R.string.error_no_user)).build());
                }
            }
            else {
                mQueryResponse.postValue(null);
            }

            return null;
        }
    }
}
