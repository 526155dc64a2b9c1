/*
 * Supplies SearchDataSource for injection through the static
 * DataSourceModule.providesSearchDataSource. Unlike the other data-source factories it needs only
 * the Application and account manager, with no database. get() resolves both providers at call
 * time, calls the module method, and null-checks the result.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import android.app.Application;

import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.SearchDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataSourceModule_ProvidesSearchDataSourceFactory implements Factory<SearchDataSource> {
  private final Provider<Application> appProvider;

  // Resolved on each get(), so the account manager instance used is whatever its binding yields at
  // that moment.
  private final Provider<IAccountManager> accountManagerProvider;

  public DataSourceModule_ProvidesSearchDataSourceFactory(Provider<Application> appProvider,
      Provider<IAccountManager> accountManagerProvider) {
    this.appProvider = appProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public SearchDataSource get() {
    // Application is resolved before the account manager, matching the module method's parameter
    // order.
    return providesSearchDataSource(appProvider.get(), accountManagerProvider.get());
  }

  public static DataSourceModule_ProvidesSearchDataSourceFactory create(
      Provider<Application> appProvider, Provider<IAccountManager> accountManagerProvider) {
    return new DataSourceModule_ProvidesSearchDataSourceFactory(appProvider, accountManagerProvider);
  }

  public static SearchDataSource providesSearchDataSource(Application app,
      IAccountManager accountManager) {
    // A null SearchDataSource from the module method is rejected here with NullPointerException.
    return Preconditions.checkNotNull(DataSourceModule.providesSearchDataSource(app, accountManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
