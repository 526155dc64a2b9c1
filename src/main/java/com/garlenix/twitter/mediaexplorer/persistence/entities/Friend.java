package com.garlenix.twitter.mediaexplorer.persistence.entities;

import androidx.room.Entity;

/**
 * Table of the cached friends: one row per friend of an account, with the columns of User
 * (FriendDao reads and writes User rows of this table, ordered by position).
 */
@Entity(tableName = "friend_table")
public class Friend extends User {
    public Friend(int position, String accountScreenName, String user) {
        super(position, accountScreenName, user);
    }
}
