/*
 * Supplies AccountsViewModel instances to Dagger: get() asks the stored provider for an
 * IAccountManager and passes it to newInstance, which calls the constructor.
 */
package com.garlenix.twitter.mediaexplorer.ui.viewmodels;

import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountsViewModel_Factory implements Factory<AccountsViewModel> {
  private final Provider<IAccountManager> accountManagerProvider;

  public AccountsViewModel_Factory(Provider<IAccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public AccountsViewModel get() {
    // Each call builds a new view model and queries the provider again, so whether the manager is
    // shared depends on the provider's scope.
    return newInstance(accountManagerProvider.get());
  }

  public static AccountsViewModel_Factory create(Provider<IAccountManager> accountManagerProvider) {
    return new AccountsViewModel_Factory(accountManagerProvider);
  }

  public static AccountsViewModel newInstance(IAccountManager accountManager) {
    return new AccountsViewModel(accountManager);
  }
}
