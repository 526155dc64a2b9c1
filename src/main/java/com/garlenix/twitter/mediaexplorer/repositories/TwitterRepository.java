/*
 * Keeps the logged-in account's Twitter data and hands it to callers as LiveData: either paged
 * lists built on injected data-source factories, or values posted from worker threads. A
 * forever-observer on the account manager's logged-in account drives everything. When the screen
 * name changes, switchAccount drops every cached LiveData, starts a full friends load whose pages
 * fill the in-memory mFriends map used by isFriend, and reloads the current user's lists. Paged
 * tweet LiveData is cached per user name and per list id, so revisiting one returns the same
 * object. Follow, retweet and list actions call TwitterUtil on new threads or AsyncTasks with the
 * account manager's access token, and report through returned LiveData or EventBus
 * TwitterActionStatusEvent posts. Likes go through TwitterWebSiteLoader.
 */
package com.garlenix.twitter.mediaexplorer.repositories;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.events.TwitterActionStatusEvent;
import com.garlenix.twitter.mediaexplorer.interfaces.ITwitterActionCallback;
import com.garlenix.twitter.mediaexplorer.model.ITweet;
import com.garlenix.twitter.mediaexplorer.model.IUserList;
import com.garlenix.twitter.mediaexplorer.model.Tweet;
import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.persistence.daos.HomeTimelineDao;
import com.garlenix.twitter.mediaexplorer.persistence.daos.LikesDao;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Favorite;
import com.garlenix.twitter.mediaexplorer.persistence.entities.HomeTimelineEntry;
import com.garlenix.twitter.mediaexplorer.persistence.entities.User;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.FollowersDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.FriendsDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.FriendsNetDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.LikesNetDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.ListTweetsDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.ListsDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.SearchDataSource;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.UserTweetsDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.loaders.FriendsResultPage;
import com.garlenix.twitter.mediaexplorer.repositories.loaders.LoadFriendsAsyncTask;
import com.garlenix.twitter.mediaexplorer.repositories.loaders.website.TwitterWebSiteLoader;
import com.garlenix.twitter.mediaexplorer.repositories.resources.CacheLoadingStatus;
import com.garlenix.twitter.mediaexplorer.utils.NetworkState;
import com.garlenix.twitter.mediaexplorer.utils.TwitterUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import twitter4j.MediaEntity;
import twitter4j.ResponseList;
import twitter4j.TwitterException;
import twitter4j.UserList;
import twitter4j.auth.AccessToken;

/**
 * Singleton scope gives one instance per injection component, and so a single set of caches and
 * one friends map shared by every screen that injects it.
 */
@Singleton
public class TwitterRepository implements ITwitterRepository {

    private final static String TAG = "TwitterRepository";

    private final IAccountManager mAccountManager;
    private final Executor mIOExecutor;
    /**
     * Set only by switchAccount. It stays null until the logged-in account LiveData first delivers
     * a non-null account, and several methods skip their work or only log while it is null.
     */
    private Account mCurrentAccount;
    private final TwitterExplorerDatabase mDatabase;
    @Inject LikesNetDataFactory mFavoritesNetDataFactory;
    private LiveData<PagedList<ITweet>> mFavoritesNetPagedLiveData;
    /**
     * Receives FriendsResultPage values from LoadFriendsAsyncTask. clearLiveData nulls it and
     * loadAllFriends replaces it on every account switch, so observers and loaders must target the
     * current instance.
     */
    private MutableLiveData<FriendsResultPage> mFriendsLiveData = new MutableLiveData<>();
    /**
     * Kept so that clearLiveData can detach it from the old mFriendsLiveData before that field is
     * replaced.
     */
    private Observer<FriendsResultPage> mFriendsObserver;

    @Inject FriendsDataFactory mFriendsDataFactory;
    private LiveData<PagedList<User>> mFriendsPagedLiveData;
    @Inject FriendsNetDataFactory mFriendsNetDataFactory;
    private LiveData<PagedList<User>> mFriendsNetPagedLiveData;

    /**
     * Screen names followed by the current account, mapped to true; only the presence of a key is
     * ever checked. Filled from friends pages and changed at once by follow and unfollow.
     */
    private Map<String, Boolean> mFriends = new HashMap<>();

    @Inject FollowersDataFactory mFollowersDataFactory;
    private LiveData<PagedList<User>> mFollowersPagedLiveData;

    @Inject ListsDataFactory mUserListsDataFactory;
    private MutableLiveData<List<IUserList>> mCurrentUserListsLiveData;
    /**
     * Lists LiveData per screen name for users other than the current account; cleared on account
     * switch.
     */
    private Map<String, MutableLiveData<List<IUserList>>> mUserListsCache = new HashMap<>();

    @Inject UserTweetsDataFactory mUserTweetsDataFactory;
    private LiveData<PagedList<ITweet>> mUserTweetLiveData;
    @Inject ListTweetsDataFactory mListTweetsDataFactory;
    private LiveData<PagedList<ITweet>> mListTweetLiveData;

    private LiveData<NetworkState> mNetworkState;
    @Inject SearchDataSource mSearchDataSource;
    private final Context mContext;
    private final TwitterWebSiteLoader mTwitterWebsiteLoader;

