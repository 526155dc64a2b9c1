/*
 * Supplies LikesNetDataFactory to injection sites by calling the static
 * DataSourceModule.providesFavoritesNetDataFactory with dependencies pulled from three providers.
 * Nothing is resolved at construction. Each get() asks the Application, account-manager and
 * database providers for their values, then calls the module method once. No caching happens here,
 * so repeated get() calls run the module method again. The static helper lets code that already
 * holds the three dependencies call the same null-checked path.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import android.app.Application;

import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.LikesNetDataFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataSourceModule_ProvidesFavoritesNetDataFactoryFactory implements Factory<LikesNetDataFactory> {
  // Providers are stored instead of values so that creating this factory triggers no dependency
  // construction.
  private final Provider<Application> appProvider;

  private final Provider<IAccountManager> accountManagerProvider;

  private final Provider<TwitterExplorerDatabase> databaseProvider;

  public DataSourceModule_ProvidesFavoritesNetDataFactoryFactory(Provider<Application> appProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    this.appProvider = appProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LikesNetDataFactory get() {
    // Each call runs the module method again; reuse of a LikesNetDataFactory, if any, must come
    // from the component holding this factory.
    return providesFavoritesNetDataFactory(appProvider.get(), accountManagerProvider.get(), databaseProvider.get());
  }

  public static DataSourceModule_ProvidesFavoritesNetDataFactoryFactory create(
      Provider<Application> appProvider, Provider<IAccountManager> accountManagerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    // Only stores the providers; nothing is resolved until get().
    return new DataSourceModule_ProvidesFavoritesNetDataFactoryFactory(appProvider, accountManagerProvider, databaseProvider);
  }

  public static LikesNetDataFactory providesFavoritesNetDataFactory(Application app,
      IAccountManager accountManager, TwitterExplorerDatabase database) {
    // Rejects a null result with NullPointerException and this message, keeping the binding
    // non-null for every consumer.
    return Preconditions.checkNotNull(DataSourceModule.providesFavoritesNetDataFactory(app, accountManager, database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
