/*
 * Fills a home-gallery fragment's injected fields from two providers. injectMembers asks each
 * provider for a fresh value on every call and writes them in order: first the child-fragment
 * injector, through the shared base-class helper, then the view-model factory, straight into the
 * fragment's field.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import androidx.fragment.app.Fragment;

import com.garlenix.twitter.mediaexplorer.ui.viewmodels.ViewModelProviderFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class HomeGalleryFragment_MembersInjector implements MembersInjector<HomeGalleryFragment> {
  /**
   * Supplies the injector the fragment uses for its own child fragments.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProviderFactory> mProviderFactoryProvider;

  public HomeGalleryFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProviderFactory> mProviderFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mProviderFactoryProvider = mProviderFactoryProvider;
  }

  public static MembersInjector<HomeGalleryFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProviderFactory> mProviderFactoryProvider) {
    // Static factory that only holds the providers; neither is called until injectMembers runs.
    return new HomeGalleryFragment_MembersInjector(childFragmentInjectorProvider, mProviderFactoryProvider);
  }

  @Override
  public void injectMembers(HomeGalleryFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectMProviderFactory(instance, mProviderFactoryProvider.get());
  }

  /**
   * Static so the factory field can be set on its own without an injector instance. It assigns the
   * field directly, so mProviderFactory must be visible within this package.
   */
  public static void injectMProviderFactory(HomeGalleryFragment instance,
      ViewModelProviderFactory mProviderFactory) {
    instance.mProviderFactory = mProviderFactory;
  }
}
