/*
 * Adds each view-model class to one Dagger map keyed by its class through @ViewModelKey, so code
 * injecting that map can create any listed view model from a class object alone. Every entry
 * delegates to the view model's own binding, so each class needs an @Inject constructor and its
 * dependencies in the graph. Adding a view model means adding an entry here; if one is missing,
 * its class is absent from the map.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import androidx.lifecycle.ViewModel;

import com.garlenix.twitter.mediaexplorer.ui.viewmodels.AccountsViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.DownloadsViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.FavoritesGalleryViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.FollowersPagedListViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.FriendsPagedListViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.HomeGalleryViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.ListTweetsGalleryViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.LoginViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.MainActivityViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.OAuthViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.SearchViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.SettingsViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.TweetsGalleryViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.UserListsViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.UsersListViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;

@Module
public abstract class ViewModelModule {
    /**
     * Dagger also offers this map with Provider values, letting a consumer build a view model only
     * when it is requested instead of all at once.
     */
    @Binds
    @IntoMap
    @ViewModelKey(LoginViewModel.class)
    abstract ViewModel bindLoginViewModel(LoginViewModel loginViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(OAuthViewModel.class)
    abstract ViewModel bindOAuthViewModel(OAuthViewModel oAuthViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(HomeGalleryViewModel.class)
    abstract ViewModel bindHomeGalleryViewModel(HomeGalleryViewModel homeViewModel);

    /**
     * For example, looking up TweetsGalleryViewModel.class in the map yields a
     * TweetsGalleryViewModel built from its own constructor, typed as ViewModel.
     */
    @Binds
    @IntoMap
    @ViewModelKey(TweetsGalleryViewModel.class)
    abstract ViewModel bindTweetPagedListViewModel(TweetsGalleryViewModel userViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(FavoritesGalleryViewModel.class)
    abstract ViewModel bindFavoritesPagedListViewModel(FavoritesGalleryViewModel userViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(FollowersPagedListViewModel.class)
    abstract ViewModel bindFollowersPagedListViewModel(FollowersPagedListViewModel userViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(FriendsPagedListViewModel.class)
    abstract ViewModel bindFriendPagedListViewModel(FriendsPagedListViewModel userViewModel);

    /**
     * Keys must be unique; binding a second method under DownloadsViewModel.class would stop the
     * Dagger build.
     */
    @Binds
    @IntoMap
    @ViewModelKey(DownloadsViewModel.class)
    abstract ViewModel bindDownloadsViewModel(DownloadsViewModel downloadsViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(MainActivityViewModel.class)
    abstract ViewModel bindMainActivityViewModel(MainActivityViewModel mainActivityViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(SearchViewModel.class)
    abstract ViewModel bindSearchViewModel(SearchViewModel searchViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(AccountsViewModel.class)
    abstract ViewModel bindAccountsViewModel(AccountsViewModel accountsViewModel);

    /**
     * No scope is given, so unless the view-model class has one, each request gets a new instance.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SettingsViewModel.class)
    abstract ViewModel bindSettingsViewModel(SettingsViewModel settingsViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(UserListsViewModel.class)
    abstract ViewModel bindUserListsViewModel(UserListsViewModel userListsViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ListTweetsGalleryViewModel.class)
    abstract ViewModel bindListTweetsGalleryViewModel(ListTweetsGalleryViewModel listTweetsGalleryViewModel);

    /**
     * The parameter type decides which constructor Dagger calls, while the key only labels the
     * entry, so the two should name the same class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(UsersListViewModel.class)
    abstract ViewModel bindUsersListViewModel(UsersListViewModel usersListViewModel);
}
