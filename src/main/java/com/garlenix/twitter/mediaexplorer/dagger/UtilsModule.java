/*
 * Builds the HTTP stack for loading the website. It provides a singleton cookie handler backed by
 * the database, an OkHttp client that uses that handler as its cookie jar, and a singleton loader
 * combining the client, the handler and the database.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import android.webkit.CookieManager;

import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.repositories.loaders.website.TwitterWebSiteLoader;
import com.garlenix.twitter.mediaexplorer.utils.WebviewCookieHandler;

import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@dagger.Module
public class UtilsModule {

    @Provides
    @Singleton
    WebviewCookieHandler provideWebViewCookieHandler(TwitterExplorerDatabase database){
        // Because the binding is @Singleton, this runs once per component. It turns on cookie
        // acceptance in the process-wide WebView CookieManager before the handler is handed out.
        CookieManager.getInstance().setAcceptCookie(true);
        return new WebviewCookieHandler(database);
    }

    /**
     * This binding is unscoped, so every injection builds a new client. The singleton loader keeps
     * whichever client it received when it was first created.
     */
    @Provides
    public OkHttpClient okHttpClient(WebviewCookieHandler webViewCookieHandler){
        return new OkHttpClient.Builder()
                .cookieJar(webViewCookieHandler).build();
    }

    @Provides
    @Singleton
    TwitterWebSiteLoader provideTwitterWebSiteLoader(OkHttpClient okHttpClient,
                                                     WebviewCookieHandler webViewCookieHandler,
                                                     TwitterExplorerDatabase database){
        return new TwitterWebSiteLoader(okHttpClient, webViewCookieHandler, database);
    }
}
