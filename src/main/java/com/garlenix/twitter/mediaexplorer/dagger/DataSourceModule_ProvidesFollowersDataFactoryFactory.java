/*
 * Creates FollowersDataFactory instances for injection through the static
 * DataSourceModule.providesFollowersDataFactory. The factory keeps providers for the Application,
 * account manager and database. On every get() it resolves all three in parameter order and hands
 * them to the module method. The result is null-checked before being returned. Since the module
 * method is static, no DataSourceModule object is held.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import android.app.Application;

import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.FollowersDataFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataSourceModule_ProvidesFollowersDataFactoryFactory implements Factory<FollowersDataFactory> {
  // Not resolved until get(), so the Application binding is only touched when a
  // FollowersDataFactory is actually needed.
  private final Provider<Application> appProvider;

  private final Provider<IAccountManager> accountManagerProvider;

  private final Provider<TwitterExplorerDatabase> databaseProvider;

  public DataSourceModule_ProvidesFollowersDataFactoryFactory(Provider<Application> appProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    this.appProvider = appProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FollowersDataFactory get() {
    // Resolves all three dependencies on each call; none are cached between calls by this class.
    return providesFollowersDataFactory(appProvider.get(), accountManagerProvider.get(), databaseProvider.get());
  }

  public static DataSourceModule_ProvidesFollowersDataFactoryFactory create(
      Provider<Application> appProvider, Provider<IAccountManager> accountManagerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    // Wraps the given providers without touching them.
    return new DataSourceModule_ProvidesFollowersDataFactoryFactory(appProvider, accountManagerProvider, databaseProvider);
  }

  public static FollowersDataFactory providesFollowersDataFactory(Application app,
      IAccountManager accountManager, TwitterExplorerDatabase database) {
    // checkNotNull turns a null from the module method into a NullPointerException at this point
    // rather than later in the consumer.
    return Preconditions.checkNotNull(DataSourceModule.providesFollowersDataFactory(app, accountManager, database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
