/*
 * Dagger factory that builds HomeTimelineRepository from providers for the app executors and the
 * database. get resolves both providers and calls the constructor, create wraps the providers, and
 * newInstance constructs directly from ready values.
 */
package com.garlenix.twitter.mediaexplorer.repositories.advanced;

import com.garlenix.twitter.mediaexplorer.AppExecutors;
import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeTimelineRepository_Factory implements Factory<HomeTimelineRepository> {
  private final Provider<AppExecutors> appExecutorProvider;

  private final Provider<TwitterExplorerDatabase> databaseProvider;

  public HomeTimelineRepository_Factory(Provider<AppExecutors> appExecutorProvider,
      Provider<TwitterExplorerDatabase> databaseProvider) {
    this.appExecutorProvider = appExecutorProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public HomeTimelineRepository get() {
    // Each call resolves both providers and builds a fresh repository; this class does nothing to
    // enforce the @Singleton scope.
    return newInstance(appExecutorProvider.get(), databaseProvider.get());
  }

  public static HomeTimelineRepository_Factory create(
      Provider<AppExecutors> appExecutorProvider, Provider<TwitterExplorerDatabase> databaseProvider) {
    return new HomeTimelineRepository_Factory(appExecutorProvider, databaseProvider);
  }

  public static HomeTimelineRepository newInstance(AppExecutors appExecutor,
      TwitterExplorerDatabase database) {
    return new HomeTimelineRepository(appExecutor, database);
  }
}
