/*
 * Keeps the state of the home-timeline gallery screen and passes timeline loading, cache clearing
 * and tweet actions on to the injected repositories. userHomeTimeline is the entry point. For the
 * same user it keeps the existing paged LiveData and may start a load of newer tweets at the top.
 * Otherwise it builds a new LiveData and restores that user's saved scroll tweet and position from
 * the app state manager. The mLoadingAtTopRunning flag stops a second top load while one is
 * running. The other fields are flags the UI reads and writes, and they outlive configuration
 * changes because the object is a ViewModel.
 */
package com.garlenix.twitter.mediaexplorer.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagedList;

import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.model.ITweet;
import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.persistence.daos.HomeTimelineDao;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.IDownloadRepository;
import com.garlenix.twitter.mediaexplorer.repositories.ITwitterRepository;
import com.garlenix.twitter.mediaexplorer.repositories.advanced.HomeTimelineRepository;
import com.garlenix.twitter.mediaexplorer.repositories.loaders.website.TwitterWebSiteLoader;
import com.garlenix.twitter.mediaexplorer.utils.PermissionChecker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class HomeGalleryViewModel extends ViewModel {
    private final HomeTimelineDao mHomeTimelineDao;
    private final IAccountManager mAccountManager;
    private final ITwitterRepository mTwitterRepository;
    private final IDownloadRepository mDownloadRepository;
    private final HomeTimelineRepository mHomeTimelineRepository;
    private final TwitterWebSiteLoader mTwitterWebSiteLoader;

    /**
     * Paged timeline of mCurrentUserName; it stays null until userHomeTimeline first runs, which
     * is why removeObserverFromUserHomeTimelineLiveData checks it.
     */
    private LiveData<PagedList<ITweet>> mUserHomeTimelineLiveData;

    private boolean mLoadFreshDataOnResume = false;

    private boolean mImageViewerOpen = false;

    private String mCurrentUserName;
    /**
     * Bookkeeping for tweets added above the current list; userHomeTimeline and
     * automaticRefreshAtTop reset it to false before a new top load.
     */
    private boolean mInsertedAtTopAlreadyDisplayed = false;

    /**
     * Number of media URLs added at the top; it is reset to 0 together with
     * mInsertedAtTopAlreadyDisplayed so it only counts the latest top load.
     */
    private int mMediaUrlsInsertedAtTop = 0;

    /**
     * Set by loadHomeTimelineFront and cleared here only by userHomeTimeline, so the caller must
     * call setLoadingAtTopRunning(false) once a top load ends. While it stays true,
     * shouldLoadFreshAtTop is false and no further top load starts.
     */
    private boolean mLoadingAtTopRunning = false;

    /**
     * Cleared whenever userHomeTimeline switches to another user or builds a new timeline.
     */
    private boolean mDataLoadedForUser = false;

    public LiveData<TwitterWebSiteLoader.TWITTER_WEBSITE_STATUS> loadHomeTimelineViaWebView(final String accountName) {
        return mTwitterWebSiteLoader.loadHomeTimelineViaWebView(accountName);
    }

    public void deleteHomeTimelineCache(String userName) {
        mHomeTimelineRepository.deleteHomeTimelineCache(userName);
    }

    public void refresh(boolean clearDBCache) {
        mHomeTimelineRepository.refreshHomeTimeline(clearDBCache);
    }

    public void loadHomeTimelineBack() {
        mHomeTimelineRepository.loadHomeTimelineBack();
    }

    /**
     * The result is true in both cases: when a load was just started and when one was already
     * running.
     */
    public boolean loadHomeTimelineFront() {
        if (!loadingAtTopRunning()) {
            mLoadingAtTopRunning = true;
            mHomeTimelineRepository.loadHomeTimelineFront();
        }

        return mLoadingAtTopRunning;
    }

    public long getScrolledTweetId() {
        return mScrolledTweetId;
    }

    public boolean isImageViewerOpen() {
        return mImageViewerOpen;
    }

    public void setImageViewerOpen(boolean imageViewerOpen) {
        this.mImageViewerOpen = imageViewerOpen;
    }

    public boolean isLoadFreshDataOnResume() {
        return mLoadFreshDataOnResume;
    }

    public void setLoadFreshDataOnResume(boolean mLoadFreshDataOnResume) {
        this.mLoadFreshDataOnResume = mLoadFreshDataOnResume;
    }

    public void setScrolledTweetId(long tweetId) {
        this.mScrolledTweetId = tweetId;
    }

    /**
     * Cleared together with mDataLoadedForUser when userHomeTimeline builds a new timeline.
     */
    private boolean mCurrentUserInteracted = false;

    /**
     * Scroll anchor. It is restored from the app state manager when a new timeline is built, and
     * otherwise keeps whatever the UI last set.
     */
    private long mScrolledTweetId;
    private int mScrolledTweetListPosition;

    public int getScrolledTweetListPosition() {
        return mScrolledTweetListPosition;
    }

    public void setScrolledTweetListPosition(int scrolledTweetListPosition) {
        mScrolledTweetListPosition = scrolledTweetListPosition;
    }

    public void setCurrentUserInteracted(boolean interacted) {
        mCurrentUserInteracted = interacted;
    }

    public boolean hasCurrentUserInteracted() {
        return mCurrentUserInteracted;
    }

    public boolean insertedAtTopAlreadyDisplayed() {
        return mInsertedAtTopAlreadyDisplayed;
    }

    public void setInsertedAtTopAlreadyDisplayed(boolean insertedAtTopAlreadyDisplayed) {
        this.mInsertedAtTopAlreadyDisplayed = insertedAtTopAlreadyDisplayed;
    }

    public int getMediaUrlsInsertedAtTop() {
        return mMediaUrlsInsertedAtTop;
    }

    public void setMediaUrlsInsertedAtTop(int mediaUrlsInsertedAtTop) {
        this.mMediaUrlsInsertedAtTop = mediaUrlsInsertedAtTop;
    }

    public boolean loadingAtTopRunning() { return mLoadingAtTopRunning; }

    public boolean isDataLoadedForUser() { return mDataLoadedForUser; }

    public void setDataLoadedForUser(boolean mDataLoadedForUSer) { this.mDataLoadedForUser = mDataLoadedForUSer; }

    public void setLoadingAtTopRunning(boolean loadingAtTopRunning) { this.mLoadingAtTopRunning = loadingAtTopRunning; }


    @Inject
    public HomeGalleryViewModel(TwitterExplorerDatabase twitterExplorerDatabase,
                                HomeTimelineRepository htRepo,
                                IAccountManager accountManager,
                                ITwitterRepository twitterRepository,
                                IDownloadRepository downloadRepository,
                                TwitterWebSiteLoader twitterWebSiteLoader) {
        mHomeTimelineDao = twitterExplorerDatabase.homeTimelineDao();
        mAccountManager = accountManager;
        mTwitterRepository = twitterRepository;
        mDownloadRepository = downloadRepository;
        mHomeTimelineRepository = htRepo;
        mTwitterWebSiteLoader = twitterWebSiteLoader;
    }

    public void removeObserverFromUserHomeTimelineLiveData(Observer<PagedList<ITweet>> pagedListObserver) {
        if (mUserHomeTimelineLiveData != null)
            mUserHomeTimelineLiveData.removeObserver(pagedListObserver);
    }

    /**
     * The current LiveData is kept only when all of these hold: the name equals the stored
     * non-null mCurrentUserName, isRecreate is false, and the repository reports no refresh
     * needed. For example, calling with user "a" and false twice keeps the same LiveData, while
     * switching to "b" or passing true builds a new one.
     */
    public LiveData<PagedList<ITweet>> userHomeTimeline(String userName, boolean isRecreate) {
        // These resets run on every call, whether the timeline is kept or rebuilt.
        mInsertedAtTopAlreadyDisplayed = false;
        mMediaUrlsInsertedAtTop = 0;
        mLoadingAtTopRunning = false;
        mLoadFreshDataOnResume = false;
        if (mCurrentUserName != null && mCurrentUserName.equals(userName) && !isRecreate && !mHomeTimelineRepository.refreshNeeded()) {
            // Same user: keep the paged data and only fetch newer tweets at the top if the
            // repository says fresh data is due.
            automaticRefreshAtTop();
        } else {
            // New user or forced rebuild: clear the per-user flags before loading.
            mDataLoadedForUser = false;
            mCurrentUserInteracted = false;
            mCurrentUserName = userName;

            // Restore where this user last was in the list, so the UI can scroll back to that
            // tweet and position.
            mScrolledTweetId = TwitterExplorerApp.getInstance().getAppStateManager().getLastHomeTimelineTweet(mCurrentUserName);
            mScrolledTweetListPosition = TwitterExplorerApp.getInstance().getAppStateManager().getLastHomeTimelinePosition(mCurrentUserName);
            mUserHomeTimelineLiveData = mHomeTimelineRepository.userHomeTimeline(mCurrentUserName);
        }

        return mUserHomeTimelineLiveData;
    }

    public void resetRefreshTime() {
        mHomeTimelineRepository.resetRefreshTime();
    }

    /**
     * True only when the repository asks for fresh data and no top load is already running.
     */
    public boolean shouldLoadFreshAtTop() {
        return mHomeTimelineRepository.isLoadFreshData() && !loadingAtTopRunning();
    }

    /**
     * Returns true only when it started a top load. The shouldLoadFreshAtTop check guarantees the
     * flag is still false, so loadHomeTimelineFront really starts one.
     */
    public boolean automaticRefreshAtTop() {
        boolean automaticRefreshDone = false;

        if (shouldLoadFreshAtTop()) {
            // Reset the counters first so the new load counts only the tweets it inserts.
            mMediaUrlsInsertedAtTop = 0;
            mInsertedAtTopAlreadyDisplayed = false;

            loadHomeTimelineFront();
            automaticRefreshDone = true;
        }

        return automaticRefreshDone;
    }

    public LiveData<Account> getLoggedInAccount() {
        return mAccountManager.getLoggedInAccount();
    }

    public void downloadMedia(final ITweet tweet, final String mediaDownloadedEvent, final String mediaUrl, final PermissionChecker permissionChecker) {
        mDownloadRepository.downloadMedia(tweet, mediaDownloadedEvent, mediaUrl, permissionChecker);
    }

    /**
     * Both the shown tweet and the original tweet go to the repository unchanged; the same holds
     * for likeTweet.
     */
    public void dislikeTweet(ITweet currentTweet, ITweet origTweet) {
        mTwitterRepository.dislikeTweet(currentTweet, origTweet);
    }

    public void likeTweet(ITweet currentTweet, ITweet origTweet) {
        mTwitterRepository.likeTweet(currentTweet, origTweet);
    }

    public void retweet(ITweet tweet) {
        mTwitterRepository.retweet(tweet);
    }

    public void follow(final String screenName) {
        mTwitterRepository.follow(screenName);
    }
}
