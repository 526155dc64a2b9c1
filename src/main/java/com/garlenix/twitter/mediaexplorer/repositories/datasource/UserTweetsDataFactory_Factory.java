/*
 * Supplies UserTweetsDataFactory instances for dependency injection by holding one provider each
 * for the context, account manager and database, and passing their values to the constructor in
 * that order. create wraps three providers in this factory, get builds a fresh instance on every
 * call, and newInstance builds one straight from already resolved values.
 */
package com.garlenix.twitter.mediaexplorer.repositories.datasource;

import android.content.Context;

import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserTweetsDataFactory_Factory implements Factory<UserTweetsDataFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<IAccountManager> accountManagerProvider;

  private final Provider<TwitterExplorerDatabase> databaseProvider;

  public UserTweetsDataFactory_Factory(
      Provider<Context> contextProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UserTweetsDataFactory get() {
    // Each call asks all three providers anew, so whether arguments are shared between instances
    // depends on the providers' own scoping, not on this class.
    return new UserTweetsDataFactory(
        contextProvider.get(), accountManagerProvider.get(), databaseProvider.get());
  }

  public static UserTweetsDataFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    return new UserTweetsDataFactory_Factory(contextProvider, accountManagerProvider, databaseProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold the resolved dependencies.
   */
  public static UserTweetsDataFactory newInstance(Context context,
      IAccountManager accountManager, TwitterExplorerDatabase database) {
    return new UserTweetsDataFactory(context, accountManager, database);
  }
}
