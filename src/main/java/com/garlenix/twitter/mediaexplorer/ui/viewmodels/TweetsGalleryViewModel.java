/*
 * Backs the tweet gallery screen: paged tweets of a user, their load state, and actions on tweets,
 * users and lists, all delegated to repositories. The constructor takes the data factory's
 * LiveData of the current TweetsDataSource and derives two load-state streams from it with
 * switchMap, so observers always follow whichever source is current. A forever observer copies the
 * latest source into a field so refresh can reach it, and onCleared removes that observer. The
 * initial-load flag is plain state that the screen sets and reads.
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
import com.garlenix.twitter.mediaexplorer.persistence.entities.User;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.IDownloadRepository;
import com.garlenix.twitter.mediaexplorer.repositories.ITwitterRepository;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.TweetsDataSource;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.UserTweetsDataFactory;
import com.garlenix.twitter.mediaexplorer.utils.NetworkState;
import com.garlenix.twitter.mediaexplorer.utils.PermissionChecker;

import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.functions.Function1;

public class TweetsGalleryViewModel extends ViewModel {
    private static final String TAG = "TweetsGalleryViewModel";

    private final IAccountManager mAccountManager;
    private final ITwitterRepository mTwitterRepository;
    private final IDownloadRepository mDownloadRepository;

    /**
     * Never changed by this class itself; it holds whatever the screen last set and lives as long
     * as the view model.
     */
    private boolean mInitialLoadFinished;
    private final UserTweetsDataFactory mTweetsDataFactory;
    /**
     * Emits each TweetsDataSource the factory publishes; both state streams and the cached source
     * field follow it.
     */
    private final LiveData<TweetsDataSource> mTweetsDataSourceLiveData;
    private TweetsDataSource mTweetsDataSource;
    private final Observer<TweetsDataSource> mDSObserver;
    private LiveData<NetworkState> mInitialLoadStateLiveData;
    private LiveData<NetworkState> mPaginatedNetworkStateLiveData;

    @Inject
    public TweetsGalleryViewModel(IAccountManager accountManager,
                                  ITwitterRepository twitterRepository,
                                  IDownloadRepository downloadRepository
    ) {
        mAccountManager = accountManager;
        mTwitterRepository = twitterRepository;
        mDownloadRepository = downloadRepository;

        mTweetsDataFactory = twitterRepository.getUserTweetsDataFactory();
        mTweetsDataSourceLiveData = mTweetsDataFactory.getDataSource();

        // switchMap drops the previous source's state LiveData when a new source arrives. If
        // source A is replaced by source B, observers see only B's state from then on.
        mInitialLoadStateLiveData = Transformations.switchMap(mTweetsDataSourceLiveData,
                (Function1<TweetsDataSource, LiveData<NetworkState>>) TweetsDataSource::initialLoadState);
        mPaginatedNetworkStateLiveData = Transformations.switchMap(mTweetsDataSourceLiveData,
                (Function1<TweetsDataSource, LiveData<NetworkState>>) TweetsDataSource::paginatedLoadState);

        // The lambda parameter shadows the field and is assigned to it. The field stays null until
        // the first emission, which refresh guards against.
        mDSObserver = mTweetsDataSource -> this.mTweetsDataSource = mTweetsDataSource;
        // observeForever has no lifecycle owner, so this registration stays active until onCleared
        // removes it.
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
     * Refresh current data
     */
    public void refresh() {
       // Before the first data source is emitted this does nothing.
       if (mTweetsDataSource != null) {
           mTweetsDataSource.refresh();
       }
    }

    public boolean isInitialLoadFinished() {
        return mInitialLoadFinished;
    }

    public void setInitialLoadFinished(boolean mInitialLoadFinished) {
        this.mInitialLoadFinished = mInitialLoadFinished;
    }

    /**
     * The tweets come from the repository, while the load states come from the factory taken in
     * the constructor.
     */
    public LiveData<PagedList<ITweet>> getTweetsLiveData(String userScreenName) {
        return mTwitterRepository.getUserTweetsLiveData(userScreenName);
    }

    public LiveData<NetworkState> initialLoadState() {
        return mInitialLoadStateLiveData;
    }

    public LiveData<NetworkState> paginatedLoadState() {
        return mPaginatedNetworkStateLiveData;
    }

    public void downloadMedia(final ITweet tweet,
                              final String mediaType,
                              final String mediaUrl,
                              final PermissionChecker permissionChecker) {
        mDownloadRepository.downloadMedia(tweet, mediaType, mediaUrl, permissionChecker);
    }

    /**
     * Both tweets are passed unchanged; this view model keeps no like state of its own.
     */
    public void dislikeTweet(ITweet retweet, ITweet originalTweet) {
        mTwitterRepository.dislikeTweet(retweet, originalTweet);
    }

    public void likeTweet(ITweet retweet, ITweet originalTweet) {
        mTwitterRepository.likeTweet(retweet, originalTweet);
    }

    public void retweet(ITweet tweet) {
        mTwitterRepository.retweet(tweet);
    }

    public void unfollow(String screenName) {
        mTwitterRepository.unfollow(screenName);
    }

    public void follow(String screenName) {
        mTwitterRepository.follow(screenName);
    }

    public LiveData<User> getFriend(final String screenName) {
        return mTwitterRepository.getFriend(screenName);
    }

    public LiveData<List<IUserList>> getGalleryOwnerUserLists(String userName) {
        return mTwitterRepository.loadUserLists(userName);
    }

    public LiveData<List<IUserList>> getCurrentUserLists() {
        // Uses the same false argument as UserListsViewModel.getLoggedInAccountUserLists.
        return mTwitterRepository.loadCurrentUserLists(false);
    }

    /**
     * The returned LiveData carries the repository's Boolean result for adding the user to the
     * list.
     */
    public LiveData<Boolean> addMembers(long listId, long userId) {
        return mTwitterRepository.addMemberToLists(listId, userId);
    }
}
