/*
 * Drives Twitter's mobile web site in the app's shared WebView to log in or out, then captures the
 * home-timeline API request the page itself makes and replays it over OkHttp to fetch tweets that
 * carry media. loadUrlViaViaWebView installs a WebViewClient whose page callbacks store cookies
 * and post status values, and whose request interceptor saves the request headers and starts
 * doDashboardContentLoadingReactive. Each loaded page's next-page URL and headers are kept in
 * mApiRequestResults, which loadHomeTimelinePagePage reads to keep paging into mLiveHomeTimeline.
 * Like and dislike are posted with saved headers, retried through the twitter4j API when the web
 * request fails, and their results are broadcast on EventBus and written back to the home-timeline
 * cache.
 */
package com.garlenix.twitter.mediaexplorer.repositories.loaders.website;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.jayway.jsonpath.Configuration;
import com.jayway.jsonpath.JsonPath;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.analytics.FirebaseAnalyticsControl;
import com.garlenix.twitter.mediaexplorer.events.TwitterActionStatusEvent;
import com.garlenix.twitter.mediaexplorer.exceptions.WebsiteLoaderException;
import com.garlenix.twitter.mediaexplorer.interfaces.ITwitterActionCallback;
import com.garlenix.twitter.mediaexplorer.model.ITweet;
import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.persistence.daos.CookieDao;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.persistence.entities.HomeTimelineEntry;
import com.garlenix.twitter.mediaexplorer.utils.TwitterUtil;
import com.garlenix.twitter.mediaexplorer.utils.WebviewCookieHandler;

import im.delight.android.webview.AdvancedWebView;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.minidev.json.JSONArray;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

import twitter4j.Status;
import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;

/**
 * Because the injector keeps one instance, the cached WebView, the authentication and loading
 * flags and the paging state in mApiRequestResults are shared by every caller that receives this
 * loader.
 */
@Singleton
public class TwitterWebSiteLoader {
    private static final String TAG = TwitterWebSiteLoader.class.getSimpleName();

    public static final String URL_HOME_PAGE = "https://mobile.twitter.com/home";
    public static final String URL_SESSIONS = "https://mobile.twitter.com/sessions";
    public static final String URL_LOGIN = "https://mobile.twitter.com/login";
    public static final String URL_LOGOUT = "https://mobile.twitter.com/?logout";
    public static final String URL_HOME_TIMELINE_API = "https://mobile.twitter.com/i/api/2/timeline/home.json";
    public static final String API_TYPE_WEB_SITE_LOADER = "WEBSITE_LOADER";
    public static final String API_TYPE_TWITTER_V2 = "TWITTER_API_V2";

    /**
     * Chooses which branches run in the WebViewClient callbacks (login, logout, loadHomeTimeline)
     * and in doActionRequest (like, dislike).
     */
    private enum TWITTER_ACTION { login, logout, loadHomeTimeline, like, dislike }

    public static final String URL_HOME_TIMELINE_PAGE = "https://mobile.twitter.com/";

    /**
     * Base for every next-page URL: getNextUrl appends a cursor parameter taken from the previous
     * response to this string.
     */
    public static final String URL_HOME_TIMELINE_FULL =
            "https://mobile.twitter.com/i/api/2/timeline/home.json?include_profile_interstitial_type=1&include_blocking=1&include_blocked_by=1&include_followed_by=1&include_want_retweets=1&include_mute_edge=1&include_can_dm=1&include_can_media_tag=1&skip_status=1&cards_platform=Web-12&include_cards=1&include_ext_alt_text=true&include_quote_count=true&include_reply_count=1&tweet_mode=extended&include_entities=true&include_user_entities=true&include_ext_media_color=true&include_ext_media_availability=true&send_error_codes=true&simple_quoted_tweet=true&earned=1&cursor=HCaAgIDkutvoqycAAA%3D%3D&lca=true&ext=mediaStats%2ChighlightedLabel%2CvoiceInfo";

    public static final String URL_LIKE_TWEET =
    "https://twitter.com/i/api/1.1/favorites/create.json";

    public static final String URL_DISLIKE_TWEET =
            "https://twitter.com/i/api/1.1/favorites/destroy.json";


    /**
     * Taken lazily from the app's main WebView by the public entry points; since that WebView is
     * shared, each load replaces its WebViewClient with one bound to the newest action.
     */
    private AdvancedWebView mWebView;

