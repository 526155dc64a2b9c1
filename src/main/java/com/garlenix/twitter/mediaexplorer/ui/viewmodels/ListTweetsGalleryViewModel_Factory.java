/*
 * A Dagger factory for ListTweetsGalleryViewModel. It holds providers for the account manager, the
 * Twitter repository and the download repository. Each get() takes one value from each provider
 * and passes them, in order, to newInstance. create builds the factory from the three providers.
 */
package com.garlenix.twitter.mediaexplorer.ui.viewmodels;

import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.IDownloadRepository;
import com.garlenix.twitter.mediaexplorer.repositories.ITwitterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListTweetsGalleryViewModel_Factory implements Factory<ListTweetsGalleryViewModel> {
  private final Provider<IAccountManager> accountManagerProvider;

  private final Provider<ITwitterRepository> twitterRepositoryProvider;

  private final Provider<IDownloadRepository> downloadRepositoryProvider;

  public ListTweetsGalleryViewModel_Factory(Provider<IAccountManager> accountManagerProvider,
      Provider<ITwitterRepository> twitterRepositoryProvider,
      Provider<IDownloadRepository> downloadRepositoryProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.twitterRepositoryProvider = twitterRepositoryProvider;
    this.downloadRepositoryProvider = downloadRepositoryProvider;
  }

  @Override
  public ListTweetsGalleryViewModel get() {
    // A new view model is constructed each time; the providers decide whether the dependencies are
    // shared.
    return newInstance(accountManagerProvider.get(), twitterRepositoryProvider.get(), downloadRepositoryProvider.get());
  }

  /**
   * Arguments are matched by position to the constructor's parameters.
   */
  public static ListTweetsGalleryViewModel_Factory create(Provider<IAccountManager> accountManagerProvider, Provider<ITwitterRepository> twitterRepositoryProvider, Provider<IDownloadRepository> downloadRepositoryProvider) {
    return new ListTweetsGalleryViewModel_Factory(accountManagerProvider, twitterRepositoryProvider, downloadRepositoryProvider);
  }

  /**
   * Builds the view model from ready values without going through the providers.
   */
  public static ListTweetsGalleryViewModel newInstance(IAccountManager accountManager, ITwitterRepository twitterRepository, IDownloadRepository downloadRepository) {
    return new ListTweetsGalleryViewModel(accountManager, twitterRepository, downloadRepository);
  }
}
