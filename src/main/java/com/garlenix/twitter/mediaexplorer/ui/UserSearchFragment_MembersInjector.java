/*
 * Fills the injectable fields of a UserSearchFragment from two providers: the child-fragment
 * injector that the DaggerFragment base expects, and the view-model factory. The constructor and
 * create only store the providers. Each injectMembers call asks both providers for a value at that
 * moment, so whether fragments share instances depends on the providers' scoping.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import androidx.fragment.app.Fragment;

import com.garlenix.twitter.mediaexplorer.ui.viewmodels.ViewModelProviderFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class UserSearchFragment_MembersInjector implements MembersInjector<UserSearchFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProviderFactory> mProviderFactoryProvider;

  public UserSearchFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProviderFactory> mProviderFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mProviderFactoryProvider = mProviderFactoryProvider;
  }

  public static MembersInjector<UserSearchFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProviderFactory> mProviderFactoryProvider) {
    return new UserSearchFragment_MembersInjector(childFragmentInjectorProvider, mProviderFactoryProvider);
  }

  @Override
  public void injectMembers(UserSearchFragment instance) {
    // The base-class field is set first through DaggerFragment's own injector, then the fragment's
    // own field.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectMProviderFactory(instance, mProviderFactoryProvider.get());
  }

  public static void injectMProviderFactory(UserSearchFragment instance,
      ViewModelProviderFactory mProviderFactory) {
    // This is a direct assignment, so mProviderFactory must be visible within this package. Being
    // static, it can set the field without any provider.
    instance.mProviderFactory = mProviderFactory;
  }
}
