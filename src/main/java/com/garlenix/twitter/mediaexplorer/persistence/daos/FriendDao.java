/*
 * Room data-access interface for ordered friend lists. Friend User rows live in the user table,
 * and user_friend links each owner user_id to a friend_id at a position, friend_index. Reads join
 * the two tables and sort by friend_index, either as a list, a paged DataSource.Factory or a
 * single lookup. Writes can replace users, drop one page of links by index range, or shift every
 * index of an owner.
 */
package com.garlenix.twitter.mediaexplorer.persistence.daos;

import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.garlenix.twitter.mediaexplorer.persistence.entities.User;

import java.util.List;

@SuppressWarnings("unused")
@Dao
public interface FriendDao {
    /**
     * REPLACE overwrites any stored User with the same key, so refreshed profile data wins.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(User user);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(User... users);

    /**
     * All rows are written in one transaction, so readers see the whole list or none of it.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveFriends(List<User> friendList);

    @androidx.room.Update
    void update(User user);

    @Delete
    void delete(User user);

    @Query("DELETE FROM user_friend WHERE user_id=:userId")
    void deleteFriends(String userId);

    @Query("DELETE FROM user_friend")
    void deleteAllFriends();

    /**
     * The page number counts from 1. For example, page 2 with pageSize 20 deletes the links with
     * friend_index 20 to 39.
     */
    @Query("DELETE FROM user_friend AS do WHERE do.user_id=:userId AND do.friend_index >= ((:page-1)*:pageSize) AND do.friend_index < (:page*:pageSize)")
    void deleteFriendsPage(String userId, int page, int pageSize);

    /**
     * This adds count to every index of the owner. With count 5, indexes 0..n-1 become 5..n+4,
     * which leaves 0..4 unused.
     */
    @Query("UPDATE user_friend SET friend_index=(friend_index+:count) WHERE user_id=:userId")
    void updateFriendsPositions(String userId, int count);

    @Query("SELECT * FROM user_friend AS uf JOIN user AS u ON (uf.friend_id=u.id) WHERE uf.user_id=:userId ORDER BY uf.friend_index ASC")
    DataSource.Factory<Integer, User> getAllFriendsLiveData(String userId);

    @Query("SELECT * FROM user_friend AS uf JOIN user AS u ON (uf.friend_id=u.id) WHERE uf.user_id=:userId AND u.screen_name = :search LIMIT 1")
    User getFriendByScreenName(String userId, String search);

    /**
     * OFFSET skips rows in sorted order. The cursor is a row count, not a friend_index value.
     */
    @Query("SELECT * FROM user_friend AS uf JOIN user AS u ON (uf.friend_id=u.id) WHERE uf.user_id=:userId ORDER BY uf.friend_index ASC LIMIT :limit OFFSET :cursor")
    List<User> getFriends(String userId, long cursor, int limit);

    /**
     * This query has no ORDER BY, so the order of rows is not defined.
     */
    @Query("SELECT * FROM user_friend AS uf JOIN user AS u ON (uf.friend_id=u.id) WHERE uf.user_id=:userId")
    DataSource.Factory<Integer, User> getFriendsLiveData(String userId);

    /**
     * This reads the friends_count column stored on the user row. It does not count the
     * user_friend links.
     */
    @Query("SELECT friends_count FROM user WHERE id = :userId LIMIT 1")
    int getFriendsCounter(String userId);

    @Query("SELECT * FROM user_friend AS uf JOIN user AS u ON (uf.friend_id=u.id) WHERE uf.user_id=:userId ORDER BY uf.friend_index ASC")
    List<User> getAllFriends(String userId);
}
