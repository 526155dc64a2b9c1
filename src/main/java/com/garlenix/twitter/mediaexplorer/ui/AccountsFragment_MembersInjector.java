/*
 * Fills the injected fields of an AccountsFragment from three providers. injectMembers sets the
 * child fragment injector through the base class's injector, then writes the view model factory
 * and the WebView cookie handler. Each provider is asked for a value on every injectMembers call,
 * and AccountsFragment.onAttach triggers that call before the fields are used.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import androidx.fragment.app.Fragment;

import com.garlenix.twitter.mediaexplorer.ui.viewmodels.ViewModelProviderFactory;
import com.garlenix.twitter.mediaexplorer.utils.WebviewCookieHandler;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class AccountsFragment_MembersInjector implements MembersInjector<AccountsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProviderFactory> mProviderFactoryProvider;

  private final Provider<WebviewCookieHandler> mWebViewCookieHandlerProvider;

  public AccountsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProviderFactory> mProviderFactoryProvider,
      Provider<WebviewCookieHandler> mWebViewCookieHandlerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mProviderFactoryProvider = mProviderFactoryProvider;
    this.mWebViewCookieHandlerProvider = mWebViewCookieHandlerProvider;
  }

  public static MembersInjector<AccountsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProviderFactory> mProviderFactoryProvider,
      Provider<WebviewCookieHandler> mWebViewCookieHandlerProvider) {
    return new AccountsFragment_MembersInjector(
        childFragmentInjectorProvider, mProviderFactoryProvider, mWebViewCookieHandlerProvider);
  }

  @Override
  public void injectMembers(AccountsFragment instance) {
    // Set first so the base fragment can inject its own child fragments.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectMProviderFactory(instance, mProviderFactoryProvider.get());
    injectMWebViewCookieHandler(instance, mWebViewCookieHandlerProvider.get());
  }

  /**
   * Writes the package-private field directly, which works only because this class shares the
   * fragment's package.
   */
  public static void injectMProviderFactory(AccountsFragment instance,
      ViewModelProviderFactory mProviderFactory) {
    instance.mProviderFactory = mProviderFactory;
  }

  /**
   * Like injectMProviderFactory, this writes the cookie handler field directly and can be called
   * on its own without the other providers.
   */
  public static void injectMWebViewCookieHandler(AccountsFragment instance,
      WebviewCookieHandler mWebViewCookieHandler) {
    instance.mWebViewCookieHandler = mWebViewCookieHandler;
  }
}
