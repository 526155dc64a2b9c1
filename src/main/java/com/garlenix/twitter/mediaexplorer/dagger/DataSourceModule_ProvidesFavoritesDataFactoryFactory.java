/*
 * Produces LikesDataFactory objects for injection by delegating to the static
 * DataSourceModule.providesFavoritesDataFactory. It holds providers, not values, for the
 * Application, account manager and database. Each get() resolves all three at that moment and
 * passes them to the module method. Whether those are shared instances depends on their own
 * bindings' scopes. No module instance is stored, because the module method is static.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import android.app.Application;

import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.LikesDataFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataSourceModule_ProvidesFavoritesDataFactoryFactory implements Factory<LikesDataFactory> {
  // Resolved lazily in get(), so constructing the factory does not build the Application binding.
  private final Provider<Application> appProvider;

  private final Provider<IAccountManager> accountManagerProvider;

  // Resolving this provider may build the database binding on first use, depending on how that
  // binding is scoped.
  private final Provider<TwitterExplorerDatabase> databaseProvider;

  public DataSourceModule_ProvidesFavoritesDataFactoryFactory(Provider<Application> appProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    this.appProvider = appProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LikesDataFactory get() {
    // Arguments are resolved left to right (application, account manager, database), matching the
    // module method's parameter order.
    return providesFavoritesDataFactory(appProvider.get(), accountManagerProvider.get(), databaseProvider.get());
  }

  public static DataSourceModule_ProvidesFavoritesDataFactoryFactory create(
      Provider<Application> appProvider, Provider<IAccountManager> accountManagerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    // Static entry point that wraps the three providers without resolving any of them.
    return new DataSourceModule_ProvidesFavoritesDataFactoryFactory(appProvider, accountManagerProvider, databaseProvider);
  }

  public static LikesDataFactory providesFavoritesDataFactory(Application app,
      IAccountManager accountManager, TwitterExplorerDatabase database) {
    // A null return from the module method fails here with NullPointerException instead of
    // reaching the consumer.
    return Preconditions.checkNotNull(DataSourceModule.providesFavoritesDataFactory(app, accountManager, database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
