/*
 * Declares account operations: listing, web-view login and logout, switching, authorizing, storing
 * and refreshing accounts, with most results returned as LiveData.
 */
package com.garlenix.twitter.mediaexplorer.repositories;

import androidx.lifecycle.LiveData;

import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.repositories.loaders.website.TwitterWebSiteLoader;

import java.util.List;

import twitter4j.auth.AccessToken;

public interface IAccountManager {
    LiveData<List<Account> > getAllAccounts();
    /**
     * DownloadsRepository observes this LiveData forever and keeps its previous account when the
     * value is null.
     */
    LiveData<Account> getLoggedInAccount();
    LiveData<TwitterWebSiteLoader.TWITTER_WEBSITE_STATUS> logInViaWebView(boolean logout);
    LiveData<TwitterWebSiteLoader.TWITTER_WEBSITE_STATUS> logout();
    void deleteAllUsers();
    void resetLoginStatusForAllAccounts();
    LiveData<Account> switchToAccount(Account account);
    void authorizeUser(String oAuthVerifier);
    AccessToken getAccessToken();
    LiveData<Account> setupUserCredentials(Account account);
    void insert(Account account);
    void update(Account account);
    void delete(Account account);
    /**
     * Refresh account data.
     * @param account
     */
    void refreshAccountData(Account account);
}
