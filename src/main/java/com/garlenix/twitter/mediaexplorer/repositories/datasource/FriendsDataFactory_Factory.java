/*
 * Builds FriendsDataFactory instances for Dagger. create() wraps providers for context, account
 * manager and database; get() draws one value from each and hands them to newInstance, which calls
 * the injected constructor directly. No instance is cached here, so each get() returns a new
 * FriendsDataFactory; single-instance behaviour depends on the component that uses this factory.
 */
package com.garlenix.twitter.mediaexplorer.repositories.datasource;

import android.content.Context;

import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FriendsDataFactory_Factory implements Factory<FriendsDataFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<IAccountManager> accountManagerProvider;

  private final Provider<TwitterExplorerDatabase> databaseProvider;

  public FriendsDataFactory_Factory(Provider<Context> contextProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FriendsDataFactory get() {
    return newInstance(contextProvider.get(), accountManagerProvider.get(), databaseProvider.get());
  }

  public static FriendsDataFactory_Factory create(Provider<Context> contextProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    return new FriendsDataFactory_Factory(contextProvider, accountManagerProvider, databaseProvider);
  }

  /**
   * Also lets callers build the factory from plain values without going through providers.
   */
  public static FriendsDataFactory newInstance(Context context, IAccountManager accountManager,
      TwitterExplorerDatabase database) {
    return new FriendsDataFactory(context, accountManager, database);
  }
}
