/*
 * Dagger factory that builds AccountManager from three Providers. get() queries each provider at
 * every call and constructs a new AccountManager each time. create() wraps the providers, and
 * newInstance() calls the constructor directly.
 */
package com.garlenix.twitter.mediaexplorer.repositories;

import android.content.Context;

import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.repositories.loaders.website.TwitterWebSiteLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountManager_Factory implements Factory<AccountManager> {
  private final Provider<Context> contextProvider;

  private final Provider<TwitterExplorerDatabase> databaseProvider;

  private final Provider<TwitterWebSiteLoader> twitterWebSiteLoaderProvider;

  public AccountManager_Factory(
      Provider<Context> contextProvider,
      Provider<TwitterExplorerDatabase> databaseProvider,
      Provider<TwitterWebSiteLoader> twitterWebSiteLoaderProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.twitterWebSiteLoaderProvider = twitterWebSiteLoaderProvider;
  }

  @Override
  public AccountManager get() {
    // The providers are resolved in constructor parameter order: context, database, then web-site
    // loader.
    return newInstance(contextProvider.get(), databaseProvider.get(), twitterWebSiteLoaderProvider.get());
  }

  public static AccountManager_Factory create(
      Provider<Context> contextProvider,
      Provider<TwitterExplorerDatabase> databaseProvider,
      Provider<TwitterWebSiteLoader> twitterWebSiteLoaderProvider) {
    return new AccountManager_Factory(contextProvider, databaseProvider, twitterWebSiteLoaderProvider);
  }

  /**
   * Bypasses the providers, so callers supply already-resolved dependencies.
   */
  public static AccountManager newInstance(Context context, TwitterExplorerDatabase db,
      TwitterWebSiteLoader twitterWebSiteLoader) {
    return new AccountManager(context, db, twitterWebSiteLoader);
  }
}
