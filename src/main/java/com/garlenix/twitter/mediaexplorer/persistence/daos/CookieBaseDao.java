/*
 * Binds the upsert-capable base DAO to the Cookie entity for Room.
 */
package com.garlenix.twitter.mediaexplorer.persistence.daos;

import androidx.room.Dao;

import com.garlenix.twitter.mediaexplorer.persistence.entities.Cookie;

@Dao
public abstract class CookieBaseDao extends BaseDao<Cookie> {
}
