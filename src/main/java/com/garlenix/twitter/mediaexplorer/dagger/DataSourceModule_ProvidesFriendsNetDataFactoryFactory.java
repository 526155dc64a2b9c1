/*
 * Builds FriendsNetDataFactory objects for Dagger by calling the static
 * DataSourceModule.providesFriendsNetDataFactory. It takes providers for the Application, account
 * manager and database and resolves them only inside get(), in the module method's parameter
 * order. Every get() call resolves and calls again, with no caching in this class. The result is
 * checked for null before being handed out. The static helper exposes that same checked call to
 * code that already has the dependencies.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import android.app.Application;

import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.FriendsNetDataFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataSourceModule_ProvidesFriendsNetDataFactoryFactory implements Factory<FriendsNetDataFactory> {
  // Kept as a provider so the Application binding is not resolved when the factory is constructed.
  private final Provider<Application> appProvider;

  private final Provider<IAccountManager> accountManagerProvider;

  // Lazily resolved, so the database binding is only exercised when get() runs.
  private final Provider<TwitterExplorerDatabase> databaseProvider;

  public DataSourceModule_ProvidesFriendsNetDataFactoryFactory(Provider<Application> appProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    this.appProvider = appProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FriendsNetDataFactory get() {
    // A new module call happens on each invocation; any single-instance behavior must be applied
    // by whatever wraps this factory.
    return providesFriendsNetDataFactory(appProvider.get(), accountManagerProvider.get(), databaseProvider.get());
  }

  public static DataSourceModule_ProvidesFriendsNetDataFactoryFactory create(
      Provider<Application> appProvider, Provider<IAccountManager> accountManagerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    return new DataSourceModule_ProvidesFriendsNetDataFactoryFactory(appProvider, accountManagerProvider, databaseProvider);
  }

  public static FriendsNetDataFactory providesFriendsNetDataFactory(Application app,
      IAccountManager accountManager, TwitterExplorerDatabase database) {
    // Any null from the module method becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(DataSourceModule.providesFriendsNetDataFactory(app, accountManager, database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
