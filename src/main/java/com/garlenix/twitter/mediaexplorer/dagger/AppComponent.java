/*
 * Root Dagger singleton component. It merges the listed modules into one object graph and injects
 * TwitterExplorerApp through AndroidInjector. It also exposes three bindings directly for code
 * that cannot use field injection. Build it through its Builder by supplying the Application and a
 * Context, then call inject on the app.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import android.app.Application;
import android.content.Context;

import com.garlenix.twitter.mediaexplorer.AppStateManager;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.repositories.advanced.HomeTimelineRepository;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        AndroidSupportInjectionModule.class,
        ActivityBuildersModule.class,
        AppModule.class,
        ViewModelFactoryModule.class,
        ViewModelModule.class,
        RepositoryModule.class,
        DatabaseModule.class,
        DataSourceModule.class,
        AppStateModule.class,
        NetworkingModule.class,
        UtilsModule.class})
public interface AppComponent extends AndroidInjector<TwitterExplorerApp> {

    // These provision methods hand out graph bindings on demand. Whether repeated calls return the
    // same object depends on the scope of the binding behind each type, not on these methods.
    HomeTimelineRepository getHomeTimelineRepository();
    TwitterExplorerDatabase getDatabase();
    AppStateManager getAppStateManager();

    // Both instances given to the builder become bindable types for every module, so they must be
    // set before build().
    @Component.Builder
    interface Builder {
        Builder application(@BindsInstance Application application);
        Builder context(@BindsInstance Context context);
        AppComponent build();
    }
}
