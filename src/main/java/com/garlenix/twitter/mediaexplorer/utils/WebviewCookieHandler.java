/*
 * Connects OkHttp's cookie handling to the Android WebView CookieManager, so that network calls
 * and the WebView read and write one shared cookie store. Cookies from responses go into
 * CookieManager and are flushed. Before a request, the stored cookie string is read back, split on
 * semicolons, parsed against the request URL and filtered. The class also resets WebViews and
 * wipes cookies, keeps request headers per screen name in HeaderCache, and saves the cookie string
 * for a URL to the database on a background thread. When switching accounts, it first clears the
 * main WebView and then restores that account's saved cookies, reporting completion through
 * LiveData.
 */
package com.garlenix.twitter.mediaexplorer.utils;

import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.repositories.loaders.website.HeaderCache;

import im.delight.android.webview.AdvancedWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import timber.log.Timber;

@Singleton
public final class WebviewCookieHandler implements CookieJar {
    private final static String TAG = "WebviewCookieHandler";

    private CookieManager webviewCookieManager = CookieManager.getInstance();

    /**
     * Used only from the background threads started by storeCookiesInDB and setupUserCredentials.
     */
    private  final TwitterExplorerDatabase mDatabase;

    @Inject
    public WebviewCookieHandler(TwitterExplorerDatabase database) {
        webviewCookieManager = CookieManager.getInstance();
        mDatabase = database;
    }
    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        String urlString = url.toString();

        Timber.tag(TAG).d("Setting cookies for url=%s:", urlString);
        for (Cookie cookie : cookies) {
            webviewCookieManager.setCookie(urlString, cookie.toString());
            Timber.tag(TAG).d("--> %s:", cookie.toString());
        }
        webviewCookieManager.flush();


    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookiesToKeep = new ArrayList<>();
        List<Cookie> cookiesToRemove = new ArrayList<>();
        String urlString = url.toString();

        // Grab the cookies from the webview cookie manager
        String cookie = webviewCookieManager.getCookie(urlString);

        //Setting construct cookie request for like tweet
        if(urlString.equals("https://twitter.com/i/api/1.1/favorites/create.json") || urlString.equals("https://twitter.com/i/api/1.1/favorites/destroy.json"))
            cookie = webviewCookieManager.getCookie("https://mobile.twitter.com/i/api/2/timeline/home.json?include_profile_interstitial_type=1&include_blocking=1&include_blocked_by=1&include_followed_by=1&include_want_retweets=1&include_mute_edge=1&include_can_dm=1&include_can_media_tag=1&skip_status=1&cards_platform=Web-12&include_cards=1&include_ext_alt_text=true&include_quote_count=true&include_reply_count=1&tweet_mode=extended&include_entities=true&include_user_entities=true&include_ext_media_color=true&include_ext_media_availability=true&send_error_codes=true&simple_quoted_tweet=true&earned=1&cursor=HCaAgIDkutvoqycAAA%3D%3D&lca=true&ext=mediaStats%2ChighlightedLabel%2CvoiceInfo");

        // A null or empty string returns the still-empty keep list.
        if(cookie == null || cookie.isEmpty())
            return cookiesToKeep;    // No cookies.

        Timber.d("Getting cookies for url="+urlString);

