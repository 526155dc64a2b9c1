/*
 * Dagger members injector that fills a SettingsFragment's two injectable fields from providers.
 * The constructor keeps one provider per field; injectMembers asks each provider for a value only
 * when it is called, and passes that value to a static setter that writes the field directly.
 * Direct writes mean those fields cannot be private.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import androidx.fragment.app.Fragment;

import com.garlenix.twitter.mediaexplorer.ui.viewmodels.ViewModelProviderFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

  private final Provider<ViewModelProviderFactory> mProviderFactoryProvider;

  public SettingsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<ViewModelProviderFactory> mProviderFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mProviderFactoryProvider = mProviderFactoryProvider;
  }

  // Each call builds a separate injector around the two given providers, the same as calling the
  // constructor.
  public static MembersInjector<SettingsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<ViewModelProviderFactory> mProviderFactoryProvider) {
    return new SettingsFragment_MembersInjector(androidInjectorProvider, mProviderFactoryProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // The Android injector is always assigned before the view model factory.
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMProviderFactory(instance, mProviderFactoryProvider.get());
  }

  // The static setters take ready-made values, so a caller can inject without the stored
  // providers.
  public static void injectAndroidInjector(SettingsFragment instance,
      DispatchingAndroidInjector<Fragment> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectMProviderFactory(SettingsFragment instance,
      ViewModelProviderFactory mProviderFactory) {
    instance.mProviderFactory = mProviderFactory;
  }
}
