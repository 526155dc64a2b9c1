/*
 * A view model for the login screen. It exposes the logged-in account and starts a web-view login
 * through the injected account manager, which does all the work.
 */
package com.garlenix.twitter.mediaexplorer.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.loaders.website.TwitterWebSiteLoader;

import javax.inject.Inject;

public class LoginViewModel extends ViewModel {
    private IAccountManager mAccountManager;

    @Inject
    public LoginViewModel(IAccountManager accountManager) {
        mAccountManager = accountManager;
    }

    public LiveData<Account> getLoggedInAccount() {
        return mAccountManager.getLoggedInAccount();
    }

    /**
     * Returns the account manager's status LiveData for the login, passing true to
     * logInViaWebView.
     */
    public LiveData<TwitterWebSiteLoader.TWITTER_WEBSITE_STATUS> loginViaWebView() {
        return mAccountManager.logInViaWebView(true);
    }
}
