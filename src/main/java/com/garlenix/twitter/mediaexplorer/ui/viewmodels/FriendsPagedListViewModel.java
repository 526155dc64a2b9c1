/*
 * Offers two ways to build a paged list of followed users, one loaded over the network through the
 * repository and one read from the local friend table for an account, plus the network load states
 * and follow and unfollow actions. The network factory, forever observer and switchMap state
 * streams are created in the constructor, so the state getters work from the start; the observer
 * keeps the latest data source for refresh and is removed in onCleared. Both list builders fill
 * the same cached field, so whichever runs first decides which source the screen sees.
 */
package com.garlenix.twitter.mediaexplorer.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.persistence.daos.FriendDao;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.persistence.entities.User;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.ITwitterRepository;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.FriendsNetDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.FriendsNetDataSource;
import com.garlenix.twitter.mediaexplorer.utils.NetworkState;

import javax.inject.Inject;

public class FriendsPagedListViewModel extends ViewModel {

    private final LiveData<FriendsNetDataSource> mFriendsDataSourceLiveData;
    private final FriendDao mFriendsDao;
    private final ITwitterRepository mTwitterRepository;
    private final IAccountManager mAccountManager;
    private final FriendsNetDataFactory mFriendsDataFactory;
    private final Observer<FriendsNetDataSource> mFriendsDSObserver;
    private FriendsNetDataSource mFriendsDataSource;
    /**
     * Shared by getFriendsNet and userFriends; once either has set it, the other returns that same
     * list.
     */
    private LiveData<PagedList<User>> mFriendsLiveData;
    private LiveData<NetworkState> mInitialLoadStateLiveData;
    private LiveData<NetworkState> mPaginatedNetworkStateLiveData;

    @Inject
    public FriendsPagedListViewModel(TwitterExplorerDatabase twitterExplorerDatabase, IAccountManager accountManager, ITwitterRepository twitterRepository) {
        mFriendsDao = twitterExplorerDatabase.friendDao();
        mAccountManager = accountManager;
        mTwitterRepository = twitterRepository;
        mFriendsDataFactory = mTwitterRepository.getFriendsNetDataFactory();
        mFriendsDataSourceLiveData = mFriendsDataFactory.getDataSource();
        // Captures each data source the factory emits so refresh calls the current one.
        mFriendsDSObserver = friendsNetDataSource -> mFriendsDataSource = friendsNetDataSource;
        mFriendsDataSourceLiveData.observeForever(mFriendsDSObserver);
        mInitialLoadStateLiveData = Transformations.switchMap(mFriendsDataSourceLiveData, FriendsNetDataSource::initialLoadState);
        mPaginatedNetworkStateLiveData = Transformations.switchMap(mFriendsDataSourceLiveData, FriendsNetDataSource::paginatedLoadState);
    }

    /**
     * Removing the forever observer stops the factory's LiveData from holding this ViewModel after
     * it is cleared.
     */
    @Override
    protected void onCleared() {
        if (mFriendsDSObserver != null) {
            mFriendsDataSourceLiveData.removeObserver(mFriendsDSObserver);
        }
        super.onCleared();
    }

    public LiveData<PagedList<User>> getFriendsNet(String username) {
        if (mFriendsLiveData == null) {
            mFriendsLiveData = mTwitterRepository.loadFriendsNet(username);
        }

        return mFriendsLiveData;
    }

    /**
     * On first use, builds a LiveData of pages of 50 users from the DAO's data source for the
     * given account id; later calls return the cached list whatever id is passed.
     */
    public LiveData<PagedList<User>> userFriends(String accountId) {
        if (mFriendsLiveData == null) {
            PagedList.Config pagedListConfig = (new PagedList.Config.Builder())
                    .setPageSize(50).build();

            mFriendsLiveData = new LivePagedListBuilder<>(mFriendsDao.getFriendsLiveData(accountId), pagedListConfig).build();
        }

        return mFriendsLiveData;
    }

    public void refresh(boolean clearCache) {
        // Skipped until the observer has received a data source; clearCache is passed straight
        // through.
        if (mFriendsDataSource != null) {
            mFriendsDataSource.refresh(clearCache);
        }
    }

    public LiveData<NetworkState> initialLoadState() {
        return mInitialLoadStateLiveData;
    }

    public LiveData<NetworkState> paginatedLoadState() {
        return mPaginatedNetworkStateLiveData;
    }

    public LiveData<Account> getLoggedInAccount() {
        return mAccountManager.getLoggedInAccount();
    }

    public void unfollow(String screenName) {
        mTwitterRepository.unfollow(screenName);
    }

    public void follow(String screenName) {
        mTwitterRepository.follow(screenName);
    }
}
