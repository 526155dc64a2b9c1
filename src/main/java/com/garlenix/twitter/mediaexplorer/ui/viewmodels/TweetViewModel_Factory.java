/*
 * Creates TweetViewModel instances for Dagger from two providers, one for the Twitter repository
 * and one for the download repository. The static create method wraps the providers in a factory.
 * Then get resolves both providers and builds a new view model through newInstance.
 */
package com.garlenix.twitter.mediaexplorer.ui.viewmodels;

import com.garlenix.twitter.mediaexplorer.repositories.IDownloadRepository;
import com.garlenix.twitter.mediaexplorer.repositories.ITwitterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TweetViewModel_Factory implements Factory<TweetViewModel> {
  private final Provider<ITwitterRepository> twitterRepositoryProvider;

  private final Provider<IDownloadRepository> downloadRepositoryProvider;

  public TweetViewModel_Factory(Provider<ITwitterRepository> twitterRepositoryProvider,
      Provider<IDownloadRepository> downloadRepositoryProvider) {
    this.twitterRepositoryProvider = twitterRepositoryProvider;
    this.downloadRepositoryProvider = downloadRepositoryProvider;
  }

  @Override
  public TweetViewModel get() {
    // The argument order must match the TweetViewModel constructor, Twitter repository first, then
    // download repository.
    return newInstance(twitterRepositoryProvider.get(), downloadRepositoryProvider.get());
  }

  public static TweetViewModel_Factory create(
      Provider<ITwitterRepository> twitterRepositoryProvider,
      Provider<IDownloadRepository> downloadRepositoryProvider) {
    return new TweetViewModel_Factory(twitterRepositoryProvider, downloadRepositoryProvider);
  }

  /**
   * Builds the view model straight from ready dependencies, bypassing the providers.
   */
  public static TweetViewModel newInstance(ITwitterRepository twitterRepository,
      IDownloadRepository downloadRepository) {
    return new TweetViewModel(twitterRepository, downloadRepository);
  }
}
