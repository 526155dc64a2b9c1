/*
 * Dagger factory that builds WebviewCookieHandler. The get method asks the database provider for
 * an instance each time it is called and passes it to newInstance. The static create method wraps
 * a provider, while newInstance lets callers build the handler directly from a database.
 */
package com.garlenix.twitter.mediaexplorer.utils;

import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebviewCookieHandler_Factory implements Factory<WebviewCookieHandler> {
  private final Provider<TwitterExplorerDatabase> databaseProvider;

  public WebviewCookieHandler_Factory(Provider<TwitterExplorerDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public WebviewCookieHandler get() {
    return newInstance(databaseProvider.get());
  }

  public static WebviewCookieHandler_Factory create(
      Provider<TwitterExplorerDatabase> databaseProvider) {
    return new WebviewCookieHandler_Factory(databaseProvider);
  }

  public static WebviewCookieHandler newInstance(TwitterExplorerDatabase database) {
    return new WebviewCookieHandler(database);
  }
}
