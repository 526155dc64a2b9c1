/*
 * Creates DownloadsRepository instances for Dagger by holding a Context provider and an
 * IAccountManager provider, then on each get() taking one value from each and passing both to the
 * repository constructor through newInstance.
 */
package com.garlenix.twitter.mediaexplorer.repositories;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadsRepository_Factory implements Factory<DownloadsRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<IAccountManager> accountManagerProvider;

  public DownloadsRepository_Factory(Provider<Context> contextProvider,
      Provider<IAccountManager> accountManagerProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public DownloadsRepository get() {
    // Both providers are asked again on every call, so whether instances are shared depends on how
    // those providers are bound.
    return newInstance(contextProvider.get(), accountManagerProvider.get());
  }

  public static DownloadsRepository_Factory create(Provider<Context> contextProvider,
      Provider<IAccountManager> accountManagerProvider) {
    return new DownloadsRepository_Factory(contextProvider, accountManagerProvider);
  }

  public static DownloadsRepository newInstance(Context context, IAccountManager accountManager) {
    return new DownloadsRepository(context, accountManager);
  }
}
