/*
 * Supplies TwitterExplorerDatabase to Dagger by calling DatabaseModule.provideDatabase on a held
 * module instance with an Application from its provider. This class keeps no cached database. The
 * @Singleton reuse declared on the module method is applied by the component around this factory,
 * not here. The static helper runs the same module call with a null check.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import android.app.Application;

import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvideDatabaseFactory implements Factory<TwitterExplorerDatabase> {
  // Needed because provideDatabase is an instance method of DatabaseModule.
  private final DatabaseModule module;

  private final Provider<Application> appProvider;

  public DatabaseModule_ProvideDatabaseFactory(DatabaseModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public TwitterExplorerDatabase get() {
    // Calls the module each time; without the component's singleton wrapper, every call would
    // reach getInstance again.
    return provideDatabase(module, appProvider.get());
  }

  public static DatabaseModule_ProvideDatabaseFactory create(DatabaseModule module,
      Provider<Application> appProvider) {
    return new DatabaseModule_ProvideDatabaseFactory(module, appProvider);
  }

  public static TwitterExplorerDatabase provideDatabase(DatabaseModule instance, Application app) {
    // A null database from the module triggers a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDatabase(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
