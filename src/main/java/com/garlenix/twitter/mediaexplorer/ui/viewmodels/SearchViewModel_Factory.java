/*
 * Creates SearchViewModel instances for Dagger from two providers, one for the Twitter repository
 * and one for the account manager. The static create method wraps the providers in a factory. Then
 * get resolves both providers and builds a new view model through newInstance.
 */
package com.garlenix.twitter.mediaexplorer.ui.viewmodels;

import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.ITwitterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<ITwitterRepository> twitterRepositoryProvider;

  private final Provider<IAccountManager> accountManagerProvider;

  public SearchViewModel_Factory(Provider<ITwitterRepository> twitterRepositoryProvider,
      Provider<IAccountManager> accountManagerProvider) {
    this.twitterRepositoryProvider = twitterRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public SearchViewModel get() {
    // The providers are read in constructor argument order, Twitter repository first, and each
    // call yields a new view model.
    return newInstance(twitterRepositoryProvider.get(), accountManagerProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<ITwitterRepository> twitterRepositoryProvider,
      Provider<IAccountManager> accountManagerProvider) {
    return new SearchViewModel_Factory(twitterRepositoryProvider, accountManagerProvider);
  }

  /**
   * Builds the view model straight from ready dependencies, bypassing the providers.
   */
  public static SearchViewModel newInstance(ITwitterRepository twitterRepository,
      IAccountManager accountManager) {
    return new SearchViewModel(twitterRepository, accountManager);
  }
}
