/*
 * Binds AppStateManager for injection, building it from the application context.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import android.app.Application;

import com.garlenix.twitter.mediaexplorer.AppStateManager;

import dagger.Module;
import dagger.Provides;

@Module
public class AppStateModule {
    /**
     * No scope annotation is present, so every injection request builds a new AppStateManager.
     */
    @Provides
    public AppStateManager providesAppStateManager(Application app) {
        return new AppStateManager(app.getApplicationContext());
    }
}
