/*
 * Supplies FriendsNetDataFactory objects through Dagger's Factory interface. The three providers
 * are stored when this object is built. Each get() call asks every provider for a value and passes
 * the values to the factory's constructor in the order context, account manager, database.
 */
package com.garlenix.twitter.mediaexplorer.repositories.datasource;

import android.content.Context;

import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FriendsNetDataFactory_Factory implements Factory<FriendsNetDataFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<IAccountManager> accountManagerProvider;

  private final Provider<TwitterExplorerDatabase> databaseProvider;

  public FriendsNetDataFactory_Factory(
      Provider<Context> contextProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FriendsNetDataFactory get() {
    // No instance is cached here, so two get() calls return two distinct factories.
    return new FriendsNetDataFactory(
        contextProvider.get(), accountManagerProvider.get(), databaseProvider.get());
  }

  /**
   * Static counterpart to the constructor, taking the same three providers.
   */
  public static FriendsNetDataFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    return new FriendsNetDataFactory_Factory(
        contextProvider, accountManagerProvider, databaseProvider);
  }

  /**
   * Builds a factory directly from ready values, without going through providers.
   */
  public static FriendsNetDataFactory newInstance(Context context,
      IAccountManager accountManager, TwitterExplorerDatabase database) {
    return new FriendsNetDataFactory(context, accountManager, database);
  }
}
