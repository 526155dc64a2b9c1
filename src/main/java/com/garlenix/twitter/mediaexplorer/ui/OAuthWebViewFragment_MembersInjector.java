/*
 * Fills the injectable fields of an OAuthWebViewFragment from three providers. A single
 * injectMembers call takes one value from each provider's get() and assigns it: the superclass's
 * child-fragment injector through the DaggerFragment helper, then the view-model factory that
 * onCreate uses to build OAuthViewModel, then the WebView cookie handler. The static inject
 * methods assign the package-visible fields directly, so they work on their own, and create builds
 * the same injector as the constructor.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import androidx.fragment.app.Fragment;

import com.garlenix.twitter.mediaexplorer.ui.viewmodels.ViewModelProviderFactory;
import com.garlenix.twitter.mediaexplorer.utils.WebviewCookieHandler;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class OAuthWebViewFragment_MembersInjector implements MembersInjector<OAuthWebViewFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProviderFactory> mProviderFactoryProvider;

  private final Provider<WebviewCookieHandler> mWebViewCookieHandlerProvider;

  /**
   * Keeps the providers unresolved; nothing is fetched until injectMembers runs.
   */
  public OAuthWebViewFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProviderFactory> mProviderFactoryProvider,
      Provider<WebviewCookieHandler> mWebViewCookieHandlerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mProviderFactoryProvider = mProviderFactoryProvider;
    this.mWebViewCookieHandlerProvider = mWebViewCookieHandlerProvider;
  }

  public static MembersInjector<OAuthWebViewFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProviderFactory> mProviderFactoryProvider,
      Provider<WebviewCookieHandler> mWebViewCookieHandlerProvider) {
    return new OAuthWebViewFragment_MembersInjector(childFragmentInjectorProvider, mProviderFactoryProvider, mWebViewCookieHandlerProvider);
  }

  @Override
  public void injectMembers(OAuthWebViewFragment instance) {
    // The fragment calls AndroidSupportInjection.inject in onAttach before onCreate, so all three
    // fields must be set by then, the factory above all.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectMProviderFactory(instance, mProviderFactoryProvider.get());
    injectMWebViewCookieHandler(instance, mWebViewCookieHandlerProvider.get());
  }

  /**
   * Direct assignment requires mProviderFactory in OAuthWebViewFragment to stay non-private and in
   * this package.
   */
  public static void injectMProviderFactory(OAuthWebViewFragment instance,
      ViewModelProviderFactory mProviderFactory) {
    instance.mProviderFactory = mProviderFactory;
  }

  /**
   * Same rule as above for mWebViewCookieHandler.
   */
  public static void injectMWebViewCookieHandler(OAuthWebViewFragment instance,
      WebviewCookieHandler mWebViewCookieHandler) {
    instance.mWebViewCookieHandler = mWebViewCookieHandler;
  }
}
