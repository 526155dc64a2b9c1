/*
 * Builds MainActivityViewModel instances for dependency injection. get() asks the provider for an
 * IAccountManager on each call and passes it to the constructor, create wraps a provider, and
 * newInstance takes the manager directly.
 */
package com.garlenix.twitter.mediaexplorer.ui.viewmodels;

import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  private final Provider<IAccountManager> accountManagerProvider;

  public MainActivityViewModel_Factory(Provider<IAccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // Each call makes a new view model, and each construction cancels the tagged fetch work.
    return new MainActivityViewModel(accountManagerProvider.get());
  }

  public static MainActivityViewModel_Factory create(
      Provider<IAccountManager> accountManagerProvider) {
    return new MainActivityViewModel_Factory(accountManagerProvider);
  }

  public static MainActivityViewModel newInstance(IAccountManager accountManager) {
    return new MainActivityViewModel(accountManager);
  }
}
