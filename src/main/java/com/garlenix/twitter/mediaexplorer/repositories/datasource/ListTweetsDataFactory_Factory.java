/*
 * Supplies ListTweetsDataFactory instances for dependency injection by holding one Provider per
 * constructor argument. On each get() it reads a fresh context, account manager and database from
 * those providers and passes them to newInstance.
 */
package com.garlenix.twitter.mediaexplorer.repositories.datasource;

import android.content.Context;

import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListTweetsDataFactory_Factory implements Factory<ListTweetsDataFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<IAccountManager> accountManagerProvider;

  private final Provider<TwitterExplorerDatabase> databaseProvider;

  public ListTweetsDataFactory_Factory(
      Provider<Context> contextProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ListTweetsDataFactory get() {
    // Every call asks all three providers again and then constructs a new object, so whether
    // callers share one ListTweetsDataFactory depends on how the component scopes it, not on this
    // method.
    return newInstance(contextProvider.get(), accountManagerProvider.get(), databaseProvider.get());
  }

  public static ListTweetsDataFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    return new ListTweetsDataFactory_Factory(contextProvider, accountManagerProvider, databaseProvider);
  }

  /**
   * Builds the object directly from dependencies that are already resolved, without going through
   * any provider.
   */
  public static ListTweetsDataFactory newInstance(Context context, IAccountManager accountManager, TwitterExplorerDatabase database) {
    return new ListTweetsDataFactory(context, accountManager, database);
  }
}
