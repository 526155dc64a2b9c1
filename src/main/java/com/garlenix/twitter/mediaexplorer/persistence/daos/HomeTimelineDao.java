/*
 * Declares Room queries over home_timeline_table, each scoped to one owner. Timeline reads sort
 * newest first by a display key, which is elementTweetId when set and tweetId otherwise. The
 * sorted rows come back as a list, a paging DataSource.Factory or observable LiveData. Writes
 * replace conflicting rows, and cleanupCache trims an owner's rows to a given count using the same
 * key.
 */
package com.garlenix.twitter.mediaexplorer.persistence.daos;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.garlenix.twitter.mediaexplorer.persistence.entities.HomeTimelineEntry;

import java.util.List;

@Dao
public interface HomeTimelineDao {
	/**
	 * Sort key example: a row with tweetId 300 and elementTweetId 700 sorts as 700, ahead of a row
	 * with tweetId 500 and no elementTweetId.
	 */
	@Query("SELECT * FROM home_timeline_table WHERE owner = :owner order by (case when elementTweetId is null then tweetId else elementTweetId end) DESC")
	List<HomeTimelineEntry> getAllHomeTimelineEntries(String owner);

	@Query("SELECT * FROM home_timeline_table WHERE owner = :owner order by (case when elementTweetId is null then tweetId else elementTweetId end) DESC")
	DataSource.Factory<Integer, HomeTimelineEntry> getHomeTimelineLiveData(String owner);

	/**
	 * Same ordering as the full factory, but drops rows whose elementType is 1.
	 */
	@Query("SELECT * FROM home_timeline_table WHERE owner = :owner and elementType != 1 order by (case when elementTweetId is null then tweetId else elementTweetId end) DESC")
	DataSource.Factory<Integer, HomeTimelineEntry> getHomeTimelineWithoutRetweetsLiveData(String owner);

	@Query("SELECT COUNT(tweetId) FROM home_timeline_table WHERE owner = :owner")
	int getHomeTimelineElementCounter(String owner);

	/**
	 * since is inclusive: a row whose tweetId equals since is counted.
	 */
	@Query("SELECT COUNT(tweetId) FROM home_timeline_table WHERE owner = :owner AND tweetId >= :since")
	int getHomeTimelineElementFreshEntriesCounter(String owner, long since);

	@Query("SELECT * FROM home_timeline_table WHERE owner = :owner AND tweetId = :tweetId AND elementType = :elementType")
	HomeTimelineEntry getHomeTimelineElement(String owner, long tweetId, int elementType);

	@Query("SELECT * FROM home_timeline_table WHERE owner = :owner AND tweetId >= :since")
	List<HomeTimelineEntry> getHomeTimelineElementFreshEntries(String owner, long since);

	/**
	 * maxId is exclusive, and rows sort by tweetId alone rather than by the display key; limit
	 * caps the count, newest first.
	 */
	@Query("SELECT * FROM home_timeline_table WHERE  owner = :owner AND tweetId > :maxId order by tweetId DESC LIMIT :limit")
	List<HomeTimelineEntry> getHomeTimelineEntries(String owner, long maxId, int limit);

	@Query("SELECT * FROM home_timeline_table WHERE  owner = :owner AND tweetId = :tweetId order by tweetId DESC")
	List<HomeTimelineEntry> getHomeTimelineTweet(String owner, long tweetId);

	/**
	 * Selects only tweetId and owner, with tweetId holding the smallest display key, which may
	 * come from an elementTweetId rather than a row's own tweetId.
	 */
	@Query("SELECT min(case when elementTweetId is null then tweetId else elementTweetId end) as tweetId, owner FROM home_timeline_table WHERE owner = :owner ")
	HomeTimelineEntry getBottomEntry(String owner);

	@Query("SELECT max(case when elementTweetId is null then tweetId else elementTweetId end) as tweetId, owner FROM home_timeline_table WHERE owner = :owner ")
	HomeTimelineEntry getTopEntry(String owner);

	/**
	 * Same SQL as getHomeTimelineEntries.
	 */
	@Query("SELECT * FROM home_timeline_table WHERE  owner = :owner AND tweetId > :maxId order by tweetId DESC LIMIT :limit")
	List<HomeTimelineEntry> getHomeTimelineFrontEntries(String owner, long maxId, int limit);

	/**
	 * REPLACE removes any stored row that conflicts with an inserted one before inserting, so
	 * re-fetched entries overwrite stored ones.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	void insertAll(HomeTimelineEntry... entities);

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	void insertEntities(List<HomeTimelineEntry> entities);

	@Update(onConflict = OnConflictStrategy.REPLACE)
	void update(HomeTimelineEntry entity);

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	void insert(HomeTimelineEntry entity);

	@Delete
	void delete(HomeTimelineEntry entity);

	@Query("DELETE FROM home_timeline_table WHERE owner = :owner")
	void deleteHomeTimelineEntries(String owner);

	@Query("SELECT * FROM home_timeline_table WHERE owner = :owner order by (case when elementTweetId is null then tweetId else elementTweetId end) DESC")
	LiveData<List<HomeTimelineEntry>> getHomeTimeline(String owner);

	/**
	 * Keeps rows whose tweetId is among the first limit rows by display key and deletes the rest;
	 * because the test is on tweetId, other rows sharing a kept tweetId also survive.
	 */
	@Query("DELETE FROM home_timeline_table WHERE owner = :owner AND tweetId NOT IN\n" +
			"(SELECT tweetId FROM home_timeline_table WHERE owner = :owner order by (case when elementTweetId is null then tweetId else elementTweetId end) DESC LIMIT :limit)")
	void cleanupCache(String owner, int limit);
}
