/*
 * Builds a fully wired TwitterRepository from twelve providers. get() first resolves the four
 * constructor dependencies and constructs the repository. It then resolves the other eight and
 * assigns them through the static setters of TwitterRepository_MembersInjector, so the constructor
 * runs before any of those eight fields is set. create() only stores the providers. newInstance()
 * builds a repository from already resolved values and leaves the eight fields alone. No provider
 * is queried until get() is called.
 */
package com.garlenix.twitter.mediaexplorer.repositories;

import android.content.Context;

import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.FollowersDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.FriendsDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.FriendsNetDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.LikesNetDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.ListTweetsDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.ListsDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.SearchDataSource;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.UserTweetsDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.loaders.website.TwitterWebSiteLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers, not resolved values, so each get() asks every provider again; whether that
 * yields shared or fresh dependency objects is decided by each provider, not here.
 */
public final class TwitterRepository_Factory implements Factory<TwitterRepository> {
  /**
   * The first four providers feed the constructor; the remaining eight feed field assignments made
   * after construction.
   */
  private final Provider<Context> contextProvider;

  private final Provider<IAccountManager> accountManagerProvider;

  private final Provider<TwitterExplorerDatabase> databaseProvider;

  private final Provider<TwitterWebSiteLoader> twitterWebSiteLoaderProvider;

  /**
   * From here on each provider name mirrors the repository field it fills, e.g.
   * mFavoritesNetDataFactoryProvider supplies a LikesNetDataFactory for the field
   * mFavoritesNetDataFactory.
   */
  private final Provider<SearchDataSource> mSearchDataSourceProvider;

  private final Provider<LikesNetDataFactory> mFavoritesNetDataFactoryProvider;

  private final Provider<FriendsDataFactory> mFriendsDataFactoryProvider;

  private final Provider<FriendsNetDataFactory> mFriendsNetDataFactoryProvider;

  private final Provider<FollowersDataFactory> mFollowersDataFactoryProvider;

  private final Provider<ListTweetsDataFactory> mListTweetsDataFactoryProvider;

  private final Provider<ListsDataFactory> mUserListsDataFactoryProvider;

  private final Provider<UserTweetsDataFactory> mUserTweetsDataFactoryProvider;

  /**
   * Only stores the providers, calling none of them; create() passes its arguments positionally in
   * this same order, so reordering parameters here means reordering them there too.
   */
  public TwitterRepository_Factory(Provider<Context> contextProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider,
      Provider<TwitterWebSiteLoader> twitterWebSiteLoaderProvider,
      Provider<SearchDataSource> mSearchDataSourceProvider,
      Provider<LikesNetDataFactory> mFavoritesNetDataFactoryProvider,
      Provider<FriendsDataFactory> mFriendsDataFactoryProvider,
      Provider<FriendsNetDataFactory> mFriendsNetDataFactoryProvider,
      Provider<FollowersDataFactory> mFollowersDataFactoryProvider,
      Provider<ListTweetsDataFactory> mListTweetsDataFactoryProvider,
      Provider<ListsDataFactory> mUserListsDataFactoryProvider,
      Provider<UserTweetsDataFactory> mUserTweetsDataFactoryProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.databaseProvider = databaseProvider;
    this.twitterWebSiteLoaderProvider = twitterWebSiteLoaderProvider;
    this.mSearchDataSourceProvider = mSearchDataSourceProvider;
    this.mFavoritesNetDataFactoryProvider = mFavoritesNetDataFactoryProvider;
    this.mFriendsDataFactoryProvider = mFriendsDataFactoryProvider;
    this.mFriendsNetDataFactoryProvider = mFriendsNetDataFactoryProvider;
    this.mFollowersDataFactoryProvider = mFollowersDataFactoryProvider;
    this.mListTweetsDataFactoryProvider = mListTweetsDataFactoryProvider;
    this.mUserListsDataFactoryProvider = mUserListsDataFactoryProvider;
    this.mUserTweetsDataFactoryProvider = mUserTweetsDataFactoryProvider;
  }

  @Override
  public TwitterRepository get() {
    // Java evaluates these arguments left to right, so the context is resolved first and the web
    // site loader last, all before the constructor body runs.
    TwitterRepository instance = new TwitterRepository(contextProvider.get(), accountManagerProvider.get(), databaseProvider.get(), twitterWebSiteLoaderProvider.get());
    // Field injection starts only after construction, so the constructor cannot rely on any of
    // these eight fields; each provider is queried just before its field is assigned, in the same
    // order injectMembers uses.
    TwitterRepository_MembersInjector.injectMSearchDataSource(instance, mSearchDataSourceProvider.get());
    TwitterRepository_MembersInjector.injectMFavoritesNetDataFactory(instance, mFavoritesNetDataFactoryProvider.get());
    TwitterRepository_MembersInjector.injectMFriendsDataFactory(instance, mFriendsDataFactoryProvider.get());
    TwitterRepository_MembersInjector.injectMFriendsNetDataFactory(instance, mFriendsNetDataFactoryProvider.get());
    TwitterRepository_MembersInjector.injectMFollowersDataFactory(instance, mFollowersDataFactoryProvider.get());
    TwitterRepository_MembersInjector.injectMListTweetsDataFactory(instance, mListTweetsDataFactoryProvider.get());
    TwitterRepository_MembersInjector.injectMUserListsDataFactory(instance, mUserListsDataFactoryProvider.get());
    TwitterRepository_MembersInjector.injectMUserTweetsDataFactory(instance, mUserTweetsDataFactoryProvider.get());
    // Each call returns a newly constructed repository, because the new expression runs on every
    // get().
    return instance;
  }

  /**
   * Static entry point with the same effect as the constructor; it adds no caching, so two
   * create() calls yield two independent factories over the same providers.
   */
  public static TwitterRepository_Factory create(Provider<Context> contextProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<TwitterExplorerDatabase> databaseProvider,
      Provider<TwitterWebSiteLoader> twitterWebSiteLoaderProvider,
      Provider<SearchDataSource> mSearchDataSourceProvider,
      Provider<LikesNetDataFactory> mFavoritesNetDataFactoryProvider,
      Provider<FriendsDataFactory> mFriendsDataFactoryProvider,
      Provider<FriendsNetDataFactory> mFriendsNetDataFactoryProvider,
      Provider<FollowersDataFactory> mFollowersDataFactoryProvider,
      Provider<ListTweetsDataFactory> mListTweetsDataFactoryProvider,
      Provider<ListsDataFactory> mUserListsDataFactoryProvider,
      Provider<UserTweetsDataFactory> mUserTweetsDataFactoryProvider) {
    return new TwitterRepository_Factory(contextProvider, accountManagerProvider, databaseProvider, twitterWebSiteLoaderProvider, mSearchDataSourceProvider, mFavoritesNetDataFactoryProvider, mFriendsDataFactoryProvider, mFriendsNetDataFactoryProvider, mFollowersDataFactoryProvider, mListTweetsDataFactoryProvider, mUserListsDataFactoryProvider, mUserTweetsDataFactoryProvider);
  }

  /**
   * Runs only the constructor: unlike get(), it sets none of the eight data source fields, so a
   * caller that needs them must assign them afterwards, for instance with the static inject
   * methods of TwitterRepository_MembersInjector.
   */
  public static TwitterRepository newInstance(Context context,
      IAccountManager accountManager, TwitterExplorerDatabase database,
      TwitterWebSiteLoader twitterWebSiteLoader) {
    return new TwitterRepository(context, accountManager, database, twitterWebSiteLoader);
  }
}
