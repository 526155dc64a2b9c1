/*
 * Declares Room reads and writes for cookie rows keyed by screenName and url: lookups by user, or
 * by user and url, insert and update that abort on conflict, a single-row delete, and a bulk
 * delete of one user's cookies.
 */
package com.garlenix.twitter.mediaexplorer.persistence.daos;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.garlenix.twitter.mediaexplorer.persistence.entities.Cookie;

import java.util.List;

@Dao
public interface CookieDao {
	@Query("SELECT * FROM cookie_table WHERE screenName = :screenName")
	List<Cookie> getCookiesByScreenName(String screenName);

	@Query("SELECT * FROM cookie_table WHERE screenName = :screenName and url = :url")
	Cookie getCookieForUrlByScreenName(String screenName, String url);

	@Insert(onConflict = OnConflictStrategy.ABORT)
	void insert(Cookie cookie);

	/**
	 * Matches by key, so only the screenName and url of the argument matter.
	 */
	@Delete
	void delete(Cookie cookie);

	@Update(onConflict = OnConflictStrategy.ABORT)
	void update(Cookie cookie);

	@Query("DELETE FROM cookie_table WHERE screenName = :screenName")
	void deleteCookiesForUser(String screenName);
}
