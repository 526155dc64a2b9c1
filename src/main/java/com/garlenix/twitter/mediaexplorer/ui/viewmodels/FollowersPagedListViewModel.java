/*
 * Supplies a paged list of a user's followers with its initial and paginated network load states,
 * and forwards follow and unfollow by screen name to the repository. The data source factory, the
 * forever observer and the two switchMap state streams are all set up once in the constructor, so
 * the state getters return their streams before getFollowers is called. The observer keeps the
 * latest followers data source for refresh and is removed in onCleared.
 */
package com.garlenix.twitter.mediaexplorer.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagedList;

import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.persistence.entities.User;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.ITwitterRepository;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.FollowersDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.FollowersDataSource;
import com.garlenix.twitter.mediaexplorer.utils.NetworkState;

import javax.inject.Inject;

public class FollowersPagedListViewModel extends ViewModel {

    private LiveData<PagedList<User>> mFollowersLiveData;
    private final FollowersDataFactory mFollowersDataFactory;
    private final IAccountManager mAccountManager;
    private final ITwitterRepository mTwitterRepository;
    private final LiveData<FollowersDataSource> mFollowersDataSourceLiveData;
    private final Observer<FollowersDataSource> mFollowersDSObserver;
    private FollowersDataSource mFollowersDataSource;
    private LiveData<NetworkState> mInitialLoadStateLiveData;
    private LiveData<NetworkState> mPaginatedNetworkStateLiveData;

    @Inject
    public FollowersPagedListViewModel(IAccountManager accountManager, ITwitterRepository twitterRepository) {
        mAccountManager = accountManager;
        mTwitterRepository = twitterRepository;
        mFollowersDataFactory = twitterRepository.getFollowersDataFactory();
        mFollowersDataSourceLiveData = mFollowersDataFactory.getDataSource();
        // Records each data source the factory emits so refresh targets the current one.
        mFollowersDSObserver = followersDataSource -> mFollowersDataSource = followersDataSource;
        mFollowersDataSourceLiveData.observeForever(mFollowersDSObserver);
        mInitialLoadStateLiveData = Transformations.switchMap(mFollowersDataSourceLiveData, FollowersDataSource::initialLoadState);
        mPaginatedNetworkStateLiveData = Transformations.switchMap(mFollowersDataSourceLiveData,
                FollowersDataSource::paginatedLoadState);
    }

    /**
     * Detaching the forever observer stops the factory's LiveData from referencing this ViewModel
     * after it is cleared.
     */
    @Override
    protected void onCleared() {
        if (mFollowersDSObserver != null) {
            mFollowersDataSourceLiveData.removeObserver(mFollowersDSObserver);
        }
        super.onCleared();
    }

    /**
     * The list is built on the first call and cached; later calls return it unchanged even when a
     * different user name is passed.
     */
    public LiveData<PagedList<User>> getFollowers(String currentUserName) {
        if (mFollowersLiveData == null) {
            mFollowersLiveData = mTwitterRepository.loadFollowers(currentUserName);
        }

        return mFollowersLiveData;
    }

    /**
     * Calls the data source captured by the observer, so it relies on the factory having emitted
     * one before refresh is used; clearCache is passed straight through.
     */
    public void refresh(boolean clearCache) {
        mFollowersDataSource.refresh(clearCache);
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
