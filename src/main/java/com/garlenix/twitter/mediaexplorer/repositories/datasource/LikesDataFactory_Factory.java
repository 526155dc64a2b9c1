/*
 * Dependency-injection factory that constructs LikesDataFactory from three providers. get() asks
 * the context, account manager and database providers for their current values and passes them to
 * newInstance, which calls the constructor. create() wraps the three providers, and newInstance
 * also allows construction from plain values without providers.
 */
package com.garlenix.twitter.mediaexplorer.repositories.datasource;

import android.content.Context;

import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LikesDataFactory_Factory implements Factory<LikesDataFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<IAccountManager> accountManagerProvider;

  private final Provider<TwitterExplorerDatabase> databaseProvider;

  public LikesDataFactory_Factory(Provider<Context> contextProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LikesDataFactory get() {
    // Every call queries all three providers and returns a new instance; nothing is cached here.
    return newInstance(contextProvider.get(), accountManagerProvider.get(), databaseProvider.get());
  }

  public static LikesDataFactory_Factory create(Provider<Context> contextProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    return new LikesDataFactory_Factory(contextProvider, accountManagerProvider, databaseProvider);
  }

  public static LikesDataFactory newInstance(Context context, IAccountManager accountManager,
      TwitterExplorerDatabase database) {
    return new LikesDataFactory(context, accountManager, database);
  }
}
