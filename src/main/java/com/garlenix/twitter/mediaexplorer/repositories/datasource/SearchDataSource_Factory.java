/*
 * Builds SearchDataSource instances for Dagger: each get() reads a Context and an IAccountManager
 * from their providers and passes them to the constructor through newInstance.
 */
package com.garlenix.twitter.mediaexplorer.repositories.datasource;

import android.content.Context;

import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchDataSource_Factory implements Factory<SearchDataSource> {
  private final Provider<Context> contextProvider;

  private final Provider<IAccountManager> accountManagerProvider;

  public SearchDataSource_Factory(Provider<Context> contextProvider,
      Provider<IAccountManager> accountManagerProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public SearchDataSource get() {
    // The providers are read on every call, not when the factory is created.
    return newInstance(contextProvider.get(), accountManagerProvider.get());
  }

  public static SearchDataSource_Factory create(Provider<Context> contextProvider,
      Provider<IAccountManager> accountManagerProvider) {
    return new SearchDataSource_Factory(contextProvider, accountManagerProvider);
  }

  /**
   * Builds an instance directly from dependencies that are already resolved, without going through
   * any provider.
   */
  public static SearchDataSource newInstance(Context context, IAccountManager accountManager) {
    return new SearchDataSource(context, accountManager);
  }
}
