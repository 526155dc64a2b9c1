/*
 * Sets a TweetsGalleryFragment's dependencies from two providers. injectMembers first gives the
 * fragment its child-fragment injector through the DaggerFragment injector, then writes the view
 * model factory straight into its mProviderFactory field. Both values are fetched from their
 * providers on every call, so the bindings behind the providers decide whether each fragment gets
 * a shared or a new instance.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import androidx.fragment.app.Fragment;

import com.garlenix.twitter.mediaexplorer.ui.viewmodels.ViewModelProviderFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class TweetsGalleryFragment_MembersInjector implements MembersInjector<TweetsGalleryFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProviderFactory> mProviderFactoryProvider;

  public TweetsGalleryFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProviderFactory> mProviderFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mProviderFactoryProvider = mProviderFactoryProvider;
  }

  public static MembersInjector<TweetsGalleryFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProviderFactory> mProviderFactoryProvider) {
    return new TweetsGalleryFragment_MembersInjector(childFragmentInjectorProvider, mProviderFactoryProvider);
  }

  @Override
  public void injectMembers(TweetsGalleryFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    // The static setter assigns the field directly, so mProviderFactory must stay reachable from
    // this package; making it private would stop this line compiling.
    injectMProviderFactory(instance, mProviderFactoryProvider.get());
  }

  public static void injectMProviderFactory(TweetsGalleryFragment instance,
      ViewModelProviderFactory mProviderFactory) {
    instance.mProviderFactory = mProviderFactory;
  }
}