    /**
     * Receives each non-empty page of media tweets from loadHomeTimelinePagePage; every post
     * replaces the previous value, so observers get one page at a time rather than a growing list.
     */
    private MutableLiveData<List<Tweet>> mLiveHomeTimeline = new MutableLiveData<>();

    /**
     * Only ever keyed by URL_HOME_TIMELINE_API, so it holds just the latest home-timeline result
     * (url, headers, raw response, nextUrl) written by toLoadResult.
     */
    private Map<String, JSONObject> mApiRequestResults = new HashMap<>();

    /**
     * Running count of media tweets across the recursive page loads of loadHomeTimelinePagePage;
     * reset to 0 once it reaches 20.
     */
    private int mLoadedPostings = 0;

    /**
     * Cleared when a login starts or a logout finishes, and set once the page issues an
     * authenticated home-timeline API request.
     */
    private boolean mIsAuthenticated = false;

    /**
     * Volatile because it is set under the lock in startHomeTimelineLoading but cleared without it
     * from RxJava observer threads and WebView callbacks, which must see each other's writes.
     */
    private volatile boolean mHomeTimelineLoadingInProgress = false;

    // WebViewCookieHandler that handles cookies both for WebView and OkHttpclient
    private final WebviewCookieHandler mWebViewCookieHandler;

    private final CookieDao mCookieDao;

    private final OkHttpClient mOkHttpClient;

    private final TwitterExplorerDatabase mDatabase;

    private final Context mContext;

    /**
     * The application context comes from the app singleton; the HTTP client, cookie handler and
     * database are supplied by injection.
     */
    @Inject
    public TwitterWebSiteLoader(OkHttpClient okHttpClient, WebviewCookieHandler webviewCookieHandler,
                                TwitterExplorerDatabase db) {
        mContext = TwitterExplorerApp.getInstance().getApplicationContext();
        mDatabase = db;
        mCookieDao = mDatabase.cookieDao();
        mOkHttpClient = okHttpClient;
        mWebViewCookieHandler = webviewCookieHandler;
    }

    /**
     * Test-and-set under the instance lock: when the page fires several home-timeline API
     * requests, only the first one starts a load and the rest get false until the flag is cleared
     * by the load observer or by onPageStarted.
     */
    private synchronized boolean startHomeTimelineLoading() {
        if (mHomeTimelineLoadingInProgress) {
            return false;
        }
        mHomeTimelineLoadingInProgress = true;
        return true;
    }

    /**
     * Values posted to the LiveData returned by each call: loginFormDisplayed when the login page
     * finishes, operationSuccess after the sessions page or a logout, operationError when logout
     * has no WebView, and the homeTimeline states around an intercepted load.
     */
    public enum TWITTER_WEBSITE_STATUS { loginFormDisplayed, operationInProgress, homeTimelineLoading, homeTimelineLoadingFailed, homeTimelineLoaded, operationSuccess, operationError }

    /**
     * Runs the same flow as logInViaWebView with newLoginRequested false, so existing WebView
     * cookies are kept and the action stays login; the timeline is fetched once the page issues
     * its home-timeline API request.
     */
    public LiveData<TWITTER_WEBSITE_STATUS> loadHomeTimelineViaWebView(String account) {
        if (mWebView == null) {
            mWebView = TwitterExplorerApp.getInstance().getMainWebView();

        }
        return logInViaWebView(account, false);
    }

    /**
     * With newLoginRequested true the WebView cookies are cleared first. Each call returns a fresh
     * LiveData that only this call's WebViewClient updates, e.g. loginFormDisplayed when the login
     * page finishes, then homeTimelineLoading and homeTimelineLoaded once the timeline request is
     * intercepted and loaded.
     */
    public LiveData<TWITTER_WEBSITE_STATUS> logInViaWebView(String account, boolean newLoginRequested) {
        if (mWebView == null) {
            mWebView = TwitterExplorerApp.getInstance().getMainWebView();
        }

        if (newLoginRequested) {
            mWebViewCookieHandler.clearWebView(mWebView);
        }

        // Reset before loading so the flag only turns true when this login's page sends the
        // timeline API request.
        mIsAuthenticated = false;
        MutableLiveData<TWITTER_WEBSITE_STATUS> liveDataRequestSuccess = new MutableLiveData<>();
        loadUrlViaViaWebView(TWITTER_ACTION.login, account, URL_LOGIN, liveDataRequestSuccess);
        return liveDataRequestSuccess;
    }

