/*
 * Builds TweetsDataFactory instances for Dagger from three providers. get() asks each provider for
 * its value only when called and then runs the injected constructor. The static create() wraps a
 * set of providers in this factory. newInstance() skips providers and calls the constructor with
 * ready values.
 */
package com.garlenix.twitter.mediaexplorer.repositories.datasource;

import android.content.Context;

import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TweetsDataFactory_Factory implements Factory<TweetsDataFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<IAccountManager> accountManagerProvider;

  private final Provider<TwitterExplorerDatabase> databaseProvider;

  public TweetsDataFactory_Factory(Provider<Context> contextProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Each call constructs a new TweetsDataFactory. The arguments are fetched in constructor order:
   * context, then account manager, then database.
   */
  @Override
  public TweetsDataFactory get() {
    return new TweetsDataFactory(contextProvider.get(), accountManagerProvider.get(), databaseProvider.get());
  }

  /**
   * Does the same as the constructor and only exists as a static entry point.
   */
  public static TweetsDataFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    return new TweetsDataFactory_Factory(contextProvider, accountManagerProvider, databaseProvider);
  }

  /**
   * Takes dependencies that are already resolved, so no provider is consulted.
   */
  public static TweetsDataFactory newInstance(Context context, IAccountManager accountManager,
      TwitterExplorerDatabase database) {
    return new TweetsDataFactory(context, accountManager, database);
  }
}
