/*
 * Stores and reads back, for each owner and source, a pair of long ids (maxId and sinceId) in the
 * NetworkFetchStatus table. Writes go through adapters bound from a NetworkFetchStatus and run in
 * their own transaction. deleteNetworkStatus uses a shared reusable statement to drop every row of
 * an owner, and getStatus maps at most one row into a new object. owner is the only binding that
 * can be NULL; source, maxId and sinceId bind as longs.
 */
package com.garlenix.twitter.mediaexplorer.persistence.daos;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlenix.twitter.mediaexplorer.persistence.entities.NetworkFetchStatus;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NetworkFetchStatusDao_Impl implements NetworkFetchStatusDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE: saving a status that conflicts with a stored row overwrites it, so insert
  // also works as a save-or-refresh.
  private final EntityInsertionAdapter<NetworkFetchStatus> __insertionAdapterOfNetworkFetchStatus;

  // Deletes by owner and source only; the argument's maxId and sinceId are ignored.
  private final EntityDeletionOrUpdateAdapter<NetworkFetchStatus> __deletionAdapterOfNetworkFetchStatus;

  // Finds the row by the object's own owner and source, so it can change the two ids but never
  // move a row to another owner or source.
  private final EntityDeletionOrUpdateAdapter<NetworkFetchStatus> __updateAdapterOfNetworkFetchStatus;

  // Cached delete-by-owner statement, handed out by acquire and returned by release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteNetworkStatus;

  public NetworkFetchStatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNetworkFetchStatus = new EntityInsertionAdapter<NetworkFetchStatus>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `NetworkFetchStatus` (`owner`,`source`,`maxId`,`sinceId`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NetworkFetchStatus value) {
        if (value.getOwner() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOwner());
        }
        // source is an int widened to a long for binding.
        stmt.bindLong(2, value.getSource());
        stmt.bindLong(3, value.getMaxId());
        stmt.bindLong(4, value.getSinceId());
      }
    };
    this.__deletionAdapterOfNetworkFetchStatus = new EntityDeletionOrUpdateAdapter<NetworkFetchStatus>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `NetworkFetchStatus` WHERE `owner` = ? AND `source` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NetworkFetchStatus value) {
        if (value.getOwner() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOwner());
        }
        stmt.bindLong(2, value.getSource());
      }
    };
    this.__updateAdapterOfNetworkFetchStatus = new EntityDeletionOrUpdateAdapter<NetworkFetchStatus>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `NetworkFetchStatus` SET `owner` = ?,`source` = ?,`maxId` = ?,`sinceId` = ? WHERE `owner` = ? AND `source` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NetworkFetchStatus value) {
        if (value.getOwner() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOwner());
        }
        stmt.bindLong(2, value.getSource());
        stmt.bindLong(3, value.getMaxId());
        stmt.bindLong(4, value.getSinceId());
        if (value.getOwner() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOwner());
        }
        // Parameters 5 and 6 repeat owner and source for the WHERE clause; a null owner there
        // matches no row.
        stmt.bindLong(6, value.getSource());
      }
    };
    this.__preparedStmtOfDeleteNetworkStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NetworkFetchStatus WHERE owner = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final NetworkFetchStatus status) {
    // Fails fast when called inside a suspending transaction; a throwing insert rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNetworkFetchStatus.insert(status);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NetworkFetchStatus status) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A status with no stored row deletes nothing and raises no error.
      __deletionAdapterOfNetworkFetchStatus.handle(status);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NetworkFetchStatus status) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNetworkFetchStatus.handle(status);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNetworkStatus(final String accountScreenName) {
    __db.assertNotSuspendingTransaction();
    // Borrowed statement, returned in the finally even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNetworkStatus.acquire();
    int _argIndex = 1;
    if (accountScreenName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, accountScreenName);
    }
    __db.beginTransaction();
    try {
      // Deletes the owner's rows for every source, for example both (acct, 2) and (acct, 5).
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNetworkStatus.release(_stmt);
    }
  }

  @Override
  public NetworkFetchStatus getStatus(final String owner, final int source) {
    final String _sql = "SELECT * from NetworkFetchStatus WHERE owner = ? AND source = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (owner == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, owner);
    }
    _argIndex = 2;
    // A null owner binds NULL, which makes owner = ? match nothing, so the method returns null.
    _statement.bindLong(_argIndex, source);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfMaxId = CursorUtil.getColumnIndexOrThrow(_cursor, "maxId");
      final int _cursorIndexOfSinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sinceId");
      final NetworkFetchStatus _result;
      if(_cursor.moveToFirst()) {
        final String _tmpOwner;
        if (_cursor.isNull(_cursorIndexOfOwner)) {
          _tmpOwner = null;
        } else {
          _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
        }
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        // The constructor takes only owner and source; maxId and sinceId are filled through
        // setters afterwards.
        _result = new NetworkFetchStatus(_tmpOwner,_tmpSource);
        _result.setMaxId(_cursor.getLong(_cursorIndexOfMaxId));
        _result.setSinceId(_cursor.getLong(_cursorIndexOfSinceId));
      } else {
        // With no row for this owner and source the result is null, so callers must treat that
        // case as having no stored ids.
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed on every path, including when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Every column here is a string or an integer, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
