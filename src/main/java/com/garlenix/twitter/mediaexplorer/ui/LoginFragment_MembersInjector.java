/*
 * Fills the injectable fields of a LoginFragment from three providers. A single injectMembers call
 * takes one value from each provider's get() and assigns it: first the child-fragment injector,
 * through the DaggerFragment helper because that field belongs to the superclass, then the
 * view-model factory and the WebView cookie handler. The static inject methods write the fields
 * directly, so they can also be called on their own, and create builds the same injector as the
 * constructor.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import androidx.fragment.app.Fragment;

import com.garlenix.twitter.mediaexplorer.ui.viewmodels.ViewModelProviderFactory;
import com.garlenix.twitter.mediaexplorer.utils.WebviewCookieHandler;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProviderFactory> mProviderFactoryProvider;

  private final Provider<WebviewCookieHandler> mWebViewCookieHandlerProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until injectMembers
   * runs.
   */
  public LoginFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProviderFactory> mProviderFactoryProvider,
      Provider<WebviewCookieHandler> mWebViewCookieHandlerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mProviderFactoryProvider = mProviderFactoryProvider;
    this.mWebViewCookieHandlerProvider = mWebViewCookieHandlerProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProviderFactory> mProviderFactoryProvider,
      Provider<WebviewCookieHandler> mWebViewCookieHandlerProvider) {
    return new LoginFragment_MembersInjector(childFragmentInjectorProvider, mProviderFactoryProvider, mWebViewCookieHandlerProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Each get() runs once per injection, so the fragment receives whatever instance the
    // provider's scope yields at that moment.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectMProviderFactory(instance, mProviderFactoryProvider.get());
    injectMWebViewCookieHandler(instance, mWebViewCookieHandlerProvider.get());
  }

  /**
   * Direct field assignment requires mProviderFactory in LoginFragment to be non-private and in
   * this same package.
   */
  public static void injectMProviderFactory(LoginFragment instance,
      ViewModelProviderFactory mProviderFactory) {
    instance.mProviderFactory = mProviderFactory;
  }

  /**
   * Same rule as above: mWebViewCookieHandler must be non-private and in this package.
   */
  public static void injectMWebViewCookieHandler(LoginFragment instance,
      WebviewCookieHandler mWebViewCookieHandler) {
    instance.mWebViewCookieHandler = mWebViewCookieHandler;
  }
}