    /**
     * Paged tweet LiveData per tweet-owner screen name, so going back to a user returns the same
     * paged list with its loaded pages instead of rebuilding it. Cleared on account switch.
     */
    private Map<String, LiveData<PagedList<ITweet>>> mUserTweetsCache = new HashMap<>();
    /**
     * Same role as mUserTweetsCache, keyed by list id.
     */
    private Map<Long, LiveData<PagedList<ITweet>>> mListTweetsCache = new HashMap<>();
    /**
     * The no-argument Handler binds to the Looper of the thread that constructed the repository;
     * mFriendsCheck runs on that thread.
     */
    private Handler mHandler = new Handler();
    private boolean mFavoriteCheckRunning = false;
    /**
     * True while mFriendsCheck is posted and has not run yet; it keeps updateFriends from queueing
     * a second copy.
     */
    private boolean mFriendsCheckRunning = false;
    /**
     * Delayed re-check of the friends cache, posted by updateFriends. It clears the pending flag
     * first so the observer can schedule the next check, then reads the cache status for the
     * current account. A new load starts only when none is in progress and the cache is incomplete
     * or shouldFetch returns true for 900 (15*60). Results go into whatever mFriendsLiveData is
     * current when this runs, where listenFriends' observer picks them up.
     */
    private final Runnable mFriendsCheck = new Runnable() {
        @Override
        public void run() {
            Timber.d("mFriendsCheck triggered");
            mFriendsCheckRunning = false;

            CacheLoadingStatus status = LoadFriendsAsyncTask.getCachingStatus(mContext, mCurrentAccount.getScreenName());
            if(!status.isUpdateInProgress()){
                if(!status.isFullyLoaded() || status.shouldFetch(15*60)){
                    Timber.d("--> resume: try to load remaining favorites");

                    // execute(true) uses AsyncTask's default serial executor, unlike
                    // loadAllFriends, which uses the thread pool. The boolean argument is handed
                    // to the task as is.
                    new LoadFriendsAsyncTask(mContext, mDatabase, mFriendsLiveData).execute(true);
                }
            }else{
                Timber.d("--> loading favorites is already in progress");
            }
        }
    };

    /**
     * Constructor-injected dependencies are stored before init because init can reach
     * switchAccount right away. observeForever delivers an already-set account value
     * synchronously, and that path uses mContext and mDatabase through the friends loader.
     */
    @Inject public TwitterRepository(Context context, IAccountManager accountManager, TwitterExplorerDatabase database, TwitterWebSiteLoader twitterWebSiteLoader){
        mContext = context;
        mAccountManager = accountManager;
        mDatabase = database;
        mTwitterWebsiteLoader = twitterWebSiteLoader;
        mIOExecutor = TwitterExplorerApp.getInstance().getIOExecutor();

        init();
    }

    private void init(){
        LiveData<Account> currentAccount = mAccountManager.getLoggedInAccount();
        setLoggedInAccount(currentAccount);
    }

    /**
     * If the account manager returns a null LiveData, no account is ever observed and the
     * repository stays empty.
     */
    private void setLoggedInAccount(LiveData<Account> account){
        if(account != null){
            // This observer is never removed and lives as long as the repository. Null accounts
            // are ignored and do not clear state. Only a first account or a different screen name
            // triggers a switch. Example: current @alice, then @alice delivered again: nothing
            // happens; then @bob: switchAccount.
            account.observeForever(a -> {
                if(a != null) {
                    if(mCurrentAccount == null ||
                            (mCurrentAccount != null && !mCurrentAccount.getScreenName().equals(a.getScreenName()))){
                        switchAccount(a);
                    }
                }
            });
        }
    }

    /**
     * The order matters. clearLiveData nulls mFriendsLiveData, loadAllFriends creates the fresh
     * instance and starts its loader, and only then can listenFriends attach to it; calling
     * listenFriends first would observe a null field. loadCurrentUserLists(true) forces new lists
     * LiveData because clearLiveData dropped the old one.
     */
    private void switchAccount(Account account){
        mCurrentAccount = account;
        Timber.d("onChanged: Account switched to "+mCurrentAccount.getScreenName());
        clearLiveData();

        loadAllFriends();
        listenFriends();
        loadCurrentUserLists(true);
    }

    private void listenFriends(){
        // A check still pending from before the switch is cancelled and the flag reset, so the new
        // account's pages can schedule their own check.
        if(mFriendsCheckRunning) {
            mHandler.removeCallbacks(mFriendsCheck);
            mFriendsCheckRunning = false;
        }

        // Runs on the main thread for each page the loader delivers. A null page, or one without a
        // friends list, clears the map. Otherwise names are only added, so the map grows page by
        // page. While a page reports fullyLoaded false, another check is requested one minute out
        // (60 * 1000 ms), and updateFriends drops the request if one is already pending.
        mFriendsObserver = friendsResultPage -> {
            if(friendsResultPage == null){
                mFriends.clear();
            }else if(friendsResultPage.friends != null) {
                for (User u : friendsResultPage.friends) {
                    mFriends.put(u.getScreenName(), true);
                }
                if (!friendsResultPage.fullyLoaded) {
                    updateFriends(60 * 1000);
                }
            }else{
                mFriends.clear();
            }
        };
        mFriendsLiveData.observeForever(mFriendsObserver);
    }

    /**
     * Resets every account-specific cache. The injected factories are kept, but the LiveData built
     * on them is dropped, so the next load or get call builds new paged lists. Search results are
     * cleared as well.
     */
    private void clearLiveData(){
        mUserTweetLiveData = null;
        mFavoritesNetPagedLiveData = null;
        // The observer must come off before the field is nulled. Otherwise it would stay attached
        // to the old LiveData and keep adding the previous account's friends to mFriends.
        if(mFriendsLiveData != null && mFriendsObserver != null) {
            mFriendsLiveData.removeObserver(mFriendsObserver);
        }
        mFriendsLiveData = null;
        mFriendsPagedLiveData = null;
        mFriendsNetPagedLiveData = null;
        mFriends.clear();

        mFollowersPagedLiveData = null;

        mUserTweetsCache.clear();
        mUserListsCache.clear();
        mListTweetLiveData = null;
        mCurrentUserListsLiveData = null;
        mNetworkState = null;

        clearQueryResponse();
    }

    @Override
    public LikesNetDataFactory getFavoritesNetDataFactory(){
        return mFavoritesNetDataFactory;
    }

    /**
     * Builds a new paged LiveData on every call, even for the same user, after pointing the shared
     * factory at twitterUserName; the previous one in mFavoritesNetPagedLiveData is simply
     * replaced. Settings: no placeholders, a first-load hint of 50 items, pages of 100, and the
     * next page is requested once access comes within 20 items of the loaded end.
     */
    @Override
    public LiveData<PagedList<ITweet>> loadFavoritesNet(String twitterUserName){
        mFavoritesNetDataFactory.setUserName(twitterUserName);

        PagedList.Config pagedListConfig =
                (new PagedList.Config.Builder())
                        .setEnablePlaceholders(false)
                        .setInitialLoadSizeHint(50)
                        .setPageSize(100)
                        .setPrefetchDistance(20)
                        .build();

        mFavoritesNetPagedLiveData = (new LivePagedListBuilder<>(mFavoritesNetDataFactory, pagedListConfig))
                .build();

        return mFavoritesNetPagedLiveData;
    }

