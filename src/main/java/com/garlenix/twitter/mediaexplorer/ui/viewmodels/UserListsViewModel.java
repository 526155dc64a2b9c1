/*
 * Serves the user-list screens by delegating to the repositories. It loads the lists of the
 * signed-in account or of a named user, creates a list, refreshes the signed-in account's lists,
 * and exposes the signed-in account. The class holds no state beyond its two injected
 * dependencies.
 */
package com.garlenix.twitter.mediaexplorer.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.garlenix.twitter.mediaexplorer.model.IUserList;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.ITwitterRepository;

import java.util.List;

import javax.inject.Inject;

public class UserListsViewModel extends ViewModel {
    private final IAccountManager mAccountManager;
    private final ITwitterRepository mTwitterRepository;

    @Inject
    public UserListsViewModel(IAccountManager accountManager, ITwitterRepository twitterRepository) {
        mAccountManager = accountManager;
        mTwitterRepository = twitterRepository;
    }

    public LiveData<List<IUserList>> getLoggedInAccountUserLists() {
        return mTwitterRepository.loadCurrentUserLists(false);
    }

    public LiveData<List<IUserList>> getUserLists(String userName) {
        return mTwitterRepository.loadUserLists(userName);
    }

    /**
     * Calls the repository's refresh for the signed-in account's lists and takes no user name, so
     * lists loaded through getUserLists are not named in the call.
     */
    public void refresh() {
        mTwitterRepository.refreshCurrentUserLists();
    }

    public LiveData<Account> getLoggedInAccount() {
        return mAccountManager.getLoggedInAccount();
    }

    /**
     * Returns the list as the repository reports it after creation, not the object passed in.
     */
    public LiveData<IUserList> createUserList(IUserList userList) {
        return mTwitterRepository.createUserList(userList);
    }
}
