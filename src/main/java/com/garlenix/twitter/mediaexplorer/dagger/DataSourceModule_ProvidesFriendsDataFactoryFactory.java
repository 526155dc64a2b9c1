/*
 * Supplies FriendsDataFactory to injection sites by resolving an Application, account manager and
 * database from their providers and passing them to the static
 * DataSourceModule.providesFriendsDataFactory. Resolution is deferred to get(), which repeats it
 * on every call. The static helper performs the module call plus a null check, so both paths give
 * the same non-null guarantee.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import android.app.Application;

import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.FriendsDataFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataSourceModule_ProvidesFriendsDataFactoryFactory implements Factory<FriendsDataFactory> {
  private final Provider<Application> appProvider;

  private final Provider<IAccountManager> accountManagerProvider;

  // Held as a provider so the database is opened only when a FriendsDataFactory is requested, not
  // when the factory is wired.
  private final Provider<TwitterExplorerDatabase> databaseProvider;

  public DataSourceModule_ProvidesFriendsDataFactoryFactory(Provider<Application> appProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    this.appProvider = appProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FriendsDataFactory get() {
    // The order application, account manager, database must match
    // DataSourceModule.providesFriendsDataFactory's parameters.
    return providesFriendsDataFactory(appProvider.get(), accountManagerProvider.get(), databaseProvider.get());
  }

  public static DataSourceModule_ProvidesFriendsDataFactoryFactory create(
      Provider<Application> appProvider, Provider<IAccountManager> accountManagerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    // Stores the providers only; no dependency is resolved here.
    return new DataSourceModule_ProvidesFriendsDataFactoryFactory(appProvider, accountManagerProvider, databaseProvider);
  }

  public static FriendsDataFactory providesFriendsDataFactory(Application app,
      IAccountManager accountManager, TwitterExplorerDatabase database) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(DataSourceModule.providesFriendsDataFactory(app, accountManager, database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
