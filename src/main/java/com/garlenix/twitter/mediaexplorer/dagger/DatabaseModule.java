/*
 * Exposes the app database and its home-timeline DAO as component-wide singletons. Both bindings
 * are @Singleton, so the database is obtained once per component and the DAO comes from that same
 * database object.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import android.app.Application;

import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.persistence.daos.HomeTimelineDao;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class DatabaseModule {

    @Provides
    @Singleton
    TwitterExplorerDatabase provideDatabase(Application app) {
        return TwitterExplorerDatabase.getInstance(app.getApplicationContext());
    }

    @Provides
    @Singleton
    HomeTimelineDao provideHomeTimelineDao(TwitterExplorerDatabase db) {
        return db.homeTimelineDao();
    }
}
