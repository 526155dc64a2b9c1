/*
 * Exposes DataSourceModule.providesTweetsDataFactory as a Factory<UserTweetsDataFactory>; the
 * class name follows the module method name, not the returned type. get() resolves the
 * application, account manager and database from their Providers and forwards them. This creates a
 * fresh UserTweetsDataFactory on each call.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import android.app.Application;

import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.UserTweetsDataFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvidesTweetsDataFactoryFactory implements Factory<UserTweetsDataFactory> {
  /**
   * The Providers are kept rather than their values, so every get() sees whatever the upstream
   * bindings supply at that moment.
   */
  private final Provider<Application> appProvider;

  private final Provider<IAccountManager> accountManagerProvider;

  private final Provider<TwitterExplorerDatabase> databaseProvider;

  public DataSourceModule_ProvidesTweetsDataFactoryFactory(Provider<Application> appProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    this.appProvider = appProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UserTweetsDataFactory get() {
    return providesTweetsDataFactory(appProvider.get(), accountManagerProvider.get(), databaseProvider.get());
  }

  public static DataSourceModule_ProvidesTweetsDataFactoryFactory create(
      Provider<Application> appProvider, Provider<IAccountManager> accountManagerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    return new DataSourceModule_ProvidesTweetsDataFactoryFactory(appProvider, accountManagerProvider, databaseProvider);
  }

  public static UserTweetsDataFactory providesTweetsDataFactory(Application app,
      IAccountManager accountManager, TwitterExplorerDatabase database) {
    return Preconditions.checkNotNull(DataSourceModule.providesTweetsDataFactory(app, accountManager, database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
