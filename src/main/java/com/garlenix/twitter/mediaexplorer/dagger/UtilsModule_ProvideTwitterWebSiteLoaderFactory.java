/*
 * Supplies TwitterWebSiteLoader by resolving an OkHttpClient, the cookie handler and the database,
 * then calling provideTwitterWebSiteLoader on the held UtilsModule instance. This class caches
 * nothing itself. Because the module method is @Singleton, Dagger wraps this factory in a caching
 * provider, so only the first request reaches the module.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.repositories.loaders.website.TwitterWebSiteLoader;
import com.garlenix.twitter.mediaexplorer.utils.WebviewCookieHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class UtilsModule_ProvideTwitterWebSiteLoaderFactory implements Factory<TwitterWebSiteLoader> {
  private final UtilsModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<WebviewCookieHandler> webViewCookieHandlerProvider;

  private final Provider<TwitterExplorerDatabase> databaseProvider;

  public UtilsModule_ProvideTwitterWebSiteLoaderFactory(UtilsModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<WebviewCookieHandler> webViewCookieHandlerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.webViewCookieHandlerProvider = webViewCookieHandlerProvider;
    this.databaseProvider = databaseProvider;
  }

  /**
   * The Providers are read in parameter order. The client Provider builds a fresh OkHttpClient on
   * every call, while the cookie handler comes from its singleton binding.
   */
  @Override
  public TwitterWebSiteLoader get() {
    return provideTwitterWebSiteLoader(module, okHttpClientProvider.get(), webViewCookieHandlerProvider.get(), databaseProvider.get());
  }

  public static UtilsModule_ProvideTwitterWebSiteLoaderFactory create(UtilsModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<WebviewCookieHandler> webViewCookieHandlerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    return new UtilsModule_ProvideTwitterWebSiteLoaderFactory(module, okHttpClientProvider, webViewCookieHandlerProvider, databaseProvider);
  }

  /**
   * Static form of the call used by get(). A null loader from the module method triggers a
   * NullPointerException with the message below.
   */
  public static TwitterWebSiteLoader provideTwitterWebSiteLoader(UtilsModule instance,
      OkHttpClient okHttpClient, WebviewCookieHandler webViewCookieHandler,
      TwitterExplorerDatabase database) {
    return Preconditions.checkNotNull(instance.provideTwitterWebSiteLoader(okHttpClient, webViewCookieHandler, database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
