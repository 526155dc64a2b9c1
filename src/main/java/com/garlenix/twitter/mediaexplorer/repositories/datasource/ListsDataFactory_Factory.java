/*
 * Supplies ListsDataFactory instances for dependency injection. The three providers are stored at
 * construction, and each get() takes one value from each of them and hands all three to
 * newInstance.
 */
package com.garlenix.twitter.mediaexplorer.repositories.datasource;

import android.content.Context;

import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListsDataFactory_Factory implements Factory<ListsDataFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<IAccountManager> accountManagerProvider;

  private final Provider<TwitterExplorerDatabase> databaseProvider;

  public ListsDataFactory_Factory(
      Provider<Context> contextProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ListsDataFactory get() {
    // This method constructs a new ListsDataFactory on every call, so keeping a single shared
    // instance is up to how the component wraps this factory.
    return newInstance(contextProvider.get(), accountManagerProvider.get(), databaseProvider.get());
  }

  public static ListsDataFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    return new ListsDataFactory_Factory(contextProvider, accountManagerProvider, databaseProvider);
  }

  /**
   * Direct construction from already-resolved dependencies; get() uses it, and other callers can
   * too.
   */
  public static ListsDataFactory newInstance(Context context, IAccountManager accountManager,
      TwitterExplorerDatabase database) {
    return new ListsDataFactory(context, accountManager, database);
  }
}
