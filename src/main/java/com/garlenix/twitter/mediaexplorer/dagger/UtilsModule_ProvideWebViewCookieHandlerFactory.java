/*
 * Dagger factory that builds the WebviewCookieHandler by passing the database from its provider to
 * UtilsModule.provideWebViewCookieHandler.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.utils.WebviewCookieHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Unscoped itself; DaggerAppComponent wraps it in DoubleCheck, so the module method runs once.
 */
public final class UtilsModule_ProvideWebViewCookieHandlerFactory implements Factory<WebviewCookieHandler> {
  private final UtilsModule module;

  private final Provider<TwitterExplorerDatabase> databaseProvider;

  public UtilsModule_ProvideWebViewCookieHandlerFactory(UtilsModule module,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public WebviewCookieHandler get() {
    // The database provider is asked for its value on every get().
    return provideWebViewCookieHandler(module, databaseProvider.get());
  }

  public static UtilsModule_ProvideWebViewCookieHandlerFactory create(UtilsModule module,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    return new UtilsModule_ProvideWebViewCookieHandlerFactory(module, databaseProvider);
  }

  public static WebviewCookieHandler provideWebViewCookieHandler(UtilsModule instance,
      TwitterExplorerDatabase database) {
    // A null from the module method throws here rather than being injected.
    return Preconditions.checkNotNull(instance.provideWebViewCookieHandler(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
