/*
 * Stores and reads per-account home timeline rows in the SQLite table hometimeline_table through
 * Room, where each row holds one media item of a tweet and the write statements identify it by its
 * tweetId and mediaIdx pair. Writes go through adapters and shared statements built once in the
 * constructor, and each write runs inside its own transaction that commits only if the statement
 * completes. Reads bind the account name, run a query and map each cursor row to a
 * HomeTimelineEntry with the same column-by-name routine. Two kinds of read are observable
 * instead: a LiveData list and DataSource factories for paging, both refreshed when the table
 * changes.
 */
package com.garlenix.twitter.mediaexplorer.persistence.daos;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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

import com.garlenix.twitter.mediaexplorer.persistence.entities.HomeTimelineEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements HomeTimelineDao on one RoomDatabase. Every query and statement that takes an account
 * name matches accountScreenName with "=". A null name is therefore bound as SQL NULL and matches
 * no row, so reads return empty, zero or null and account deletes remove nothing.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeTimelineDao_Impl implements HomeTimelineDao {
  // Database handle shared by all adapters, statements and queries. It supplies the transactions,
  // the query execution and the invalidation tracker used by the observable reads.
  private final RoomDatabase __db;

  // Insert adapter with conflict mode ABORT, used only by insert(). A row that breaks a table
  // constraint makes the statement throw instead of overwriting the stored row.
  private final EntityInsertionAdapter<HomeTimelineEntry> __insertionAdapterOfHomeTimelineEntry;

  // Insert adapter with conflict mode REPLACE, used by insertAll and insertEntities. A conflicting
  // stored row is removed and the new one is written in its place.
  private final EntityInsertionAdapter<HomeTimelineEntry> __insertionAdapterOfHomeTimelineEntry_1;

  // Deletes by the tweetId and mediaIdx of the given entry; all other fields of the entry are
  // ignored.
  private final EntityDeletionOrUpdateAdapter<HomeTimelineEntry> __deletionAdapterOfHomeTimelineEntry;

  // Rewrites every column of the row matched by the entry's tweetId and mediaIdx.
  private final EntityDeletionOrUpdateAdapter<HomeTimelineEntry> __updateAdapterOfHomeTimelineEntry;

  // Reused statement that removes all rows of one account.
  private final SharedSQLiteStatement __preparedStmtOfDeleteHomeTimelineEntries;

  // Reused statement that trims one account's rows down to the newest tweets; the query text below
  // traces how its limit behaves.
  private final SharedSQLiteStatement __preparedStmtOfCleanupCache;

  // Builds all write statements up front. Each adapter or shared statement supplies its SQL
  // through createQuery and fills parameters through bind, so the same objects serve every call
  // made against this database.
  public HomeTimelineDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeTimelineEntry = new EntityInsertionAdapter<HomeTimelineEntry>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the placeholder positions that bind() fills. Adding or reordering
        // a column means changing this list and every bindLong or bindString index below together.
        return "INSERT OR ABORT INTO `hometimeline_table` (`tweetId`,`mediaIdx`,`accountScreenName`,`status`,`insertedAt`,`isRetweet`,`isFavorite`,`createdAt`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeTimelineEntry value) {
        // The two key values are primitives and bind directly. The string columns need a null
        // check because the platform's bindString rejects null.
        stmt.bindLong(1, value.getTweetId());
        stmt.bindLong(2, value.getMediaIdx());
        if (value.getAccountScreenName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccountScreenName());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStatus());
        }
        stmt.bindLong(5, value.getInsertedAt());
        // Booleans are stored as 1 or 0. The readers turn them back with "!= 0", and the isRetweet
        // = 0 filter in getHomeTimelineWithoutRetweetsLiveData relies on the 0 written here.
        final int _tmp = value.isRetweet() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindLong(8, value.getCreatedAt());
      }
    };
    this.__insertionAdapterOfHomeTimelineEntry_1 = new EntityInsertionAdapter<HomeTimelineEntry>(__db) {
      @Override
      public String createQuery() {
        // Same columns and binding as the ABORT adapter above. Only the conflict clause differs,
        // so a conflicting row is replaced rather than the statement failing.
        return "INSERT OR REPLACE INTO `hometimeline_table` (`tweetId`,`mediaIdx`,`accountScreenName`,`status`,`insertedAt`,`isRetweet`,`isFavorite`,`createdAt`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeTimelineEntry value) {
        stmt.bindLong(1, value.getTweetId());
        stmt.bindLong(2, value.getMediaIdx());
        if (value.getAccountScreenName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccountScreenName());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStatus());
        }
        stmt.bindLong(5, value.getInsertedAt());
        final int _tmp = value.isRetweet() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindLong(8, value.getCreatedAt());
      }
    };
    this.__deletionAdapterOfHomeTimelineEntry = new EntityDeletionOrUpdateAdapter<HomeTimelineEntry>(__db) {
      @Override
      public String createQuery() {
        // Matching on both columns removes a single media row, not every row of the tweet. A
        // missing row is not an error and simply deletes nothing.
        return "DELETE FROM `hometimeline_table` WHERE `tweetId` = ? AND `mediaIdx` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeTimelineEntry value) {
        stmt.bindLong(1, value.getTweetId());
        stmt.bindLong(2, value.getMediaIdx());
      }
    };
    this.__updateAdapterOfHomeTimelineEntry = new EntityDeletionOrUpdateAdapter<HomeTimelineEntry>(__db) {
      @Override
      public String createQuery() {
        // The key columns appear both in SET and in WHERE, and both get the entry's own values.
        // This can change the other fields of a row, but it cannot move a row to a different
        // tweetId or mediaIdx.
        return "UPDATE OR ABORT `hometimeline_table` SET `tweetId` = ?,`mediaIdx` = ?,`accountScreenName` = ?,`status` = ?,`insertedAt` = ?,`isRetweet` = ?,`isFavorite` = ?,`createdAt` = ? WHERE `tweetId` = ? AND `mediaIdx` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeTimelineEntry value) {
        stmt.bindLong(1, value.getTweetId());
        stmt.bindLong(2, value.getMediaIdx());
        if (value.getAccountScreenName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccountScreenName());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStatus());
        }
        stmt.bindLong(5, value.getInsertedAt());
        final int _tmp = value.isRetweet() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindLong(8, value.getCreatedAt());
        // Parameters nine and ten feed the WHERE clause. When no row matches, the update changes
        // nothing and raises no error.
        stmt.bindLong(9, value.getTweetId());
        stmt.bindLong(10, value.getMediaIdx());
      }
    };
    this.__preparedStmtOfDeleteHomeTimelineEntries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the adapters, this statement takes the account name as a parameter, so one
        // execution can remove many rows at once.
        final String _query = "DELETE FROM hometimeline_table WHERE accountScreenName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfCleanupCache = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps rows whose tweetId appears among the first maxSize rows of the account, ordered by
        // tweetId DESC and mediaIdx ASC, and deletes the rest. The LIMIT counts rows, not tweets,
        // and the keep rule then applies per tweetId. Example with rows (30,0), (20,0), (20,1),
        // (10,0) and maxSize 2: the subquery yields 30 and 20, so only (10,0) is deleted and three
        // rows remain. A maxSize of 0 empties the subquery and deletes every row of the account. A
        // negative maxSize means no limit in SQLite, so nothing is deleted.
        final String _query = "DELETE FROM  hometimeline_table WHERE accountScreenName = ? and tweetId NOT IN ( select tweetId from hometimeline_table where accountScreenName = ? order by tweetId DESC, mediaIdx ASC limit ?)";
        return _query;
      }
    };
  }

  @Override
  public void insert(final HomeTimelineEntry entry) {
    // Room's guard that throws IllegalStateException if this blocking call runs on a coroutine
    // context inherited from a suspending transaction rather than inside that transaction.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the write all or nothing. If insert throws, setTransactionSuccessful
    // is skipped and endTransaction in the finally block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHomeTimelineEntry.insert(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final HomeTimelineEntry... entries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is inserted in turn inside the one transaction, so a failure partway leaves
      // none of the array stored. An empty array commits an empty transaction.
      __insertionAdapterOfHomeTimelineEntry_1.insert(entries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertEntities(final List<HomeTimelineEntry> entries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same REPLACE path as insertAll but for a List, so callers can pass collections without
      // converting them. The whole list commits or none of it does.
      __insertionAdapterOfHomeTimelineEntry_1.insert(entries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final HomeTimelineEntry entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the delete once for the entry; the count of removed rows it returns is
      // discarded here.
      __deletionAdapterOfHomeTimelineEntry.handle(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final HomeTimelineEntry entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the ABORT update adapter, so a constraint violation throws and the finally block ends
      // the transaction without committing.
      __updateAdapterOfHomeTimelineEntry.handle(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteHomeTimelineEntries(final String accountScreenName) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a fresh one when another caller already
    // holds it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHomeTimelineEntries.acquire();
    // A null account binds SQL NULL, and "= NULL" never matches, so nothing is deleted in that
    // case.
    if (accountScreenName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, accountScreenName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction and inside finally, so the shared statement is handed
      // back even when the delete throws.
      __preparedStmtOfDeleteHomeTimelineEntries.release(_stmt);
    }
  }

  @Override
  public void cleanupCache(final String accountScreenName, final int maxSize) {
    __db.assertNotSuspendingTransaction();
    // Same acquire, bind, execute and release sequence as deleteHomeTimelineEntries, with three
    // parameters instead of one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfCleanupCache.acquire();
    int _argIndex = 1;
    if (accountScreenName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, accountScreenName);
    }
    // The account is bound twice because the SQL names it in the outer DELETE and again in the
    // subquery. Both positions must carry the same value, or the kept set would be drawn from a
    // different account.
    _argIndex = 2;
    if (accountScreenName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, accountScreenName);
    }
    _argIndex = 3;
    // maxSize is bound as a long into the subquery's LIMIT; its effect for zero and negative
    // values is traced at the query text in the constructor.
    _stmt.bindLong(_argIndex, maxSize);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfCleanupCache.release(_stmt);
    }
  }

  @Override
  public List<HomeTimelineEntry> getAllHomeTimelineEntries(final String accountScreenName) {
    // Newest tweets come first. Rows with an equal tweetId, meaning several media of one tweet,
    // have no defined order among themselves, since mediaIdx is not in this ORDER BY.
    final String _sql = "SELECT * FROM hometimeline_table WHERE accountScreenName = ? ORDER BY tweetId DESC";
    // Room pools query objects by argument count. The one acquired here must be released in the
    // finally block below so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountScreenName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountScreenName);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread with no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the SELECT * column order does not matter. A missing column
      // makes getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfTweetId = CursorUtil.getColumnIndexOrThrow(_cursor, "tweetId");
      final int _cursorIndexOfMediaIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaIdx");
      final int _cursorIndexOfAccountScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountScreenName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "insertedAt");
      final int _cursorIndexOfIsRetweet = CursorUtil.getColumnIndexOrThrow(_cursor, "isRetweet");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      // The list is presized to the cursor's row count. An empty result returns an empty list,
      // never null.
      final List<HomeTimelineEntry> _result = new ArrayList<HomeTimelineEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HomeTimelineEntry _item;
        final int _tmpMediaIdx;
        _tmpMediaIdx = _cursor.getInt(_cursorIndexOfMediaIdx);
        final String _tmpAccountScreenName;
        if (_cursor.isNull(_cursorIndexOfAccountScreenName)) {
          _tmpAccountScreenName = null;
        } else {
          _tmpAccountScreenName = _cursor.getString(_cursorIndexOfAccountScreenName);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        // The entity is built from account, status and mediaIdx through its constructor; the
        // remaining fields are filled by setters afterwards.
        _item = new HomeTimelineEntry(_tmpAccountScreenName,_tmpStatus,_tmpMediaIdx);
        final long _tmpTweetId;
        _tmpTweetId = _cursor.getLong(_cursorIndexOfTweetId);
        _item.setTweetId(_tmpTweetId);
        final long _tmpInsertedAt;
        _tmpInsertedAt = _cursor.getLong(_cursorIndexOfInsertedAt);
        _item.setInsertedAt(_tmpInsertedAt);
        final boolean _tmpIsRetweet;
        final int _tmp;
        // Any nonzero integer reads as true, matching the 1 and 0 that the bind methods write.
        _tmp = _cursor.getInt(_cursorIndexOfIsRetweet);
        _tmpIsRetweet = _tmp != 0;
        _item.setRetweet(_tmpIsRetweet);
        final boolean _tmpIsFavorite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_1 != 0;
        _item.setFavorite(_tmpIsFavorite);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and returning the query object to the pool happen on every exit path,
      // including a throw from the row mapping.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HomeTimelineEntry> getHomeTimelineEntries(final String accountScreenName,
      final long lastEntryTweetId, final int elementsCounter) {
    // Pages backwards from an anchor. With lastEntryTweetId -1 the OR branch is true and the query
    // starts at the newest tweet; otherwise it returns rows at or below that id. The bound is
    // inclusive, so rows of the anchor tweet come back again. Example: tweetIds 30, 20, 20, 10
    // with lastEntryTweetId 20 and elementsCounter 2 return the two rows of tweet 20.
    final String _sql = "SELECT * FROM hometimeline_table WHERE accountScreenName = ? AND (tweetId <= ? OR ? == -1) ORDER BY tweetId DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (accountScreenName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountScreenName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, lastEntryTweetId);
    _argIndex = 3;
    // The same id fills both the comparison and the -1 test, so the two placeholders always
    // receive one value.
    _statement.bindLong(_argIndex, lastEntryTweetId);
    _argIndex = 4;
    // elementsCounter caps rows, not tweets. Zero returns an empty list, and a negative value
    // removes the cap in SQLite.
    _statement.bindLong(_argIndex, elementsCounter);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTweetId = CursorUtil.getColumnIndexOrThrow(_cursor, "tweetId");
      final int _cursorIndexOfMediaIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaIdx");
      final int _cursorIndexOfAccountScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountScreenName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "insertedAt");
      final int _cursorIndexOfIsRetweet = CursorUtil.getColumnIndexOrThrow(_cursor, "isRetweet");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final List<HomeTimelineEntry> _result = new ArrayList<HomeTimelineEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HomeTimelineEntry _item;
        final int _tmpMediaIdx;
        _tmpMediaIdx = _cursor.getInt(_cursorIndexOfMediaIdx);
        final String _tmpAccountScreenName;
        if (_cursor.isNull(_cursorIndexOfAccountScreenName)) {
          _tmpAccountScreenName = null;
        } else {
          _tmpAccountScreenName = _cursor.getString(_cursorIndexOfAccountScreenName);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item = new HomeTimelineEntry(_tmpAccountScreenName,_tmpStatus,_tmpMediaIdx);
        final long _tmpTweetId;
        _tmpTweetId = _cursor.getLong(_cursorIndexOfTweetId);
        _item.setTweetId(_tmpTweetId);
        final long _tmpInsertedAt;
        _tmpInsertedAt = _cursor.getLong(_cursorIndexOfInsertedAt);
        _item.setInsertedAt(_tmpInsertedAt);
        final boolean _tmpIsRetweet;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRetweet);
        _tmpIsRetweet = _tmp != 0;
        _item.setRetweet(_tmpIsRetweet);
        final boolean _tmpIsFavorite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_1 != 0;
        _item.setFavorite(_tmpIsFavorite);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HomeTimelineEntry> getHomeTimelineFrontEntries(final String accountScreenName,
      final long firstEntryTweetId, final int elementsCounter) {
    // Pages forwards: only rows strictly newer than firstEntryTweetId, oldest of them first, so
    // the rows nearest the anchor come back. Example: tweetIds 10 to 50 in steps of 10,
    // firstEntryTweetId 20 and elementsCounter 2 return 30, then 40.
    final String _sql = "SELECT * FROM hometimeline_table WHERE accountScreenName = ? AND (tweetId > ?) ORDER BY tweetId ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (accountScreenName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountScreenName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, firstEntryTweetId);
    _argIndex = 3;
    // Row cap as in getHomeTimelineEntries. The list comes back in ascending tweetId order, the
    // reverse of the other paged reads.
    _statement.bindLong(_argIndex, elementsCounter);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTweetId = CursorUtil.getColumnIndexOrThrow(_cursor, "tweetId");
      final int _cursorIndexOfMediaIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaIdx");
      final int _cursorIndexOfAccountScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountScreenName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "insertedAt");
      final int _cursorIndexOfIsRetweet = CursorUtil.getColumnIndexOrThrow(_cursor, "isRetweet");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final List<HomeTimelineEntry> _result = new ArrayList<HomeTimelineEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HomeTimelineEntry _item;
        final int _tmpMediaIdx;
        _tmpMediaIdx = _cursor.getInt(_cursorIndexOfMediaIdx);
        final String _tmpAccountScreenName;
        if (_cursor.isNull(_cursorIndexOfAccountScreenName)) {
          _tmpAccountScreenName = null;
        } else {
          _tmpAccountScreenName = _cursor.getString(_cursorIndexOfAccountScreenName);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item = new HomeTimelineEntry(_tmpAccountScreenName,_tmpStatus,_tmpMediaIdx);
        final long _tmpTweetId;
        _tmpTweetId = _cursor.getLong(_cursorIndexOfTweetId);
        _item.setTweetId(_tmpTweetId);
        final long _tmpInsertedAt;
        _tmpInsertedAt = _cursor.getLong(_cursorIndexOfInsertedAt);
        _item.setInsertedAt(_tmpInsertedAt);
        final boolean _tmpIsRetweet;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRetweet);
        _tmpIsRetweet = _tmp != 0;
        _item.setRetweet(_tmpIsRetweet);
        final boolean _tmpIsFavorite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_1 != 0;
        _item.setFavorite(_tmpIsFavorite);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getHomeTimelineElementCounter(final String accountScreenName) {
    // Counts rows, so a tweet with three media rows counts as three.
    final String _sql = "SELECT COUNT(*) FROM hometimeline_table WHERE accountScreenName = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountScreenName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountScreenName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row even when nothing matches, giving 0; the else branch only covers a
      // cursor with no rows at all.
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

  @Override
  public int getHomeTimelineElementFreshEntriesCounter(final String accountScreenName,
      final long lastSeenTimelineRefresh) {
    // Counts rows whose stored insertedAt is greater than the given value, compared as plain
    // longs; rows with an equal value are not counted.
    final String _sql = "SELECT COUNT(*) FROM hometimeline_table WHERE accountScreenName = ? AND insertedAt > ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (accountScreenName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountScreenName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, lastSeenTimelineRefresh);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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

  @Override
  public List<HomeTimelineEntry> getHomeTimelineElementFreshEntries(
      final String accountScreenName, final long lastSeenTimelineRefresh) {
    // Same filter as the counter above, but returns the rows. With no ORDER BY, the order of the
    // list is whatever SQLite produces.
    final String _sql = "SELECT * FROM hometimeline_table WHERE accountScreenName = ? AND insertedAt > ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (accountScreenName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountScreenName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, lastSeenTimelineRefresh);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTweetId = CursorUtil.getColumnIndexOrThrow(_cursor, "tweetId");
      final int _cursorIndexOfMediaIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaIdx");
      final int _cursorIndexOfAccountScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountScreenName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "insertedAt");
      final int _cursorIndexOfIsRetweet = CursorUtil.getColumnIndexOrThrow(_cursor, "isRetweet");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final List<HomeTimelineEntry> _result = new ArrayList<HomeTimelineEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HomeTimelineEntry _item;
        final int _tmpMediaIdx;
        _tmpMediaIdx = _cursor.getInt(_cursorIndexOfMediaIdx);
        final String _tmpAccountScreenName;
        if (_cursor.isNull(_cursorIndexOfAccountScreenName)) {
          _tmpAccountScreenName = null;
        } else {
          _tmpAccountScreenName = _cursor.getString(_cursorIndexOfAccountScreenName);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item = new HomeTimelineEntry(_tmpAccountScreenName,_tmpStatus,_tmpMediaIdx);
        final long _tmpTweetId;
        _tmpTweetId = _cursor.getLong(_cursorIndexOfTweetId);
        _item.setTweetId(_tmpTweetId);
        final long _tmpInsertedAt;
        _tmpInsertedAt = _cursor.getLong(_cursorIndexOfInsertedAt);
        _item.setInsertedAt(_tmpInsertedAt);
        final boolean _tmpIsRetweet;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRetweet);
        _tmpIsRetweet = _tmp != 0;
        _item.setRetweet(_tmpIsRetweet);
        final boolean _tmpIsFavorite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_1 != 0;
        _item.setFavorite(_tmpIsFavorite);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HomeTimelineEntry> getHomeTimelineTweet(final String userScreeName,
      final long id) {
    // A tweet can span several rows, one per mediaIdx, so this returns a list. An unknown id gives
    // an empty list.
    final String _sql = "SELECT * FROM hometimeline_table WHERE accountScreenName = ? AND tweetId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userScreeName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userScreeName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTweetId = CursorUtil.getColumnIndexOrThrow(_cursor, "tweetId");
      final int _cursorIndexOfMediaIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaIdx");
      final int _cursorIndexOfAccountScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountScreenName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "insertedAt");
      final int _cursorIndexOfIsRetweet = CursorUtil.getColumnIndexOrThrow(_cursor, "isRetweet");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final List<HomeTimelineEntry> _result = new ArrayList<HomeTimelineEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HomeTimelineEntry _item;
        final int _tmpMediaIdx;
        _tmpMediaIdx = _cursor.getInt(_cursorIndexOfMediaIdx);
        final String _tmpAccountScreenName;
        if (_cursor.isNull(_cursorIndexOfAccountScreenName)) {
          _tmpAccountScreenName = null;
        } else {
          _tmpAccountScreenName = _cursor.getString(_cursorIndexOfAccountScreenName);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item = new HomeTimelineEntry(_tmpAccountScreenName,_tmpStatus,_tmpMediaIdx);
        final long _tmpTweetId;
        _tmpTweetId = _cursor.getLong(_cursorIndexOfTweetId);
        _item.setTweetId(_tmpTweetId);
        final long _tmpInsertedAt;
        _tmpInsertedAt = _cursor.getLong(_cursorIndexOfInsertedAt);
        _item.setInsertedAt(_tmpInsertedAt);
        final boolean _tmpIsRetweet;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRetweet);
        _tmpIsRetweet = _tmp != 0;
        _item.setRetweet(_tmpIsRetweet);
        final boolean _tmpIsFavorite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_1 != 0;
        _item.setFavorite(_tmpIsFavorite);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public HomeTimelineEntry getHomeTimelineElement(final String accountScreenName, final long id,
      final int mediaIdx) {
    // Matches one exact media row of one tweet for the account.
    final String _sql = "SELECT * FROM hometimeline_table WHERE accountScreenName = ? AND tweetId = ? AND mediaIdx = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (accountScreenName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountScreenName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, id);
    _argIndex = 3;
    _statement.bindLong(_argIndex, mediaIdx);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTweetId = CursorUtil.getColumnIndexOrThrow(_cursor, "tweetId");
      final int _cursorIndexOfMediaIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaIdx");
      final int _cursorIndexOfAccountScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountScreenName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "insertedAt");
      final int _cursorIndexOfIsRetweet = CursorUtil.getColumnIndexOrThrow(_cursor, "isRetweet");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final HomeTimelineEntry _result;
      // Only the first row is mapped. With no match the method returns null rather than throwing,
      // so callers must check for null.
      if(_cursor.moveToFirst()) {
        final int _tmpMediaIdx;
        _tmpMediaIdx = _cursor.getInt(_cursorIndexOfMediaIdx);
        final String _tmpAccountScreenName;
        if (_cursor.isNull(_cursorIndexOfAccountScreenName)) {
          _tmpAccountScreenName = null;
        } else {
          _tmpAccountScreenName = _cursor.getString(_cursorIndexOfAccountScreenName);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result = new HomeTimelineEntry(_tmpAccountScreenName,_tmpStatus,_tmpMediaIdx);
        final long _tmpTweetId;
        _tmpTweetId = _cursor.getLong(_cursorIndexOfTweetId);
        _result.setTweetId(_tmpTweetId);
        final long _tmpInsertedAt;
        _tmpInsertedAt = _cursor.getLong(_cursorIndexOfInsertedAt);
        _result.setInsertedAt(_tmpInsertedAt);
        final boolean _tmpIsRetweet;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRetweet);
        _tmpIsRetweet = _tmp != 0;
        _result.setRetweet(_tmpIsRetweet);
        final boolean _tmpIsFavorite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_1 != 0;
        _result.setFavorite(_tmpIsFavorite);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.setCreatedAt(_tmpCreatedAt);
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
  public HomeTimelineEntry getTopEntry(final String accountScreenName) {
    // Row with the highest tweetId for the account, or null when the account has no rows. When
    // that tweet has several media rows, this ORDER BY does not fix which one comes back.
    final String _sql = "SELECT * FROM hometimeline_table WHERE accountScreenName = ? ORDER BY tweetId DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountScreenName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountScreenName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTweetId = CursorUtil.getColumnIndexOrThrow(_cursor, "tweetId");
      final int _cursorIndexOfMediaIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaIdx");
      final int _cursorIndexOfAccountScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountScreenName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "insertedAt");
      final int _cursorIndexOfIsRetweet = CursorUtil.getColumnIndexOrThrow(_cursor, "isRetweet");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final HomeTimelineEntry _result;
      if(_cursor.moveToFirst()) {
        final int _tmpMediaIdx;
        _tmpMediaIdx = _cursor.getInt(_cursorIndexOfMediaIdx);
        final String _tmpAccountScreenName;
        if (_cursor.isNull(_cursorIndexOfAccountScreenName)) {
          _tmpAccountScreenName = null;
        } else {
          _tmpAccountScreenName = _cursor.getString(_cursorIndexOfAccountScreenName);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result = new HomeTimelineEntry(_tmpAccountScreenName,_tmpStatus,_tmpMediaIdx);
        final long _tmpTweetId;
        _tmpTweetId = _cursor.getLong(_cursorIndexOfTweetId);
        _result.setTweetId(_tmpTweetId);
        final long _tmpInsertedAt;
        _tmpInsertedAt = _cursor.getLong(_cursorIndexOfInsertedAt);
        _result.setInsertedAt(_tmpInsertedAt);
        final boolean _tmpIsRetweet;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRetweet);
        _tmpIsRetweet = _tmp != 0;
        _result.setRetweet(_tmpIsRetweet);
        final boolean _tmpIsFavorite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_1 != 0;
        _result.setFavorite(_tmpIsFavorite);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.setCreatedAt(_tmpCreatedAt);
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
  public HomeTimelineEntry getBottomEntry(final String accountScreeName) {
    // Row with the lowest tweetId, with the same null result on an empty account and the same open
    // choice among media rows as getTopEntry.
    final String _sql = "SELECT * FROM hometimeline_table WHERE accountScreenName = ? ORDER BY tweetId ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountScreeName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountScreeName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTweetId = CursorUtil.getColumnIndexOrThrow(_cursor, "tweetId");
      final int _cursorIndexOfMediaIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaIdx");
      final int _cursorIndexOfAccountScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountScreenName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "insertedAt");
      final int _cursorIndexOfIsRetweet = CursorUtil.getColumnIndexOrThrow(_cursor, "isRetweet");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final HomeTimelineEntry _result;
      if(_cursor.moveToFirst()) {
        final int _tmpMediaIdx;
        _tmpMediaIdx = _cursor.getInt(_cursorIndexOfMediaIdx);
        final String _tmpAccountScreenName;
        if (_cursor.isNull(_cursorIndexOfAccountScreenName)) {
          _tmpAccountScreenName = null;
        } else {
          _tmpAccountScreenName = _cursor.getString(_cursorIndexOfAccountScreenName);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result = new HomeTimelineEntry(_tmpAccountScreenName,_tmpStatus,_tmpMediaIdx);
        final long _tmpTweetId;
        _tmpTweetId = _cursor.getLong(_cursorIndexOfTweetId);
        _result.setTweetId(_tmpTweetId);
        final long _tmpInsertedAt;
        _tmpInsertedAt = _cursor.getLong(_cursorIndexOfInsertedAt);
        _result.setInsertedAt(_tmpInsertedAt);
        final boolean _tmpIsRetweet;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRetweet);
        _tmpIsRetweet = _tmp != 0;
        _result.setRetweet(_tmpIsRetweet);
        final boolean _tmpIsFavorite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_1 != 0;
        _result.setFavorite(_tmpIsFavorite);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.setCreatedAt(_tmpCreatedAt);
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
  public LiveData<List<HomeTimelineEntry>> getHomeTimeline(final String accountScreenName) {
    // Ordered by tweetId and then mediaIdx, so the media of one tweet appear together and in index
    // order.
    final String _sql = "SELECT * FROM hometimeline_table WHERE accountScreenName = ? ORDER BY tweetId DESC, mediaIdx ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountScreenName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountScreenName);
    }
    // createLiveData ties the callable to hometimeline_table. The callable runs when the LiveData
    // is observed and again after writes to that table, and the false flag means it runs outside a
    // transaction. The statement bound above is captured and rerun on every refresh.
    return __db.getInvalidationTracker().createLiveData(new String[]{"hometimeline_table"}, false, new Callable<List<HomeTimelineEntry>>() {
      @Override
      public List<HomeTimelineEntry> call() throws Exception {
        // The callable runs on Room's query executor, not on the thread that called
        // getHomeTimeline.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTweetId = CursorUtil.getColumnIndexOrThrow(_cursor, "tweetId");
          final int _cursorIndexOfMediaIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaIdx");
          final int _cursorIndexOfAccountScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountScreenName");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "insertedAt");
          final int _cursorIndexOfIsRetweet = CursorUtil.getColumnIndexOrThrow(_cursor, "isRetweet");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final List<HomeTimelineEntry> _result = new ArrayList<HomeTimelineEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HomeTimelineEntry _item;
            final int _tmpMediaIdx;
            _tmpMediaIdx = _cursor.getInt(_cursorIndexOfMediaIdx);
            final String _tmpAccountScreenName;
            if (_cursor.isNull(_cursorIndexOfAccountScreenName)) {
              _tmpAccountScreenName = null;
            } else {
              _tmpAccountScreenName = _cursor.getString(_cursorIndexOfAccountScreenName);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _item = new HomeTimelineEntry(_tmpAccountScreenName,_tmpStatus,_tmpMediaIdx);
            final long _tmpTweetId;
            _tmpTweetId = _cursor.getLong(_cursorIndexOfTweetId);
            _item.setTweetId(_tmpTweetId);
            final long _tmpInsertedAt;
            _tmpInsertedAt = _cursor.getLong(_cursorIndexOfInsertedAt);
            _item.setInsertedAt(_tmpInsertedAt);
            final boolean _tmpIsRetweet;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRetweet);
            _tmpIsRetweet = _tmp != 0;
            _item.setRetweet(_tmpIsRetweet);
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            _item.setFavorite(_tmpIsFavorite);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The query object stays open because every later
          // refresh runs it again with the same bound account.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query object is released only when the callable is finalized, since the
        // LiveData may rerun it at any time until then.
        _statement.release();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, HomeTimelineEntry> getHomeTimelineLiveData(
      final String accountScreenName) {
    // Orders by createdAt first, with tweetId and mediaIdx as tie breakers, so rows sharing a
    // creation time keep a fixed order across pages as long as tweetId and mediaIdx tell them
    // apart.
    final String _sql = "SELECT * FROM hometimeline_table WHERE accountScreenName = ? ORDER BY createdAt DESC, tweetId DESC, mediaIdx ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountScreenName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountScreenName);
    }
    // The factory builds a new data source on each create call; all of them reuse the query object
    // bound above.
    return new DataSource.Factory<Integer, HomeTimelineEntry>() {
      @Override
      public LimitOffsetDataSource<HomeTimelineEntry> create() {
        // LimitOffsetDataSource counts the rows and loads pages by wrapping this query with LIMIT
        // and OFFSET. It invalidates itself when hometimeline_table changes, and paging then asks
        // the factory for a fresh source.
        return new LimitOffsetDataSource<HomeTimelineEntry>(__db, _statement, false, true, "hometimeline_table") {
          @Override
          protected List<HomeTimelineEntry> convertRows(Cursor cursor) {
            // Called once per loaded page with a new cursor, so the column index lookup repeats
            // for every page.
            final int _cursorIndexOfTweetId = CursorUtil.getColumnIndexOrThrow(cursor, "tweetId");
            final int _cursorIndexOfMediaIdx = CursorUtil.getColumnIndexOrThrow(cursor, "mediaIdx");
            final int _cursorIndexOfAccountScreenName = CursorUtil.getColumnIndexOrThrow(cursor, "accountScreenName");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(cursor, "insertedAt");
            final int _cursorIndexOfIsRetweet = CursorUtil.getColumnIndexOrThrow(cursor, "isRetweet");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final List<HomeTimelineEntry> _result = new ArrayList<HomeTimelineEntry>(cursor.getCount());
            while(cursor.moveToNext()) {
              final HomeTimelineEntry _item;
              final int _tmpMediaIdx;
              _tmpMediaIdx = cursor.getInt(_cursorIndexOfMediaIdx);
              final String _tmpAccountScreenName;
              if (cursor.isNull(_cursorIndexOfAccountScreenName)) {
                _tmpAccountScreenName = null;
              } else {
                _tmpAccountScreenName = cursor.getString(_cursorIndexOfAccountScreenName);
              }
              final String _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getString(_cursorIndexOfStatus);
              }
              _item = new HomeTimelineEntry(_tmpAccountScreenName,_tmpStatus,_tmpMediaIdx);
              final long _tmpTweetId;
              _tmpTweetId = cursor.getLong(_cursorIndexOfTweetId);
              _item.setTweetId(_tmpTweetId);
              final long _tmpInsertedAt;
              _tmpInsertedAt = cursor.getLong(_cursorIndexOfInsertedAt);
              _item.setInsertedAt(_tmpInsertedAt);
              final boolean _tmpIsRetweet;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsRetweet);
              _tmpIsRetweet = _tmp != 0;
              _item.setRetweet(_tmpIsRetweet);
              final boolean _tmpIsFavorite;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfIsFavorite);
              _tmpIsFavorite = _tmp_1 != 0;
              _item.setFavorite(_tmpIsFavorite);
              final long _tmpCreatedAt;
              _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
              _item.setCreatedAt(_tmpCreatedAt);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, HomeTimelineEntry> getHomeTimelineWithoutRetweetsLiveData(
      final String accountScreenName) {
    // Same paging query as getHomeTimelineLiveData with isRetweet = 0 added, relying on the 0 that
    // the bind methods write for a false isRetweet flag.
    final String _sql = "SELECT * FROM hometimeline_table WHERE accountScreenName = ? and isRetweet = 0 ORDER BY createdAt DESC, tweetId DESC, mediaIdx ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountScreenName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountScreenName);
    }
    return new DataSource.Factory<Integer, HomeTimelineEntry>() {
      @Override
      public LimitOffsetDataSource<HomeTimelineEntry> create() {
        return new LimitOffsetDataSource<HomeTimelineEntry>(__db, _statement, false, true, "hometimeline_table") {
          @Override
          protected List<HomeTimelineEntry> convertRows(Cursor cursor) {
            // Same row mapping as the other readers. The isRetweet flag read here comes back false
            // for every row, because the query keeps only rows stored with 0.
            final int _cursorIndexOfTweetId = CursorUtil.getColumnIndexOrThrow(cursor, "tweetId");
            final int _cursorIndexOfMediaIdx = CursorUtil.getColumnIndexOrThrow(cursor, "mediaIdx");
            final int _cursorIndexOfAccountScreenName = CursorUtil.getColumnIndexOrThrow(cursor, "accountScreenName");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(cursor, "insertedAt");
            final int _cursorIndexOfIsRetweet = CursorUtil.getColumnIndexOrThrow(cursor, "isRetweet");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final List<HomeTimelineEntry> _result = new ArrayList<HomeTimelineEntry>(cursor.getCount());
            while(cursor.moveToNext()) {
              final HomeTimelineEntry _item;
              final int _tmpMediaIdx;
              _tmpMediaIdx = cursor.getInt(_cursorIndexOfMediaIdx);
              final String _tmpAccountScreenName;
              if (cursor.isNull(_cursorIndexOfAccountScreenName)) {
                _tmpAccountScreenName = null;
              } else {
                _tmpAccountScreenName = cursor.getString(_cursorIndexOfAccountScreenName);
              }
              final String _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getString(_cursorIndexOfStatus);
              }
              _item = new HomeTimelineEntry(_tmpAccountScreenName,_tmpStatus,_tmpMediaIdx);
              final long _tmpTweetId;
              _tmpTweetId = cursor.getLong(_cursorIndexOfTweetId);
              _item.setTweetId(_tmpTweetId);
              final long _tmpInsertedAt;
              _tmpInsertedAt = cursor.getLong(_cursorIndexOfInsertedAt);
              _item.setInsertedAt(_tmpInsertedAt);
              final boolean _tmpIsRetweet;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsRetweet);
              _tmpIsRetweet = _tmp != 0;
              _item.setRetweet(_tmpIsRetweet);
              final boolean _tmpIsFavorite;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfIsFavorite);
              _tmpIsFavorite = _tmp_1 != 0;
              _item.setFavorite(_tmpIsFavorite);
              final long _tmpCreatedAt;
              _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
              _item.setCreatedAt(_tmpCreatedAt);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Returns an empty list because every column maps straight to a long, an int, a string or a 0/1
  // integer, so no type converter classes are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
