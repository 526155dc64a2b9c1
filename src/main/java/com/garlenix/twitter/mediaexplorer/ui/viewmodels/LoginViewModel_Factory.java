/*
 * Builds LoginViewModel instances for Dagger from a provider of the account manager: get asks the
 * provider for an instance and hands it to the constructor through newInstance.
 */
package com.garlenix.twitter.mediaexplorer.ui.viewmodels;

import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<IAccountManager> accountManagerProvider;

  public LoginViewModel_Factory(Provider<IAccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public LoginViewModel get() {
    // Each call builds a new view model; whether the account manager it gets is shared depends on
    // how the provider is scoped.
    return newInstance(accountManagerProvider.get());
  }

  public static LoginViewModel_Factory create(
      Provider<IAccountManager> accountManagerProvider) {
    return new LoginViewModel_Factory(accountManagerProvider);
  }

  /**
   * Lets a caller that already holds an account manager build the view model without going through
   * a provider.
   */
  public static LoginViewModel newInstance(IAccountManager accountManager) {
    return new LoginViewModel(accountManager);
  }
}
