/*
 * Lists the fragments that can receive members injection through dagger.android. Each
 * @ContributesAndroidInjector method yields a subcomponent for that fragment type and a map entry
 * keyed by the fragment class, in the same shape as the FragmentBuildersModule_Contribute...
 * modules below. At injection time, the fragment's runtime class selects its factory from that
 * map. The abstract methods are never invoked; only their return types matter.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import com.garlenix.twitter.mediaexplorer.ui.AccountsFragment;
import com.garlenix.twitter.mediaexplorer.ui.DownloadsGalleryFragment;
import com.garlenix.twitter.mediaexplorer.ui.FollowersGalleryFragment;
import com.garlenix.twitter.mediaexplorer.ui.FriendsGalleryFragment;
import com.garlenix.twitter.mediaexplorer.ui.HomeGalleryFragment;
import com.garlenix.twitter.mediaexplorer.ui.LikesGalleryFragment;
import com.garlenix.twitter.mediaexplorer.ui.ListTweetsGalleryFragment;
import com.garlenix.twitter.mediaexplorer.ui.LoginFragment;
import com.garlenix.twitter.mediaexplorer.ui.OAuthWebViewFragment;
import com.garlenix.twitter.mediaexplorer.ui.SettingsFragment;
import com.garlenix.twitter.mediaexplorer.ui.ShoppingCartFragment;
import com.garlenix.twitter.mediaexplorer.ui.TweetsGalleryFragment;
import com.garlenix.twitter.mediaexplorer.ui.UserListsGalleryFragment;
import com.garlenix.twitter.mediaexplorer.ui.UserSearchFragment;
import com.garlenix.twitter.mediaexplorer.ui.UsersListFragment;

import dagger.android.ContributesAndroidInjector;

/**
 * A fragment type missing from this list has no map entry, so injecting it throws an
 * IllegalArgumentException reporting that no injector factory is bound for its class. Listing the
 * same fragment twice would clash on the map key.
 */
@dagger.Module
public abstract class FragmentBuildersModule {
    /**
     * No modules attribute is given on any entry, so each fragment subcomponent resolves its
     * fields only from bindings already in the enclosing component.
     */
    @ContributesAndroidInjector
    abstract SettingsFragment contributeSettingsFragment();

    @ContributesAndroidInjector
    abstract LoginFragment contributeLoginFragment();

    @ContributesAndroidInjector
    abstract HomeGalleryFragment contributeHomeGalleryFragment();

    @ContributesAndroidInjector
    abstract FriendsGalleryFragment contributeFriendsGalleryFragment();

    @ContributesAndroidInjector
    abstract FollowersGalleryFragment contributeFollowersGalleryFragment();

    @ContributesAndroidInjector
    abstract LikesGalleryFragment contributeLikesGalleryFragment();

    @ContributesAndroidInjector
    abstract DownloadsGalleryFragment contributeDownloadsGalleryFragment();

    @ContributesAndroidInjector
    abstract ShoppingCartFragment contributeShoppingCartFragment();

    @ContributesAndroidInjector
    abstract UserSearchFragment contributeUserSearchFragment();

    @ContributesAndroidInjector
    abstract AccountsFragment contributeAccountsFragment();

    @ContributesAndroidInjector
    abstract UserListsGalleryFragment contributeUserListsGalleryFragment();

    @ContributesAndroidInjector
    abstract OAuthWebViewFragment contributeOAuthWebViewFragment();

    @ContributesAndroidInjector
    abstract TweetsGalleryFragment contributeTweetsGalleryFragment();

    @ContributesAndroidInjector
    abstract ListTweetsGalleryFragment contributeListTweetsGalleryFragment();

    @ContributesAndroidInjector
    abstract UsersListFragment contributeUsersListFragment();
}
