/*
 * Creates SettingsViewModel instances for Dagger from a provider of the Twitter repository: get
 * resolves the provider and builds a new view model through newInstance.
 */
package com.garlenix.twitter.mediaexplorer.ui.viewmodels;

import com.garlenix.twitter.mediaexplorer.repositories.ITwitterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<ITwitterRepository> twitterRepositoryProvider;

  public SettingsViewModel_Factory(Provider<ITwitterRepository> twitterRepositoryProvider) {
    this.twitterRepositoryProvider = twitterRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Asks the provider for a repository on every call, so each view model gets whatever instance
    // the provider's scoping yields.
    return newInstance(twitterRepositoryProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<ITwitterRepository> twitterRepositoryProvider) {
    return new SettingsViewModel_Factory(twitterRepositoryProvider);
  }

  /**
   * Builds the view model straight from a ready repository, bypassing the provider.
   */
  public static SettingsViewModel newInstance(ITwitterRepository twitterRepository) {
    return new SettingsViewModel(twitterRepository);
  }
}
