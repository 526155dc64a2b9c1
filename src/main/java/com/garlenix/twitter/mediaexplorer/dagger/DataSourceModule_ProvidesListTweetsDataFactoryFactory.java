/*
 * Adapts the static DataSourceModule.providesListTweetsDataFactory into a Factory. It holds one
 * Provider per dependency. Each get() pulls the application, account manager and database from
 * those Providers and hands them to the module method. Nothing caches the result, so every get()
 * yields a new ListTweetsDataFactory.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import android.app.Application;

import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.ListTweetsDataFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvidesListTweetsDataFactoryFactory implements Factory<ListTweetsDataFactory> {
  private final Provider<Application> appProvider;

  private final Provider<IAccountManager> accountManagerProvider;

  private final Provider<TwitterExplorerDatabase> databaseProvider;

  public DataSourceModule_ProvidesListTweetsDataFactoryFactory(Provider<Application> appProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    this.appProvider = appProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Dependencies are resolved here, on each call, rather than at construction, so their own scopes
   * decide whether they are shared or rebuilt.
   */
  @Override
  public ListTweetsDataFactory get() {
    return providesListTweetsDataFactory(appProvider.get(), accountManagerProvider.get(), databaseProvider.get());
  }

  /**
   * Static construction path that takes the same three Providers as the constructor.
   */
  public static DataSourceModule_ProvidesListTweetsDataFactoryFactory create(
      Provider<Application> appProvider, Provider<IAccountManager> accountManagerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    return new DataSourceModule_ProvidesListTweetsDataFactoryFactory(appProvider, accountManagerProvider, databaseProvider);
  }

  public static ListTweetsDataFactory providesListTweetsDataFactory(Application app,
      IAccountManager accountManager, TwitterExplorerDatabase database) {
    return Preconditions.checkNotNull(DataSourceModule.providesListTweetsDataFactory(app, accountManager, database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
