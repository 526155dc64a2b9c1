/*
 * Supplies AppStateManager to Dagger by pairing an AppStateModule instance with a provider of the
 * Application. get() resolves the Application only when called and routes through the static
 * providesAppStateManager, which invokes the module method and rejects a null result. The static
 * helper can also be called directly when an Application is already in hand.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import android.app.Application;

import com.garlenix.twitter.mediaexplorer.AppStateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppStateModule_ProvidesAppStateManagerFactory implements Factory<AppStateManager> {
  // Kept because providesAppStateManager is an instance method on the module, unlike the static
  // DataSourceModule methods.
  private final AppStateModule module;

  private final Provider<Application> appProvider;

  public AppStateModule_ProvidesAppStateManagerFactory(AppStateModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public AppStateManager get() {
    // The Application is fetched on each call rather than in the constructor, so building this
    // factory never forces the Application binding.
    return providesAppStateManager(module, appProvider.get());
  }

  public static AppStateModule_ProvidesAppStateManagerFactory create(AppStateModule module,
      Provider<Application> appProvider) {
    return new AppStateModule_ProvidesAppStateManagerFactory(module, appProvider);
  }

  public static AppStateManager providesAppStateManager(AppStateModule instance, Application app) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message, so an injection site never receives null.
    return Preconditions.checkNotNull(instance.providesAppStateManager(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
