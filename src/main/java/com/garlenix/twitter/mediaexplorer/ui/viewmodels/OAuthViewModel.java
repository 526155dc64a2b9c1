/*
 * Forwards the login screen's sign-in steps to IAccountManager and exposes the signed-in account.
 * getAccessToken hands over the PIN the user typed, loginViaWebView starts the web-view login and
 * returns its status stream, and getLoggedInAccount lets the screen observe the account.
 */
package com.garlenix.twitter.mediaexplorer.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.loaders.website.TwitterWebSiteLoader;

import javax.inject.Inject;

public class OAuthViewModel extends ViewModel {

    private final IAccountManager mAccountManager;

    @Inject
    public OAuthViewModel(IAccountManager accountManager) {
        mAccountManager = accountManager;
    }

    public void getAccessToken(String pin) {
        // Nothing is returned here, so callers can only watch getLoggedInAccount for the outcome.
        mAccountManager.authorizeUser(pin);
    }

    public LiveData<Account> getLoggedInAccount() {
        return mAccountManager.getLoggedInAccount();
    }

    public LiveData<TwitterWebSiteLoader.TWITTER_WEBSITE_STATUS> loginViaWebView() {
        return mAccountManager.logInViaWebView(true);
    }
}
