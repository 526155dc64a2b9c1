/*
 * Builds FollowersPagedListViewModel objects for Dagger from an account manager provider and a
 * Twitter repository provider. get() asks each provider for a value and passes both to a new view
 * model, while newInstance accepts the resolved values directly.
 */
package com.garlenix.twitter.mediaexplorer.ui.viewmodels;

import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.ITwitterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowersPagedListViewModel_Factory implements Factory<FollowersPagedListViewModel> {
  private final Provider<IAccountManager> accountManagerProvider;

  private final Provider<ITwitterRepository> twitterRepositoryProvider;

  public FollowersPagedListViewModel_Factory(Provider<IAccountManager> accountManagerProvider,
      Provider<ITwitterRepository> twitterRepositoryProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.twitterRepositoryProvider = twitterRepositoryProvider;
  }

  @Override
  public FollowersPagedListViewModel get() {
    // A new view model per call, with the arguments in constructor order: account manager, then
    // Twitter repository.
    return new FollowersPagedListViewModel(
        accountManagerProvider.get(), twitterRepositoryProvider.get());
  }

  public static FollowersPagedListViewModel_Factory create(
      Provider<IAccountManager> accountManagerProvider,
      Provider<ITwitterRepository> twitterRepositoryProvider) {
    // Only wraps the two providers, with the same effect as calling the constructor.
    return new FollowersPagedListViewModel_Factory(accountManagerProvider, twitterRepositoryProvider);
  }

  public static FollowersPagedListViewModel newInstance(IAccountManager accountManager,
      ITwitterRepository twitterRepository) {
    // Bypasses the providers entirely.
    return new FollowersPagedListViewModel(accountManager, twitterRepository);
  }
}
