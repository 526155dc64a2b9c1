/*
 * Room data-access interface for the account table: it inserts, updates and deletes Account rows,
 * and reads the logged-in account or the full list either once or as LiveData. Rows are picked out
 * by the logged_in flag or by screen_name.
 */
package com.garlenix.twitter.mediaexplorer.persistence.daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;

import java.util.List;

@SuppressWarnings("unused")
@Dao
public interface AccountDao {
    /**
     * An account whose key already exists is left as it is, not overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(Account account);

    @androidx.room.Update
    void update(Account account);

    @Delete
    void delete(Account account);

    @Query("DELETE FROM account")
    void deleteAllAccounts();

    /**
     * If several rows have logged_in = 1, only one comes back; if none has it, the result is null.
     */
    @Query("SELECT * FROM account WHERE logged_in = 1")
    Account getLoggedInAccount();

    @Query("SELECT * FROM account WHERE logged_in = 1")
    LiveData<Account> getLoggedInAccountLiveData();

    @Query("SELECT * FROM account")
    LiveData<List<Account>> getAllAccountsLiveData();

    @Query("SELECT * FROM account")
    List<Account> getAllAccounts();

    @Query("SELECT * FROM account WHERE screen_name = :shreenName LIMIT 1")
    Account getAccountByScreenName(String shreenName);

    @Query("SELECT COUNT(*) FROM account")
    int getAccountCnt();
}
