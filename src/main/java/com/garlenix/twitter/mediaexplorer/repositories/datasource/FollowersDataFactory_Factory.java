/*
 * Builds FollowersDataFactory instances for Dagger from three providers, one each for context,
 * account manager and database. create() stores the providers; get() asks each for a value and
 * passes them to newInstance, which calls the injected constructor. No instance is kept here, so
 * every get() yields a new FollowersDataFactory; any single-instance behaviour comes from how the
 * component wraps this factory.
 */
package com.garlenix.twitter.mediaexplorer.repositories.datasource;

import android.content.Context;

import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowersDataFactory_Factory implements Factory<FollowersDataFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<IAccountManager> accountManagerProvider;

  private final Provider<TwitterExplorerDatabase> databaseProvider;

  public FollowersDataFactory_Factory(
      Provider<Context> contextProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FollowersDataFactory get() {
    // The providers are queried in constructor-argument order on every call.
    return newInstance(contextProvider.get(), accountManagerProvider.get(), databaseProvider.get());
  }

  public static FollowersDataFactory_Factory create(Provider<Context> contextProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    return new FollowersDataFactory_Factory(contextProvider, accountManagerProvider, databaseProvider);
  }

  public static FollowersDataFactory newInstance(Context context, IAccountManager accountManager,
      TwitterExplorerDatabase database) {
    return new FollowersDataFactory(context, accountManager, database);
  }
}
