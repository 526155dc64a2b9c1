/*
 * Builds TweetsGalleryViewModel instances for Dagger. The three providers are stored at
 * construction, and each get() call asks every provider for a value and passes the results to the
 * view-model constructor. The static create method wraps providers into a factory, while
 * newInstance skips providers and takes dependencies that are already resolved.
 */
package com.garlenix.twitter.mediaexplorer.ui.viewmodels;

import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.IDownloadRepository;
import com.garlenix.twitter.mediaexplorer.repositories.ITwitterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TweetsGalleryViewModel_Factory implements Factory<TweetsGalleryViewModel> {
  private final Provider<IAccountManager> accountManagerProvider;

  private final Provider<ITwitterRepository> twitterRepositoryProvider;

  private final Provider<IDownloadRepository> downloadRepositoryProvider;

  public TweetsGalleryViewModel_Factory(
      Provider<IAccountManager> accountManagerProvider,
      Provider<ITwitterRepository> twitterRepositoryProvider,
      Provider<IDownloadRepository> downloadRepositoryProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.twitterRepositoryProvider = twitterRepositoryProvider;
    this.downloadRepositoryProvider = downloadRepositoryProvider;
  }

  @Override
  public TweetsGalleryViewModel get() {
    // Providers are queried on every get(), so whether view models share an account manager or
    // repositories depends on how each provider is scoped, not on this factory.
    return new TweetsGalleryViewModel(
        accountManagerProvider.get(),
        twitterRepositoryProvider.get(),
        downloadRepositoryProvider.get());
  }

  public static TweetsGalleryViewModel_Factory create(
      Provider<IAccountManager> accountManagerProvider,
      Provider<ITwitterRepository> twitterRepositoryProvider,
      Provider<IDownloadRepository> downloadRepositoryProvider) {
    return new TweetsGalleryViewModel_Factory(
        accountManagerProvider, twitterRepositoryProvider, downloadRepositoryProvider);
  }

  /** Proxies {@link TweetsGalleryViewModel#TweetsGalleryViewModel} */
  public static TweetsGalleryViewModel newInstance(
      IAccountManager accountManager,
      ITwitterRepository twitterRepository,
      IDownloadRepository downloadRepository) {
    // Argument order must match the view-model constructor.
    return new TweetsGalleryViewModel(accountManager, twitterRepository, downloadRepository);
  }
}
