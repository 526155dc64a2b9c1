/*
 * Dagger factory that makes TwitterWebSiteLoader instances from three injected providers: an
 * OkHttp client, a WebView cookie handler and the app database. get() asks every provider for a
 * value on each call, so each call makes a new loader, and each dependency's lifetime is whatever
 * its provider returns. create() only wraps the providers, while newInstance() skips them and
 * builds a loader from values the caller already has.
 */
package com.garlenix.twitter.mediaexplorer.repositories.loaders.website;

import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.utils.WebviewCookieHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class TwitterWebSiteLoader_Factory
        implements Factory<TwitterWebSiteLoader> {
    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<WebviewCookieHandler> webViewCookieHandlerProvider;

    private final Provider<TwitterExplorerDatabase> databaseProvider;

    public TwitterWebSiteLoader_Factory(
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<WebviewCookieHandler> webViewCookieHandlerProvider,
            Provider<TwitterExplorerDatabase> databaseProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
        this.webViewCookieHandlerProvider = webViewCookieHandlerProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public TwitterWebSiteLoader get() {
        // Arguments go in constructor order: client, cookie handler, then database. Nothing is
        // cached here, so each provider is queried again on every call.
        return
                new TwitterWebSiteLoader(
                        okHttpClientProvider.get(),
                        webViewCookieHandlerProvider.get(),
                        databaseProvider.get());
    }

    public static TwitterWebSiteLoader_Factory create(
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<WebviewCookieHandler> webViewCookieHandlerProvider,
            Provider<TwitterExplorerDatabase> databaseProvider) {
        return
                new TwitterWebSiteLoader_Factory(
                        okHttpClientProvider, webViewCookieHandlerProvider, databaseProvider);
    }

    public static TwitterWebSiteLoader newInstance(OkHttpClient okHttpClient, WebviewCookieHandler webViewCookieHandler, TwitterExplorerDatabase database) {
        return new TwitterWebSiteLoader(okHttpClient, webViewCookieHandler, database);
    }
}
