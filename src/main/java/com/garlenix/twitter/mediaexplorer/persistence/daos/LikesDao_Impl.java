/*
 * Stores and reads Favorite rows in likes_table through Room, and every query is scoped by the
 * account screen name. Writes take one of two paths. Whole entities go through the insertion,
 * update and deletion adapters, while key-based deletes go through four reusable shared statements
 * that are acquired, bound, run and released. Every write runs inside a transaction on the one
 * shared RoomDatabase, so a failure rolls that write back. Reads bind their arguments into a
 * pooled RoomSQLiteQuery and map each cursor row into a Favorite, which is built from account,
 * status and media index before its id and tweet id are set.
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

import com.garlenix.twitter.mediaexplorer.persistence.entities.Favorite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-backed access to likes_table: one Favorite row per media item of a liked tweet per account,
 * keyed by a generated id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LikesDao_Impl implements LikesDao {
  // The single database handle shared by every adapter, shared statement and query here; all
  // transactions begin and end on it.
  private final RoomDatabase __db;

  // Writes whole Favorite entities with INSERT OR REPLACE, so a row that conflicts with an
  // existing key is replaced rather than rejected.
  private final EntityInsertionAdapter<Favorite> __insertionAdapterOfFavorite;

  // Deletes entities by their id alone; the other fields of the passed Favorite play no part in
  // which row is removed.
  private final EntityDeletionOrUpdateAdapter<Favorite> __deletionAdapterOfFavorite;

  // Rewrites every column of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<Favorite> __updateAdapterOfFavorite;

  // Reusable delete of one media item of one tweet for one account; backs deleteFavorite(String,
  // long, int).
  private final SharedSQLiteStatement __preparedStmtOfDeleteFavorite;

  // Reusable delete of every media row of one tweet for one account; backs deleteFavorite(String,
  // long).
  private final SharedSQLiteStatement __preparedStmtOfDeleteFavorite_1;

  // Reusable delete of all rows of one account; backs deleteFavorites.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFavorites;

  // Reusable delete of an account's rows whose tweetId lies in an inclusive range; backs
  // deleteRange.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRange;

  // Builds each adapter and shared statement with its SQL against the given database; the
  // statement objects are kept and reused across calls rather than rebuilt per call.
  public LikesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavorite = new EntityInsertionAdapter<Favorite>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, which lets SQLite assign the generated key. For
        // example, a new Favorite whose id is 0 gets a fresh id, but one carrying id 7 replaces
        // the row with id 7.
        return "INSERT OR REPLACE INTO `likes_table` (`id`,`accountScreenName`,`tweetId`,`mediaIdx`,`status`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favorite value) {
        // Parameter positions follow the column list above: 1 id, 2 accountScreenName, 3 tweetId,
        // 4 mediaIdx, 5 status.
        stmt.bindLong(1, value.getId());
        // A null string field is bound as SQL NULL rather than passed to bindString.
        if (value.getAccountScreenName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountScreenName());
        }
        stmt.bindLong(3, value.getTweetId());
        stmt.bindLong(4, value.getMediaIdx());
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStatus());
        }
      }
    };
    this.__deletionAdapterOfFavorite = new EntityDeletionOrUpdateAdapter<Favorite>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `likes_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favorite value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFavorite = new EntityDeletionOrUpdateAdapter<Favorite>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail this statement instead of replacing a row.
        // Both the SET id and the WHERE id come from getId, so this adapter never moves a row to a
        // different key.
        return "UPDATE OR ABORT `likes_table` SET `id` = ?,`accountScreenName` = ?,`tweetId` = ?,`mediaIdx` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favorite value) {
        stmt.bindLong(1, value.getId());
        if (value.getAccountScreenName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountScreenName());
        }
        stmt.bindLong(3, value.getTweetId());
        stmt.bindLong(4, value.getMediaIdx());
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStatus());
        }
        // The sixth parameter is the WHERE id, bound from the same getId as parameter 1.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM likes_table WHERE accountScreenName=? AND tweetId=? AND mediaIdx=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFavorite_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM likes_table WHERE accountScreenName=? AND tweetId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFavorites = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM likes_table WHERE accountScreenName=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The account is bound twice, once in the outer filter and once in the subquery. The first
        // tweetId parameter is the upper bound and the second is the lower bound, and both bounds
        // are inclusive.
        final String _query = "DELETE FROM likes_table WHERE accountScreenName in (?) AND id in (SELECT id from likes_table WHERE accountScreenName in (?) AND tweetId <= ? AND tweetId >= ?)";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Favorite entry) {
    // The insert runs in its own transaction. setTransactionSuccessful is reached only if the
    // insert did not throw, so a failed insert is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavorite.insert(entry);
      __db.setTransactionSuccessful();
    } finally {
      // Sitting in finally, this ends the transaction on every path. The insert is committed only
      // when it was marked successful and rolled back otherwise.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final Favorite... entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavorite.insert(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Favorite entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle reports the number of rows changed, and that count is discarded here. An entity
      // whose id matches no row leaves the table untouched without raising an error.
      __updateAdapterOfFavorite.handle(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Favorite entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A Favorite whose id matches no row deletes nothing, and no error is raised.
      __deletionAdapterOfFavorite.handle(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFavorite(final String userId, final long tweetId, final int mediaIdx) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken from its pool here and returned in the finally below, so it is
    // always released, even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavorite.acquire();
    int _argIndex = 1;
    // A null userId is bound as NULL. In SQL, accountScreenName=NULL is never true, so a null
    // account deletes nothing.
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tweetId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, mediaIdx);
    // Arguments are bound before the transaction opens; only the execution itself runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release comes after endTransaction, so the statement goes back to its pool only once
      // the transaction is closed.
      __preparedStmtOfDeleteFavorite.release(_stmt);
    }
  }

  @Override
  public void deleteFavorite(final String userId, final long tweetId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavorite_1.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tweetId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFavorite_1.release(_stmt);
    }
  }

  @Override
  public void deleteFavorites(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavorites.acquire();
    int _argIndex = 1;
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
      __preparedStmtOfDeleteFavorites.release(_stmt);
    }
  }

  @Override
  public void deleteRange(final String userId, final long fromTweetId, final long toTweetId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRange.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // userId is bound a second time, as the parameter of the subquery's account filter.
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, fromTweetId);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, toTweetId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRange.release(_stmt);
    }
  }

  @Override
  public Favorite getFavoriteByTweetIdAndMediaIdx(final String userId, final long tweetId, final int mediaIdx) {
    final String _sql = "SELECT * FROM likes_table WHERE accountScreenName=? AND tweetId=? AND mediaIdx=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, tweetId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, mediaIdx);
    // The guard runs after binding and before the query touches the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before any row is read. If a column is absent,
      // this throws instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccountScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountScreenName");
      final int _cursorIndexOfTweetId = CursorUtil.getColumnIndexOrThrow(_cursor, "tweetId");
      final int _cursorIndexOfMediaIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaIdx");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final Favorite _result;
      if(_cursor.moveToFirst()) {
        final String _tmpAccountScreenName;
        if (_cursor.isNull(_cursorIndexOfAccountScreenName)) {
          _tmpAccountScreenName = null;
        } else {
          _tmpAccountScreenName = _cursor.getString(_cursorIndexOfAccountScreenName);
        }
        final int _tmpMediaIdx;
        _tmpMediaIdx = _cursor.getInt(_cursorIndexOfMediaIdx);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        // The constructor takes account, status and mediaIdx. The id and tweetId are then filled
        // in through setters from the same cursor row.
        _result = new Favorite(_tmpAccountScreenName,_tmpStatus,_tmpMediaIdx);
        final int _tmpId;
        // The id column is read with getInt, so it arrives as an int.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpTweetId;
        _tmpTweetId = _cursor.getLong(_cursorIndexOfTweetId);
        _result.setTweetId(_tmpTweetId);
      } else {
        // No matching row yields null rather than an exception, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query is released on every path, including when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Favorite getFavoriteByTweetId(final String userId, final long tweetId) {
    final String _sql = "SELECT * FROM likes_table WHERE accountScreenName=? AND tweetId=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, tweetId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccountScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountScreenName");
      final int _cursorIndexOfTweetId = CursorUtil.getColumnIndexOrThrow(_cursor, "tweetId");
      final int _cursorIndexOfMediaIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaIdx");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final Favorite _result;
      if(_cursor.moveToFirst()) {
        final String _tmpAccountScreenName;
        if (_cursor.isNull(_cursorIndexOfAccountScreenName)) {
          _tmpAccountScreenName = null;
        } else {
          _tmpAccountScreenName = _cursor.getString(_cursorIndexOfAccountScreenName);
        }
        final int _tmpMediaIdx;
        _tmpMediaIdx = _cursor.getInt(_cursorIndexOfMediaIdx);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result = new Favorite(_tmpAccountScreenName,_tmpStatus,_tmpMediaIdx);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpTweetId;
        _tmpTweetId = _cursor.getLong(_cursorIndexOfTweetId);
        _result.setTweetId(_tmpTweetId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Favorite> getFavoriteEntries(final String userId, final long maxId, final int limit) {
    // Reads one page of at most limit rows, going from maxId downward. The maxId bound is
    // inclusive. For example, with maxId 900 and limit 20, this returns the 20 highest tweetIds
    // that are at most 900. To page further, a caller passes a value below the last tweetId seen,
    // or that row is returned again.
    final String _sql = "SELECT * FROM likes_table WHERE accountScreenName=? AND tweetId <= ? ORDER BY tweetId DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, maxId);
    _argIndex = 3;
    // The int limit is bound as a long parameter.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccountScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountScreenName");
      final int _cursorIndexOfTweetId = CursorUtil.getColumnIndexOrThrow(_cursor, "tweetId");
      final int _cursorIndexOfMediaIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaIdx");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // The list is presized to the cursor's row count, so rows are added without resizing.
      final List<Favorite> _result = new ArrayList<Favorite>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Favorite _item;
        final String _tmpAccountScreenName;
        if (_cursor.isNull(_cursorIndexOfAccountScreenName)) {
          _tmpAccountScreenName = null;
        } else {
          _tmpAccountScreenName = _cursor.getString(_cursorIndexOfAccountScreenName);
        }
        final int _tmpMediaIdx;
        _tmpMediaIdx = _cursor.getInt(_cursorIndexOfMediaIdx);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item = new Favorite(_tmpAccountScreenName,_tmpStatus,_tmpMediaIdx);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpTweetId;
        _tmpTweetId = _cursor.getLong(_cursorIndexOfTweetId);
        _item.setTweetId(_tmpTweetId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getFavoritesCounter(final String userId) {
    final String _sql = "SELECT COUNT(*) FROM likes_table WHERE accountScreenName=?";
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
        // COUNT(*) always yields exactly one row, so its first column holds the count.
        _result = _cursor.getInt(0);
      } else {
        // This branch runs only if the cursor has no row at all, and it falls back to 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DataSource.Factory<Integer, Favorite> getAllFavoritesLiveData(final String userId) {
    final String _sql = "SELECT * FROM likes_table WHERE accountScreenName=? ORDER BY tweetId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Each create() returns a new LimitOffsetDataSource over the same query. The data source names
    // likes_table as the table it depends on, so it can be invalidated when that table changes.
    return new DataSource.Factory<Integer, Favorite>() {
      @Override
      public LimitOffsetDataSource<Favorite> create() {
        return new LimitOffsetDataSource<Favorite>(__db, _statement, false, true, "likes_table") {
          @Override
          protected List<Favorite> convertRows(Cursor cursor) {
            // convertRows maps a cursor holding only the rows of one page, with the same field
            // order as the other readers.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfAccountScreenName = CursorUtil.getColumnIndexOrThrow(cursor, "accountScreenName");
            final int _cursorIndexOfTweetId = CursorUtil.getColumnIndexOrThrow(cursor, "tweetId");
            final int _cursorIndexOfMediaIdx = CursorUtil.getColumnIndexOrThrow(cursor, "mediaIdx");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final List<Favorite> _result = new ArrayList<Favorite>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Favorite _item;
              final String _tmpAccountScreenName;
              if (cursor.isNull(_cursorIndexOfAccountScreenName)) {
                _tmpAccountScreenName = null;
              } else {
                _tmpAccountScreenName = cursor.getString(_cursorIndexOfAccountScreenName);
              }
              final int _tmpMediaIdx;
              _tmpMediaIdx = cursor.getInt(_cursorIndexOfMediaIdx);
              final String _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getString(_cursorIndexOfStatus);
              }
              _item = new Favorite(_tmpAccountScreenName,_tmpStatus,_tmpMediaIdx);
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              final long _tmpTweetId;
              _tmpTweetId = cursor.getLong(_cursorIndexOfTweetId);
              _item.setTweetId(_tmpTweetId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public Favorite getTopEntry(final String userId) {
    final String _sql = "SELECT * FROM likes_table WHERE accountScreenName=?  ORDER BY tweetId DESC LIMIT 1";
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
      final int _cursorIndexOfTweetId = CursorUtil.getColumnIndexOrThrow(_cursor, "tweetId");
      final int _cursorIndexOfMediaIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaIdx");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final Favorite _result;
      if(_cursor.moveToFirst()) {
        final String _tmpAccountScreenName;
        if (_cursor.isNull(_cursorIndexOfAccountScreenName)) {
          _tmpAccountScreenName = null;
        } else {
          _tmpAccountScreenName = _cursor.getString(_cursorIndexOfAccountScreenName);
        }
        final int _tmpMediaIdx;
        _tmpMediaIdx = _cursor.getInt(_cursorIndexOfMediaIdx);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result = new Favorite(_tmpAccountScreenName,_tmpStatus,_tmpMediaIdx);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpTweetId;
        _tmpTweetId = _cursor.getLong(_cursorIndexOfTweetId);
        _result.setTweetId(_tmpTweetId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Favorite getBottomEntry(final String userId) {
    final String _sql = "SELECT * FROM likes_table WHERE accountScreenName=? ORDER BY tweetId ASC LIMIT 1";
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
      final int _cursorIndexOfTweetId = CursorUtil.getColumnIndexOrThrow(_cursor, "tweetId");
      final int _cursorIndexOfMediaIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaIdx");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final Favorite _result;
      if(_cursor.moveToFirst()) {
        final String _tmpAccountScreenName;
        if (_cursor.isNull(_cursorIndexOfAccountScreenName)) {
          _tmpAccountScreenName = null;
        } else {
          _tmpAccountScreenName = _cursor.getString(_cursorIndexOfAccountScreenName);
        }
        final int _tmpMediaIdx;
        _tmpMediaIdx = _cursor.getInt(_cursorIndexOfMediaIdx);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result = new Favorite(_tmpAccountScreenName,_tmpStatus,_tmpMediaIdx);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpTweetId;
        _tmpTweetId = _cursor.getLong(_cursorIndexOfTweetId);
        _result.setTweetId(_tmpTweetId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Favorite> getAllFavorites(final String userId) {
    final String _sql = "SELECT * FROM likes_table WHERE accountScreenName=?";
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
      final int _cursorIndexOfTweetId = CursorUtil.getColumnIndexOrThrow(_cursor, "tweetId");
      final int _cursorIndexOfMediaIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaIdx");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<Favorite> _result = new ArrayList<Favorite>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Favorite _item;
        final String _tmpAccountScreenName;
        if (_cursor.isNull(_cursorIndexOfAccountScreenName)) {
          _tmpAccountScreenName = null;
        } else {
          _tmpAccountScreenName = _cursor.getString(_cursorIndexOfAccountScreenName);
        }
        final int _tmpMediaIdx;
        _tmpMediaIdx = _cursor.getInt(_cursorIndexOfMediaIdx);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item = new Favorite(_tmpAccountScreenName,_tmpStatus,_tmpMediaIdx);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpTweetId;
        _tmpTweetId = _cursor.getLong(_cursorIndexOfTweetId);
        _item.setTweetId(_tmpTweetId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column here binds directly as a long or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
