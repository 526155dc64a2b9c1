/*
 * Builds UsersListViewModel instances for dependency injection from two providers. get() pulls a
 * repository and an account manager on each call, in that order, and passes them to the
 * constructor. create wraps the providers, and newInstance takes ready dependencies.
 */
package com.garlenix.twitter.mediaexplorer.ui.viewmodels;

import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.ITwitterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UsersListViewModel_Factory implements Factory<UsersListViewModel> {
  private final Provider<ITwitterRepository> mTwitterRepositoryProvider;

  private final Provider<IAccountManager> mAccountManagerProvider;

  public UsersListViewModel_Factory(Provider<ITwitterRepository> mTwitterRepositoryProvider,
      Provider<IAccountManager> mAccountManagerProvider) {
    this.mTwitterRepositoryProvider = mTwitterRepositoryProvider;
    this.mAccountManagerProvider = mAccountManagerProvider;
  }

  @Override
  public UsersListViewModel get() {
    // The order here is the repository first, then the account manager, which is the reverse of
    // UserListsViewModel's constructor.
    return new UsersListViewModel(mTwitterRepositoryProvider.get(), mAccountManagerProvider.get());
  }

  /**
   * Only stores the providers; nothing is pulled from them until get() runs.
   */
  public static UsersListViewModel_Factory create(
      Provider<ITwitterRepository> mTwitterRepositoryProvider,
      Provider<IAccountManager> mAccountManagerProvider) {
    return new UsersListViewModel_Factory(mTwitterRepositoryProvider, mAccountManagerProvider);
  }

  /**
   * Skips the providers, for callers that already hold both dependencies.
   */
  public static UsersListViewModel newInstance(ITwitterRepository twitterRepository,
      IAccountManager mAccountManager) {
    return new UsersListViewModel(twitterRepository, mAccountManager);
  }
}
