/*
 * Fills the eight data source fields of an existing TwitterRepository by direct assignment.
 * injectMembers() resolves each provider and writes the result into the matching field in a fixed
 * order, starting with the search data source and ending with the user tweets factory. The static
 * inject methods do the same for one field at a time with an already resolved value;
 * TwitterRepository_Factory.get() calls them right after construction. Because the fields are
 * written directly, they cannot be private and must be visible from this package.
 */
package com.garlenix.twitter.mediaexplorer.repositories;

import com.garlenix.twitter.mediaexplorer.repositories.datasource.FollowersDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.FriendsDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.FriendsNetDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.LikesNetDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.ListTweetsDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.ListsDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.SearchDataSource;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.UserTweetsDataFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Never constructs a repository; it only acts on an instance handed to it, so it can run on
 * objects created by any means.
 */
public final class TwitterRepository_MembersInjector implements MembersInjector<TwitterRepository> {
  /**
   * Each provider corresponds to exactly one repository field, whose name is the provider name
   * without the Provider suffix.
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
   * Keeps the providers unresolved; nothing is fetched until injectMembers() runs.
   */
  public TwitterRepository_MembersInjector(Provider<SearchDataSource> mSearchDataSourceProvider,
      Provider<LikesNetDataFactory> mFavoritesNetDataFactoryProvider,
      Provider<FriendsDataFactory> mFriendsDataFactoryProvider,
      Provider<FriendsNetDataFactory> mFriendsNetDataFactoryProvider,
      Provider<FollowersDataFactory> mFollowersDataFactoryProvider,
      Provider<ListTweetsDataFactory> mListTweetsDataFactoryProvider,
      Provider<ListsDataFactory> mUserListsDataFactoryProvider,
      Provider<UserTweetsDataFactory> mUserTweetsDataFactoryProvider) {
    this.mSearchDataSourceProvider = mSearchDataSourceProvider;
    this.mFavoritesNetDataFactoryProvider = mFavoritesNetDataFactoryProvider;
    this.mFriendsDataFactoryProvider = mFriendsDataFactoryProvider;
    this.mFriendsNetDataFactoryProvider = mFriendsNetDataFactoryProvider;
    this.mFollowersDataFactoryProvider = mFollowersDataFactoryProvider;
    this.mListTweetsDataFactoryProvider = mListTweetsDataFactoryProvider;
    this.mUserListsDataFactoryProvider = mUserListsDataFactoryProvider;
    this.mUserTweetsDataFactoryProvider = mUserTweetsDataFactoryProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers of this method see only
   * injectMembers(), not the static setters.
   */
  public static MembersInjector<TwitterRepository> create(Provider<SearchDataSource> mSearchDataSourceProvider,
      Provider<LikesNetDataFactory> mFavoritesNetDataFactoryProvider,
      Provider<FriendsDataFactory> mFriendsDataFactoryProvider,
      Provider<FriendsNetDataFactory> mFriendsNetDataFactoryProvider,
      Provider<FollowersDataFactory> mFollowersDataFactoryProvider,
      Provider<ListTweetsDataFactory> mListTweetsDataFactoryProvider,
      Provider<ListsDataFactory> mUserListsDataFactoryProvider,
      Provider<UserTweetsDataFactory> mUserTweetsDataFactoryProvider) {
    return new TwitterRepository_MembersInjector(mSearchDataSourceProvider, mFavoritesNetDataFactoryProvider, mFriendsDataFactoryProvider, mFriendsNetDataFactoryProvider, mFollowersDataFactoryProvider, mListTweetsDataFactoryProvider, mUserListsDataFactoryProvider, mUserTweetsDataFactoryProvider);
  }

  /**
   * Overwrites whatever the constructor or an earlier injection left in these fields; calling it
   * twice replaces every field with the providers' second results. If a provider throws, the
   * fields before it are already assigned and the ones after it keep their previous values.
   */
  @Override
  public void injectMembers(TwitterRepository instance) {
    instance.mSearchDataSource = mSearchDataSourceProvider.get();
    instance.mFavoritesNetDataFactory = mFavoritesNetDataFactoryProvider.get();
    instance.mFriendsDataFactory = mFriendsDataFactoryProvider.get();
    instance.mFriendsNetDataFactory = mFriendsNetDataFactoryProvider.get();
    instance.mFollowersDataFactory = mFollowersDataFactoryProvider.get();
    instance.mListTweetsDataFactory = mListTweetsDataFactoryProvider.get();
    instance.mUserListsDataFactory = mUserListsDataFactoryProvider.get();
    instance.mUserTweetsDataFactory = mUserTweetsDataFactoryProvider.get();
  }

  /**
   * Sets one field without any provider lookup; there is no null check, so a null argument is
   * stored as given.
   */
  public static void injectMSearchDataSource(TwitterRepository instance,
      SearchDataSource mSearchDataSource) {
    instance.mSearchDataSource = mSearchDataSource;
  }

  /**
   * The field and parameter are named mFavoritesNetDataFactory although the type is
   * LikesNetDataFactory, so search by field name when tracing how the repository uses it.
   */
  public static void injectMFavoritesNetDataFactory(TwitterRepository instance,
      LikesNetDataFactory mFavoritesNetDataFactory) {
    instance.mFavoritesNetDataFactory = mFavoritesNetDataFactory;
  }

  public static void injectMFriendsDataFactory(TwitterRepository instance,
      FriendsDataFactory mFriendsDataFactory) {
    instance.mFriendsDataFactory = mFriendsDataFactory;
  }

  /**
   * Kept separate from the FriendsDataFactory setter above: the two fields have distinct types and
   * each needs its own value.
   */
  public static void injectMFriendsNetDataFactory(TwitterRepository instance,
      FriendsNetDataFactory mFriendsNetDataFactory) {
    instance.mFriendsNetDataFactory = mFriendsNetDataFactory;
  }

  public static void injectMFollowersDataFactory(TwitterRepository instance,
      FollowersDataFactory mFollowersDataFactory) {
    instance.mFollowersDataFactory = mFollowersDataFactory;
  }

  public static void injectMListTweetsDataFactory(TwitterRepository instance,
      ListTweetsDataFactory mListTweetsDataFactory) {
    instance.mListTweetsDataFactory = mListTweetsDataFactory;
  }

  /**
   * Fills the field mUserListsDataFactory with a ListsDataFactory; as with the favorites setter,
   * the field name differs from its type name.
   */
  public static void injectMUserListsDataFactory(TwitterRepository instance,
      ListsDataFactory mUserListsDataFactory) {
    instance.mUserListsDataFactory = mUserListsDataFactory;
  }

  /**
   * Last setter in the order shared by injectMembers() and TwitterRepository_Factory.get(); a new
   * field would need a setter here and a matching call in both places.
   */
  public static void injectMUserTweetsDataFactory(TwitterRepository instance,
      UserTweetsDataFactory mUserTweetsDataFactory) {
    instance.mUserTweetsDataFactory = mUserTweetsDataFactory;
  }
}
