/*
 * Implements the abstract cookie DAO against cookie_table with one Room prepared-statement adapter
 * per kind of write. insert, insertIgnoringConflict and update each run their adapter inside their
 * own transaction, which is marked successful only if the statement returned without throwing.
 * upsert opens an outer transaction and delegates to the base class, whose ignoring insert and
 * possible update then run nested inside it. Each adapter binds screenName, url and cookie in that
 * order, binding SQL NULL for a null field.
 */
package com.garlenix.twitter.mediaexplorer.persistence.daos;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlenix.twitter.mediaexplorer.persistence.entities.Cookie;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CookieBaseDao_Impl extends CookieBaseDao {
  /**
   * Database the adapters compile against and whose transactions every method opens and closes.
   */
  private final RoomDatabase __db;

  /**
   * Insert whose conflict rule aborts the statement; backs insert.
   */
  private final EntityInsertionAdapter<Cookie> __insertionAdapterOfCookie;

  /**
   * Same insert with the IGNORE rule; backs insertIgnoringConflict.
   */
  private final EntityInsertionAdapter<Cookie> __insertionAdapterOfCookie_1;

  /**
   * Update that finds the row by screenName and url; backs update and the second step of upsert.
   */
  private final EntityDeletionOrUpdateAdapter<Cookie> __updateAdapterOfCookie;

  public CookieBaseDao_Impl(RoomDatabase __db) {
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
    this.__insertionAdapterOfCookie_1 = new EntityInsertionAdapter<Cookie>(__db) {
      @Override
      public String createQuery() {
        // IGNORE makes a duplicate (screenName, url) insert nothing and return -1, which
        // BaseDao.upsert takes as the sign to update.
        return "INSERT OR IGNORE INTO `cookie_table` (`screenName`,`url`,`cookie`) VALUES (?,?,?)";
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
    this.__updateAdapterOfCookie = new EntityDeletionOrUpdateAdapter<Cookie>(__db) {
      @Override
      public String createQuery() {
        // The key columns appear both as SET values and in the WHERE clause, bound from the same
        // object, so this rewrites the cookie value of an existing row but never moves a row to a
        // new key.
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
        // Parameters 4 and 5 repeat the key for the WHERE clause; a null key binds NULL, and NULL
        // = NULL is not true in SQL, so such an update matches no row.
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
  }

  @Override
  public void insert(final Cookie obj) {
    // Fails fast when called inside a suspending transaction; the transaction makes an aborted
    // insert roll back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCookie.insert(obj);
      // Skipped when the insert throws, so endTransaction rolls back instead of committing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected long insertIgnoringConflict(final Cookie obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the new rowid, or -1 when IGNORE dropped the row because its key
      // was taken.
      long _result = __insertionAdapterOfCookie_1.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Cookie obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A cookie with no stored row changes nothing and raises no error.
      __updateAdapterOfCookie.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final Cookie obj) {
    // Outer transaction around the base upsert; the begin and end calls inside
    // insertIgnoringConflict and update run nested within it, so both steps commit together.
    __db.beginTransaction();
    try {
      super.upsert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Every Cookie column is a plain string, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