    /**
     * A null account means nothing to log out and succeeds at once; with no WebView created yet
     * there is no session to end, reported as operationError. These immediate results use
     * setValue, which LiveData allows only on the main thread, unlike the postValue calls in the
     * WebView callbacks.
     */
    public LiveData<TWITTER_WEBSITE_STATUS> logOutViaWebView(String account) {
        MutableLiveData<TWITTER_WEBSITE_STATUS> liveDataRequestSuccess = new MutableLiveData<>();
        if (account != null) {
            if (mWebView != null) {
                loadUrlViaViaWebView(TWITTER_ACTION.logout, account, URL_LOGOUT, liveDataRequestSuccess);
            } else {
                liveDataRequestSuccess.setValue(TWITTER_WEBSITE_STATUS.operationError);
            }
        } else {
            liveDataRequestSuccess.setValue(TWITTER_WEBSITE_STATUS.operationSuccess);
        }

       return liveDataRequestSuccess;
    }

    /**
     * Builds a WebViewClient that captures action, account and the LiveData, installs it and loads
     * url. A later call replaces the client, so only the most recent call's LiveData keeps
     * receiving updates.
     */
    public void loadUrlViaViaWebView(final TWITTER_ACTION action, final String account, final String url, final MutableLiveData<TWITTER_WEBSITE_STATUS> liveDataRequestSuccess) {
        // to be asynchronous the WebView work is posted to the JavaScript interface handler
        TwitterExplorerApp.getInstance().getHandlerForJavascriptInterface().post(new Runnable() {
            @Override
            public void run() {

                if (mWebView == null) {
                    mWebView = TwitterExplorerApp.getInstance().getMainWebView();
                }
                // The interceptor below depends on the site's scripts issuing the home-timeline
                // API request, so scripts must run.
                mWebView.getSettings().setJavaScriptEnabled(true);
                mWebView.setWebViewClient(new WebViewClient() {
                    // Compares whole URLs exactly, so a variant with a query string or fragment
                    // matches none of the branches. For logout only the logout URL counts; its
                    // cookies are then cleared and success is reported.
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        Log.d(TAG, "Url " + url + " loaded in webview for user " + account);
                        if (action.equals(TWITTER_ACTION.logout)) {
                            if (url.equals(URL_LOGOUT)) {
                                mIsAuthenticated = false;
                                mWebViewCookieHandler.clearWebView(mWebView);
                                liveDataRequestSuccess.postValue(TWITTER_WEBSITE_STATUS.operationSuccess);

                            }
                        } else {
                            // For login and timeline actions: the login page stores cookies and
                            // reports that the form is shown; the sessions page stores cookies
                            // and, for the login action, is taken as a completed login; the
                            // timeline page only stores cookies.
                            if (url.equals(URL_LOGIN)) {
                                // store cookie in DB
                                if (account != null) {
                                    mWebViewCookieHandler.storeCookiesInDB(url, account);
                                }
                                liveDataRequestSuccess.postValue(TWITTER_WEBSITE_STATUS.loginFormDisplayed);
                            } else if (url.equals(URL_SESSIONS)) {
                                if (account != null) {
                                    mWebViewCookieHandler.storeCookiesInDB(url, account);
                                }
                                if (action.equals(TWITTER_ACTION.login)) {
                                    liveDataRequestSuccess.postValue(TWITTER_WEBSITE_STATUS.operationSuccess);
                                }
                            } else if (url.equals(URL_HOME_TIMELINE_PAGE)) {
                                if (account != null) {
                                    mWebViewCookieHandler.storeCookiesInDB(url, account);
                                }
                            }
                        }
                    }

                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

                        String url = request.getUrl().toString();

                        if (action.equals(TWITTER_ACTION.login) || action.equals(TWITTER_ACTION.loadHomeTimeline)) {
                            if (url.startsWith(URL_HOME_TIMELINE_API)) {
                                Timber.i("--> HomeTimeline request during login intercepted with url=" + url);
                                // Only the first intercepted timeline request of a load proceeds;
                                // duplicates fired by the page are ignored until the flag is
                                // cleared.
                                if (startHomeTimelineLoading()) {
                                    mIsAuthenticated = true;
                                    // The page's own request headers are saved per account under
                                    // the timeline API key; loadHomeTimelinePagePage reads them
                                    // back with the same key for its first request.
                                    Map<String, String> requestHeaders = request.getRequestHeaders();
                                    mWebViewCookieHandler.setRequestHeaders(account, URL_HOME_TIMELINE_API, requestHeaders);
                                    liveDataRequestSuccess.postValue(TWITTER_WEBSITE_STATUS.homeTimelineLoading);
                                    // No observeOn is used, so these callbacks run on an io
                                    // thread. The tweets list is not forwarded; what later paging
                                    // relies on is toLoadResult having stored nextUrl and headers
                                    // in mApiRequestResults.
                                    doDashboardContentLoadingReactive(url, requestHeaders).subscribe(new DisposableSingleObserver<List<Tweet>>() {
                                        @Override
                                        public void onSuccess(List<Tweet> tweets) {
                                            mHomeTimelineLoadingInProgress = false;
                                            TwitterExplorerApp.getInstance().getAppStateManager().setCorrectlySignedInViaWebSite(true);
                                            Timber.i("--> Loading HomeTimeline content success");
                                            liveDataRequestSuccess.postValue(TWITTER_WEBSITE_STATUS.homeTimelineLoaded);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            Timber.e("Error occurred when loading  dashboard page error=" + e.getMessage());
                                            mHomeTimelineLoadingInProgress = false;
                                            liveDataRequestSuccess.postValue(TWITTER_WEBSITE_STATUS.homeTimelineLoadingFailed);
                                        }
                                    });
                                }
                            }
                        }

                        return super.shouldInterceptRequest(view, request);
                    }

                    @Override
                    public void onPageStarted (WebView view, String url, Bitmap favicon) {
                        Log.d(TAG, "started page: " + url);
                        if (action.equals(TWITTER_ACTION.login)) {
                            if (url.startsWith(URL_LOGIN)) {
                                mHomeTimelineLoadingInProgress = false;
                            }
                        } else if (action.equals(TWITTER_ACTION.loadHomeTimeline)){
                            if (url.startsWith(URL_HOME_TIMELINE_PAGE)) {
                                mHomeTimelineLoadingInProgress = false;
                            }
                        }
                    }
                });
                mWebView.loadUrl(url);
            }
        });
    }

    /**
     * Delegates to the cookie handler, which owns the per-account credential state.
     */
    public LiveData<Account> setupUserCredentials(Account activeAccount) {
        return mWebViewCookieHandler.setupUserCredentials(activeAccount);
    }

    /**
     * Runs on its own thread after a like or dislike succeeds, because it does database work. It
     * rewrites the stored status JSON and favorite flag on every cached home-timeline row for the
     * account and tweet id, then saves them; a null result means no rows and nothing is written.
     */
    private class HomeTimelineCacheUpdater implements Runnable {
        private boolean isFavorite;
        private ITweet currentTweet;
        private String responseStatusJSON;
        private String accountScreenName;

        public HomeTimelineCacheUpdater(String account, ITweet currentTweet, String status, boolean isFavorite) {
            this.currentTweet = currentTweet;
            responseStatusJSON = status;
            accountScreenName = account;
            this.isFavorite = isFavorite;
        }

        @Override
        public void run() {
            List<HomeTimelineEntry> entries = mDatabase.homeTimelineDao().getHomeTimelineTweet(accountScreenName, currentTweet.getTweetId());
            if (entries != null) {
                for (HomeTimelineEntry e : entries) {
                    e.setStatus(responseStatusJSON);
                    e.setFavorite(isFavorite);
                }
                mDatabase.homeTimelineDao().insertEntities(entries);
            }
        }
    }

    /**
     * With no stored result the first request goes to the base timeline API URL using the headers
     * saved during login; later calls use nextUrl and headers from the last result. It recurses
     * until at least 20 media tweets are posted: pages yielding 8, 0 and 15 give counts 8, 8 and
     * 23, so three requests are made and the count resets.
     */
    public void loadHomeTimelinePagePage(final Account activeAccount) {
        String nextPageRequestUrl = URL_HOME_TIMELINE_API;
        String account = activeAccount.getScreenName();
        Map<String, String> headers = mWebViewCookieHandler.getRequestHeaders(account, URL_HOME_TIMELINE_API);
        if (mApiRequestResults.containsKey(URL_HOME_TIMELINE_API)) {
            JSONObject currentResult = mApiRequestResults.get(URL_HOME_TIMELINE_API);
            // When the last response had no cursor, put with a null nextUrl removed the key,
            // getString throws and the request falls back to the base URL with the saved headers.
            try {
                nextPageRequestUrl = currentResult.getString("nextUrl");
                headers = (Map<String, String>) currentResult.get("headers");
            } catch (JSONException e) {
                Timber.e("Error occurred when getting next dashboard page url from map. errro=" + e.getMessage());
            }
        }
        doDashboardContentLoadingReactive(nextPageRequestUrl, headers).subscribe(new DisposableSingleObserver<List<Tweet>>() {
            @Override
            public void onSuccess(List<Tweet> tweets) {
                // Runs on an io thread, hence postValue; empty pages are not posted but still go
                // on to the next request.
                if (tweets != null && tweets.size() > 0) {
                    mLoadedPostings += tweets.size();
                    mLiveHomeTimeline.postValue(tweets);
                }
                if (mLoadedPostings < 20) {
                    loadHomeTimelinePagePage(activeAccount);
                } else {
                    // reset for next loading
                    mLoadedPostings = 0;
                }
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("Error occurred when loading next dashboard page. error = " + e.getMessage());
            }
        });
    }

    /**
     * Asynchronous GET with the given headers, which must not be null. A successful body is first
     * parsed as a JSONObject to confirm it is JSON, then dispatched by URL: timeline API URLs to
     * parseTimelineTweets and GraphQL bookmark URLs to parseBookmarkTweets. Failures and non-2xx
     * codes are only logged.
     */
    private void doHttpRequest(final String apiCallType, final String url, final Map<String, String> headers) {
        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url(url);

        for (String key : headers.keySet()) {
            reqBuilder.addHeader(key, headers.get(key));
        }
        Request request = reqBuilder.build();

        FirebasePerfOkHttpClient.enqueue(mOkHttpClient.newCall(request), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Error
                Timber.e("Http GET request failed for url " + url + " error: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (!response.isSuccessful()) {
                    Timber.e("Http GET request url " + url + " not successful. statusCode = " + response.code());
                } else {
                    try {
                        String responseBody = response.body().string();
                        // use JSONObject to verify result is a JSON string
                        JSONObject jsonS = new JSONObject(responseBody);
                        Timber.i("Http GET request for url " + url + "successful");

                        JSONObject result = new JSONObject();
                        result.put("apiCallType", apiCallType);
                        result.put("url", url);
                        result.put("headers", headers);
                        result.put("response", responseBody);

                        if (url.startsWith(URL_HOME_TIMELINE_API)) {
                            Timber.i("--> Parsing HomeTimeline entries ");
                            parseTimelineTweets(responseBody);
                        } else if (url.matches(TwitterWebSiteLoader.URL_BOOKMARK_REGEX)) {
                            Timber.i("--> Parsing Bookmark entries ");
                            parseBookmarkTweets(responseBody);
                        }

                    } catch (Exception e) {
                        Timber.e("Couldn't parse response for url=" + url);
                    }
                }
            }
        });
    }

    /**
     * Reads the queryParams object of the next link, takes its cursor and appends it to
     * URL_HOME_TIMELINE_FULL; with a cursor value of abc the result is that base URL followed by
     * &cursor=abc. A missing path makes JsonPath throw, and that or any other failure returns
     * null.
     */
    private String getNextUrl(String responseBody) {
        try {
            Object jsonResponse = Configuration.defaultConfiguration().jsonProvider().parse(responseBody);
            Map<String, String> queryParams = JsonPath.read(jsonResponse,"$.response.timeline.links.next.queryParams");
            if (queryParams != null) {
                JSONObject queryNode = new JSONObject(queryParams);
                String cursor = queryNode.getString("cursor");
                Timber.i("Next dashboard cursor: " + cursor);
                return URL_HOME_TIMELINE_FULL + "&cursor=" + cursor;
            }
        } catch (Exception e) {
            Timber.e("Couldn't get next cursor from response");
        }
        return null;
    }

    /**
     * The request is built when this is called, so headers must be non-null here, but nothing is
     * sent until subscription. The blocking execute then runs on the io scheduler and map turns
     * the response into tweets; an IOException or WebsiteLoaderException reaches the subscriber as
     * onError.
     */
    private Single<List<Tweet>> doDashboardContentLoadingReactive(final String url, final Map<String, String> headers) {
        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url(url);

        for (String key : headers.keySet()) {
            reqBuilder.addHeader(key, headers.get(key));
        }
        Request request = reqBuilder.build();

        return Single.fromCallable(() -> FirebasePerfOkHttpClient.execute(mOkHttpClient.newCall(request)))
                .subscribeOn(Schedulers.io())
                .map((response) -> {
                    return toLoadResult(response, url, headers);
                });
    }


    /**
     * A non-2xx response is closed and turned into WebsiteLoaderException so the observer gets
     * onError. A successful one is stored as the latest home-timeline result before parsing,
     * replacing the previous page; any failure while reading or storing also becomes
     * WebsiteLoaderException.
     */
    private List<Tweet> toLoadResult(Response response, final String url, final Map<String, String> headers) throws WebsiteLoaderException {
        if (!response.isSuccessful()) {
            // handle not successful case...
            Timber.e("Http GET request url " + url + " not successful. statusCode=" + response.code());
            response.close();
            throw new WebsiteLoaderException();
        } else {
            List<Tweet> tweets;
            try {
                // string() reads the whole body into memory and closes it, so the response needs
                // no separate close on this path.
                String responseBody = response.body().string();

                Timber.i("Http GET request for url " + url + "successful");

                JSONObject result = new JSONObject();
                result.put("apiCallType", URL_HOME_TIMELINE_API);
                result.put("url", url);
                result.put("headers", headers);
                result.put("response", responseBody);

                // getNextUrl returns null on the last page, and put with null leaves the key out,
                // which loadHomeTimelinePagePage depends on to fall back to the base URL.
                result.put("nextUrl", getNextUrl(responseBody));

                mApiRequestResults.put(URL_HOME_TIMELINE_API, result);
                tweets = parseTimelineTweets(responseBody);

            } catch (Exception e) {
                Timber.e("Couldn't parse response for url=" + url);
                throw new WebsiteLoaderException();
            }
            // tweets parsed from the response
            return tweets;
        }
    }


    /**
     * The top-level parse is outside the try, so malformed JSON throws to the caller, where
     * toLoadResult reports it as an error. Inside, the tweets object maps ids to tweet nodes; each
     * becomes a Tweet and only those with media are kept. A missing path or a failing node ends
     * parsing and returns what was collected, possibly an empty list.
     */
    private List<Tweet> parseTimelineTweets(String responseBody) {
        Object jsonResponse = Configuration.defaultConfiguration().jsonProvider().parse(responseBody);
        Timber.i("Parsing tweets from HomeTimeline");
        List<Tweet> tweets = new ArrayList<Tweet>();
        try {
            Map<String, Map<String, Object>> tweetNodes = JsonPath.read(jsonResponse,"$.globalObjects.tweets");
            if (tweetNodes != null) {
                for(String key : tweetNodes.keySet()) {
                    Map<String, Object> tweetNode = tweetNodes.get(key);
                    Tweet t = Tweet.build(tweetNode);
                    if (t.hasMediaContent()) {
                        tweets.add(t);
                    }
                }
                Timber.i("-> Parsed " + tweets.size() + " tweets");
            }
        } catch (Exception e) {
            Timber.e("Exception occurred when parsing tweets: " + e.getMessage());
        }
        return tweets;
    }

    /**
     * Walks the GraphQL bookmark response: instructions whose type matches TimelineAddEntries
     * case-insensitively, their entries whose content is a timeline item holding a tweet, down to
     * each tweet's legacy object. Filters make JsonPath return a JSONArray, and each node is built
     * separately so one bad entry is logged and skipped without losing the rest.
     */
    private List<Tweet> parseBookmarkTweets(String responseBody) {
        Object jsonResponse = Configuration.defaultConfiguration().jsonProvider().parse(responseBody);
        Timber.i("Parsing tweets from Bookmarks");
        List<Tweet> tweets = new ArrayList<Tweet>();
        try {
            String jsonExp = "$.data.bookmark_timeline.timeline.instructions[?(@.type=~/TimelineAddEntries/i)]" +
                             ".entries[*].content.[?(@.entryType=~/TimelineTimelineItem/i)].itemContent.[?(@.itemType=~/TimelineTweet/i)]" +
                             ".tweet_results.result.legacy";
            JSONArray bookmarkNodes = JsonPath.read(jsonResponse, jsonExp);
            if (bookmarkNodes != null) {
                for (int i = 0; i < bookmarkNodes.size(); i++) {
                    try {
                        Map<String, Object> bookmarkNode = (Map<String, Object>) bookmarkNodes.get(i);
                        Tweet t = Tweet.build(bookmarkNode);
                        if (t.hasMediaContent()) {
                            tweets.add(t);
                        }
                    } catch (Exception e) {
                        Timber.e("Error while parsing bookmark: " + e.getMessage());
                        continue;
                    }
                }
            }
            Timber.i("-> Parsed " + tweets.size() + " tweets");
        } catch (Exception e) {
            Timber.e("Error while parsing bookmarks: " + e.getMessage());
        }
        return tweets;
    }

    /**
     * Posts a form with the original tweet's id and extended tweet mode, adding the saved headers
     * when there are any. A 2xx reply goes to handleSuccess as the web-site API; a non-2xx reply
     * or an IOException is retried once through twitter4j, whose success also goes to
     * handleSuccess and whose TwitterException is posted as a failure event.
     */
    private void doActionRequest(final TWITTER_ACTION action, final Account account, final String url, final Map<String, String> headers, final ITweet currentTweet, final ITweet origTweet) {
        FormBody formBody = new FormBody.Builder()
                .add("id", String.valueOf(origTweet.getTweetId()))
                .add("tweet_mode", "extended")
                .build();

        final Request.Builder reqBuilder = new Request.Builder();

        reqBuilder.post(formBody);

        reqBuilder.url(url);

        Timber.d("Request headers for url=" + url);

        if (headers != null && headers.size() > 0) {
            for (String key : headers.keySet()) {
                reqBuilder.addHeader(key, headers.get(key));
                // header values carry session credentials, only the name is logged
                Timber.d("--> " + key);
            }
        }
        Request request = reqBuilder.build();
        FirebasePerfOkHttpClient.enqueue(mOkHttpClient.newCall(request), new Callback() {

            // Authenticates with the account's stored token and secret. The status stays null for
            // any action other than like or dislike, and then no event is posted.
            void retryViaTwitterAPI() {
                try {
                    AccessToken token = new AccessToken(account.getToken(), account.getTokenSecret());
                    Status s = null;
                    if (action.equals(TWITTER_ACTION.like)) {
                        s = TwitterUtil.addToFavoriteTweets(token, origTweet.getTweetId());
                    } else if (action.equals(TWITTER_ACTION.dislike)) {
                        s = TwitterUtil.removeFromFavoriteTweets(token, origTweet.getTweetId());
                    }
                    if (s != null) {
                        Timber.i("Twitter action via Twitter API successful");
                        handleSuccess(TwitterUtil.statusToJSONString(s), API_TYPE_TWITTER_V2);
                    }
                } catch (TwitterException e) {
                    handleError(e, API_TYPE_TWITTER_V2);
                }
            }

            // A null exception stands for a non-2xx reply. Only a TwitterException, which comes
            // from the retry, is posted as a failure, so a failed retry never triggers another
            // retry; the web-site failures log an analytics error and then retry.
            void handleError(Exception ee, String api) {
                if (ee != null) {
                    Timber.e("Http GET request failed for url " + url + " error: " + ee.getMessage());
                    // a TwitterException is reported as failure, an IOException is retried via the Twitter API
                    if (ee instanceof TwitterException) {
                        TwitterActionStatusEvent actionStatus = new TwitterActionStatusEvent();
                        actionStatus.api = api;
                        if (action.equals(TWITTER_ACTION.like)) {
                            actionStatus.action = ITwitterActionCallback.ACTION.LIKE;
                            actionStatus.status = ITwitterActionCallback.ACTION_STATUS.FAILURE;
                            actionStatus.tweet = currentTweet;
                        } else if (action.equals(TWITTER_ACTION.dislike)) {
                            actionStatus.action = ITwitterActionCallback.ACTION.DISLIKE;
                            actionStatus.status = ITwitterActionCallback.ACTION_STATUS.FAILURE;
                            actionStatus.tweet = currentTweet;
                        }
                        actionStatus.exception = (TwitterException) ee;
                        EventBus.getDefault().post(actionStatus);
                    }
                    if (ee instanceof IOException) {
                        Timber.e(" --> retry with Twitter API");
                        if (action.equals(TWITTER_ACTION.like)) {
                            FirebaseAnalyticsControl.getInstance().logWebSiteLoaderLikeError();
                        } else if (action.equals(TWITTER_ACTION.dislike)) {
                            FirebaseAnalyticsControl.getInstance().logWebSiteLoaderDislikeError();
                        }
                        retryViaTwitterAPI();
                    }
                } else {
                    Timber.e("Http GET request url " + url + " not successful -> retry with Twitter API");
                    if (action.equals(TWITTER_ACTION.like)) {
                        FirebaseAnalyticsControl.getInstance().logWebSiteLoaderLikeError();
                    } else if (action.equals(TWITTER_ACTION.dislike)) {
                        FirebaseAnalyticsControl.getInstance().logWebSiteLoaderDislikeError();
                    }
                    retryViaTwitterAPI();
                }
            }

            // Both APIs hand in status JSON, parsed into a twitter4j Status; the cached favorite
            // flag comes from the returned status, not from the requested action. Only like logs
            // the extra logLikeTweet event. A parse failure is only logged, and then no status
            // event is posted.
            void handleSuccess(String responseBody, String api) {
                try {
                    // use JSONObject to verify result is a JSON string
                    JSONObject json = new JSONObject(responseBody);
                    Status status = TwitterUtil.statusFromJSONString(json.toString());
                    if (status != null) {
                        new Thread(new HomeTimelineCacheUpdater(account.getScreenName(), currentTweet, json.toString(), status.isFavorited())).start();
                        TwitterActionStatusEvent actionStatus = new TwitterActionStatusEvent();
                        actionStatus.api = api;
                        if (action.equals(TWITTER_ACTION.like)) {
                            FirebaseAnalyticsControl.getInstance().logWebSiteLoaderLikeSuccess();
                            FirebaseAnalyticsControl.getInstance().logLikeTweet(origTweet, api);
                            actionStatus.action = ITwitterActionCallback.ACTION.LIKE;
                            actionStatus.status = ITwitterActionCallback.ACTION_STATUS.SUCCESS;
                            actionStatus.tweet = currentTweet;
                        } else if (action.equals(TWITTER_ACTION.dislike)) {
                            FirebaseAnalyticsControl.getInstance().logWebSiteLoaderDislikeSuccess();
                            actionStatus.action = ITwitterActionCallback.ACTION.DISLIKE;
                            actionStatus.status = ITwitterActionCallback.ACTION_STATUS.SUCCESS;
                            actionStatus.tweet = currentTweet;
                        }
                        EventBus.getDefault().post(actionStatus);
                    }
                } catch (Exception e) {
                    Timber.e("Couldn't parse response for url=" + url);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleError(e, TwitterWebSiteLoader.API_TYPE_WEB_SITE_LOADER);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // A non-2xx reply marks the web session as not correctly signed in, and the
                // response is closed before the Twitter API retry.
                if (!response.isSuccessful()) {
                    TwitterExplorerApp.getInstance().getAppStateManager().setCorrectlySignedInViaWebSite(false);
                    response.close();
                    handleError(null, TwitterWebSiteLoader.API_TYPE_WEB_SITE_LOADER);
                } else {
                    Timber.i("Twitter action via TwitterWebSiteLoader successful");
                    TwitterExplorerApp.getInstance().getAppStateManager().setCorrectlySignedInViaWebSite(true);
                    String responseBody = response.body().string();
                    handleSuccess(responseBody, TwitterWebSiteLoader.API_TYPE_WEB_SITE_LOADER);
                }
            }
        });
    }

    /**
     * Headers are looked up per account and per like URL, so the cookie handler must already hold
     * them under that key; with none saved the request is sent without them.
     */
    public void like(Account account, ITweet currentTweet, ITweet origTweet) {
        doActionRequest(TWITTER_ACTION.like, account, URL_LIKE_TWEET, mWebViewCookieHandler.getRequestHeaders(account.getScreenName(), URL_LIKE_TWEET), currentTweet, origTweet);
    }

    /**
     * Same flow as like, using the destroy endpoint and the headers saved for it.
     */
    public void dislike(Account account, ITweet currentTweet, ITweet origTweet) {
        doActionRequest(TWITTER_ACTION.dislike, account, URL_DISLIKE_TWEET, mWebViewCookieHandler.getRequestHeaders(account.getScreenName(), URL_DISLIKE_TWEET), currentTweet, origTweet);
    }


    private static final String API_BOOKMARKS = "BOOKMARK_REQUEST";

    /**
     * Matches GraphQL Bookmarks query URLs on the mobile site with any operation segment and a
     * non-empty query string; doHttpRequest uses it to route responses to parseBookmarkTweets.
     */
    public static final String URL_BOOKMARK_REGEX = "^https://mobile.twitter.com/i/api/graphql/(.+)/Bookmarks\\?(.+)";


    public LiveData<Boolean> bookmark(String tweetId) {
        MutableLiveData<Boolean> livedata = new MutableLiveData<>();
        Thread t = new Thread(() -> {
            try {
                Thread.sleep(2000);
                livedata.postValue(true);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
        t.start();
        return livedata;
    }

    public LiveData<Boolean> deleteBookmark(String tweetId) {
        MutableLiveData<Boolean> livedata = new MutableLiveData<>();
        Thread t = new Thread(() -> {
            try {
                Thread.sleep(2000);
                livedata.postValue(true);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
        t.start();
        return livedata;
    }
}
