/*
 * Supplies DownloadsViewModel instances to Dagger from two providers, one for IAccountManager and
 * one for IDownloadRepository. get() resolves both and hands them to newInstance, which passes
 * them to the constructor in that order, while create only wraps the providers.
 */
package com.garlenix.twitter.mediaexplorer.ui.viewmodels;

import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.IDownloadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadsViewModel_Factory implements Factory<DownloadsViewModel> {
  private final Provider<IAccountManager> accountManagerProvider;

  private final Provider<IDownloadRepository> downloadRepositoryProvider;

  public DownloadsViewModel_Factory(
      Provider<IAccountManager> accountManagerProvider,
      Provider<IDownloadRepository> downloadRepositoryProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.downloadRepositoryProvider = downloadRepositoryProvider;
  }

  @Override
  public DownloadsViewModel get() {
    // The account manager is fetched before the download repository, both providers are queried on
    // every call, and each call yields a new view model.
    return newInstance(accountManagerProvider.get(), downloadRepositoryProvider.get());
  }

  public static DownloadsViewModel_Factory create(
      Provider<IAccountManager> accountManagerProvider,
      Provider<IDownloadRepository> downloadRepositoryProvider) {
    return new DownloadsViewModel_Factory(accountManagerProvider, downloadRepositoryProvider);
  }

  public static DownloadsViewModel newInstance(
      IAccountManager accountManager, IDownloadRepository downloadRepository) {
    return new DownloadsViewModel(accountManager, downloadRepository);
  }
}
