/*
 * Maps Account objects to and from rows of account_table on the RoomDatabase passed to the
 * constructor. Writes go through adapters and one shared delete statement that are built once, and
 * each write runs in its own transaction. Reads bind a RoomSQLiteQuery and walk the cursor. Each
 * row becomes an Account through the three-argument constructor, then setters fill in the other
 * ten columns. Two reads return LiveData that Room re-runs whenever the invalidation tracker
 * reports a change to account_table. The others run once on the calling thread and release their
 * query when done.
 */
package com.garlenix.twitter.mediaexplorer.persistence.daos;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed access to account_table. Rows are keyed by a generated id; the logged-in account is
 * the row with isLoggedIn = 1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountDao_Impl implements AccountDao {
  // Every statement in this class runs on this database, and its transactions and invalidation
  // tracker are shared with the other DAOs built on it.
  private final RoomDatabase __db;

  // The adapter's statement is prepared on first use and then reused for later inserts.
  private final EntityInsertionAdapter<Account> __insertionAdapterOfAccount;

  // Binds only the id, so an Account passed for deletion needs nothing but a correct id.
  private final EntityDeletionOrUpdateAdapter<Account> __deletionAdapterOfAccount;

  // Rewrites every column of the row whose id matches the given Account.
  private final EntityDeletionOrUpdateAdapter<Account> __updateAdapterOfAccount;

  // A single prepared DELETE that deleteAllAccounts borrows and returns on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAccounts;

  // Builds the three adapters and the shared statement up front. They hold only SQL text and
  // binding logic until first executed, so constructing the DAO does not touch the database.
  public AccountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccount = new EntityInsertionAdapter<Account>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, which lets AUTOINCREMENT pick the next id. For
        // example, if the largest id ever used is 4, an Account with id 0 is stored as 5. OR
        // IGNORE means that inserting an Account whose id already exists silently does nothing and
        // raises no error.
        return "INSERT OR IGNORE INTO `account_table` (`id`,`name`,`screenName`,`profileImageUrl`,`token`,`tokenSecret`,`isLoggedIn`,`twitterUserJSON`,`homeTimelineUpdatedAt`,`bannerImageUrl`,`followingCnt`,`followersCnt`,`likesCnt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Account value) {
        // The id is bound as a long at position 1 so that nullif sees the plain number 0 for a new
        // account.
        stmt.bindLong(1, value.getId());
        // A null Java string is bound with bindNull because Android's SQLite statements reject a
        // null passed to bindString. Every nullable text column below follows this pattern.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getScreenName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getScreenName());
        }
        if (value.getProfileImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProfileImageUrl());
        }
        if (value.getToken() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getToken());
        }
        if (value.getTokenSecret() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTokenSecret());
        }
        // The boolean is stored as 1 or 0. The read methods treat any non-zero value as true.
        final int _tmp = value.isLoggedIn() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getTwitterUserJSON() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTwitterUserJSON());
        }
        // Stored as a plain INTEGER without conversion.
        stmt.bindLong(9, value.getHomeTimelineUpdatedAt());
        if (value.getBannerImageUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBannerImageUrl());
        }
        // The three counts are widened to long for binding. The reads narrow them back with
        // getInt, so they must fit in an int to round-trip.
        stmt.bindLong(11, value.getFollowingCnt());
        stmt.bindLong(12, value.getFollowersCnt());
        stmt.bindLong(13, value.getLikesCnt());
      }
    };
    this.__deletionAdapterOfAccount = new EntityDeletionOrUpdateAdapter<Account>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone. An Account whose id is not in the table deletes nothing
        // and raises no error.
        return "DELETE FROM `account_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Account value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAccount = new EntityDeletionOrUpdateAdapter<Account>(__db) {
      @Override
      public String createQuery() {
        // Takes 14 placeholders: the 13 SET values, then the id again for WHERE. OR ABORT makes a
        // constraint violation fail the statement and roll it back.
        return "UPDATE OR ABORT `account_table` SET `id` = ?,`name` = ?,`screenName` = ?,`profileImageUrl` = ?,`token` = ?,`tokenSecret` = ?,`isLoggedIn` = ?,`twitterUserJSON` = ?,`homeTimelineUpdatedAt` = ?,`bannerImageUrl` = ?,`followingCnt` = ?,`followersCnt` = ?,`likesCnt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Account value) {
        // The id is written back into its own column. With id 3 the statement becomes SET id = 3 …
        // WHERE id = 3, so the key never changes.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getScreenName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getScreenName());
        }
        if (value.getProfileImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProfileImageUrl());
        }
        if (value.getToken() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getToken());
        }
        if (value.getTokenSecret() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTokenSecret());
        }
        // Same 1/0 encoding as the insert adapter, so an update does not change how the flag is
        // read back.
        final int _tmp = value.isLoggedIn() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getTwitterUserJSON() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTwitterUserJSON());
        }
        stmt.bindLong(9, value.getHomeTimelineUpdatedAt());
        if (value.getBannerImageUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBannerImageUrl());
        }
        stmt.bindLong(11, value.getFollowingCnt());
        stmt.bindLong(12, value.getFollowersCnt());
        stmt.bindLong(13, value.getLikesCnt());
        // Position 14 is the WHERE id. It must equal the value at position 1, or a row's key would
        // be rewritten.
        stmt.bindLong(14, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllAccounts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row. SQLite keeps the AUTOINCREMENT counter, so ids used before the wipe
        // are not handed out again.
        final String _query = "DELETE FROM account_table";
        return _query;
      }
    };
  }

  // Wraps the single insert in a transaction so the adapter's statement and the invalidation
  // notice for account_table are committed together.
  @Override
  public void insert(final Account account) {
    // Guards against being called inside a coroutine-based suspending transaction, which this
    // blocking call cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id assigned by AUTOINCREMENT is not returned or written back into the Account, so a
      // caller that needs it must read the row again.
      __insertionAdapterOfAccount.insert(account);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The adapter's affected-row count is dropped. Updating an Account whose id has no row changes
  // nothing and reports nothing.
  @Override
  public void update(final Account account) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAccount.handle(account);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row matching account.getId() in its own transaction.
  @Override
  public void delete(final Account account) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAccount.handle(account);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllAccounts() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts. It is released in the finally block
    // after endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAccounts.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllAccounts.release(_stmt);
    }
  }

  // Reads the account flagged as logged in, once, on the calling thread.
  @Override
  public Account getLoggedInAccount() {
    // The query has no ORDER BY or LIMIT. If several rows have isLoggedIn = 1, the first one the
    // cursor yields is returned and the rest are ignored.
    final String _sql = "SELECT * FROM account_table WHERE isLoggedIn = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for no copy of the cursor, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before reading any row. A missing column
      // throws here rather than returning a half-filled Account.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "screenName");
      final int _cursorIndexOfProfileImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImageUrl");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfTokenSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenSecret");
      final int _cursorIndexOfIsLoggedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoggedIn");
      final int _cursorIndexOfTwitterUserJSON = CursorUtil.getColumnIndexOrThrow(_cursor, "twitterUserJSON");
      final int _cursorIndexOfHomeTimelineUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "homeTimelineUpdatedAt");
      final int _cursorIndexOfBannerImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerImageUrl");
      final int _cursorIndexOfFollowingCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "followingCnt");
      final int _cursorIndexOfFollowersCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "followersCnt");
      final int _cursorIndexOfLikesCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCnt");
      final Account _result;
      // No matching row leaves the cursor empty, and the method returns null instead of throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpScreenName;
        if (_cursor.isNull(_cursorIndexOfScreenName)) {
          _tmpScreenName = null;
        } else {
          _tmpScreenName = _cursor.getString(_cursorIndexOfScreenName);
        }
        final String _tmpProfileImageUrl;
        if (_cursor.isNull(_cursorIndexOfProfileImageUrl)) {
          _tmpProfileImageUrl = null;
        } else {
          _tmpProfileImageUrl = _cursor.getString(_cursorIndexOfProfileImageUrl);
        }
        // Only name, screenName and profileImageUrl go through the constructor. Every other column
        // is applied afterwards through a setter.
        _result = new Account(_tmpName,_tmpScreenName,_tmpProfileImageUrl);
        final int _tmpId;
        // The INTEGER id is read with getInt, so ids beyond the int range would not survive the
        // read.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        _result.setToken(_tmpToken);
        final String _tmpTokenSecret;
        if (_cursor.isNull(_cursorIndexOfTokenSecret)) {
          _tmpTokenSecret = null;
        } else {
          _tmpTokenSecret = _cursor.getString(_cursorIndexOfTokenSecret);
        }
        _result.setTokenSecret(_tmpTokenSecret);
        final boolean _tmpIsLoggedIn;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLoggedIn);
        // Any non-zero stored value reads as true. For example, 1 gives true and 0 gives false.
        _tmpIsLoggedIn = _tmp != 0;
        _result.setLoggedIn(_tmpIsLoggedIn);
        final String _tmpTwitterUserJSON;
        if (_cursor.isNull(_cursorIndexOfTwitterUserJSON)) {
          _tmpTwitterUserJSON = null;
        } else {
          _tmpTwitterUserJSON = _cursor.getString(_cursorIndexOfTwitterUserJSON);
        }
        _result.setTwitterUserJSON(_tmpTwitterUserJSON);
        final long _tmpHomeTimelineUpdatedAt;
        // Read with getLong to match the INTEGER column without narrowing.
        _tmpHomeTimelineUpdatedAt = _cursor.getLong(_cursorIndexOfHomeTimelineUpdatedAt);
        _result.setHomeTimelineUpdatedAt(_tmpHomeTimelineUpdatedAt);
        final String _tmpBannerImageUrl;
        if (_cursor.isNull(_cursorIndexOfBannerImageUrl)) {
          _tmpBannerImageUrl = null;
        } else {
          _tmpBannerImageUrl = _cursor.getString(_cursorIndexOfBannerImageUrl);
        }
        _result.setBannerImageUrl(_tmpBannerImageUrl);
        final int _tmpFollowingCnt;
        _tmpFollowingCnt = _cursor.getInt(_cursorIndexOfFollowingCnt);
        _result.setFollowingCnt(_tmpFollowingCnt);
        final int _tmpFollowersCnt;
        _tmpFollowersCnt = _cursor.getInt(_cursorIndexOfFollowersCnt);
        _result.setFollowersCnt(_tmpFollowersCnt);
        final int _tmpLikesCnt;
        _tmpLikesCnt = _cursor.getInt(_cursorIndexOfLikesCnt);
        _result.setLikesCnt(_tmpLikesCnt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, so both are freed even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Observable form of getLoggedInAccount. It uses the same query, the same mapping and the same
  // first-row choice when several rows match.
  @Override
  public LiveData<Account> getLoggedInAccountLiveData() {
    final String _sql = "SELECT * FROM account_table WHERE isLoggedIn = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the Callable off the main thread whenever account_table is reported changed.
    // The false argument means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"account_table"}, false, new Callable<Account>() {
      @Override
      public Account call() throws Exception {
        // The same bound statement serves every re-run, so call() closes only the cursor and keeps
        // the statement for the next change notification.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "screenName");
          final int _cursorIndexOfProfileImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImageUrl");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfTokenSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenSecret");
          final int _cursorIndexOfIsLoggedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoggedIn");
          final int _cursorIndexOfTwitterUserJSON = CursorUtil.getColumnIndexOrThrow(_cursor, "twitterUserJSON");
          final int _cursorIndexOfHomeTimelineUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "homeTimelineUpdatedAt");
          final int _cursorIndexOfBannerImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerImageUrl");
          final int _cursorIndexOfFollowingCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "followingCnt");
          final int _cursorIndexOfFollowersCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "followersCnt");
          final int _cursorIndexOfLikesCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCnt");
          final Account _result;
          // An empty result emits null to observers, for example after the logged-in account is
          // deleted.
          if(_cursor.moveToFirst()) {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpScreenName;
            if (_cursor.isNull(_cursorIndexOfScreenName)) {
              _tmpScreenName = null;
            } else {
              _tmpScreenName = _cursor.getString(_cursorIndexOfScreenName);
            }
            final String _tmpProfileImageUrl;
            if (_cursor.isNull(_cursorIndexOfProfileImageUrl)) {
              _tmpProfileImageUrl = null;
            } else {
              _tmpProfileImageUrl = _cursor.getString(_cursorIndexOfProfileImageUrl);
            }
            _result = new Account(_tmpName,_tmpScreenName,_tmpProfileImageUrl);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            _result.setToken(_tmpToken);
            final String _tmpTokenSecret;
            if (_cursor.isNull(_cursorIndexOfTokenSecret)) {
              _tmpTokenSecret = null;
            } else {
              _tmpTokenSecret = _cursor.getString(_cursorIndexOfTokenSecret);
            }
            _result.setTokenSecret(_tmpTokenSecret);
            final boolean _tmpIsLoggedIn;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLoggedIn);
            _tmpIsLoggedIn = _tmp != 0;
            _result.setLoggedIn(_tmpIsLoggedIn);
            final String _tmpTwitterUserJSON;
            if (_cursor.isNull(_cursorIndexOfTwitterUserJSON)) {
              _tmpTwitterUserJSON = null;
            } else {
              _tmpTwitterUserJSON = _cursor.getString(_cursorIndexOfTwitterUserJSON);
            }
            _result.setTwitterUserJSON(_tmpTwitterUserJSON);
            final long _tmpHomeTimelineUpdatedAt;
            _tmpHomeTimelineUpdatedAt = _cursor.getLong(_cursorIndexOfHomeTimelineUpdatedAt);
            _result.setHomeTimelineUpdatedAt(_tmpHomeTimelineUpdatedAt);
            final String _tmpBannerImageUrl;
            if (_cursor.isNull(_cursorIndexOfBannerImageUrl)) {
              _tmpBannerImageUrl = null;
            } else {
              _tmpBannerImageUrl = _cursor.getString(_cursorIndexOfBannerImageUrl);
            }
            _result.setBannerImageUrl(_tmpBannerImageUrl);
            final int _tmpFollowingCnt;
            _tmpFollowingCnt = _cursor.getInt(_cursorIndexOfFollowingCnt);
            _result.setFollowingCnt(_tmpFollowingCnt);
            final int _tmpFollowersCnt;
            _tmpFollowersCnt = _cursor.getInt(_cursorIndexOfFollowersCnt);
            _result.setFollowersCnt(_tmpFollowersCnt);
            final int _tmpLikesCnt;
            _tmpLikesCnt = _cursor.getInt(_cursorIndexOfLikesCnt);
            _result.setLikesCnt(_tmpLikesCnt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when the Callable is finalized, so it lives as long as the
      // LiveData keeps the Callable reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the whole table, re-queried on every change to account_table.
  @Override
  public LiveData<List<Account>> getAllAccountsLiveData() {
    // No ORDER BY is given, so the list order is whatever SQLite returns.
    final String _sql = "SELECT * FROM account_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"account_table"}, false, new Callable<List<Account>>() {
      @Override
      public List<Account> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "screenName");
          final int _cursorIndexOfProfileImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImageUrl");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfTokenSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenSecret");
          final int _cursorIndexOfIsLoggedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoggedIn");
          final int _cursorIndexOfTwitterUserJSON = CursorUtil.getColumnIndexOrThrow(_cursor, "twitterUserJSON");
          final int _cursorIndexOfHomeTimelineUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "homeTimelineUpdatedAt");
          final int _cursorIndexOfBannerImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerImageUrl");
          final int _cursorIndexOfFollowingCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "followingCnt");
          final int _cursorIndexOfFollowersCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "followersCnt");
          final int _cursorIndexOfLikesCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCnt");
          // The list is sized from the cursor's row count before the rows are read.
          final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
          // The cursor starts before the first row, so each moveToNext reads one row. An empty
          // table gives an empty list, never null.
          while(_cursor.moveToNext()) {
            final Account _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpScreenName;
            if (_cursor.isNull(_cursorIndexOfScreenName)) {
              _tmpScreenName = null;
            } else {
              _tmpScreenName = _cursor.getString(_cursorIndexOfScreenName);
            }
            final String _tmpProfileImageUrl;
            if (_cursor.isNull(_cursorIndexOfProfileImageUrl)) {
              _tmpProfileImageUrl = null;
            } else {
              _tmpProfileImageUrl = _cursor.getString(_cursorIndexOfProfileImageUrl);
            }
            _item = new Account(_tmpName,_tmpScreenName,_tmpProfileImageUrl);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            _item.setToken(_tmpToken);
            final String _tmpTokenSecret;
            if (_cursor.isNull(_cursorIndexOfTokenSecret)) {
              _tmpTokenSecret = null;
            } else {
              _tmpTokenSecret = _cursor.getString(_cursorIndexOfTokenSecret);
            }
            _item.setTokenSecret(_tmpTokenSecret);
            final boolean _tmpIsLoggedIn;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLoggedIn);
            _tmpIsLoggedIn = _tmp != 0;
            _item.setLoggedIn(_tmpIsLoggedIn);
            final String _tmpTwitterUserJSON;
            if (_cursor.isNull(_cursorIndexOfTwitterUserJSON)) {
              _tmpTwitterUserJSON = null;
            } else {
              _tmpTwitterUserJSON = _cursor.getString(_cursorIndexOfTwitterUserJSON);
            }
            _item.setTwitterUserJSON(_tmpTwitterUserJSON);
            final long _tmpHomeTimelineUpdatedAt;
            _tmpHomeTimelineUpdatedAt = _cursor.getLong(_cursorIndexOfHomeTimelineUpdatedAt);
            _item.setHomeTimelineUpdatedAt(_tmpHomeTimelineUpdatedAt);
            final String _tmpBannerImageUrl;
            if (_cursor.isNull(_cursorIndexOfBannerImageUrl)) {
              _tmpBannerImageUrl = null;
            } else {
              _tmpBannerImageUrl = _cursor.getString(_cursorIndexOfBannerImageUrl);
            }
            _item.setBannerImageUrl(_tmpBannerImageUrl);
            final int _tmpFollowingCnt;
            _tmpFollowingCnt = _cursor.getInt(_cursorIndexOfFollowingCnt);
            _item.setFollowingCnt(_tmpFollowingCnt);
            final int _tmpFollowersCnt;
            _tmpFollowersCnt = _cursor.getInt(_cursorIndexOfFollowersCnt);
            _item.setFollowersCnt(_tmpFollowersCnt);
            final int _tmpLikesCnt;
            _tmpLikesCnt = _cursor.getInt(_cursorIndexOfLikesCnt);
            _item.setLikesCnt(_tmpLikesCnt);
            // Each mapped Account is appended in cursor order.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same lifetime rule as the other LiveData query: the statement is freed when the Callable
      // is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot form of getAllAccountsLiveData, run on the calling thread.
  @Override
  public List<Account> getAllAccounts() {
    final String _sql = "SELECT * FROM account_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "screenName");
      final int _cursorIndexOfProfileImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImageUrl");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfTokenSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenSecret");
      final int _cursorIndexOfIsLoggedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoggedIn");
      final int _cursorIndexOfTwitterUserJSON = CursorUtil.getColumnIndexOrThrow(_cursor, "twitterUserJSON");
      final int _cursorIndexOfHomeTimelineUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "homeTimelineUpdatedAt");
      final int _cursorIndexOfBannerImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerImageUrl");
      final int _cursorIndexOfFollowingCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "followingCnt");
      final int _cursorIndexOfFollowersCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "followersCnt");
      final int _cursorIndexOfLikesCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCnt");
      // Pre-sized to the row count. A table with no rows returns an empty list.
      final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Account _item;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpScreenName;
        if (_cursor.isNull(_cursorIndexOfScreenName)) {
          _tmpScreenName = null;
        } else {
          _tmpScreenName = _cursor.getString(_cursorIndexOfScreenName);
        }
        final String _tmpProfileImageUrl;
        if (_cursor.isNull(_cursorIndexOfProfileImageUrl)) {
          _tmpProfileImageUrl = null;
        } else {
          _tmpProfileImageUrl = _cursor.getString(_cursorIndexOfProfileImageUrl);
        }
        _item = new Account(_tmpName,_tmpScreenName,_tmpProfileImageUrl);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        _item.setToken(_tmpToken);
        final String _tmpTokenSecret;
        if (_cursor.isNull(_cursorIndexOfTokenSecret)) {
          _tmpTokenSecret = null;
        } else {
          _tmpTokenSecret = _cursor.getString(_cursorIndexOfTokenSecret);
        }
        _item.setTokenSecret(_tmpTokenSecret);
        final boolean _tmpIsLoggedIn;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLoggedIn);
        _tmpIsLoggedIn = _tmp != 0;
        _item.setLoggedIn(_tmpIsLoggedIn);
        final String _tmpTwitterUserJSON;
        if (_cursor.isNull(_cursorIndexOfTwitterUserJSON)) {
          _tmpTwitterUserJSON = null;
        } else {
          _tmpTwitterUserJSON = _cursor.getString(_cursorIndexOfTwitterUserJSON);
        }
        _item.setTwitterUserJSON(_tmpTwitterUserJSON);
        final long _tmpHomeTimelineUpdatedAt;
        _tmpHomeTimelineUpdatedAt = _cursor.getLong(_cursorIndexOfHomeTimelineUpdatedAt);
        _item.setHomeTimelineUpdatedAt(_tmpHomeTimelineUpdatedAt);
        final String _tmpBannerImageUrl;
        if (_cursor.isNull(_cursorIndexOfBannerImageUrl)) {
          _tmpBannerImageUrl = null;
        } else {
          _tmpBannerImageUrl = _cursor.getString(_cursorIndexOfBannerImageUrl);
        }
        _item.setBannerImageUrl(_tmpBannerImageUrl);
        final int _tmpFollowingCnt;
        _tmpFollowingCnt = _cursor.getInt(_cursorIndexOfFollowingCnt);
        _item.setFollowingCnt(_tmpFollowingCnt);
        final int _tmpFollowersCnt;
        _tmpFollowersCnt = _cursor.getInt(_cursorIndexOfFollowersCnt);
        _item.setFollowersCnt(_tmpFollowersCnt);
        final int _tmpLikesCnt;
        _tmpLikesCnt = _cursor.getInt(_cursorIndexOfLikesCnt);
        _item.setLikesCnt(_tmpLikesCnt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a single account by screen name, returning null when none matches.
  @Override
  public Account getAccountByScreenName(final String shreenName) {
    // LIMIT 1 stops the scan at the first match. If several rows share a screen name, only one is
    // returned.
    final String _sql = "SELECT * FROM account_table WHERE screenName = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL. In SQL, screenName = NULL is never true, so a null argument always
    // returns null, even for rows whose screenName is NULL.
    if (shreenName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shreenName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "screenName");
      final int _cursorIndexOfProfileImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImageUrl");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfTokenSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenSecret");
      final int _cursorIndexOfIsLoggedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoggedIn");
      final int _cursorIndexOfTwitterUserJSON = CursorUtil.getColumnIndexOrThrow(_cursor, "twitterUserJSON");
      final int _cursorIndexOfHomeTimelineUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "homeTimelineUpdatedAt");
      final int _cursorIndexOfBannerImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerImageUrl");
      final int _cursorIndexOfFollowingCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "followingCnt");
      final int _cursorIndexOfFollowersCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "followersCnt");
      final int _cursorIndexOfLikesCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCnt");
      final Account _result;
      // moveToFirst fails when nothing matched, which leads to the null result below.
      if(_cursor.moveToFirst()) {
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpScreenName;
        if (_cursor.isNull(_cursorIndexOfScreenName)) {
          _tmpScreenName = null;
        } else {
          _tmpScreenName = _cursor.getString(_cursorIndexOfScreenName);
        }
        final String _tmpProfileImageUrl;
        if (_cursor.isNull(_cursorIndexOfProfileImageUrl)) {
          _tmpProfileImageUrl = null;
        } else {
          _tmpProfileImageUrl = _cursor.getString(_cursorIndexOfProfileImageUrl);
        }
        _result = new Account(_tmpName,_tmpScreenName,_tmpProfileImageUrl);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        _result.setToken(_tmpToken);
        final String _tmpTokenSecret;
        if (_cursor.isNull(_cursorIndexOfTokenSecret)) {
          _tmpTokenSecret = null;
        } else {
          _tmpTokenSecret = _cursor.getString(_cursorIndexOfTokenSecret);
        }
        _result.setTokenSecret(_tmpTokenSecret);
        final boolean _tmpIsLoggedIn;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLoggedIn);
        _tmpIsLoggedIn = _tmp != 0;
        _result.setLoggedIn(_tmpIsLoggedIn);
        final String _tmpTwitterUserJSON;
        if (_cursor.isNull(_cursorIndexOfTwitterUserJSON)) {
          _tmpTwitterUserJSON = null;
        } else {
          _tmpTwitterUserJSON = _cursor.getString(_cursorIndexOfTwitterUserJSON);
        }
        _result.setTwitterUserJSON(_tmpTwitterUserJSON);
        final long _tmpHomeTimelineUpdatedAt;
        _tmpHomeTimelineUpdatedAt = _cursor.getLong(_cursorIndexOfHomeTimelineUpdatedAt);
        _result.setHomeTimelineUpdatedAt(_tmpHomeTimelineUpdatedAt);
        final String _tmpBannerImageUrl;
        if (_cursor.isNull(_cursorIndexOfBannerImageUrl)) {
          _tmpBannerImageUrl = null;
        } else {
          _tmpBannerImageUrl = _cursor.getString(_cursorIndexOfBannerImageUrl);
        }
        _result.setBannerImageUrl(_tmpBannerImageUrl);
        final int _tmpFollowingCnt;
        _tmpFollowingCnt = _cursor.getInt(_cursorIndexOfFollowingCnt);
        _result.setFollowingCnt(_tmpFollowingCnt);
        final int _tmpFollowersCnt;
        _tmpFollowersCnt = _cursor.getInt(_cursorIndexOfFollowersCnt);
        _result.setFollowersCnt(_tmpFollowersCnt);
        final int _tmpLikesCnt;
        _tmpLikesCnt = _cursor.getInt(_cursorIndexOfLikesCnt);
        _result.setLikesCnt(_tmpLikesCnt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts rows in account_table on the calling thread.
  @Override
  public int getAccountCnt() {
    final String _sql = "SELECT COUNT(*) FROM account_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row, 0 for an empty table, so the else branch only
      // covers a cursor with no rows at all.
      if(_cursor.moveToFirst()) {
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

  // The Account columns need no type converters, so this returns an empty list. The database's
  // getRequiredTypeConverters reads it for AccountDao.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
