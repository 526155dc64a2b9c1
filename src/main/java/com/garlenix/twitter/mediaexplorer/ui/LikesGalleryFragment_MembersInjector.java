/*
 * Fills the injected fields of a LikesGalleryFragment. injectMembers takes one value from each of
 * the two providers: first the child fragment injector, set through the DaggerFragment injector,
 * then the ViewModelProviderFactory, written straight into the fragment's mProviderFactory field.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import androidx.fragment.app.Fragment;

import com.garlenix.twitter.mediaexplorer.ui.viewmodels.ViewModelProviderFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class LikesGalleryFragment_MembersInjector implements MembersInjector<LikesGalleryFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProviderFactory> mProviderFactoryProvider;

  public LikesGalleryFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProviderFactory> mProviderFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mProviderFactoryProvider = mProviderFactoryProvider;
  }

  public static MembersInjector<LikesGalleryFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProviderFactory> mProviderFactoryProvider) {
    return new LikesGalleryFragment_MembersInjector(childFragmentInjectorProvider, mProviderFactoryProvider);
  }

  @Override
  public void injectMembers(LikesGalleryFragment instance) {
    // The providers are asked again on every injectMembers call, so whether each fragment gets a
    // fresh value depends on how the provider is bound.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectMProviderFactory(instance, mProviderFactoryProvider.get());
  }

  /**
   * Static, so a factory can be set on a fragment without building an injector; because it assigns
   * the field directly, mProviderFactory must stay visible to this package.
   */
  public static void injectMProviderFactory(LikesGalleryFragment instance,
      ViewModelProviderFactory mProviderFactory) {
    instance.mProviderFactory = mProviderFactory;
  }
}
