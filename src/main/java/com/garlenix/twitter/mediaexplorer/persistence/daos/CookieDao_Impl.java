/*
 * Implements CookieDao over cookie_table. Writes go through prepared-statement adapters bound from
 * a Cookie, the bulk delete through a shared reusable statement, and reads through pooled queries
 * mapped row by row into Cookie objects. Every write runs in its own transaction, committed only
 * if the statement returns normally. Every read closes its cursor and returns its query to the
 * pool in a finally block. Rows are matched by the screenName and url pair, and each string column
 * binds SQL NULL when its value is null.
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

import com.garlenix.twitter.mediaexplorer.persistence.entities.Cookie;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CookieDao_Impl implements CookieDao {
  private final RoomDatabase __db;

  // INSERT OR ABORT: a row whose key already exists makes insert throw and leaves the table
  // unchanged.
  private final EntityInsertionAdapter<Cookie> __insertionAdapterOfCookie;

  // Deletes the single row identified by the cookie's screenName and url.
  private final EntityDeletionOrUpdateAdapter<Cookie> __deletionAdapterOfCookie;

  // Rewrites the row located by the cookie's own screenName and url.
  private final EntityDeletionOrUpdateAdapter<Cookie> __updateAdapterOfCookie;

  // Cached delete-by-user statement: acquire hands out the cached statement, or a fresh one while
  // it is busy, and release returns it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCookiesForUser;

  public CookieDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCookie = new EntityInsertionAdapter<Cookie>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `cookie_table` (`screenName`,`url`,`cookie`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Cookie value) {
        if (value.getScreenName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getScreenName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getCookie() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCookie());
        }
      }
    };
    this.__deletionAdapterOfCookie = new EntityDeletionOrUpdateAdapter<Cookie>(__db) {
      @Override
      public String createQuery() {
        // Only the key columns are bound, so a Cookie with the right screenName and url deletes
        // the row whatever its cookie string holds.
        return "DELETE FROM `cookie_table` WHERE `screenName` = ? AND `url` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Cookie value) {
        if (value.getScreenName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getScreenName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
      }
    };
    this.__updateAdapterOfCookie = new EntityDeletionOrUpdateAdapter<Cookie>(__db) {
      @Override
      public String createQuery() {
        // Example: Cookie (user1, u1, v2) binds v2 into SET and user1, u1 into WHERE, replacing v1
        // on the stored row; with no matching row, nothing changes.
        return "UPDATE OR ABORT `cookie_table` SET `screenName` = ?,`url` = ?,`cookie` = ? WHERE `screenName` = ? AND `url` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Cookie value) {
        if (value.getScreenName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getScreenName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getCookie() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCookie());
        }
        if (value.getScreenName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getScreenName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
      }
    };
    this.__preparedStmtOfDeleteCookiesForUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cookie_table WHERE screenName = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Cookie cookie) {
    // Fails fast when called inside a suspending transaction; its own transaction makes a failed
    // insert leave no partial write.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCookie.insert(cookie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Cookie cookie) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle deletes the matching row; a missing row changes nothing and is not an error.
      __deletionAdapterOfCookie.handle(cookie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Cookie cookie) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCookie.handle(cookie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCookiesForUser(final String screenName) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared statement, which is released in the finally below so it can be reused.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCookiesForUser.acquire();
    int _argIndex = 1;
    // A null screenName binds NULL, and screenName = NULL matches nothing in SQL, so no rows are
    // deleted.
    if (screenName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, screenName);
    }
    __db.beginTransaction();
    try {
      // Removes every cookie of that user across all urls, for example both (user1, u1) and
      // (user1, u2).
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release sits in the finally after ending the transaction, so the statement is returned
      // even when the delete throws.
      __preparedStmtOfDeleteCookiesForUser.release(_stmt);
    }
  }

  @Override
  public List<Cookie> getCookiesByScreenName(final String screenName) {
    final String _sql = "SELECT * FROM cookie_table WHERE screenName = ?";
    // Takes a pooled query with one argument slot; the release in the finally returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (screenName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, screenName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "screenName");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfCookie = CursorUtil.getColumnIndexOrThrow(_cursor, "cookie");
      // Presized to the row count; a user with no cookies yields an empty list, not null.
      final List<Cookie> _result = new ArrayList<Cookie>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Cookie _item;
        final String _tmpScreenName;
        // Each column is null-checked first, so a NULL value becomes a null field.
        if (_cursor.isNull(_cursorIndexOfScreenName)) {
          _tmpScreenName = null;
        } else {
          _tmpScreenName = _cursor.getString(_cursorIndexOfScreenName);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpCookie;
        if (_cursor.isNull(_cursorIndexOfCookie)) {
          _tmpCookie = null;
        } else {
          _tmpCookie = _cursor.getString(_cursorIndexOfCookie);
        }
        // Built through the three-argument constructor in screenName, url, cookie order.
        _item = new Cookie(_tmpScreenName,_tmpUrl,_tmpCookie);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cookie getCookieForUrlByScreenName(final String screenName, final String url) {
    // Both key columns are bound, so the query targets the single row for that pair.
    final String _sql = "SELECT * FROM cookie_table WHERE screenName = ? and url = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (screenName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, screenName);
    }
    _argIndex = 2;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "screenName");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfCookie = CursorUtil.getColumnIndexOrThrow(_cursor, "cookie");
      final Cookie _result;
      // Only the first row is read; with no row the method returns null, so callers must handle a
      // missing cookie.
      if(_cursor.moveToFirst()) {
        final String _tmpScreenName;
        if (_cursor.isNull(_cursorIndexOfScreenName)) {
          _tmpScreenName = null;
        } else {
          _tmpScreenName = _cursor.getString(_cursorIndexOfScreenName);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpCookie;
        if (_cursor.isNull(_cursorIndexOfCookie)) {
          _tmpCookie = null;
        } else {
          _tmpCookie = _cursor.getString(_cursorIndexOfCookie);
        }
        _result = new Cookie(_tmpScreenName,_tmpUrl,_tmpCookie);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed on every path, including when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every Cookie column is a plain string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
