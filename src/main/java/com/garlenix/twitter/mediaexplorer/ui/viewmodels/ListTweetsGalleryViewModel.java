/*
 * A view model for a gallery of one list's tweets. It also passes tweet actions and list
 * management on to the Twitter repository. The list data factory publishes the current
 * TweetsDataSource as LiveData. Two switchMap views follow the initial-load and pagination states
 * of whichever source is current, and a permanent observer caches the latest source so refresh can
 * reach it. The observer is added in the constructor and removed in onCleared.
 */
package com.garlenix.twitter.mediaexplorer.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagedList;

import com.garlenix.twitter.mediaexplorer.model.ITweet;
import com.garlenix.twitter.mediaexplorer.model.IUserList;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.IDownloadRepository;
import com.garlenix.twitter.mediaexplorer.repositories.ITwitterRepository;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.ListTweetsDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.TweetsDataSource;
import com.garlenix.twitter.mediaexplorer.utils.NetworkState;
import com.garlenix.twitter.mediaexplorer.utils.PermissionChecker;

import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.functions.Function1;

public class ListTweetsGalleryViewModel extends ViewModel {
    private final static String TAG = ListTweetsGalleryViewModel.class.getSimpleName();
    private final IAccountManager mAccountManager;
    private final ITwitterRepository mTwitterRepository;
    private final IDownloadRepository mDownloadRepository;

    /**
     * Taken from the repository once; its data-source LiveData drives the load states and the
     * refresh target.
     */
    private final ListTweetsDataFactory mListTweetsDataFactory;

    /**
     * Created on the first getTweetsLiveData call and reused afterwards.
     */
    private LiveData<PagedList<ITweet>> mListTweetLiveData;
    private final LiveData<TweetsDataSource> mTweetsDataSourceLiveData;
    /**
     * Latest data source seen by mDSObserver; it stays null until the factory publishes one.
     */
    private TweetsDataSource mListTweetsDataSource;

    private LiveData<NetworkState> mInitialLoadStateLiveData;
    private LiveData<NetworkState> mPaginatedNetworkStateLiveData;

    private final Observer<TweetsDataSource> mDSObserver;

    @Inject
    public ListTweetsGalleryViewModel(IAccountManager accountManager,
                                      ITwitterRepository twitterRepository,
                                      IDownloadRepository downloadRepository) {
        mAccountManager = accountManager;
        mTwitterRepository = twitterRepository;
        mDownloadRepository = downloadRepository;
        mListTweetsDataFactory = twitterRepository.getListTweetsDataFactory();
        mTweetsDataSourceLiveData = mListTweetsDataFactory.getDataSource();
        // switchMap moves to the new source's state stream each time the factory publishes a new
        // data source, so these LiveData always show the current source's loads. They only update
        // while something observes them.
        mInitialLoadStateLiveData =
                Transformations.switchMap(mTweetsDataSourceLiveData,
                        new Function1<TweetsDataSource, LiveData<NetworkState>>() {
                            @Override
                            public LiveData<NetworkState> invoke(TweetsDataSource dataSource) {
                                return dataSource.initialLoadState();
                            }
                        });
        mPaginatedNetworkStateLiveData =
                Transformations.switchMap(mTweetsDataSourceLiveData,
                        new Function1<TweetsDataSource, LiveData<NetworkState>>() {
                            @Override
                            public LiveData<NetworkState> invoke(TweetsDataSource dataSource) {
                                return dataSource.paginatedLoadState();
                            }
                        });

        // Stores each published source so refresh() can reach it without needing a lifecycle
        // owner.
        mDSObserver = mListTweetsDataSource -> {
            this.mListTweetsDataSource = mListTweetsDataSource;
        };

        // observeForever has no lifecycle to end it, so onCleared must remove this observer;
        // otherwise it stays registered with the factory's LiveData after the view model is
        // cleared.
        mTweetsDataSourceLiveData.observeForever(mDSObserver);
    }

    @Override
    protected void onCleared() {
        if (mDSObserver != null) {
            mTweetsDataSourceLiveData.removeObserver(mDSObserver);
        }
        super.onCleared();
    }

    public LiveData<Account> getLoggedInAccount() {
        return mAccountManager.getLoggedInAccount();
    }

    /**
     * Does nothing until a data source has been published.
     */
    public void refresh() {
        if (mListTweetsDataSource != null) {
            mListTweetsDataSource.refresh();
        }
    }

    /**
     * Only the first listId is used: later calls return the cached LiveData even if they pass a
     * different id.
     */
    public LiveData<PagedList<ITweet>> getTweetsLiveData(final long listId) {
        if (mListTweetLiveData == null) {
            mListTweetLiveData = mTwitterRepository.getListTweetsLiveData(listId);
        }
        return mListTweetLiveData;
    }

    public LiveData<TweetsDataSource> getTweetsDataSource() {
        return mTweetsDataSourceLiveData;
    }

    public LiveData<NetworkState> initialLoadState() {
        return mInitialLoadStateLiveData;
    }

    public LiveData<NetworkState> paginatedLoadState() {
        return mPaginatedNetworkStateLiveData;
    }

    public void downloadMedia(final ITweet tweet, final String mediaDownloadedEvent, final String mediaUrl, final PermissionChecker permissionChecker) {
        mDownloadRepository.downloadMedia(tweet, mediaDownloadedEvent, mediaUrl, permissionChecker);
    }

    public void dislikeTweet(ITweet currentTweet, ITweet origTweet) {
        mTwitterRepository.dislikeTweet(currentTweet, origTweet);
    }

    public void likeTweet(ITweet currentTweet, ITweet origTweet) {
        mTwitterRepository.likeTweet(currentTweet, origTweet);
    }

    public void retweet(ITweet tweet) {
        mTwitterRepository.retweet(tweet);
    }

    /**
     * These list operations return the repository's LiveData as is; the results arrive when it
     * emits.
     */
    public LiveData<List<IUserList>> getUserLists(final String screenName) {
        return mTwitterRepository.loadUserLists(screenName);
    }

    public LiveData<Boolean> unsubscribe(final long listId) {
        return mTwitterRepository.unsubscribeFromList(listId);
    }

    public LiveData<Boolean> subscribe(final long listId) {
        return mTwitterRepository.subscribeToList(listId);
    }

    public LiveData<IUserList> deleteUserList(final long listId) {
        return mTwitterRepository.deleteUserList(listId);
    }

    public LiveData<IUserList> updateUserList(final IUserList userList) {
        return mTwitterRepository.updateUserList(userList);
    }
}
