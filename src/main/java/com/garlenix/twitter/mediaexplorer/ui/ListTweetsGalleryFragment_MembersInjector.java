/*
 * Fills the injected fields of ListTweetsGalleryFragment from two providers kept since
 * construction. injectMembers passes the child-fragment injector to DaggerFragment's own member
 * injector, then sets mProviderFactory, so the base-class field is written before the fragment's
 * field.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import androidx.fragment.app.Fragment;

import com.garlenix.twitter.mediaexplorer.ui.viewmodels.ViewModelProviderFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ListTweetsGalleryFragment_MembersInjector implements MembersInjector<ListTweetsGalleryFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProviderFactory> mProviderFactoryProvider;

  public ListTweetsGalleryFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProviderFactory> mProviderFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mProviderFactoryProvider = mProviderFactoryProvider;
  }

  public static MembersInjector<ListTweetsGalleryFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProviderFactory> mProviderFactoryProvider) {
    return new ListTweetsGalleryFragment_MembersInjector(childFragmentInjectorProvider, mProviderFactoryProvider);
  }

  @Override
  public void injectMembers(ListTweetsGalleryFragment instance) {
    // get() runs on each injectMembers call, so an unscoped binding hands each fragment instance a
    // fresh object.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectMProviderFactory(instance, mProviderFactoryProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance; it assigns the package-visible
   * field with no null check.
   */
  public static void injectMProviderFactory(ListTweetsGalleryFragment instance,
      ViewModelProviderFactory mProviderFactory) {
    instance.mProviderFactory = mProviderFactory;
  }
}
