/*
 * Caches each account's friends in friend_table through Room and reads them back, with rows
 * grouped by the account screen name column and ordered by a position number. Every write wraps
 * one statement or one batch in a Room transaction, and the transaction is marked successful only
 * after the work returns, so a thrown exception rolls it all back. Bulk deletes and the position
 * shift reuse SharedSQLiteStatement objects, which are acquired, bound, run and released in that
 * order. Reads bind the account name, run a RoomSQLiteQuery and turn each cursor row into a User
 * with the same column mapping. They return either a whole list at once or a paging
 * DataSource.Factory that loads page by page.
 */
package com.garlenix.twitter.mediaexplorer.persistence.daos;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlenix.twitter.mediaexplorer.persistence.entities.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-backed access to friend_table: one User row per friend of an account, keyed by a generated
 * id, with the friend's place in the account's list in position.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FriendDao_Impl implements FriendDao {
  // Database that every adapter, shared statement and query runs against. Transactions begun on it
  // cover the adapters' statements because the adapters are built on this same instance.
  private final RoomDatabase __db;

  // Writes whole User rows. It is built once in the constructor and reused by insert, insertAll
  // and saveFriends.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  // Matches rows by id alone; no other field of the passed User reaches the SQL.
  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  // Rewrites every column of the row whose id matches the passed User.
  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  // Each shared statement is built once and reused across calls; a caller must release what it
  // acquires so the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFriends;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFriends;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFriendsPage;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFriendsPositions;

  // Builds all writers up front, so each DAO call below only binds values and runs them.
  public FriendDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a User that has never been stored gets a key
        // generated by the database, while a nonzero id lets OR REPLACE overwrite the conflicting
        // row. Example: two Users with id 0 become two new rows; two Users with id 7 leave one row
        // holding the later one.
        return "INSERT OR REPLACE INTO `friend_table` (`id`,`accountScreenName`,`name`,`screenName`,`profileImageUrl`,`user`,`position`,`lastRefresh`,`updated`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Placeholders are bound in the column order of the INSERT, 1 to 9; changing the column
        // list means renumbering every bind below.
        stmt.bindLong(1, value.getId());
        // bindString only ever receives a non-null value; a null String field is stored as SQL
        // NULL instead.
        if (value.getAccountScreenName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountScreenName());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getScreenName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getScreenName());
        }
        if (value.getProfileImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProfileImageUrl());
        }
        if (value.getUser() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUser());
        }
        // The numeric fields are primitives, so they are bound directly with no null branch.
        stmt.bindLong(7, value.getPosition());
        stmt.bindLong(8, value.getLastRefresh());
        stmt.bindLong(9, value.getUpdated());
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // A User whose id is not in the table deletes nothing and raises no error.
        return "DELETE FROM `friend_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an exception, and the
        // caller's transaction then rolls back.
        return "UPDATE OR ABORT `friend_table` SET `id` = ?,`accountScreenName` = ?,`name` = ?,`screenName` = ?,`profileImageUrl` = ?,`user` = ?,`position` = ?,`lastRefresh` = ?,`updated` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId());
        if (value.getAccountScreenName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountScreenName());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getScreenName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getScreenName());
        }
        if (value.getProfileImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProfileImageUrl());
        }
        if (value.getUser() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUser());
        }
        stmt.bindLong(7, value.getPosition());
        stmt.bindLong(8, value.getLastRefresh());
        stmt.bindLong(9, value.getUpdated());
        // Placeholder 10 is the WHERE id, bound from the same getId as placeholder 1, so an update
        // never moves a row to a different id.
        stmt.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfDeleteFriends = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM friend_table WHERE accountScreenName=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllFriends = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: this clears the rows of every account at once.
        final String _query = "DELETE FROM friend_table";
        return _query;
      }
    };
    // Pages are 1-based: page 2 with pageSize 20 removes positions 20 to 39.
    this.__preparedStmtOfDeleteFriendsPage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM friend_table WHERE accountScreenName=? AND position >= ((?-1)*?) AND position < (?*?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFriendsPositions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Adds count to the position of every row of the account in one statement. Example: rows
        // at 0, 1 and 2 with count 3 end at 3, 4 and 5, so none of that account's rows sits at 0
        // to 2 any more. A negative count moves rows down and can make positions negative.
        final String _query = "UPDATE friend_table SET position=(position+?) WHERE accountScreenName=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final User user) {
    // Room rejects this blocking call on a thread that is inside a suspending transaction.
    // setTransactionSuccessful is reached only if the insert returns, so on an exception
    // endTransaction in finally rolls back. Every write method below follows this shape.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Because of OR REPLACE, inserting a User that is already stored acts as an upsert rather
      // than failing.
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final User... users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All the varargs rows go into one transaction, so a failure on any row also undoes the rows
      // before it. An empty array commits a transaction that writes nothing.
      __insertionAdapterOfUser.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveFriends(final List<User> friendList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as insertAll but for a List: each User is bound and inserted in turn, and the whole
      // list commits or rolls back together.
      __insertionAdapterOfUser.insert(friendList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of changed rows, which is dropped here, so an update that
      // matches no id passes silently.
      __updateAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of removed rows is discarded, so deleting a User that is not stored is not
      // reported.
      __deletionAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFriends(final String userId) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction begins, and this acquire is matched by the
    // release in finally even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFriends.acquire();
    int _argIndex = 1;
    // A null userId is bound as NULL, and accountScreenName=NULL is never true in SQL, so the call
    // deletes nothing rather than deleting rows whose account is NULL.
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, so the statement is free for the next caller whether
      // the delete committed or rolled back.
      __preparedStmtOfDeleteFriends.release(_stmt);
    }
  }

  @Override
  public void deleteAllFriends() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFriends.acquire();
    __db.beginTransaction();
    try {
      // Runs with no bindings because this query has no placeholders.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllFriends.release(_stmt);
    }
  }

  @Override
  public void deleteFriendsPage(final String userId, final int page, final int pageSize) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFriendsPage.acquire();
    int _argIndex = 1;
    // As in deleteFriends, a null userId matches no rows, so nothing is deleted.
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // Placeholders follow their order in the SQL: 2 and 3 form the lower bound (page-1)*pageSize,
    // and 4 and 5 form the upper bound page*pageSize. The ints are widened to long, so SQLite
    // computes the products in 64-bit integers with no int wraparound. Example: page 1 with
    // pageSize 50 removes positions 0 to 49, and page 0 gives the range -50 to -1.
    _stmt.bindLong(_argIndex, page);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, pageSize);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, page);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, pageSize);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFriendsPage.release(_stmt);
    }
  }

  @Override
  public void updateFriendsPositions(final String userId, final int count) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFriendsPositions.acquire();
    int _argIndex = 1;
    // count is placeholder 1 because position+? comes before the WHERE clause in the SQL; swapping
    // the two binds would shift by the wrong value and filter on the wrong one.
    _stmt.bindLong(_argIndex, count);
    _argIndex = 2;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows shifted, and that count is not passed back to
      // the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFriendsPositions.release(_stmt);
    }
  }

  @Override
  public DataSource.Factory<Integer, User> getAllFriendsLiveData(final String userId) {
    // Ordered by position, so pages follow the account's list order. Rows that share a position
    // have no defined order among themselves.
    final String _sql = "SELECT * FROM friend_table WHERE accountScreenName=? ORDER BY position ASC";
    // The query is bound once here, and every DataSource the factory creates reuses this same
    // bound RoomSQLiteQuery, so each new source re-runs it with the same account name.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return new DataSource.Factory<Integer, User>() {
      @Override
      public LimitOffsetDataSource<User> create() {
        // LimitOffsetDataSource adds LIMIT and OFFSET to the query for each page and watches
        // friend_table. Any write to that table invalidates the source, and the paging library
        // then asks the factory for a fresh one.
        return new LimitOffsetDataSource<User>(__db, _statement, false, true, "friend_table") {
          @Override
          protected List<User> convertRows(Cursor cursor) {
            // Column indexes are looked up by name once per loaded page, not per row. A renamed or
            // missing column makes getColumnIndexOrThrow throw instead of reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfAccountScreenName = CursorUtil.getColumnIndexOrThrow(cursor, "accountScreenName");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfScreenName = CursorUtil.getColumnIndexOrThrow(cursor, "screenName");
            final int _cursorIndexOfProfileImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "profileImageUrl");
            final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(cursor, "user");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            final int _cursorIndexOfLastRefresh = CursorUtil.getColumnIndexOrThrow(cursor, "lastRefresh");
            final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "updated");
            // Sized from the cursor's row count, so the loop fills the list without regrowing; an
            // empty page gives an empty list.
            final List<User> _result = new ArrayList<User>(cursor.getCount());
            while(cursor.moveToNext()) {
              final User _item;
              final String _tmpAccountScreenName;
              if (cursor.isNull(_cursorIndexOfAccountScreenName)) {
                _tmpAccountScreenName = null;
              } else {
                _tmpAccountScreenName = cursor.getString(_cursorIndexOfAccountScreenName);
              }
              final String _tmpUser;
              if (cursor.isNull(_cursorIndexOfUser)) {
                _tmpUser = null;
              } else {
                _tmpUser = cursor.getString(_cursorIndexOfUser);
              }
              final int _tmpPosition;
              _tmpPosition = cursor.getInt(_cursorIndexOfPosition);
              // position, accountScreenName and user go through the constructor, and id and the
              // other fields are set afterwards. A change to the User constructor has to be
              // mirrored in all five row mappings in this class.
              _item = new User(_tmpPosition,_tmpAccountScreenName,_tmpUser);
              final int _tmpId;
              // id is read with getInt because User.setId takes an int here.
              _tmpId = cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              final String _tmpName;
              if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
              }
              _item.setName(_tmpName);
              final String _tmpScreenName;
              if (cursor.isNull(_cursorIndexOfScreenName)) {
                _tmpScreenName = null;
              } else {
                _tmpScreenName = cursor.getString(_cursorIndexOfScreenName);
              }
              _item.setScreenName(_tmpScreenName);
              final String _tmpProfileImageUrl;
              if (cursor.isNull(_cursorIndexOfProfileImageUrl)) {
                _tmpProfileImageUrl = null;
              } else {
                _tmpProfileImageUrl = cursor.getString(_cursorIndexOfProfileImageUrl);
              }
              _item.setProfileImageUrl(_tmpProfileImageUrl);
              final long _tmpLastRefresh;
              // lastRefresh and updated are read with getLong, matching the bindLong used when
              // they were written.
              _tmpLastRefresh = cursor.getLong(_cursorIndexOfLastRefresh);
              _item.setLastRefresh(_tmpLastRefresh);
              final long _tmpUpdated;
              _tmpUpdated = cursor.getLong(_cursorIndexOfUpdated);
              _item.setUpdated(_tmpUpdated);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public User getFriendByScreenName(final String userId, final String search) {
    // LIMIT 1 stops at the first matching row. With no ORDER BY, SQL fixes no choice among several
    // rows of the account that share a screen name.
    final String _sql = "SELECT * FROM friend_table WHERE accountScreenName=? AND screenName = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the bound query outside any transaction; the cursor and the pooled query are both
    // handed back in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccountScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountScreenName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "screenName");
      final int _cursorIndexOfProfileImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImageUrl");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfLastRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRefresh");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final User _result;
      // moveToFirst is false on an empty result, and that is how a missing friend becomes the null
      // return below.
      if(_cursor.moveToFirst()) {
        final String _tmpAccountScreenName;
        if (_cursor.isNull(_cursorIndexOfAccountScreenName)) {
          _tmpAccountScreenName = null;
        } else {
          _tmpAccountScreenName = _cursor.getString(_cursorIndexOfAccountScreenName);
        }
        final String _tmpUser;
        if (_cursor.isNull(_cursorIndexOfUser)) {
          _tmpUser = null;
        } else {
          _tmpUser = _cursor.getString(_cursorIndexOfUser);
        }
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _result = new User(_tmpPosition,_tmpAccountScreenName,_tmpUser);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpScreenName;
        if (_cursor.isNull(_cursorIndexOfScreenName)) {
          _tmpScreenName = null;
        } else {
          _tmpScreenName = _cursor.getString(_cursorIndexOfScreenName);
        }
        _result.setScreenName(_tmpScreenName);
        final String _tmpProfileImageUrl;
        if (_cursor.isNull(_cursorIndexOfProfileImageUrl)) {
          _tmpProfileImageUrl = null;
        } else {
          _tmpProfileImageUrl = _cursor.getString(_cursorIndexOfProfileImageUrl);
        }
        _result.setProfileImageUrl(_tmpProfileImageUrl);
        final long _tmpLastRefresh;
        _tmpLastRefresh = _cursor.getLong(_cursorIndexOfLastRefresh);
        _result.setLastRefresh(_tmpLastRefresh);
        final long _tmpUpdated;
        _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
        _result.setUpdated(_tmpUpdated);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released. release hands the RoomSQLiteQuery back
      // to Room's shared pool, so it must not be touched afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<User> getFriends(final String userId, final long cursor, final int limit) {
    // The cursor argument is a row offset into the position-sorted list, not a position value. The
    // two agree only while the account's positions run 0, 1, 2 and so on without gaps.
    final String _sql = "SELECT * FROM friend_table WHERE accountScreenName=? ORDER BY position ASC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // Placeholder order is LIMIT then OFFSET, so limit binds to 2 and cursor to 3. Example: cursor
    // 40 with limit 20 returns the 41st to 60th rows in position order, fewer at the end of the
    // list, and none past it. SQLite treats a negative limit as no limit.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, cursor);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccountScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountScreenName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "screenName");
      final int _cursorIndexOfProfileImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImageUrl");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfLastRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRefresh");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final User _item;
        final String _tmpAccountScreenName;
        if (_cursor.isNull(_cursorIndexOfAccountScreenName)) {
          _tmpAccountScreenName = null;
        } else {
          _tmpAccountScreenName = _cursor.getString(_cursorIndexOfAccountScreenName);
        }
        final String _tmpUser;
        if (_cursor.isNull(_cursorIndexOfUser)) {
          _tmpUser = null;
        } else {
          _tmpUser = _cursor.getString(_cursorIndexOfUser);
        }
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item = new User(_tmpPosition,_tmpAccountScreenName,_tmpUser);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpScreenName;
        if (_cursor.isNull(_cursorIndexOfScreenName)) {
          _tmpScreenName = null;
        } else {
          _tmpScreenName = _cursor.getString(_cursorIndexOfScreenName);
        }
        _item.setScreenName(_tmpScreenName);
        final String _tmpProfileImageUrl;
        if (_cursor.isNull(_cursorIndexOfProfileImageUrl)) {
          _tmpProfileImageUrl = null;
        } else {
          _tmpProfileImageUrl = _cursor.getString(_cursorIndexOfProfileImageUrl);
        }
        _item.setProfileImageUrl(_tmpProfileImageUrl);
        final long _tmpLastRefresh;
        _tmpLastRefresh = _cursor.getLong(_cursorIndexOfLastRefresh);
        _item.setLastRefresh(_tmpLastRefresh);
        final long _tmpUpdated;
        _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
        _item.setUpdated(_tmpUpdated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DataSource.Factory<Integer, User> getFriendsLiveData(final String userId) {
    // Unlike getAllFriendsLiveData, this query has no ORDER BY, so the order of rows across pages
    // is whatever SQLite returns.
    final String _sql = "SELECT * FROM friend_table WHERE accountScreenName=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return new DataSource.Factory<Integer, User>() {
      @Override
      public LimitOffsetDataSource<User> create() {
        // Same paging source and row mapping as getAllFriendsLiveData; only the SQL differs.
        return new LimitOffsetDataSource<User>(__db, _statement, false, true, "friend_table") {
          @Override
          protected List<User> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfAccountScreenName = CursorUtil.getColumnIndexOrThrow(cursor, "accountScreenName");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfScreenName = CursorUtil.getColumnIndexOrThrow(cursor, "screenName");
            final int _cursorIndexOfProfileImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "profileImageUrl");
            final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(cursor, "user");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            final int _cursorIndexOfLastRefresh = CursorUtil.getColumnIndexOrThrow(cursor, "lastRefresh");
            final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "updated");
            final List<User> _result = new ArrayList<User>(cursor.getCount());
            while(cursor.moveToNext()) {
              final User _item;
              final String _tmpAccountScreenName;
              if (cursor.isNull(_cursorIndexOfAccountScreenName)) {
                _tmpAccountScreenName = null;
              } else {
                _tmpAccountScreenName = cursor.getString(_cursorIndexOfAccountScreenName);
              }
              final String _tmpUser;
              if (cursor.isNull(_cursorIndexOfUser)) {
                _tmpUser = null;
              } else {
                _tmpUser = cursor.getString(_cursorIndexOfUser);
              }
              final int _tmpPosition;
              _tmpPosition = cursor.getInt(_cursorIndexOfPosition);
              _item = new User(_tmpPosition,_tmpAccountScreenName,_tmpUser);
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              final String _tmpName;
              if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
              }
              _item.setName(_tmpName);
              final String _tmpScreenName;
              if (cursor.isNull(_cursorIndexOfScreenName)) {
                _tmpScreenName = null;
              } else {
                _tmpScreenName = cursor.getString(_cursorIndexOfScreenName);
              }
              _item.setScreenName(_tmpScreenName);
              final String _tmpProfileImageUrl;
              if (cursor.isNull(_cursorIndexOfProfileImageUrl)) {
                _tmpProfileImageUrl = null;
              } else {
                _tmpProfileImageUrl = cursor.getString(_cursorIndexOfProfileImageUrl);
              }
              _item.setProfileImageUrl(_tmpProfileImageUrl);
              final long _tmpLastRefresh;
              _tmpLastRefresh = cursor.getLong(_cursorIndexOfLastRefresh);
              _item.setLastRefresh(_tmpLastRefresh);
              final long _tmpUpdated;
              _tmpUpdated = cursor.getLong(_cursorIndexOfUpdated);
              _item.setUpdated(_tmpUpdated);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // The number of friends cached for the account; callers use it as the next free position.
  @Override
  public int getFriendsCounter(final String userId) {
    // COUNT(*) with no GROUP BY always yields exactly one row, and it is 0 for an unknown account
    // or a null userId, so the else branch below is only a fallback.
    final String _sql = "SELECT COUNT(*) FROM friend_table WHERE accountScreenName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Column 0 holds the count, read as int to match the return type.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<User> getAllFriends(final String userId) {
    // Loads every row of the account into memory in one list, in position order. A null userId or
    // an unknown account gives an empty list.
    final String _sql = "SELECT * FROM friend_table WHERE accountScreenName=? ORDER BY position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccountScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountScreenName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "screenName");
      final int _cursorIndexOfProfileImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImageUrl");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfLastRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRefresh");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      // Sized to the full result, because unlike the paged variants this read has no LIMIT.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final User _item;
        final String _tmpAccountScreenName;
        if (_cursor.isNull(_cursorIndexOfAccountScreenName)) {
          _tmpAccountScreenName = null;
        } else {
          _tmpAccountScreenName = _cursor.getString(_cursorIndexOfAccountScreenName);
        }
        final String _tmpUser;
        if (_cursor.isNull(_cursorIndexOfUser)) {
          _tmpUser = null;
        } else {
          _tmpUser = _cursor.getString(_cursorIndexOfUser);
        }
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item = new User(_tmpPosition,_tmpAccountScreenName,_tmpUser);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpScreenName;
        if (_cursor.isNull(_cursorIndexOfScreenName)) {
          _tmpScreenName = null;
        } else {
          _tmpScreenName = _cursor.getString(_cursorIndexOfScreenName);
        }
        _item.setScreenName(_tmpScreenName);
        final String _tmpProfileImageUrl;
        if (_cursor.isNull(_cursorIndexOfProfileImageUrl)) {
          _tmpProfileImageUrl = null;
        } else {
          _tmpProfileImageUrl = _cursor.getString(_cursorIndexOfProfileImageUrl);
        }
        _item.setProfileImageUrl(_tmpProfileImageUrl);
        final long _tmpLastRefresh;
        _tmpLastRefresh = _cursor.getLong(_cursorIndexOfLastRefresh);
        _item.setLastRefresh(_tmpLastRefresh);
        final long _tmpUpdated;
        _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
        _item.setUpdated(_tmpUpdated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps directly to String, int or long, so this DAO needs no type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
