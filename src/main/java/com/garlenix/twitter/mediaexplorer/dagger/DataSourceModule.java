/*
 * Supplies the paging data sources and data factories that repositories use. Each is built from
 * the application context and the account manager, and every factory here also takes the database.
 * No method is scoped, so Dagger calls the method again for every injection, and each consumer
 * receives its own new object with no state shared between screens. All methods are static, so the
 * component never needs an instance of this module.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import android.app.Application;

import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.FollowersDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.FriendsDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.FriendsNetDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.LikesDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.LikesNetDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.ListTweetsDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.ListsDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.SearchDataSource;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.UserTweetsDataFactory;

import dagger.Provides;

@dagger.Module
public class DataSourceModule {

    /**
     * Passing getApplicationContext() rather than the Application ties the source to the
     * process-wide context. The search source is the only binding here built without the database.
     */
    @Provides
    static SearchDataSource providesSearchDataSource(Application app, IAccountManager accountManager) {
        return new SearchDataSource(app.getApplicationContext(), accountManager);
    }

    @Provides
    static FriendsDataFactory providesFriendsDataFactory(Application app, IAccountManager accountManager, TwitterExplorerDatabase database) {
        return new FriendsDataFactory(app.getApplicationContext(), accountManager, database);
    }

    @Provides
    static FriendsNetDataFactory providesFriendsNetDataFactory(Application app, IAccountManager accountManager, TwitterExplorerDatabase database) {
        return new FriendsNetDataFactory(app.getApplicationContext(), accountManager, database);
    }

    @Provides
    static FollowersDataFactory providesFollowersDataFactory(Application app, IAccountManager accountManager, TwitterExplorerDatabase database) {
        return new FollowersDataFactory(app.getApplicationContext(), accountManager, database);
    }

    @Provides
    static ListsDataFactory providesListsDataFactory(Application app, IAccountManager accountManager, TwitterExplorerDatabase database) {
        return new ListsDataFactory(app.getApplicationContext(), accountManager, database);
    }

    /**
     * The method names say Favorites while the returned types are the likes factories. Dagger
     * binds by return type, so consumers ask for LikesDataFactory and LikesNetDataFactory, and the
     * method names only shape the names of the matching factory classes.
     */
    @Provides
    static LikesDataFactory providesFavoritesDataFactory(Application app, IAccountManager accountManager, TwitterExplorerDatabase database) {
        return new LikesDataFactory(app.getApplicationContext(), accountManager, database);
    }

    @Provides
    static LikesNetDataFactory providesFavoritesNetDataFactory(Application app, IAccountManager accountManager, TwitterExplorerDatabase database) {
        return new LikesNetDataFactory(app.getApplicationContext(), accountManager, database);
    }

    /**
     * The return type is UserTweetsDataFactory, but the method name omits User. That is why its
     * matching Factory class is named DataSourceModule_ProvidesTweetsDataFactoryFactory.
     */
    @Provides
    static UserTweetsDataFactory providesTweetsDataFactory(Application app, IAccountManager accountManager, TwitterExplorerDatabase database) {
        return new UserTweetsDataFactory(app.getApplicationContext(), accountManager, database);
    }

    @Provides
    static ListTweetsDataFactory providesListTweetsDataFactory(Application app, IAccountManager accountManager, TwitterExplorerDatabase database) {
        return new ListTweetsDataFactory(app.getApplicationContext(), accountManager, database);
    }
}
