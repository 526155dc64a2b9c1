/*
 * Builds FriendsPagedListViewModel objects for Dagger from providers of the database, the account
 * manager and the Twitter repository. The constructor or create stores the providers. get() asks
 * each one for a value and builds a new view model from the three results. newInstance builds the
 * same view model from dependencies the caller has already resolved.
 */
package com.garlenix.twitter.mediaexplorer.ui.viewmodels;

import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.ITwitterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FriendsPagedListViewModel_Factory implements Factory<FriendsPagedListViewModel> {
  /**
   * Kept as a provider, so it is asked again on every get() instead of being captured once.
   */
  private final Provider<TwitterExplorerDatabase> databaseProvider;

  private final Provider<IAccountManager> accountManagerProvider;

  private final Provider<ITwitterRepository> twitterRepositoryProvider;

  public FriendsPagedListViewModel_Factory(Provider<TwitterExplorerDatabase> databaseProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<ITwitterRepository> twitterRepositoryProvider) {
    this.databaseProvider = databaseProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.twitterRepositoryProvider = twitterRepositoryProvider;
  }

  @Override
  public FriendsPagedListViewModel get() {
    // Each call returns a new view model. The arguments follow the constructor's order: database,
    // account manager, Twitter repository.
    return new FriendsPagedListViewModel(
        databaseProvider.get(), accountManagerProvider.get(), twitterRepositoryProvider.get());
  }

  public static FriendsPagedListViewModel_Factory create(
      Provider<TwitterExplorerDatabase> databaseProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<ITwitterRepository> twitterRepositoryProvider) {
    // Static equivalent of the constructor that only stores the three providers.
    return new FriendsPagedListViewModel_Factory(
        databaseProvider, accountManagerProvider, twitterRepositoryProvider);
  }

  public static FriendsPagedListViewModel newInstance(TwitterExplorerDatabase database,
      IAccountManager accountManager, ITwitterRepository twitterRepository) {
    // Takes the dependencies directly, so no provider is involved.
    return new FriendsPagedListViewModel(database, accountManager, twitterRepository);
  }
}
