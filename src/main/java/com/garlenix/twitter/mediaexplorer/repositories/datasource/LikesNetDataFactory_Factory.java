/*
 * Dependency-injection factory for LikesNetDataFactory: get() reads the context, account manager
 * and database providers and passes the values to newInstance, which calls the constructor. The
 * user name is not injected; it has to be set on the built object through setUserName.
 */
package com.garlenix.twitter.mediaexplorer.repositories.datasource;

import android.content.Context;

import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LikesNetDataFactory_Factory implements Factory<LikesNetDataFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<IAccountManager> accountManagerProvider;

  private final Provider<TwitterExplorerDatabase> databaseProvider;

  public LikesNetDataFactory_Factory(Provider<Context> contextProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LikesNetDataFactory get() {
    // All three providers are queried on every call, and a new instance is returned each time;
    // nothing is cached here.
    return newInstance(contextProvider.get(), accountManagerProvider.get(), databaseProvider.get());
  }

  public static LikesNetDataFactory_Factory create(Provider<Context> contextProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    return new LikesNetDataFactory_Factory(contextProvider, accountManagerProvider, databaseProvider);
  }

  public static LikesNetDataFactory newInstance(Context context, IAccountManager accountManager,
      TwitterExplorerDatabase database) {
    return new LikesNetDataFactory(context, accountManager, database);
  }
}
