/*
 * A Dagger factory for HomeGalleryViewModel. It keeps one Provider for each constructor
 * dependency. Each get() asks every provider for a value and passes the six values, in constructor
 * order, to newInstance, which calls the constructor. create is the static way to build the
 * factory from those providers.
 */
package com.garlenix.twitter.mediaexplorer.ui.viewmodels;

import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.IDownloadRepository;
import com.garlenix.twitter.mediaexplorer.repositories.ITwitterRepository;
import com.garlenix.twitter.mediaexplorer.repositories.advanced.HomeTimelineRepository;
import com.garlenix.twitter.mediaexplorer.repositories.loaders.website.TwitterWebSiteLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeGalleryViewModel_Factory implements Factory<HomeGalleryViewModel> {
  /**
   * Supplies the database from which the view model takes its home-timeline DAO.
   */
  private final Provider<TwitterExplorerDatabase> databaseProvider;

  private final Provider<HomeTimelineRepository> htRepoProvider;

  private final Provider<IAccountManager> accountManagerProvider;

  private final Provider<ITwitterRepository> twitterRepositoryProvider;

  private final Provider<IDownloadRepository> downloadRepositoryProvider;

  private final Provider<TwitterWebSiteLoader> twitterWebSiteLoaderProvider;

  public HomeGalleryViewModel_Factory(Provider<TwitterExplorerDatabase> databaseProvider,
      Provider<HomeTimelineRepository> htRepoProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<ITwitterRepository> twitterRepositoryProvider,
      Provider<IDownloadRepository> downloadRepositoryProvider,
      Provider<TwitterWebSiteLoader> twitterWebSiteLoaderProvider) {
    // The providers are only stored here and queried in get(), so building the factory resolves no
    // dependency.
    this.databaseProvider = databaseProvider;
    this.htRepoProvider = htRepoProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.twitterRepositoryProvider = twitterRepositoryProvider;
    this.downloadRepositoryProvider = downloadRepositoryProvider;
    this.twitterWebSiteLoaderProvider = twitterWebSiteLoaderProvider;
  }

  @Override
  public HomeGalleryViewModel get() {
    // Each call queries every provider again and constructs a new view model. Whether the
    // dependencies are shared therefore depends on how each provider is scoped.
    return newInstance(databaseProvider.get(), htRepoProvider.get(), accountManagerProvider.get(), twitterRepositoryProvider.get(), downloadRepositoryProvider.get(), twitterWebSiteLoaderProvider.get());
  }

  /**
   * Same effect as the constructor; the arguments must keep this order because they are matched by
   * position.
   */
  public static HomeGalleryViewModel_Factory create(Provider<TwitterExplorerDatabase> databaseProvider, Provider<HomeTimelineRepository> htRepoProvider, Provider<IAccountManager> accountManagerProvider, Provider<ITwitterRepository> twitterRepositoryProvider, Provider<IDownloadRepository> downloadRepositoryProvider, Provider<TwitterWebSiteLoader> twitterWebSiteLoaderProvider) {
    return new HomeGalleryViewModel_Factory(databaseProvider, htRepoProvider, accountManagerProvider, twitterRepositoryProvider, downloadRepositoryProvider, twitterWebSiteLoaderProvider);
  }

  /**
   * Builds the view model directly from ready values, bypassing the providers.
   */
  public static HomeGalleryViewModel newInstance(TwitterExplorerDatabase twitterExplorerDatabase, HomeTimelineRepository htRepo, IAccountManager accountManager, ITwitterRepository twitterRepository, IDownloadRepository downloadRepository, TwitterWebSiteLoader twitterWebSiteLoader) {
    return new HomeGalleryViewModel(twitterExplorerDatabase, htRepo, accountManager, twitterRepository, downloadRepository, twitterWebSiteLoader);
  }
}
