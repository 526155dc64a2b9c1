/*
 * Builds FavoritesGalleryViewModel objects for Dagger from four dependency providers: the
 * database, the account manager, the Twitter repository and the download repository. The
 * constructor or the static create method only stores the providers. Dependencies are not fetched
 * until get() is called, which asks each provider for a value and hands the values to a new view
 * model. newInstance skips the providers and takes already resolved dependencies.
 */
package com.garlenix.twitter.mediaexplorer.ui.viewmodels;

import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.IDownloadRepository;
import com.garlenix.twitter.mediaexplorer.repositories.ITwitterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesGalleryViewModel_Factory implements Factory<FavoritesGalleryViewModel> {
  /**
   * Providers are kept instead of their values, so each get() asks them again rather than reusing
   * values captured at construction.
   */
  private final Provider<TwitterExplorerDatabase> databaseProvider;

  private final Provider<IAccountManager> accountManagerProvider;

  private final Provider<ITwitterRepository> twitterRepositoryProvider;

  private final Provider<IDownloadRepository> downloadRepositoryProvider;

  public FavoritesGalleryViewModel_Factory(
      Provider<TwitterExplorerDatabase> databaseProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<ITwitterRepository> twitterRepositoryProvider,
      Provider<IDownloadRepository> downloadRepositoryProvider) {
    this.databaseProvider = databaseProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.twitterRepositoryProvider = twitterRepositoryProvider;
    this.downloadRepositoryProvider = downloadRepositoryProvider;
  }

  @Override
  public FavoritesGalleryViewModel get() {
    // Each call constructs a new view model. The argument order must match the view model
    // constructor's parameter order: database, account manager, Twitter repository, download
    // repository.
    return new FavoritesGalleryViewModel(
        databaseProvider.get(),
        accountManagerProvider.get(),
        twitterRepositoryProvider.get(),
        downloadRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor. It does nothing beyond storing the four providers in a
   * new factory.
   */
  public static FavoritesGalleryViewModel_Factory create(
      Provider<TwitterExplorerDatabase> databaseProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<ITwitterRepository> twitterRepositoryProvider,
      Provider<IDownloadRepository> downloadRepositoryProvider) {
    return new FavoritesGalleryViewModel_Factory(
        databaseProvider,
        accountManagerProvider,
        twitterRepositoryProvider,
        downloadRepositoryProvider);
  }

  /**
   * Used when the dependencies are already in hand. No provider is consulted, and each call
   * returns a new view model.
   */
  public static FavoritesGalleryViewModel newInstance(TwitterExplorerDatabase database,
      IAccountManager accountManager, ITwitterRepository twitterRepository,
      IDownloadRepository downloadRepository) {
    return new FavoritesGalleryViewModel(database, accountManager, twitterRepository, downloadRepository);
  }
}
