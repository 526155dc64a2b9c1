/*
 * Fills the dependency fields of a DownloadsGalleryFragment from Dagger providers. The providers
 * are kept from construction, and get() is called on each of them only when injectMembers runs, so
 * every injection takes whatever instance the provider returns at that moment. The child fragment
 * injector is set through the DaggerFragment helper first, then the view-model factory.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import androidx.fragment.app.Fragment;

import com.garlenix.twitter.mediaexplorer.ui.viewmodels.ViewModelProviderFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class DownloadsGalleryFragment_MembersInjector implements MembersInjector<DownloadsGalleryFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProviderFactory> mProviderFactoryProvider;

  public DownloadsGalleryFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProviderFactory> mProviderFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mProviderFactoryProvider = mProviderFactoryProvider;
  }

  public static MembersInjector<DownloadsGalleryFragment> create(
          Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, 
          Provider<ViewModelProviderFactory> mProviderFactoryProvider) {
    return new DownloadsGalleryFragment_MembersInjector(childFragmentInjectorProvider, mProviderFactoryProvider);
  }

  @Override
  public void injectMembers(DownloadsGalleryFragment instance) {
    // Hands the child fragment injector to the DaggerFragment base class before this class's own
    // field is set.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectMProviderFactory(instance, mProviderFactoryProvider.get());
  }

  /**
   * Static so the factory field can be set on its own; it writes the field directly, so that field
   * cannot be private.
   */
  public static void injectMProviderFactory(DownloadsGalleryFragment instance, ViewModelProviderFactory mProviderFactory) {
    instance.mProviderFactory = mProviderFactory;
  }
}
