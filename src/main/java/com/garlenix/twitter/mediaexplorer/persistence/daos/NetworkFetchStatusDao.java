/*
 * Room data access for NetworkFetchStatus rows, keyed by owner and source, with single-row read,
 * write and delete plus a bulk delete of every row of one owner.
 */
package com.garlenix.twitter.mediaexplorer.persistence.daos;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.garlenix.twitter.mediaexplorer.persistence.entities.NetworkFetchStatus;

@Dao
public interface NetworkFetchStatusDao {
	/**
	 * REPLACE makes a second insert with the same owner and source overwrite that row instead of
	 * failing.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	void insert(NetworkFetchStatus status);

	@Delete
	void delete(NetworkFetchStatus status);

	@Update
	void update(NetworkFetchStatus status);

	@Query("DELETE FROM NetworkFetchStatus WHERE owner = :accountScreenName")
	void deleteNetworkStatus(String accountScreenName);

	/**
	 * Null when nothing was fetched yet for this owner and source.
	 */
	@Query("SELECT * from NetworkFetchStatus WHERE owner = :owner AND source = :source")
	NetworkFetchStatus getStatus(String owner, int source);
}
