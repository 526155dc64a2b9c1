/*
 * Supplies HomeTimelineDao to Dagger by resolving a TwitterExplorerDatabase from its provider and
 * calling DatabaseModule.provideHomeTimelineDao on the held module instance. The DAO is therefore
 * always drawn from whatever database the database binding yields, so the two stay consistent when
 * that binding is a singleton. Caching for the DAO's own @Singleton scope happens outside this
 * class.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.persistence.daos.HomeTimelineDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvideHomeTimelineDaoFactory implements Factory<HomeTimelineDao> {
  // Held because provideHomeTimelineDao is an instance method rather than static.
  private final DatabaseModule module;

  // Resolving this provider may build the database on first access, so the DAO depends on database
  // creation order.
  private final Provider<TwitterExplorerDatabase> dbProvider;

  public DatabaseModule_ProvideHomeTimelineDaoFactory(DatabaseModule module,
      Provider<TwitterExplorerDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public HomeTimelineDao get() {
    // Resolves the database first, then asks the module for the DAO on every call.
    return provideHomeTimelineDao(module, dbProvider.get());
  }

  public static DatabaseModule_ProvideHomeTimelineDaoFactory create(DatabaseModule module,
      Provider<TwitterExplorerDatabase> dbProvider) {
    return new DatabaseModule_ProvideHomeTimelineDaoFactory(module, dbProvider);
  }

  public static HomeTimelineDao provideHomeTimelineDao(DatabaseModule instance,
      TwitterExplorerDatabase db) {
    // A null DAO from the module method results in a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideHomeTimelineDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
