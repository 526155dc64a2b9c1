/*
 * Supplies OkHttpClient by calling UtilsModule.okHttpClient on a module object it holds, because
 * that provider method is an instance method, not a static one. Each get() fetches the shared
 * cookie handler and builds a new client around it.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import com.garlenix.twitter.mediaexplorer.utils.WebviewCookieHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class UtilsModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * This is the module instance passed to create, and it is required because okHttpClient is not
   * static.
   */
  private final UtilsModule module;

  private final Provider<WebviewCookieHandler> webViewCookieHandlerProvider;

  public UtilsModule_OkHttpClientFactory(UtilsModule module,
      Provider<WebviewCookieHandler> webViewCookieHandlerProvider) {
    this.module = module;
    this.webViewCookieHandlerProvider = webViewCookieHandlerProvider;
  }

  @Override
  public OkHttpClient get() {
    return okHttpClient(module, webViewCookieHandlerProvider.get());
  }

  public static UtilsModule_OkHttpClientFactory create(UtilsModule module,
      Provider<WebviewCookieHandler> webViewCookieHandlerProvider) {
    return new UtilsModule_OkHttpClientFactory(module, webViewCookieHandlerProvider);
  }

  /**
   * A null client from the module is rejected with a NullPointerException carrying the message
   * shown.
   */
  public static OkHttpClient okHttpClient(UtilsModule instance,
      WebviewCookieHandler webViewCookieHandler) {
    return Preconditions.checkNotNull(instance.okHttpClient(webViewCookieHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