        // We use cookie.matches() to verify that the cookie matches the url (path, domain).
        String[] cookies = cookie.split(";");
        // Each piece is parsed with the request URL as context. Pieces that fail to parse come
        // back null and are skipped.
        for(String cookieStr: cookies) {
            // Try to parse the cookie...
            Cookie cookieIns = Cookie.parse(url, cookieStr);
            if(cookieIns != null) {
                // Expired cookies are kept out of the result. Of the rest, only those whose domain
                // and path match the URL are returned.
                if(isCookieExpired(cookieIns))
                    cookiesToRemove.add(cookieIns);
                else if (cookieIns.matches(url))
                    cookiesToKeep.add(cookieIns);
            }
        }
        return cookiesToKeep;
    }

    private static boolean isCookieExpired(Cookie cookie) {
        // A null cookie counts as expired. The expiry time is compared in epoch milliseconds
        // against the current clock.
        return cookie == null || cookie.expiresAt() < System.currentTimeMillis();
    }

    public void clearCookies() {
        // From API 22 on, removeAllCookies runs asynchronously with no callback, and flush then
        // persists the cleared store. Older versions wrap the removal of all cookies and session
        // cookies in CookieSyncManager start, stop and sync calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Timber.d("Using clearCookies code for API >=" + String.valueOf(Build.VERSION_CODES.LOLLIPOP_MR1));
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            Timber.d("Using clearCookies code for API <" + String.valueOf(Build.VERSION_CODES.LOLLIPOP_MR1));
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(TwitterExplorerApp.getAppContext());
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    /**
     * Stops loading, drops the history and the cache including disk files, and shows a blank page.
     * It then wipes every cookie, and it does this even when webView is null.
     */
    public void clearWebView(AdvancedWebView webView) {
        if(webView != null) {
            webView.stopLoading();
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadUrl("about:blank");
        }

        clearCookies();
    }

    /**
     * Hides and resets the WebView like clearWebView, but leaves cookies in place.
     */
    public void finishWebView(final WebView webView) {
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.stopLoading();
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadUrl("about:blank");
        }
    }

    public Map<String, String> getRequestHeaders(String screenName, String url)  {
        // A null screen name gives a fresh empty map and skips the cache.
        if(screenName != null) {
            Map<String, String> requestHeaders = HeaderCache.get(screenName).getHeaders();
            Timber.tag(TAG).d("Request Headers for url " + url + ":" + requestHeaders);
            return requestHeaders;
        }
        return new HashMap<>();
    }

    public void setRequestHeaders(String screenName, String url, Map<String, String> requestHeaders)  {
        // A null screen name makes this a no-op.
        if(screenName != null) {
            Timber.tag(TAG).d("Request Headers for url " + url + ":" + requestHeaders);
            HeaderCache.get(screenName).setHeaders(requestHeaders);
        }
    }

    public void storeCookiesInDB(final String url, final String currentUserName) {
        // The cookie string is read on the calling thread. The database write then runs on a new
        // thread and stores one row made of the user name, the URL and the raw string.
        final String cookies = CookieManager.getInstance().getCookie(url);
        if (cookies != null) {
            Thread thread = new Thread(() -> {
                if(currentUserName != null && url != null) {
                    com.garlenix.twitter.mediaexplorer.persistence.entities.Cookie cookie = new com.garlenix.twitter.mediaexplorer.persistence.entities.Cookie(currentUserName, url, cookies);
                    mDatabase.cookieBaseDao().upsert(cookie);
                }
            });
            thread.start();
        }
    }

    /**
     * The returned LiveData gets the account only after restoration finishes. For a null account
     * it is never given a value.
     */
    public LiveData<Account> setupUserCredentials(Account currentAccount) {
        MutableLiveData<Account> data = new MutableLiveData<>();
        if(currentAccount != null) {
            // Clearing runs before the restore thread starts, so the previous account's cookies do
            // not mix with the restored ones.
            clearWebView(TwitterExplorerApp.getInstance().getMainWebView());
            Thread thread = new Thread(() -> {
                List<com.garlenix.twitter.mediaexplorer.persistence.entities.Cookie> cookieList = mDatabase.cookieDao().getCookiesByScreenName(currentAccount.getScreenName());
                if(cookieList != null) {
                    for (com.garlenix.twitter.mediaexplorer.persistence.entities.Cookie cookie : cookieList) {
                        // A stored string "a=1; b=2" becomes setCookie(url, "a=1") and then
                        // setCookie(url, " b=2"). A flush follows after each row.
                        String[] cookies = cookie.getCookie().split(";");
                        for(String cookieStr: cookies) {
                            CookieManager.getInstance().setCookie(cookie.getUrl(), cookieStr);
                        }
                        CookieManager.getInstance().flush();
                    }
                }
                data.postValue(currentAccount);
            });
            thread.start();
        }
        return data;
    }
}
