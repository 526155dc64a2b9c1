/*
 * Provides the Room database over six tables: account_table, friend_table, likes_table,
 * hometimeline_table, NetworkFetchStatus and cookie_table. Room first calls createOpenHelper. Its
 * delegate creates the tables on a fresh file and, on open, checks the stored schema against
 * expected TableInfo descriptions. It then publishes the open database to mDatabase and the
 * invalidation tracker. clearAllTables wipes every table in one transaction. The DAO getters each
 * build one instance on first use and pass this object as its RoomDatabase, so all DAOs share its
 * transactions, open helper and change notifications.
 */
package com.garlenix.twitter.mediaexplorer.persistence;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.garlenix.twitter.mediaexplorer.persistence.daos.AccountDao;
import com.garlenix.twitter.mediaexplorer.persistence.daos.AccountDao_Impl;
import com.garlenix.twitter.mediaexplorer.persistence.daos.CookieBaseDao;
import com.garlenix.twitter.mediaexplorer.persistence.daos.CookieBaseDao_Impl;
import com.garlenix.twitter.mediaexplorer.persistence.daos.CookieDao;
import com.garlenix.twitter.mediaexplorer.persistence.daos.CookieDao_Impl;
import com.garlenix.twitter.mediaexplorer.persistence.daos.FriendDao;
import com.garlenix.twitter.mediaexplorer.persistence.daos.FriendDao_Impl;
import com.garlenix.twitter.mediaexplorer.persistence.daos.HomeTimelineDao;
import com.garlenix.twitter.mediaexplorer.persistence.daos.HomeTimelineDao_Impl;
import com.garlenix.twitter.mediaexplorer.persistence.daos.LikesDao;
import com.garlenix.twitter.mediaexplorer.persistence.daos.LikesDao_Impl;
import com.garlenix.twitter.mediaexplorer.persistence.daos.NetworkFetchStatusDao;
import com.garlenix.twitter.mediaexplorer.persistence.daos.NetworkFetchStatusDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of TwitterExplorerDatabase, schema version 2. Tables follow the DAO
 * implementations; MIGRATION_1_2 brings a version 1 database here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TwitterExplorerDatabase_Impl extends TwitterExplorerDatabase {
  // The DAO fields are volatile so the unlocked first read in each getter sees a fully built
  // instance published by another thread. Each stays null until its getter first runs and is never
  // reset afterwards.
  private volatile AccountDao _accountDao;

  private volatile FriendDao _friendDao;

  private volatile LikesDao _likesDao;

  private volatile HomeTimelineDao _homeTimelineDao;

  private volatile NetworkFetchStatusDao _networkFetchStatusDao;

  private volatile CookieDao _cookieDao;

  private volatile CookieBaseDao _cookieBaseDao;

  // Builds the SQLite open helper that Room uses for every connection. The delegate below decides
  // what happens when the file is created, opened, migrated or found to disagree with the expected
  // schema.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate reports schema version 2. The first string after it is the identity hash that
    // createAllTables writes into room_master_table. RoomOpenHelper compares the stored hash with
    // this pair when an existing file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only id is NOT NULL among the identifying columns, so name, screenName and the token
        // columns may all be stored as NULL. AUTOINCREMENT keeps SQLite from reusing an id after
        // its row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `account_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `screenName` TEXT, `profileImageUrl` TEXT, `token` TEXT, `tokenSecret` TEXT, `isLoggedIn` INTEGER NOT NULL, `twitterUserJSON` TEXT, `homeTimelineUpdatedAt` INTEGER NOT NULL, `bannerImageUrl` TEXT, `followingCnt` INTEGER NOT NULL, `followersCnt` INTEGER NOT NULL, `likesCnt` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `friend_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountScreenName` TEXT NOT NULL, `name` TEXT NOT NULL, `screenName` TEXT NOT NULL, `profileImageUrl` TEXT NOT NULL, `user` TEXT NOT NULL, `position` INTEGER NOT NULL, `lastRefresh` INTEGER NOT NULL, `updated` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `likes_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountScreenName` TEXT NOT NULL, `tweetId` INTEGER NOT NULL, `mediaIdx` INTEGER NOT NULL, `status` TEXT NOT NULL)");
        // Rows are keyed by the pair (tweetId, mediaIdx). accountScreenName is not part of the
        // key, so one tweet media item occupies a single key no matter which account stored it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hometimeline_table` (`tweetId` INTEGER NOT NULL, `mediaIdx` INTEGER NOT NULL, `accountScreenName` TEXT NOT NULL, `status` TEXT NOT NULL, `insertedAt` INTEGER NOT NULL, `isRetweet` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`tweetId`, `mediaIdx`))");
        // At most one fetch-status row exists per (owner, source) pair. maxId and sinceId are both
        // required integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NetworkFetchStatus` (`owner` TEXT NOT NULL, `source` INTEGER NOT NULL, `maxId` INTEGER NOT NULL, `sinceId` INTEGER NOT NULL, PRIMARY KEY(`owner`, `source`))");
        // One row per (screenName, url) pair. The cookie value itself is the only nullable column
        // here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cookie_table` (`screenName` TEXT NOT NULL, `url` TEXT NOT NULL, `cookie` TEXT, PRIMARY KEY(`screenName`, `url`))");
        // The master table holds the identity hash that later opens compare against the delegate's
        // hashes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one hash row even if this block runs
        // again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ce20785aaa678a4cdefcf6adfb22a025')");
      }

      // Runs when the existing file must be discarded rather than migrated. It drops the six
      // entity tables but leaves room_master_table in place.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `account_table`");
        _db.execSQL("DROP TABLE IF EXISTS `friend_table`");
        _db.execSQL("DROP TABLE IF EXISTS `likes_table`");
        _db.execSQL("DROP TABLE IF EXISTS `hometimeline_table`");
        _db.execSQL("DROP TABLE IF EXISTS `NetworkFetchStatus`");
        _db.execSQL("DROP TABLE IF EXISTS `cookie_table`");
        // mCallbacks is null when no callbacks were registered with the builder, so it is checked
        // before the loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Forwards the freshly created database to registered callbacks after the tables above
      // exist.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Order matters here. mDatabase and the invalidation tracker are set up before any user
      // callback runs, so a callback that queries or observes tables finds the database ready.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes any full-text-search sync triggers before migration steps alter tables, so those
      // steps do not fire stale triggers.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected description of each table and compares it with what TableInfo.read
      // finds in the file. Tables are checked in a fixed order, and the first mismatch returns a
      // failed result, so later tables are not examined.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsAccountTable = new HashMap<String, TableInfo.Column>(13);
        // The Column arguments are: name, type affinity, not-null flag, position in the primary
        // key (0 means not part of it), default value and origin. For example, id is INTEGER, not
        // null and first key column.
        _columnsAccountTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTable.put("screenName", new TableInfo.Column("screenName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTable.put("profileImageUrl", new TableInfo.Column("profileImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTable.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTable.put("tokenSecret", new TableInfo.Column("tokenSecret", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTable.put("isLoggedIn", new TableInfo.Column("isLoggedIn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTable.put("twitterUserJSON", new TableInfo.Column("twitterUserJSON", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTable.put("homeTimelineUpdatedAt", new TableInfo.Column("homeTimelineUpdatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTable.put("bannerImageUrl", new TableInfo.Column("bannerImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTable.put("followingCnt", new TableInfo.Column("followingCnt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTable.put("followersCnt", new TableInfo.Column("followersCnt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTable.put("likesCnt", new TableInfo.Column("likesCnt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccountTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountTable = new TableInfo("account_table", _columnsAccountTable, _foreignKeysAccountTable, _indicesAccountTable);
        final TableInfo _existingAccountTable = TableInfo.read(_db, "account_table");
        // TableInfo.equals compares columns, foreign keys and indices. The failure message
        // includes both descriptions, and the Found part shows what is actually in the file.
        if (! _infoAccountTable.equals(_existingAccountTable)) {
          return new RoomOpenHelper.ValidationResult(false, "account_table(com.garlenix.twitter.mediaexplorer.persistence.entities.Account).\n"
                  + " Expected:\n" + _infoAccountTable + "\n"
                  + " Found:\n" + _existingAccountTable);
        }
        // The map capacity matches friend_table's nine columns. Every column except id is required
        // text or integer.
        final HashMap<String, TableInfo.Column> _columnsFriendTable = new HashMap<String, TableInfo.Column>(9);
        _columnsFriendTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendTable.put("accountScreenName", new TableInfo.Column("accountScreenName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendTable.put("screenName", new TableInfo.Column("screenName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendTable.put("profileImageUrl", new TableInfo.Column("profileImageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendTable.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendTable.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendTable.put("lastRefresh", new TableInfo.Column("lastRefresh", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendTable.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFriendTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFriendTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFriendTable = new TableInfo("friend_table", _columnsFriendTable, _foreignKeysFriendTable, _indicesFriendTable);
        final TableInfo _existingFriendTable = TableInfo.read(_db, "friend_table");
        if (! _infoFriendTable.equals(_existingFriendTable)) {
          return new RoomOpenHelper.ValidationResult(false, "friend_table(com.garlenix.twitter.mediaexplorer.persistence.entities.Friend).\n"
                  + " Expected:\n" + _infoFriendTable + "\n"
                  + " Found:\n" + _existingFriendTable);
        }
        // likes_table has its own generated id. tweetId and mediaIdx here are plain required
        // columns, not key columns.
        final HashMap<String, TableInfo.Column> _columnsLikesTable = new HashMap<String, TableInfo.Column>(5);
        _columnsLikesTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikesTable.put("accountScreenName", new TableInfo.Column("accountScreenName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikesTable.put("tweetId", new TableInfo.Column("tweetId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikesTable.put("mediaIdx", new TableInfo.Column("mediaIdx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikesTable.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLikesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLikesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLikesTable = new TableInfo("likes_table", _columnsLikesTable, _foreignKeysLikesTable, _indicesLikesTable);
        final TableInfo _existingLikesTable = TableInfo.read(_db, "likes_table");
        if (! _infoLikesTable.equals(_existingLikesTable)) {
          return new RoomOpenHelper.ValidationResult(false, "likes_table(com.garlenix.twitter.mediaexplorer.persistence.entities.Likes).\n"
                  + " Expected:\n" + _infoLikesTable + "\n"
                  + " Found:\n" + _existingLikesTable);
        }
        final HashMap<String, TableInfo.Column> _columnsHometimelineTable = new HashMap<String, TableInfo.Column>(8);
        // Key positions 1 and 2 mirror the order in PRIMARY KEY(tweetId, mediaIdx). Declaring them
        // the other way round would make validation fail against the created table.
        _columnsHometimelineTable.put("tweetId", new TableInfo.Column("tweetId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHometimelineTable.put("mediaIdx", new TableInfo.Column("mediaIdx", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHometimelineTable.put("accountScreenName", new TableInfo.Column("accountScreenName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHometimelineTable.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHometimelineTable.put("insertedAt", new TableInfo.Column("insertedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHometimelineTable.put("isRetweet", new TableInfo.Column("isRetweet", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHometimelineTable.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHometimelineTable.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHometimelineTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHometimelineTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHometimelineTable = new TableInfo("hometimeline_table", _columnsHometimelineTable, _foreignKeysHometimelineTable, _indicesHometimelineTable);
        final TableInfo _existingHometimelineTable = TableInfo.read(_db, "hometimeline_table");
        if (! _infoHometimelineTable.equals(_existingHometimelineTable)) {
          return new RoomOpenHelper.ValidationResult(false, "hometimeline_table(com.garlenix.twitter.mediaexplorer.persistence.entities.HomeTimelineEntry).\n"
                  + " Expected:\n" + _infoHometimelineTable + "\n"
                  + " Found:\n" + _existingHometimelineTable);
        }
        final HashMap<String, TableInfo.Column> _columnsNetworkFetchStatus = new HashMap<String, TableInfo.Column>(4);
        // owner and source carry key positions 1 and 2 to match PRIMARY KEY(owner, source).
        _columnsNetworkFetchStatus.put("owner", new TableInfo.Column("owner", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkFetchStatus.put("source", new TableInfo.Column("source", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkFetchStatus.put("maxId", new TableInfo.Column("maxId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkFetchStatus.put("sinceId", new TableInfo.Column("sinceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNetworkFetchStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNetworkFetchStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNetworkFetchStatus = new TableInfo("NetworkFetchStatus", _columnsNetworkFetchStatus, _foreignKeysNetworkFetchStatus, _indicesNetworkFetchStatus);
        final TableInfo _existingNetworkFetchStatus = TableInfo.read(_db, "NetworkFetchStatus");
        if (! _infoNetworkFetchStatus.equals(_existingNetworkFetchStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "NetworkFetchStatus(com.garlenix.twitter.mediaexplorer.persistence.entities.NetworkFetchStatus).\n"
                  + " Expected:\n" + _infoNetworkFetchStatus + "\n"
                  + " Found:\n" + _existingNetworkFetchStatus);
        }
        final HashMap<String, TableInfo.Column> _columnsCookieTable = new HashMap<String, TableInfo.Column>(3);
        _columnsCookieTable.put("screenName", new TableInfo.Column("screenName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCookieTable.put("url", new TableInfo.Column("url", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // The not-null flag is false to match the nullable cookie column. Marking it true would
        // report a mismatch on every open.
        _columnsCookieTable.put("cookie", new TableInfo.Column("cookie", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCookieTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCookieTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCookieTable = new TableInfo("cookie_table", _columnsCookieTable, _foreignKeysCookieTable, _indicesCookieTable);
        final TableInfo _existingCookieTable = TableInfo.read(_db, "cookie_table");
        if (! _infoCookieTable.equals(_existingCookieTable)) {
          return new RoomOpenHelper.ValidationResult(false, "cookie_table(com.garlenix.twitter.mediaexplorer.persistence.entities.Cookie).\n"
                  + " Expected:\n" + _infoCookieTable + "\n"
                  + " Found:\n" + _existingCookieTable);
        }
        // Reached only when all six tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ce20785aaa678a4cdefcf6adfb22a025", "ba98f3f2204cf97f495f441a12e1e0a5");
    // The file name comes from the configuration. A null name gives SQLite an in-memory database
    // rather than a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper factory is taken from the configuration, so the caller who built it chooses the
    // SQLite implementation.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker watches exactly the six entity tables. There are no shadow tables or views, so
  // both maps stay empty. A LiveData query is only refreshed for tables named in this list.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "account_table","friend_table","likes_table","hometimeline_table","NetworkFetchStatus","cookie_table");
  }

  @Override
  public void clearAllTables() {
    // Clearing is refused on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction, so a failure partway leaves every table as it was.
      // No foreign keys exist, so the delete order does not matter.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `account_table`");
      _db.execSQL("DELETE FROM `friend_table`");
      _db.execSQL("DELETE FROM `likes_table`");
      _db.execSQL("DELETE FROM `hometimeline_table`");
      _db.execSQL("DELETE FROM `NetworkFetchStatus`");
      _db.execSQL("DELETE FROM `cookie_table`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs first because the checkpoint and VACUUM below must see the committed
      // deletes.
      super.endTransaction();
      // A full WAL checkpoint writes the committed changes back into the main database file. The
      // query's cursor is closed at once because only its side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. It is skipped when this call was itself nested in
      // an outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converter classes its implementation needs. Room uses
    // this map to check the converters supplied at build time.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AccountDao.class, AccountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FriendDao.class, FriendDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LikesDao.class, LikesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HomeTimelineDao.class, HomeTimelineDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NetworkFetchStatusDao.class, NetworkFetchStatusDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CookieDao.class, CookieDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CookieBaseDao.class, CookieBaseDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No automatic migration specs are declared, so this set is always empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Returns an empty list, so no automatic migrations are registered.
    return Arrays.asList();
  }

  // Double-checked lazy creation. The unlocked read serves the common case. The second null check
  // inside synchronized(this) ensures that two racing threads still end up sharing one
  // AccountDao_Impl.
  @Override
  public AccountDao accountDao() {
    if (_accountDao != null) {
      return _accountDao;
    } else {
      synchronized(this) {
        if(_accountDao == null) {
          _accountDao = new AccountDao_Impl(this);
        }
        return _accountDao;
      }
    }
  }

  // Same lazy pattern as accountDao, using _friendDao and FriendDao_Impl.
  @Override
  public FriendDao friendDao() {
    if (_friendDao != null) {
      return _friendDao;
    } else {
      synchronized(this) {
        if(_friendDao == null) {
          _friendDao = new FriendDao_Impl(this);
        }
        return _friendDao;
      }
    }
  }

  // Returns the LikesDao held in _likesDao, using the same double-checked creation.
  @Override
  public LikesDao favoriteDao() {
    if (_likesDao != null) {
      return _likesDao;
    } else {
      synchronized(this) {
        if(_likesDao == null) {
          _likesDao = new LikesDao_Impl(this);
        }
        return _likesDao;
      }
    }
  }

  // Same lazy pattern for the home timeline DAO.
  @Override
  public HomeTimelineDao homeTimelineDao() {
    if (_homeTimelineDao != null) {
      return _homeTimelineDao;
    } else {
      synchronized(this) {
        if(_homeTimelineDao == null) {
          _homeTimelineDao = new HomeTimelineDao_Impl(this);
        }
        return _homeTimelineDao;
      }
    }
  }

  // Same lazy pattern, building the NetworkFetchStatusDao implementation on this database.
  @Override
  public NetworkFetchStatusDao networkFetchStatusDao() {
    if (_networkFetchStatusDao != null) {
      return _networkFetchStatusDao;
    } else {
      synchronized(this) {
        if(_networkFetchStatusDao == null) {
          _networkFetchStatusDao = new NetworkFetchStatusDao_Impl(this);
        }
        return _networkFetchStatusDao;
      }
    }
  }

  // Same lazy pattern for _cookieDao.
  @Override
  public CookieDao cookieDao() {
    if (_cookieDao != null) {
      return _cookieDao;
    } else {
      synchronized(this) {
        if(_cookieDao == null) {
          _cookieDao = new CookieDao_Impl(this);
        }
        return _cookieDao;
      }
    }
  }

  // Same lazy pattern for _cookieBaseDao. The lock on this is shared with every other getter, so
  // first calls to different getters wait for one another.
  @Override
  public CookieBaseDao cookieBaseDao() {
    if (_cookieBaseDao != null) {
      return _cookieBaseDao;
    } else {
      synchronized(this) {
        if(_cookieBaseDao == null) {
          _cookieBaseDao = new CookieBaseDao_Impl(this);
        }
        return _cookieBaseDao;
      }
    }
  }
}
