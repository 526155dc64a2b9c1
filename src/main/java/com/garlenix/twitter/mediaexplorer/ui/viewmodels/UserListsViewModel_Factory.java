/*
 * Builds UserListsViewModel instances for dependency injection from two providers. get() pulls an
 * account manager and a repository on each call and passes them in constructor order. create wraps
 * the providers, and newInstance takes ready dependencies.
 */
package com.garlenix.twitter.mediaexplorer.ui.viewmodels;

import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.ITwitterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserListsViewModel_Factory implements Factory<UserListsViewModel> {
  private final Provider<IAccountManager> accountManagerProvider;

  private final Provider<ITwitterRepository> twitterRepositoryProvider;

  public UserListsViewModel_Factory(Provider<IAccountManager> accountManagerProvider,
      Provider<ITwitterRepository> twitterRepositoryProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.twitterRepositoryProvider = twitterRepositoryProvider;
  }

  @Override
  public UserListsViewModel get() {
    // Arguments must keep the constructor's order: the account manager first, then the repository.
    return new UserListsViewModel(accountManagerProvider.get(), twitterRepositoryProvider.get());
  }

  /**
   * Only stores the providers; nothing is pulled from them until get() runs.
   */
  public static UserListsViewModel_Factory create(Provider<IAccountManager> accountManagerProvider,
      Provider<ITwitterRepository> twitterRepositoryProvider) {
    return new UserListsViewModel_Factory(accountManagerProvider, twitterRepositoryProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold both dependencies.
   */
  public static UserListsViewModel newInstance(IAccountManager accountManager,
      ITwitterRepository twitterRepository) {
    return new UserListsViewModel(accountManager, twitterRepository);
  }
}
