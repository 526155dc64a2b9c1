/*
 * Fills a UsersListFragment's injectable members. The child-fragment injector is passed through
 * the DaggerFragment injector, then the view model factory is written into the fragment's
 * mProviderFactory field. Each injectMembers call asks both providers again, so whether fragments
 * share an instance is decided by the bindings that supply the providers.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import androidx.fragment.app.Fragment;

import com.garlenix.twitter.mediaexplorer.ui.viewmodels.ViewModelProviderFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class UsersListFragment_MembersInjector implements MembersInjector<UsersListFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProviderFactory> mProviderFactoryProvider;

  public UsersListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProviderFactory> mProviderFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mProviderFactoryProvider = mProviderFactoryProvider;
  }

  public static MembersInjector<UsersListFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProviderFactory> mProviderFactoryProvider) {
    return new UsersListFragment_MembersInjector(childFragmentInjectorProvider, mProviderFactoryProvider);
  }

  @Override
  public void injectMembers(UsersListFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    // Runs after the child injector is set. The static setter writes the field directly, so the
    // field has to stay visible within this package.
    injectMProviderFactory(instance, mProviderFactoryProvider.get());
  }

  public static void injectMProviderFactory(UsersListFragment instance,
      ViewModelProviderFactory mProviderFactory) {
    instance.mProviderFactory = mProviderFactory;
  }
}