    /**
     * Creates the friends LiveData and starts a full load only when none exists, so after
     * switchAccount it loads once per account; later calls return the existing instance. The
     * loader runs on AsyncTask's thread pool, so it runs alongside tasks queued on the serial
     * executor.
     */
    private LiveData<FriendsResultPage> loadAllFriends(){
        if(mFriendsLiveData == null) {
            mFriendsLiveData = new MutableLiveData<>();

            LoadFriendsAsyncTask loader = new LoadFriendsAsyncTask(mContext, mDatabase, mFriendsLiveData);
            loader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        return mFriendsLiveData;

    }

    @Override
    public FriendsDataFactory getFriendsDataFactory(){
        return mFriendsDataFactory;
    }

    /**
     * The user argument is not used. One paged list is built on the shared friends factory and
     * reused until clearLiveData, whatever name is passed.
     */
    @Override
    public LiveData<PagedList<User>> loadFriends(String user) {

        if(mFriendsPagedLiveData == null) {
            PagedList.Config pagedListConfig =
                    (new PagedList.Config.Builder())
                            .setEnablePlaceholders(false)
                            .setInitialLoadSizeHint(50)
                            .setPageSize(100)
                            .setPrefetchDistance(20)
                            .build();

            mFriendsPagedLiveData = (new LivePagedListBuilder<>(mFriendsDataFactory, pagedListConfig))
                    .build();
        }

        return mFriendsPagedLiveData;
    }

    @Override
    public FriendsNetDataFactory getFriendsNetDataFactory(){
        return mFriendsNetDataFactory;
    }

    /**
     * Rebuilt only when none exists or the factory last served a different user name. Asking again
     * for the same user returns the existing LiveData with its loaded pages. The name is compared
     * exactly, so a leading @ or a case difference counts as another user.
     */
    @Override
    public LiveData<PagedList<User>> loadFriendsNet(String userName) {

        if(mFriendsNetPagedLiveData == null || !mFriendsNetDataFactory.getUserName().equals(userName)) {
            mFriendsNetDataFactory.setUserName(userName);

            PagedList.Config pagedListConfig =
                    (new PagedList.Config.Builder())
                            .setEnablePlaceholders(false)
                            .setInitialLoadSizeHint(50)
                            .setPageSize(100)
                            .setPrefetchDistance(20)
                            .build();

            mFriendsNetPagedLiveData = (new LivePagedListBuilder<>(mFriendsNetDataFactory, pagedListConfig))
                    .build();
        }

        return mFriendsNetPagedLiveData;
    }

    /**
     * The delay is in milliseconds. At most one check is pending while mFriendsCheckRunning is
     * true, and the flag is cleared when the check runs or in listenFriends.
     */
    @Override
    public void updateFriends(long time) {
        if(!mFriendsCheckRunning){
            mFriendsCheckRunning = true;

            mHandler.postDelayed(mFriendsCheck, time);
        }
    }

    /**
     * Returns at once; the value arrives later from a worker thread. If no account is logged in,
     * nothing is posted and the LiveData never receives a value. Otherwise it posts whatever the
     * DAO returns for the current account and the name.
     */
    @Override
    public LiveData<User> getFriend(final String screenName) {
        final MutableLiveData<User> friend = new MutableLiveData<>();

        // query the database off the main thread
        Thread t = new Thread(new Runnable() {
            public void run() {
                String searchName = screenName;
                // Only one leading @ is removed: '@bob' becomes 'bob', and '@@bob' becomes '@bob'.
                if(searchName.startsWith("@")){
                    searchName = searchName.substring(1);
                }

                if(mCurrentAccount != null) {
                    User f = mDatabase.friendDao().getFriendByScreenName(mCurrentAccount.getScreenName(), searchName);

                    friend.postValue(f);
                }
            }
        });
        t.start();

        return friend;
    }

    /**
     * Reads the in-memory map only. It answers from the friends pages that have arrived so far
     * plus follow and unfollow changes, so a friend on a page not yet loaded reports false. The
     * same single @ is stripped as in getFriend.
     */
    @Override
    public boolean isFriend(String screenName) {
        String key = screenName;
        if(key.startsWith("@")){
            key = key.substring(1);
        }
        return mFriends.get(key) != null;
    }

    @Override
    public FollowersDataFactory getFollowersDataFactory() {
        return mFollowersDataFactory;
    }

    /**
     * Same rebuild rule as loadFriendsNet: a new paged list is built only when none exists or the
     * requested user differs from the one the factory holds.
     */
    @Override
    public LiveData<PagedList<User>> loadFollowers(String user) {
        if(mFollowersPagedLiveData == null || !mFollowersDataFactory.getUserName().equals(user)) {
            mFollowersDataFactory.setUserName(user);

            PagedList.Config pagedListConfig =
                    (new PagedList.Config.Builder())
                            .setEnablePlaceholders(false)
                            .setInitialLoadSizeHint(50)
                            .setPageSize(100)
                            .setPrefetchDistance(20)
                            .build();

            mFollowersPagedLiveData = (new LivePagedListBuilder<>(mFollowersDataFactory, pagedListConfig))
                    .build();
        }

        return mFollowersPagedLiveData;
    }

    @Override
    public ListsDataFactory getUserListsDataFactory(){
        return mUserListsDataFactory;
    }

    /**
     * Needs loadCurrentUserLists to have created the LiveData first; otherwise it only logs. The
     * worker reads mCurrentAccount and mCurrentUserListsLiveData when it runs, not when the
     * refresh was requested. With no access token, or on any exception, nothing is posted and
     * observers keep the previous value.
     */
    @Override
    public void refreshCurrentUserLists(){
        if(mCurrentUserListsLiveData != null) {
            Thread loadThread = new Thread(() -> {
                AccessToken accessToken = mAccountManager.getAccessToken();
                if(accessToken != null) {
                    try {
                        ResponseList<UserList> userLists = TwitterUtil.getListsOfUser(accessToken, mCurrentAccount.getScreenName());

                        List<IUserList> userListList = new ArrayList<>();
                        for (UserList l : userLists) {
                            // Each twitter4j UserList is wrapped by IUserList.build, and the order
                            // follows the API response.
                            userListList.add(IUserList.build(l));
                        }

                        mCurrentUserListsLiveData.postValue(userListList);
                    } catch (Exception ex) {
                        Timber.e("Problem occurred when loading lists for current user +" + mCurrentAccount.getScreenName() + " : " + ex.getMessage());
                    }
                }
            });
            loadThread.start();
        }else{
            Timber.e("Refresh current user list triggered but live data isn't initialized correctly");
        }
    }

    @Override
    public final LiveData<List<IUserList>> loadCurrentUserLists(boolean forceLoading){

        // forceLoading always replaces the LiveData, so observers of the old instance receive no
        // further lists. Without it, an existing instance is returned unchanged. With no account
        // and no instance, the method returns null and starts no load.
        if(forceLoading || (mCurrentUserListsLiveData == null && mCurrentAccount != null)){
            mCurrentUserListsLiveData = new MutableLiveData<>();
            refreshCurrentUserLists();
        }
        return mCurrentUserListsLiveData;
    }

    /**
     * The current account's exact screen name is routed to the current-user lists, so the local
     * edits made by the member and list methods show up there.
     */
    @Override
    public LiveData<List<IUserList>> loadUserLists(final String userName){
        if(mCurrentAccount != null && mCurrentAccount.getScreenName().equals(userName))
            return loadCurrentUserLists(false);

        // For other users the LiveData is cached before its thread starts, so a second call made
        // during loading gets the same instance. A load that fails or has no token leaves the
        // cached LiveData without a value, and later calls keep returning it until clearLiveData.
        if(mUserListsCache.containsKey(userName)){
            return mUserListsCache.get(userName);
        }

        MutableLiveData<List<IUserList>> userListsLiveData = new MutableLiveData<>();
        mUserListsCache.put(userName, userListsLiveData);

        Thread loadThread = new Thread(() -> {
            AccessToken accessToken = mAccountManager.getAccessToken();

            if(accessToken != null) {
                try {
                    ResponseList<UserList> userLists = TwitterUtil.getListsOfUser(accessToken, userName);

                    List<IUserList> userListList = new ArrayList<>();
                    for (UserList l : userLists) {
                        userListList.add(IUserList.build(l));
                    }

                    userListsLiveData.postValue(userListList);
                } catch (Exception ex) {
                    Timber.e("Problem occurred when loading lists for current user +" + mCurrentAccount.getScreenName() + " : " + ex.getMessage());
                }
            }
        });
        loadThread.start();

        return userListsLiveData;
    }

    /**
     * The returned LiveData receives true only after the API call succeeds, and the current user's
     * lists are then reloaded. On failure, or with no token or screen name, it receives no value.
     * The screen name is read from the account manager's LiveData on the worker thread.
     */
    @Override
    public LiveData<Boolean> subscribeToList(final long listId){
        MutableLiveData<Boolean> ld = new MutableLiveData<>();

        Thread subscribeListThread = new Thread(() -> {
            AccessToken accessToken = mAccountManager.getAccessToken();
            String screenName = mAccountManager.getLoggedInAccount().getValue().getScreenName();

            if(accessToken != null && screenName != null) {
                try {
                    TwitterUtil.createUserListSubscription(accessToken, listId);
                    ld.postValue(true);
                    refreshCurrentUserLists();
                } catch (TwitterException ex) {
                    Timber.e("Problem occurred when subscribing to list +" + listId + " : " + ex.getMessage());
                }
            }
        });

        subscribeListThread.start();

        return ld;
    }

    /**
     * Mirrors subscribeToList: true is posted only on success, followed by a reload of the current
     * user's lists.
     */
    @Override
    public LiveData<Boolean> unsubscribeFromList(long listId) {
        MutableLiveData<Boolean> ld = new MutableLiveData<>();

        Thread unsubscribeListThread = new Thread(() -> {
            AccessToken accessToken = mAccountManager.getAccessToken();
            String screenName = mAccountManager.getLoggedInAccount().getValue().getScreenName();
            if(accessToken != null && screenName != null) {
                try {
                    TwitterUtil.destroyUserListSubscription(accessToken, listId);
                    ld.postValue(true);
                    refreshCurrentUserLists();
                } catch (TwitterException ex) {
                    Timber.e("Problem occurred when subscribing to list +" + listId + " : " + ex.getMessage());
                }
            }
        });

        unsubscribeListThread.start();

        return ld;
    }

    /**
     * listId and userId go to the API unchanged. Afterwards every cached entry whose id equals
     * listId has its count raised. Example: list 42 showing 7 members shows 8, and the same list
     * object is posted again. A later refresh replaces this count with the server's.
     */
    @Override
    public LiveData<Boolean> addMemberToLists(final long listId, long userId){
        MutableLiveData<Boolean> ld = new MutableLiveData<>();

        Thread thread = new Thread(() -> {
            AccessToken accessToken = mAccountManager.getAccessToken();
            String screenName = mAccountManager.getLoggedInAccount().getValue().getScreenName();
            if(accessToken != null && screenName != null) {
                try {
                    TwitterUtil.createUserListMember(accessToken, listId, userId);
                    ld.postValue(true);

                    // The member count is adjusted locally (+1 here, -1 in removeMemberFromLists)
                    // rather than reloaded. The same list instance is changed in place and posted
                    // again. Nothing is changed while the current-user lists hold no value.
                    List<IUserList> modifiedUserList = mCurrentUserListsLiveData.getValue();
                    if(modifiedUserList != null) {
                        for(IUserList userList: modifiedUserList){
                            if(userList.getId() == listId){
                                userList.setMemberCount(userList.getMemberCount()+1);
                            }
                        }
                        mCurrentUserListsLiveData.postValue(modifiedUserList);
                    }
                } catch (TwitterException ex) {
                    Timber.e("Problem occurred when adding member to lists: " + ex.getMessage());
                }
            }
        });

        thread.start();

        return ld;
    }

    /**
     * Same flow as addMemberToLists with the count lowered by one; for example, 8 becomes 7 for
     * each entry whose id equals listId.
     */
    @Override
    public LiveData<Boolean> removeMemberFromLists(final long listId, long userId){
        MutableLiveData<Boolean> ld = new MutableLiveData<>();

        Thread thread = new Thread(() -> {
            AccessToken accessToken = mAccountManager.getAccessToken();
            String screenName = mAccountManager.getLoggedInAccount().getValue().getScreenName();
            if(accessToken != null && screenName != null) {
                try {
                    TwitterUtil.destroyUserListMember(accessToken, listId, userId);
                    ld.postValue(true);
                    List<IUserList> modifiedUserList = mCurrentUserListsLiveData.getValue();
                    if(modifiedUserList != null) {
                        for(IUserList userList: modifiedUserList){
                            if(userList.getId() == listId){
                                userList.setMemberCount(userList.getMemberCount()-1);
                            }
                        }
                        mCurrentUserListsLiveData.postValue(modifiedUserList);
                    }
                } catch (TwitterException ex) {
                    Timber.e("Problem occurred when removing member to lists: " + ex.getMessage());
                }
            }
        });

        thread.start();

        return ld;
    }

    /**
     * Only the name, public flag and description of the given list are sent. The returned LiveData
     * carries the list the server created, wrapped by IUserList.build.
     */
    @Override
    public LiveData<IUserList> createUserList(final IUserList userList){
        MutableLiveData<IUserList> ld = new MutableLiveData<>();

        Thread subscribeListThread = new Thread(() -> {
            AccessToken accessToken = mAccountManager.getAccessToken();
            String screenName = mAccountManager.getLoggedInAccount().getValue().getScreenName();
            if(accessToken != null && screenName != null) {
                try {
                    UserList list = TwitterUtil.createUserList(accessToken, userList.getName(), userList.isPublic(), userList.getDescription());
                    IUserList listW = IUserList.build(list);
                    ld.postValue(listW);

                    List<IUserList> modifiedUserList = mCurrentUserListsLiveData.getValue();
                    if(modifiedUserList == null){
                        modifiedUserList = new ArrayList<>();
                    }else{
                        // A new ArrayList is posted rather than the old one, so observers get a
                        // different list object. When no value exists yet, a fresh list holding
                        // only the new entry is posted.
                        modifiedUserList = new ArrayList<>(modifiedUserList);
                    }
                    modifiedUserList.add(listW);
                    mCurrentUserListsLiveData.postValue(modifiedUserList);
                } catch (TwitterException ex) {
                    Timber.e("Problem occurred when creating user list +" + userList.getName() + " : " + ex.getMessage());
                }
            }
        });

        subscribeListThread.start();

        return ld;
    }

    /**
     * Posts the deleted list as returned by the API. It then removes every entry with that id from
     * the cached list, in place through its iterator, and posts that same list object again. When
     * the current-user lists hold no value, only the returned LiveData is updated.
     */
    @Override
    public LiveData<IUserList> deleteUserList(long listId){
        MutableLiveData<IUserList> ld = new MutableLiveData<>();

        Thread unsubscribeListThread = new Thread(() -> {
            AccessToken accessToken = mAccountManager.getAccessToken();
            String screenName = mAccountManager.getLoggedInAccount().getValue().getScreenName();
            if(accessToken != null && screenName != null) {
                try {
                    UserList list = TwitterUtil.destroyUserList(accessToken, listId);
                    ld.postValue(IUserList.build(list));
                    List<IUserList> l = mCurrentUserListsLiveData.getValue();
                    if(l != null) {
                        Iterator<IUserList> iter = l.iterator();
                        while(iter.hasNext()){
                            if(iter.next().getId() == listId){
                                iter.remove();
                            }
                        }
                        mCurrentUserListsLiveData.postValue(l);
                    }

                } catch (TwitterException ex) {
                    Timber.e("Problem occurred when creating user list +" + listId + " : " + ex.getMessage());
                }
            }
        });

        unsubscribeListThread.start();

        return ld;
    }

    /**
     * Sends the whole IUserList to TwitterUtil.updateUserList and posts the server's version of
     * it. On failure the returned LiveData receives nothing.
     */
    @Override
    public LiveData<IUserList> updateUserList(final IUserList userList){
        MutableLiveData<IUserList> ld = new MutableLiveData<>();

        Thread subscribeListThread = new Thread(() -> {
            AccessToken accessToken = mAccountManager.getAccessToken();
            String screenName = mAccountManager.getLoggedInAccount().getValue().getScreenName();
            if(accessToken != null && screenName != null) {
                try {
                    ld.postValue(IUserList.build(TwitterUtil.updateUserList(accessToken, userList)));
                    // Unlike create and delete, this reloads mCurrentUserListsLiveData from the API
                    // rather than editing it locally.
                    refreshCurrentUserLists();
                } catch (TwitterException ex) {
                    Timber.e("Problem occurred when updating user list +" + userList.getName() + " : " + ex.getMessage());
                }
            }
        });

        subscribeListThread.start();

        return ld;
    }

    @Override
    public UserTweetsDataFactory getUserTweetsDataFactory(){
        return mUserTweetsDataFactory;
    }

    @Override
    public LiveData<PagedList<ITweet>>  getUserTweetsLiveData(String tweetsUserName){
        // if there is no active live data for this user yet
        if(mUserTweetLiveData == null ||
                mUserTweetsDataFactory.getTweetOwnerName() == null ||
                !mUserTweetsDataFactory.getTweetOwnerName().equals(tweetsUserName)) {

            // This is set before the cache check, so the single shared factory names the user
            // whose LiveData is returned even on a cache hit. Every cached LiveData is built on
            // this same factory.
            mUserTweetsDataFactory.setTweetsGalleryOwnerName(tweetsUserName);

            if (mUserTweetsCache.containsKey(tweetsUserName)) {
                Timber.d("Returning tweets @" + tweetsUserName + " from cached LiveData");
                mUserTweetLiveData = mUserTweetsCache.get(tweetsUserName);

                return mUserTweetLiveData;
            }


            // Smaller pages than the friends lists: a first-load hint of 20, pages of 50, and
            // prefetching within 10 items of the end.
            PagedList.Config pagedListConfig =
                    (new PagedList.Config.Builder())
                            .setEnablePlaceholders(false)
                            .setInitialLoadSizeHint(20)
                            .setPageSize(50)
                            .setPrefetchDistance(10)
                            .build();


            mUserTweetLiveData = (new LivePagedListBuilder<>(mUserTweetsDataFactory, pagedListConfig))
                    .build();

            mUserTweetsCache.put(tweetsUserName, mUserTweetLiveData);
            Timber.d("Created new LiveData data for tweets of @" + tweetsUserName + " and returning return to caller");
        }else{
            Timber.d("LiveData for @"+tweetsUserName+" already created and currently active");
        }

        return mUserTweetLiveData;
    }

    @Override
    public ListTweetsDataFactory getListTweetsDataFactory() {
        return mListTweetsDataFactory;
    }

    /**
     * Same flow as getUserTweetsLiveData, keyed by list id. A negative id held by the factory
     * always forces the lookup branch, so a request for a negative id never takes the
     * active-LiveData shortcut; it still gets a cache hit.
     */
    @Override
    public LiveData<PagedList<ITweet>> getListTweetsLiveData(long listId){
        // if there is no active live data for this list yet
        if(mListTweetLiveData == null ||
                mListTweetsDataFactory.getListId() < 0 ||
                mListTweetsDataFactory.getListId() != listId) {

            // As with the user tweets, the shared factory is pointed at this list before the cache
            // check.
            mListTweetsDataFactory.setListId(listId);

            if (mListTweetsCache.containsKey(listId)) {
                Timber.d("Returning tweets of list " + listId + " from cached LiveData");
                mListTweetLiveData = mListTweetsCache.get(listId);

                return mListTweetLiveData;
            }


            PagedList.Config pagedListConfig =
                    (new PagedList.Config.Builder())
                            .setEnablePlaceholders(false)
                            .setInitialLoadSizeHint(20)
                            .setPageSize(50)
                            .setPrefetchDistance(10)
                            .build();


            mListTweetLiveData = (new LivePagedListBuilder<>(mListTweetsDataFactory, pagedListConfig))
                    .build();

            mListTweetsCache.put(listId, mListTweetLiveData);
            Timber.d("Created new LiveData data for tweets of list " + listId + " and returning return to caller");
        }else{
            Timber.d("LiveData for list "+listId+" already created and currently active");
        }

        return mListTweetLiveData;
    }

    /**
     * Search is handed to the injected SearchDataSource; results and load states come back through
     * its LiveData.
     */
    @Override
    public LiveData<QueryResponse> getQueryResponse() {
        return mSearchDataSource.getQueryResultsLiveData();
    }

    @Override
    public void searchTweets(QUERY_FILTER filter, String[] keywords) {
        mSearchDataSource.searchTweets(filter, keywords);
    }

    @Override
    public void searchUsers(String searchTerm) {
        mSearchDataSource.searchUsers(searchTerm);
    }

    /**
     * The null check matters when clearLiveData runs on the constructor path, before field
     * injection has set mSearchDataSource.
     */
    @Override
    public void clearQueryResponse() {
        if(mSearchDataSource != null) {
            mSearchDataSource.clearQueryResponse();
        }
    }

    @Override
    public LiveData<NetworkState> initialSearchLoadState() {
        return mSearchDataSource.initialLoadState();
    }

    @Override
    public LiveData<NetworkState> paginatedSearchLoadState() {
        return mSearchDataSource.paginatedLoadState();
    }

    /**
     * The name goes into mFriends before the server call, so isFriend is true at once. The task
     * reports the outcome through EventBus and does not touch the map. It runs on AsyncTask's
     * default serial executor.
     */
    @Override
    public void follow(String userNameToFollow) {
        String screenName = userNameToFollow;
        if(screenName.startsWith("@")){
            screenName = screenName.substring(1);
        }
        mFriends.put(screenName, true);
        new FollowUserAsyncTask(mAccountManager, mDatabase).execute(screenName);
    }

    /**
     * As in follow, the map changes before the server call, so isFriend turns false immediately,
     * whatever the task's outcome.
     */
    @Override
    public void unfollow(String userNameToUnfollow) {
        String screenName = userNameToUnfollow;
        if(screenName.startsWith("@")){
            screenName = screenName.substring(1);
        }

        mFriends.remove(screenName);
        new UnfollowUserAsyncTask(mAccountManager, mDatabase).execute(screenName);
    }

    /**
     * A null tweet is only logged, and no event is posted for it.
     */
    @Override
    public void retweet(ITweet tweet) {
        if(tweet != null){
            new RetweetAsyncTask(mAccountManager).execute(tweet);
        }else{
            Timber.e("Tweet is null in retweet");
        }
    }

    /**
     * Static, so it keeps only the account manager and no reference to the repository. With no
     * access token or screen name it does nothing and posts no event.
     */
    private static class RetweetAsyncTask extends AsyncTask<ITweet, Void, Void> {
        private final IAccountManager mAccountManager;

        private RetweetAsyncTask(IAccountManager accountManager){
            mAccountManager = accountManager;
        }

        @Override
        protected Void doInBackground(ITweet... tweetArrays) {
            // Only the first tweet passed to execute is used.
            ITweet tweet = tweetArrays[0];

            AccessToken accessToken = mAccountManager.getAccessToken();
            String screenName = mAccountManager.getLoggedInAccount().getValue().getScreenName();
            if(accessToken != null && screenName != null) {
                try {
                    TwitterUtil.retweet(accessToken, tweet.getTweetId());

                    Timber.d("Retweeted tweet "+tweet.getTweetId());
                    // onSuccess and onError are called inside doInBackground, so the EventBus
                    // posts come from the worker thread.
                    onSuccess(tweet);
                } catch (TwitterException ex) {
                    Timber.e("Exception occurred during like operation: " + ex.getMessage());

                    onError(tweet, ex);
                }
            }

            return null;
        }

        void onSuccess(ITweet tweet){
            TwitterActionStatusEvent event = new TwitterActionStatusEvent();
            event.action = ITwitterActionCallback.ACTION.RETWEET;
            event.status = ITwitterActionCallback.ACTION_STATUS.SUCCESS;
            event.tweet = tweet;

            EventBus.getDefault().post(event);
        }

        void onError(ITweet tweet, TwitterException ex){
            TwitterActionStatusEvent event = new TwitterActionStatusEvent();
            event.action = ITwitterActionCallback.ACTION.RETWEET;
            event.status = ITwitterActionCallback.ACTION_STATUS.FAILURE;
            event.exception = ex;
            event.tweet = tweet;

            EventBus.getDefault().post(event);
        }
    }

    /**
     * Likes go through TwitterWebSiteLoader with the current account, not through the API. The
     * error log also covers the case where no account is set.
     */
    @Override
    public void likeTweet(final ITweet tweet, ITweet origTweet){
        if(tweet != null && mCurrentAccount != null){
            mTwitterWebsiteLoader.like(mCurrentAccount, tweet, origTweet);
        }else{
            Timber.e("Tweet is null in likeTweet");
        }
    }

    /**
     * Mirror of likeTweet through the website loader.
     */
    @Override
    public void dislikeTweet(final ITweet tweet, ITweet origTweet){
        if(tweet != null && mCurrentAccount != null){
            mTwitterWebsiteLoader.dislike(mCurrentAccount, tweet, origTweet);
        }else{
            Timber.e("Tweet is null in dislikeTweet");
        }
    }

    /**
     * Likes or unlikes a tweet through the API; mLikeOperation chooses which. Both array slots are
     * read, so execute needs two tweets. On success the local favorites rows and any home timeline
     * rows for the tweet are updated from the status the server returned.
     */
    private static class LikeTweetAsyncTask extends AsyncTask<ITweet, Void, Void> {
        private final boolean mLikeOperation;
        private final LikesDao mFavoriteDao;
        private final HomeTimelineDao mHomeTimelineDao;
        private final IAccountManager mAccountManager;

        private LikeTweetAsyncTask(IAccountManager accountManager, boolean likeOperation, LikesDao likeDao, HomeTimelineDao homeTimelineDao){
            mAccountManager = accountManager;
            mLikeOperation = likeOperation;
            mFavoriteDao = likeDao;
            mHomeTimelineDao = homeTimelineDao;
        }

        @Override
        protected Void doInBackground(ITweet... tweetArrays) {
            ITweet tweet = tweetArrays[0];
            ITweet origTweet = tweetArrays[1];

            AccessToken accessToken = mAccountManager.getAccessToken();
            String screenName = mAccountManager.getLoggedInAccount().getValue().getScreenName();
            if(accessToken != null && screenName != null) {
                try {
                    twitter4j.Status status;
                    long id = tweet.getTweetId();
                    if(mLikeOperation) {
                        status = TwitterUtil.addToFavoriteTweets(accessToken, id);
                        Timber.i("Like tweet " + status.getId());

                        // One Favorite row is inserted per media entity, with the entity index as
                        // the last argument. Example: a status with 3 media entities inserts rows
                        // for indexes 0, 1 and 2. A tweet with no media adds no Favorite rows.
                        MediaEntity[] medias = status.getMediaEntities();
                        if(medias != null && medias.length > 0){
                            for (int i = 0; i < medias.length; i++) {
                                mFavoriteDao.insert(new Favorite(screenName, status, i));
                            }
                        }


                        // Each home timeline row for this tweet stores the fresh status JSON and
                        // the favorite flag, so the cached timeline matches the server.
                        List<HomeTimelineEntry> entries = mHomeTimelineDao.getHomeTimelineTweet(screenName, tweet.getTweetId());
                        if(entries != null) {
                            for (HomeTimelineEntry entry : entries) {
                                entry.setStatus(TwitterUtil.statusToJSONString(status));
                                entry.setFavorite(true);
                                mHomeTimelineDao.update(entry);
                            }
                        }
                        // The success event carries a Tweet built from the returned status, not
                        // the tweet passed in.
                        tweet = new Tweet(status);
                    }else{
                        status = TwitterUtil.removeFromFavoriteTweets(accessToken, id);
                        Timber.i("Don't like Like tweet " + status.getId() + " anymore");

                        MediaEntity[] medias = status.getMediaEntities();
                        if(medias != null && medias.length > 0){
                            for (int i = 0; i < medias.length; i++) {
                                // Deletes by account, status id and media index, matching the
                                // per-index inserts of the like branch.
                                mFavoriteDao.deleteFavorite(screenName, status.getId(), i);
                            }
                        }
                        List<HomeTimelineEntry> entries = mHomeTimelineDao.getHomeTimelineTweet(screenName, tweet.getTweetId());
                        if(entries != null) {
                            for (HomeTimelineEntry entry : entries) {
                                entry.setStatus(TwitterUtil.statusToJSONString(status));
                                entry.setFavorite(false);
                                mHomeTimelineDao.update(entry);
                            }
                        }
                        tweet = new Tweet(status);
                    }

                    onSuccess(tweet);
                } catch (TwitterException ex) {
                    Timber.e("Exception occurred during like operation: " + ex.getMessage());
                    ex.getRateLimitStatus();

                    // On failure the event carries the tweet as passed in, because it is
                    // reassigned only after a successful call.
                    onError(tweet, ex);
                }
            }

            return null;
        }

        /**
         * Success first asks the account manager to refresh the logged-in account, then posts LIKE
         * or DISLIKE with SUCCESS.
         */
        void onSuccess(ITweet tweet){
            mAccountManager.refreshAccountData(mAccountManager.getLoggedInAccount().getValue());

            TwitterActionStatusEvent event = new TwitterActionStatusEvent();

            if(mLikeOperation) {
                event.action = ITwitterActionCallback.ACTION.LIKE;
                event.status = ITwitterActionCallback.ACTION_STATUS.SUCCESS;
                event.tweet = tweet;
            }else{
                event.action = ITwitterActionCallback.ACTION.DISLIKE;
                event.status = ITwitterActionCallback.ACTION_STATUS.SUCCESS;
                event.tweet = tweet;
            }

            EventBus.getDefault().post(event);
        }

        void onError(ITweet tweet, TwitterException ex){
            TwitterActionStatusEvent event = new TwitterActionStatusEvent();
            event.exception = ex;

            if(mLikeOperation) {
                event.action = ITwitterActionCallback.ACTION.LIKE;
                event.status = ITwitterActionCallback.ACTION_STATUS.FAILURE;
                event.tweet = tweet;
            }else{
                event.action = ITwitterActionCallback.ACTION.DISLIKE;
                event.status = ITwitterActionCallback.ACTION_STATUS.FAILURE;
                event.tweet = tweet;
            }

            EventBus.getDefault().post(event);
        }
    }

    /**
     * Unfollows through the API, then deletes the current account's stored row for that friend if
     * one exists. With no token or screen name nothing is posted. The failure event carries no
     * user.
     */
    private static class UnfollowUserAsyncTask extends AsyncTask<String, Void, Void> {
        private final TwitterExplorerDatabase mDatabase;
        private final IAccountManager mAccountManager;

        private UnfollowUserAsyncTask(IAccountManager accountManager, TwitterExplorerDatabase database){
            mAccountManager = accountManager;
            mDatabase = database;
        }

        @Override
        protected Void doInBackground(String... users) {
            String userToUnfollow = users[0];

            AccessToken accessToken = mAccountManager.getAccessToken();
            String accountScreenName = mAccountManager.getLoggedInAccount().getValue().getScreenName();
            User friend = null;
            if(accessToken != null && accountScreenName != null) {
                try {
                    twitter4j.User user = TwitterUtil.unfollowUser(accessToken, userToUnfollow);
                    Timber.d("Unfollowed user "+user.getScreenName());

                    // The name looked up is the one unfollow received, with one leading @ already
                    // removed.
                    friend = mDatabase.friendDao().getFriendByScreenName(accountScreenName, userToUnfollow);
                    if(friend != null) {
                        mDatabase.friendDao().delete(friend);
                        Timber.d("User " + userToUnfollow + " deleted in DB");

                    }

                    // The success event's user is the deleted row, or null when the friend was not
                    // stored locally.
                    onSuccess(friend);
                } catch (TwitterException ex) {
                    Timber.e("Exception occurred during unfollow operation: " + ex.getMessage());
                    onError();
                }
            }

            return null;
        }

        void onSuccess(User friend){
            mAccountManager.refreshAccountData(mAccountManager.getLoggedInAccount().getValue());

            TwitterActionStatusEvent event = new TwitterActionStatusEvent();
            event.action = ITwitterActionCallback.ACTION.UNFOLLOW;
            event.status = ITwitterActionCallback.ACTION_STATUS.SUCCESS;
            event.user =friend;

            EventBus.getDefault().post(event);
        }

        void onError(){
            TwitterActionStatusEvent event = new TwitterActionStatusEvent();
            event.action = ITwitterActionCallback.ACTION.UNFOLLOW;
            event.status = ITwitterActionCallback.ACTION_STATUS.FAILURE;

            EventBus.getDefault().post(event);
        }
    }

    /**
     * Follows through the API and stores the new friend locally. Unlike the other tasks, it first
     * checks that the logged-in account LiveData exists, and posts a failure event when it does
     * not.
     */
    private static class FollowUserAsyncTask extends AsyncTask<String, Void, Void> {
        private TwitterExplorerDatabase mDatabase;
        private IAccountManager mAccountManager;

        private FollowUserAsyncTask(IAccountManager accountManager, TwitterExplorerDatabase database){
            mAccountManager = accountManager;
            mDatabase = database;
        }

        @Override
        protected Void doInBackground(String... users) {
            String userToFollow = users[0];

            if(mAccountManager.getLoggedInAccount() != null) {
                AccessToken accessToken = mAccountManager.getAccessToken();
                String screenName = mAccountManager.getLoggedInAccount().getValue().getScreenName();
                if(accessToken != null && screenName != null) {
                    try {
                        twitter4j.User user = TwitterUtil.followUser(accessToken, userToFollow);
                        Timber.d("Following user " + user.getScreenName() + " since " + user.getCreatedAt());


                        // User.build receives 0 as its first argument. The success event carries
                        // this row even when an existing row made the insert unnecessary.
                        User dbUser = User.build(0, screenName, user);
                        // updateFriendsPositions(screenName, 1) runs just before the insert. Both
                        // are skipped when a row for this friend already exists, so following
                        // twice leaves the stored rows unchanged.
                        if (mDatabase.friendDao().getFriendByScreenName(screenName, userToFollow) == null) {
                            mDatabase.friendDao().updateFriendsPositions(screenName, 1);
                            mDatabase.friendDao().insert(dbUser);
                            Timber.d("New friend " + userToFollow + " inserted in DB");
                        }

                        onSuccess(dbUser);
                    } catch (TwitterException ex) {
                        Timber.e("Exception occurred during follow operation: " + ex.getMessage());
                        onError();
                    }
                }
            }else {
                Timber.e("Logged in account not specified. Can't build friends relationship. ");
                onError();
            }

            return null;
        }

        void onSuccess(User friend){
            mAccountManager.refreshAccountData(mAccountManager.getLoggedInAccount().getValue());

            TwitterActionStatusEvent event = new TwitterActionStatusEvent();
            event.action = ITwitterActionCallback.ACTION.FOLLOW;
            event.status = ITwitterActionCallback.ACTION_STATUS.SUCCESS;
            event.user =friend;

            EventBus.getDefault().post(event);
        }

        void onError(){
            TwitterActionStatusEvent event = new TwitterActionStatusEvent();
            event.action = ITwitterActionCallback.ACTION.FOLLOW;
            event.status = ITwitterActionCallback.ACTION_STATUS.FAILURE;

            EventBus.getDefault().post(event);
        }
    }
}
