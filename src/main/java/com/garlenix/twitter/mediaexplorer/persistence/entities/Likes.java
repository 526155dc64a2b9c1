package com.garlenix.twitter.mediaexplorer.persistence.entities;

import androidx.room.Entity;

/**
 * Table of the cached likes: one row per media item of a liked tweet per account, with the
 * columns of Favorite (LikesDao reads and writes Favorite rows of this table).
 */
@Entity(tableName = "likes_table")
public class Likes extends Favorite {
    public Likes(String accountScreenName, String status, int mediaIdx) {
        super(accountScreenName, status, mediaIdx);
    }
}
