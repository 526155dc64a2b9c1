/*
 * Supplies one process-wide Room database over six entity tables. It is built lazily on the first
 * getInstance call and upgrades schema version 1 to 2 when opened. Callers reach each table
 * through abstract DAO accessors, which Room implements at build time.
 */
package com.garlenix.twitter.mediaexplorer.persistence;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.garlenix.twitter.mediaexplorer.persistence.daos.AccountDao;
import com.garlenix.twitter.mediaexplorer.persistence.daos.CookieBaseDao;
import com.garlenix.twitter.mediaexplorer.persistence.daos.CookieDao;
import com.garlenix.twitter.mediaexplorer.persistence.daos.FriendDao;
import com.garlenix.twitter.mediaexplorer.persistence.daos.HomeTimelineDao;
import com.garlenix.twitter.mediaexplorer.persistence.daos.LikesDao;
import com.garlenix.twitter.mediaexplorer.persistence.daos.NetworkFetchStatusDao;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Cookie;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Friend;
import com.garlenix.twitter.mediaexplorer.persistence.entities.HomeTimelineEntry;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Likes;
import com.garlenix.twitter.mediaexplorer.persistence.entities.NetworkFetchStatus;

import javax.inject.Singleton;

/**
 * Room database for accounts, friends, likes, home timeline entries, fetch status and web site
 * cookies; version 2, reached from version 1 through MIGRATION_1_2.
 */
@Singleton
@Database(entities = {Account.class, Friend.class, Likes.class, HomeTimelineEntry.class,
        NetworkFetchStatus.class, Cookie.class}, version = 2,
        exportSchema = false)
public abstract class TwitterExplorerDatabase extends RoomDatabase {

    // Holds the single database for the process; stays null until the first getInstance call and
    // is written only inside that synchronized method.
    private static TwitterExplorerDatabase instance;

    //add DAOs here:
    public abstract AccountDao accountDao();
    // Room implements each accessor, so callers get DAOs from the shared instance instead of
    // constructing them.
    public abstract FriendDao friendDao();
    public abstract LikesDao favoriteDao();
    public abstract HomeTimelineDao homeTimelineDao();
    public abstract NetworkFetchStatusDao networkFetchStatusDao();
    public abstract CookieDao cookieDao();
    public abstract CookieBaseDao cookieBaseDao();


    // Synchronized so two threads racing on the first call cannot build two databases over the
    // same file; later calls ignore the context argument and return the cached instance.
    public static synchronized TwitterExplorerDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding an Activity alive; the file
            // name is fixed, so changing it would open a fresh empty database.
            instance = Room.databaseBuilder(context.getApplicationContext(),
                    TwitterExplorerDatabase.class, "twitterexplorer_database")
                    .addMigrations(MIGRATION_1_2)
                    .build();
        }
        return instance;
    }

    public static RoomDatabase.Callback roomCallback = new RoomDatabase.Callback() {
        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            super.onCreate(db);
            new PopulateDbAsyncTask(instance).execute();
        }
    };

    private static class PopulateDbAsyncTask extends AsyncTask<Void, Void, Void> {
        private AccountDao accountDao;
        private FriendDao friendDao;

        private PopulateDbAsyncTask(TwitterExplorerDatabase db) {
            accountDao = db.accountDao();
            friendDao = db.friendDao();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            accountDao.insert(new Account("Account One", "User1", "https://cdn.shopify.com/s/files/1/0407/6641/files/DRB_Like_ICON_300x300_189d70f4-c493-4588-a8bf-43806f8ae988.png?17741282672985979773"));
            Account account = new Account("Account Two", "User2", "https://cdn3.iconfinder.com/data/icons/avatars-15/64/_Ninja-2-512.png");
            account.setLoggedIn(true);
            accountDao.insert(account);
            accountDao.insert(new Account("Account Three", "User3", "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcRUH2zfgbHmFnY722uLEwNj-s0KLr48tBik5C7dQCOKIUb4itL15g"));
            return null;
        }
    }


    // Upgrades a version 1 file to version 2, matching the Database annotation; without it Room
    // would refuse to open an older file, since no destructive fallback is configured.
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            //insertedAt & homeTimelineUpdatedAt where introduced
            database.execSQL("ALTER TABLE hometimeline_table  ADD COLUMN insertedAt INTEGER NOT NULL DEFAULT 0");
            // NOT NULL columns added to tables that may already hold rows need a default, so each
            // existing account and timeline row starts with 0 in the new column.
            database.execSQL("ALTER TABLE account_table  ADD COLUMN homeTimelineUpdatedAt INTEGER NOT NULL DEFAULT 0");
        }
    };
}
