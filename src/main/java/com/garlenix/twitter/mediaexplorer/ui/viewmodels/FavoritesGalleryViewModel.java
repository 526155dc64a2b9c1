/*
 * Supplies a paged list of liked tweets for a user together with its initial and paginated network
 * load states, and forwards like, unlike, retweet and media download actions to the repositories.
 * getFavoritesNet must run before initialLoadState or paginatedLoadState return anything but null,
 * because it creates the data source factory and the switchMap streams. The current data source is
 * captured by a forever observer so refresh can reach it, and that observer is removed when the
 * ViewModel is cleared or the factory is replaced. Calling removeObserverFromFavoritesLiveData
 * resets the cache so the next getFavoritesNet builds a fresh factory and list.
 */
package com.garlenix.twitter.mediaexplorer.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagedList;

import com.garlenix.twitter.mediaexplorer.model.ITweet;
import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.persistence.daos.LikesDao;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.IDownloadRepository;
import com.garlenix.twitter.mediaexplorer.repositories.ITwitterRepository;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.LikesNetDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.LikesNetDataSource;
import com.garlenix.twitter.mediaexplorer.utils.NetworkState;
import com.garlenix.twitter.mediaexplorer.utils.PermissionChecker;

import javax.inject.Inject;

import timber.log.Timber;

public class FavoritesGalleryViewModel extends ViewModel {

    private static final String TAG = "FavoritesGalleryViewModel";

    private final IAccountManager mAccountManager;
    private final IDownloadRepository mDownloadRepository;
    private final LikesDao mFavoritesDao;
    private final ITwitterRepository mTwitterRepository;

    private LiveData<PagedList<ITweet>> mFavoritesLiveData;
    private LikesNetDataFactory mFavoritesNetDataFactory;
    private LiveData<LikesNetDataSource> mFavoritesNetDataSourceLiveData;
    private Observer<LikesNetDataSource> mNetDSObserver;
    private LikesNetDataSource mFavoritesNetDataSource;
    private LiveData<NetworkState> mInitialLoadStateLiveData;
    private LiveData<NetworkState> mPaginatedNetworkStateLiveData;
    private String mCurrentUserName;

    @Inject
    public FavoritesGalleryViewModel(TwitterExplorerDatabase twitterExplorerDatabase,
                                     IAccountManager accountManager,
                                     ITwitterRepository twitterRepository, IDownloadRepository downloadRepository) {
        mFavoritesDao = twitterExplorerDatabase.favoriteDao();
        mAccountManager = accountManager;
        mTwitterRepository = twitterRepository;
        mDownloadRepository = downloadRepository;
    }

    /**
     * Detaches the observer from the previous factory's LiveData before replacing it, so a stale
     * data source cannot overwrite mFavoritesNetDataSource after a reload. Both state streams
     * follow whichever data source the current factory emits, through switchMap.
     */
    private void initNetDataSource() {
        if (mNetDSObserver != null) {
            mFavoritesNetDataSourceLiveData.removeObserver(mNetDSObserver);
        }
        mFavoritesNetDataFactory = mTwitterRepository.getFavoritesNetDataFactory();
        mFavoritesNetDataSourceLiveData = mFavoritesNetDataFactory.getDataSource();
        mInitialLoadStateLiveData = Transformations.switchMap(mFavoritesNetDataSourceLiveData, LikesNetDataSource::initialLoadState);
        mPaginatedNetworkStateLiveData = Transformations.switchMap(mFavoritesNetDataSourceLiveData, LikesNetDataSource::paginatedLoadState);
        // observeForever is needed because a ViewModel has no lifecycle owner; it keeps the latest
        // data source for refresh and must be paired with the removeObserver calls here and in
        // onCleared.
        mNetDSObserver = favoritesNetDataSource -> mFavoritesNetDataSource = favoritesNetDataSource;
        mFavoritesNetDataSourceLiveData.observeForever(mNetDSObserver);
    }

    /**
     * Removing the forever observer keeps the factory's LiveData from holding a reference to this
     * ViewModel after it is destroyed.
     */
    @Override
    protected void onCleared() {
        if (mNetDSObserver != null) {
            mFavoritesNetDataSourceLiveData.removeObserver(mNetDSObserver);
        }
        super.onCleared();
    }

    /**
     * Clears the cached list even when it was already null, so the next getFavoritesNet call
     * builds a new data source and list for whatever user name it receives.
     */
    public void removeObserverFromFavoritesLiveData(Observer<PagedList<ITweet>> favoritesOberver) {
        if (mFavoritesLiveData != null) {
            mFavoritesLiveData.removeObserver(favoritesOberver);
        }
        mFavoritesLiveData = null;
    }

    public LiveData<PagedList<ITweet>> getFavoritesNet(String currentUserName) {
        Timber.i("Request livedata for Likes");
        // Only the first call after construction or after removeObserverFromFavoritesLiveData uses
        // currentUserName; later calls return the cached list whatever name is passed.
        if (mFavoritesLiveData == null) {
            Timber.i("--> Initializing new net datasource and loading data for Likes");
            mCurrentUserName = currentUserName;
            initNetDataSource();
            mFavoritesLiveData = mTwitterRepository.loadFavoritesNet(currentUserName);
        }
        return mFavoritesLiveData;
    }

    public void refresh() {
        // Does nothing until the observer has received a data source.
        if (mFavoritesNetDataSource != null) {
            Timber.i("Refreshing livedata for Likes");
            mFavoritesNetDataSource.refresh(true);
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

    public void downloadMedia(ITweet tweet, String mediaType, String mediaUrl, PermissionChecker permissionChecker) {
        mDownloadRepository.downloadMedia(tweet, mediaType, mediaUrl, permissionChecker);
    }

    public void likeTweet(ITweet retweet, ITweet originalTweet) {
        mTwitterRepository.likeTweet(retweet, originalTweet);
    }


    public void dislikeTweet(ITweet retweet, ITweet originalTweet) {
        mTwitterRepository.dislikeTweet(retweet, originalTweet);
    }

    public void retweet(ITweet tweet) {
        mTwitterRepository.retweet(tweet);
    }

}
