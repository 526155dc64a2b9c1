/*
 * Exposes account operations to the UI by forwarding each call to the injected account manager,
 * which supplies the LiveData streams for the account list and the logged-in account. The account
 * list LiveData is fetched once at construction and reused, and delete reads its current value to
 * pick a replacement account before removing the logged-in one.
 */
package com.garlenix.twitter.mediaexplorer.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.loaders.website.TwitterWebSiteLoader;

import java.util.List;

import javax.inject.Inject;

public class AccountsViewModel extends ViewModel {

    private final IAccountManager mAccountManager;
    /**
     * Cached at construction so getAllAccounts and delete share one LiveData instance instead of
     * asking the manager for a new one on each call.
     */
    private LiveData<List<Account>> mAllAccounts;

    @Inject
    public AccountsViewModel(IAccountManager accountManager) {
        mAccountManager = accountManager;
        mAllAccounts = mAccountManager.getAllAccounts();
    }

    public LiveData<Account> getLoggedInAccount() {
        return mAccountManager.getLoggedInAccount();
    }

    public LiveData<TwitterWebSiteLoader.TWITTER_WEBSITE_STATUS> logout() {
        return mAccountManager.logout();
    }

    public LiveData<List<Account>> getAllAccounts() {
        return mAllAccounts;
    }

    public void insert(Account account) {
        mAccountManager.insert(account);
    }

    public void update(Account account) {
        mAccountManager.update(account);
    }

    /**
     * Picks the first listed account whose id differs from the removed one, then deletes, and
     * returns the manager's logged-in account LiveData for the caller to observe. For example,
     * with accounts 1, 2, 3 and account 1 logged in, switchToAccount is called for 2 before 1 is
     * deleted.
     */
    public LiveData<Account> delete(Account account, boolean isLoggedInAccount) {
        // Switch to another account first when the logged-in account is removed
        if (isLoggedInAccount && mAllAccounts != null) {
            List<Account> accounts = mAllAccounts.getValue();
            for (Account item : accounts) {
                if (item.getId() != account.getId()) {
                    mAccountManager.switchToAccount(item);
                    break;
                }
            }
        }
        mAccountManager.delete(account);
        return mAccountManager.getLoggedInAccount();
    }

    public LiveData<Account> switchToAccount(Account account) {
        return mAccountManager.switchToAccount(account);
    }

    public LiveData<Account> setupUserCredentials(Account account) {
        return mAccountManager.setupUserCredentials(account);
    }

    public void refreshAccountData(Account account) {
        mAccountManager.refreshAccountData(account);
    }
}
