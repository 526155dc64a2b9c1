/*
 * Supplies a paged Rx stream of members or subscribers of a Twitter list, a member-removal action,
 * and a stored layout manager. getUserListDataFlow builds the stream on its first call through a
 * Pager whose PagingSource uses the account's access token, then caches it in the view model's
 * scope. Later calls return that same stream whatever user type and list id they pass.
 */
package com.garlenix.twitter.mediaexplorer.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.rxjava3.PagingRx;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garlenix.twitter.mediaexplorer.model.TwitterUser;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.ITwitterRepository;
import com.garlenix.twitter.mediaexplorer.repositories.paging.UsersListPagingSource;
import com.garlenix.twitter.mediaexplorer.ui.adapters.UsersListAdapter;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import javax.inject.Inject;

import kotlinx.coroutines.CoroutineScope;

public class UsersListViewModel extends ViewModel {
    private final ITwitterRepository mTwitterRepository;
    private final IAccountManager mAccountManager;

    private LiveData<List<TwitterUser>> mListMembers;
    private LiveData<List<TwitterUser>> mListSubscribers;

    public Flowable<PagingData<TwitterUser>> mPagingUsersListDataFlow;
    /**
     * A view object kept here so the screen can restore it; this class only stores and returns it.
     */
    private LinearLayoutManager mLayoutManager;

    @Inject
    public UsersListViewModel(ITwitterRepository twitterRepository, IAccountManager accountManager) {
        mTwitterRepository = twitterRepository;
        mAccountManager = accountManager;
    }

    /**
     * PagingConfig sets a page size of 20, a prefetch distance of 20, no placeholders and an
     * initial load of 20. The factory lambda runs each time a new PagingSource is needed and reads
     * the access token at that moment.
     */
    private void initUsersListPagingSource(UsersListAdapter.UserType userType, long listId) {
        Flowable<PagingData<TwitterUser>> retVal = PagingRx.getFlowable(
                new Pager<>(
                        new PagingConfig(20, 20, false, 20),
                        () -> new UsersListPagingSource(userType, mAccountManager.getAccessToken(), listId)
                )
        );

        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // cachedIn keeps loaded pages within the view model scope, so a screen that subscribes
        // again receives them without reloading. The caching ends when that scope is cancelled as
        // the view model is cleared.
        retVal = PagingRx.cachedIn(retVal, scope);

        mPagingUsersListDataFlow = retVal;
    }

    public LinearLayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    public Flowable<PagingData<TwitterUser>> getUserListDataFlow(UsersListAdapter.UserType userType, long listId) {
        // Only the first call's arguments are used. Calling with list id 5 and then with list id 7
        // returns list 5's stream both times.
        if (mPagingUsersListDataFlow == null) {
            initUsersListPagingSource(userType, listId);
        }

        return mPagingUsersListDataFlow;
    }

    public LiveData<Boolean> removeMember(long listId, long userId) {
        // The result arrives as a Boolean through the LiveData; the paged stream is not refreshed
        // here.
        return mTwitterRepository.removeMemberFromLists(listId, userId);
    }
}
