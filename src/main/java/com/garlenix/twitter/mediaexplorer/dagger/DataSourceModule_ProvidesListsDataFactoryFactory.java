/*
 * Turns the static DataSourceModule.providesListsDataFactory into a Factory<ListsDataFactory>. The
 * three stored Providers are queried only when get() runs, and their values go straight into the
 * module method. Because the binding is unscoped and nothing here stores the result, each get()
 * returns a newly built ListsDataFactory.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import android.app.Application;

import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.ListsDataFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvidesListsDataFactoryFactory implements Factory<ListsDataFactory> {
  private final Provider<Application> appProvider;

  private final Provider<IAccountManager> accountManagerProvider;

  private final Provider<TwitterExplorerDatabase> databaseProvider;

  public DataSourceModule_ProvidesListsDataFactoryFactory(Provider<Application> appProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    this.appProvider = appProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.databaseProvider = databaseProvider;
  }

  /**
   * If any upstream Provider throws, the exception leaves get() and no factory is built.
   */
  @Override
  public ListsDataFactory get() {
    return providesListsDataFactory(appProvider.get(), accountManagerProvider.get(), databaseProvider.get());
  }

  public static DataSourceModule_ProvidesListsDataFactoryFactory create(
      Provider<Application> appProvider, Provider<IAccountManager> accountManagerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    return new DataSourceModule_ProvidesListsDataFactoryFactory(appProvider, accountManagerProvider, databaseProvider);
  }

  /**
   * Callable without a Factory instance. It wraps the module call in a non-null check that throws
   * NullPointerException with the message shown.
   */
  public static ListsDataFactory providesListsDataFactory(Application app,
      IAccountManager accountManager, TwitterExplorerDatabase database) {
    return Preconditions.checkNotNull(DataSourceModule.providesListsDataFactory(app, accountManager, database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
