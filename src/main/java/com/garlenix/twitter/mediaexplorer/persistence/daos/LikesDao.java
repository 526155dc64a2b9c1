/*
 * Room data-access interface for the favorites table. Each row ties a user_id to a tweet_id and a
 * media_idx. Reads sort by tweet_id, newest first, and return either keyset pages bounded by a
 * maximum id or a paged DataSource.Factory. Deletes work per media item, per tweet, per user or
 * over an inclusive tweet_id range.
 */
package com.garlenix.twitter.mediaexplorer.persistence.daos;

import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garlenix.twitter.mediaexplorer.persistence.entities.Favorite;

import java.util.List;

@SuppressWarnings("unused")
@Dao
public interface LikesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Favorite entry);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Favorite... entry);

    @androidx.room.Update
    void update(Favorite entry);

    @Delete
    void delete(Favorite entry);

    /**
     * This removes only the entry for that one media index of the tweet.
     */
    @Query("DELETE FROM favorites WHERE user_id=:userId AND tweet_id=:tweetId AND media_idx=:mediaIdx")
    void deleteFavorite(String userId, long tweetId, int mediaIdx);

    /**
     * Unlike the overload above, this removes the entries for every media index of the tweet.
     */
    @Query("DELETE FROM favorites WHERE user_id=:userId AND tweet_id=:tweetId")
    void deleteFavorite(String userId, long tweetId);

    @Query("DELETE FROM favorites WHERE user_id=:userId")
    void deleteFavorites(String userId);

    @Query("SELECT * FROM favorites WHERE user_id=:userId AND tweet_id=:tweetId AND media_idx=:mediaIdx LIMIT 1")
    Favorite getFavoriteByTweetIdAndMediaIdx(String userId, long tweetId, int mediaIdx);

    @Query("SELECT * FROM favorites WHERE user_id=:userId AND tweet_id=:tweetId LIMIT 1")
    Favorite getFavoriteByTweetId(String userId, long tweetId);

    /**
     * The bound maxId is inclusive. For example, maxId 500 with limit 3 returns up to three
     * entries with tweet_id at most 500, highest first.
     */
    @Query("SELECT * FROM favorites WHERE user_id=:userId AND tweet_id <= :maxId ORDER BY tweet_id DESC LIMIT :limit")
    List<Favorite> getFavoriteEntries(String userId, long maxId, int limit);

    @Query("SELECT COUNT(*) FROM favorites WHERE user_id=:userId")
    int getFavoritesCounter(String userId);

    /**
     * Both bounds are inclusive, and fromTweetId must be the larger one. From 900 to 100 removes
     * tweet_ids 100 through 900; if the two are swapped, nothing matches.
     */
    @Query("DELETE FROM favorites WHERE user_id in (:userId) AND id in (SELECT id from favorites WHERE user_id in (:userId) AND tweet_id <= :fromTweetId AND tweet_id >= :toTweetId)")
    void deleteRange(String userId, long fromTweetId /* the newer */, long toTweetId /* the oldest */);

    @Query("SELECT * FROM favorites WHERE user_id=:userId ORDER BY tweet_id DESC")
    DataSource.Factory<Integer, Favorite> getAllFavoritesLiveData(String userId);

    /**
     * This returns the newest entry, or null when the user has none.
     */
    @Query("SELECT * FROM favorites WHERE user_id=:userId  ORDER BY tweet_id DESC LIMIT 1")
    Favorite getTopEntry(String userId);

    /**
     * This returns the oldest entry, or null when the user has none.
     */
    @Query("SELECT * FROM favorites WHERE user_id=:userId ORDER BY tweet_id ASC LIMIT 1")
    Favorite getBottomEntry(String userId);

    @Query("SELECT * FROM favorites WHERE user_id=:userId")
    List<Favorite> getAllFavorites(String userId);
}
