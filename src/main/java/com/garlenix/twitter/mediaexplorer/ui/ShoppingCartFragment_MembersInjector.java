/*
 * Fills a ShoppingCartFragment's injected members from two providers. The child-fragment injector
 * is set through the DaggerFragment helper, and the view-model factory is written straight to the
 * fragment's field. The constructor only stores the providers, so values are fetched each time
 * injectMembers runs.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import androidx.fragment.app.Fragment;

import com.garlenix.twitter.mediaexplorer.ui.viewmodels.ViewModelProviderFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ShoppingCartFragment_MembersInjector
    implements MembersInjector<ShoppingCartFragment> {
  /**
   * Read through get() once per injectMembers call, not when this injector is built.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProviderFactory> mProviderFactoryProvider;

  public ShoppingCartFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProviderFactory> mProviderFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mProviderFactoryProvider = mProviderFactoryProvider;
  }

  public static MembersInjector<ShoppingCartFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProviderFactory> mProviderFactoryProvider) {
    return new ShoppingCartFragment_MembersInjector(
        childFragmentInjectorProvider, mProviderFactoryProvider);
  }

  @Override
  public void injectMembers(ShoppingCartFragment instance) {
    // The base-class member is set before the fragment's own field, so the DaggerFragment part is
    // filled first.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectMProviderFactory(instance, mProviderFactoryProvider.get());
  }

  /**
   * Static so a caller can set the factory on an instance without building this injector; it
   * assigns directly, so a null argument leaves the field null.
   */
  public static void injectMProviderFactory(
      ShoppingCartFragment instance, ViewModelProviderFactory mProviderFactory) {
    instance.mProviderFactory = mProviderFactory;
  }
}
