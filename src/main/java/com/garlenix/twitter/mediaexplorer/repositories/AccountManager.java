/*
 * Tracks which stored Twitter account is logged in and republishes it to callers, using the
 * database's account DAO as the source of truth. A forever-observer on the DAO's logged-in-account
 * LiveData detects a change of screen name. On a change it resets the shared TwitterUtil instance,
 * starts a background profile refresh and pushes the account into
 * mLoggedInAccountExternalLiveData. PIN authorization, account switching, logout and deletion
 * change the loggedIn flags or remove rows through AsyncTasks or plain threads, and the DAO
 * LiveData carries the result back through that observer. mLoggedInAccount caches the last
 * published account for getAccessToken, logInViaWebView and logout.
 */
package com.garlenix.twitter.mediaexplorer.repositories;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.analytics.FirebaseAnalyticsControl;
import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.persistence.daos.AccountDao;
import com.garlenix.twitter.mediaexplorer.persistence.daos.FriendDao;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.repositories.loaders.LoadFriendsAsyncTask;
import com.garlenix.twitter.mediaexplorer.repositories.loaders.LoadLikesAsyncTask;
import com.garlenix.twitter.mediaexplorer.repositories.loaders.website.TwitterWebSiteLoader;
import com.garlenix.twitter.mediaexplorer.utils.StringUtil;
import com.garlenix.twitter.mediaexplorer.utils.TwitterUtil;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

import twitter4j.User;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/**
 * Singleton scope lets every caller share one forever-observer on the account table and one cached
 * logged-in account.
 */
@Singleton
public class AccountManager implements IAccountManager {

    private static final String TAG = "AccountManager";
    /**
     * The LiveData handed to callers. It is set only from the observer in init, so callers see a
     * value only when the logged-in screen name changes or becomes null, not on every row update.
     */
    private MutableLiveData<Account> mLoggedInAccountExternalLiveData = new MutableLiveData<>();
    /**
     * The DAO's own LiveData. Besides feeding the observer in init, its getValue() is read from
     * background threads by the switching code to find the account currently marked as logged in.
     */
    private LiveData<Account> mLoggedInAccountInternalLiveData;
    /**
     * The last account pushed to callers, or null after the DAO reported no logged-in account. Its
     * screen name is compared against each emission to detect a switch.
     */
    private Account mLoggedInAccount;
    /**
     * getValue() may still be null if nothing has been loaded, in which case
     * resetLoginStatusForAllAccounts changes nothing.
     */
    private LiveData<List<Account>> mAllUsers;
    private final TwitterWebSiteLoader mTwitterWebsiteLoader;

    private final TwitterExplorerDatabase mDatabase;
    private AccountDao mAccountDao;
    private Context mContext;

    @Inject
    public AccountManager(Context context,
                          TwitterExplorerDatabase db,
                          TwitterWebSiteLoader twitterWebSiteLoader) {
        mContext = context;
        mDatabase = db;
        this.mTwitterWebsiteLoader = twitterWebSiteLoader;


        // Must run after mDatabase is assigned, because init takes the account DAO from it.
        init();
    }

    private void init() {
        mAccountDao = mDatabase.accountDao();

        mLoggedInAccountInternalLiveData = mAccountDao.getLoggedInAccountLiveData();
        // observeForever has no lifecycle owner, so this observer stays registered for the life of
        // the singleton.
        mLoggedInAccountInternalLiveData.observeForever(new Observer<Account>() {
            @Override
            public void onChanged(Account account) {
                if (account != null) {
                    // Only a different screen name counts as a switch. For example,
                    // UpdateAccountTask writes new follower counts for the same account; the DAO
                    // then emits it again, this check fails and no second refresh starts, so
                    // refresh and update do not loop.
                    if (mLoggedInAccount == null || !mLoggedInAccount.getScreenName().equals(account.getScreenName())) {
                        Timber.d("onChanged: Account switched to " + account.getScreenName());
                        TwitterUtil.getInstance().reset();
                        refreshAccountData(account);
                        // Assigned after the refresh has been queued; the refresh works on the
                        // account argument, not on this field.
                        mLoggedInAccount = account;
                        FirebaseAnalyticsControl.getInstance().logLogin(account.getScreenName());
                        mLoggedInAccountExternalLiveData.setValue(account);
                    }
                } else {
                    mLoggedInAccount = null;
                    mLoggedInAccountExternalLiveData.setValue(null);
                }
            }
        });

        mAllUsers = mAccountDao.getAllAccountsLiveData();
    }

    @Override
    public AccessToken getAccessToken() {
        // Returns null unless the cached account has both a non-blank token and a non-blank
        // secret.
        AccessToken accessToken = null;
        if (mLoggedInAccount != null &&
                !StringUtil.isNullOrWhitespace(mLoggedInAccount.getToken()) &&
                !StringUtil.isNullOrWhitespace(mLoggedInAccount.getTokenSecret())) {
            accessToken = new AccessToken(mLoggedInAccount.getToken(), mLoggedInAccount.getTokenSecret());
        }

        return accessToken;
    }

    @Override
    public LiveData<List<Account>> getAllAccounts() {
        return mAllUsers;
    }

    /**
     * Writes any non-null emitted account back through update(); null emissions are ignored.
     */
    final Observer<Account> mAccountUpdater = new Observer<Account>() {
        @Override
        public void onChanged(Account account) {
            if (account != null) {
                update(account);
            }
        }
    };


    @Override
    public LiveData<Account> getLoggedInAccount() {
        return mLoggedInAccountExternalLiveData;
    }

    @Override
    public void refreshAccountData(Account account) {
        if (account != null) {
            // No blank check is made on the token here; UpdateAccountTask only requires a non-null
            // token object and a non-blank screen name.
            AccessToken accessToken = new AccessToken(account.getToken(), account.getTokenSecret());
            new UpdateAccountTask(accessToken).execute(account.getScreenName());
        }
    }

    /**
     * Fetches extended user information off the main thread and copies the profile fields into the
     * stored row. Nothing is inserted when no row matches, and any exception is logged and
     * dropped.
     */
    private class UpdateAccountTask extends AsyncTask<String, String, Void> {
        private AccessToken mAccessToken;

        public UpdateAccountTask(AccessToken accessToken) {
            this.mAccessToken = accessToken;
        }

        @Override
        protected Void doInBackground(String...params) {
            String screenName = null;
            if (params != null && params.length > 0) {
                screenName = params[0];
            }

            if (mAccessToken != null && !StringUtil.isNullOrWhitespace(screenName)) {
                try {
                    User user = TwitterUtil.getExtendedUserInformation(mAccessToken, screenName);

                    String userJson = Account.userToJSONString(user);
                    // Looks the row up by the screen name Twitter returned, not by the parameter
                    // passed in.
                    Account account = mAccountDao.getAccountByScreenName(user.getScreenName());
                    if (account != null) {
                        account.setBannerImageUrl(user.getProfileBanner600x200URL());
                        account.setProfileImageUrl(user.get400x400ProfileImageURL());
                        account.setFollowersCnt(user.getFollowersCount());
                        account.setFollowingCnt(user.getFriendsCount());
                        account.setLikesCnt(user.getFavouritesCount());
                        account.setTwitterUserJSON(userJson);
                        update(account);
                    }
                } catch (Exception e) {
                    Timber.e("Failed to retrieve user information");
                }
            }
            return null;
        }
    }

    @Override
    public void insert(Account account) {
        new InsertUserAsyncTask(mAccountDao).execute(account);
    }

    @Override
    public void update(Account account) {
        new UpdateUserAsyncTask(mAccountDao).execute(account);
    }

    @Override
    public void delete(Account account) {
        // Passes the whole database so the task can clear every per-account table, not just the
        // accounts table.
        new DeleteUserAsyncTask(mContext, mDatabase).execute(account);
    }

    @Override
    public void deleteAllUsers() {
        new DeleteAllUsersAsyncTask(mDatabase).execute();
    }


    @Override
    public void authorizeUser(String pin) {
        // Exchanges the PIN for an access token in the background. On failure it falls back to
        // restoring the previously logged-in account.
        new TwitterSwitchUserTask().execute(pin);
    }

    private class TwitterSwitchUserTask extends AsyncTask<String, String, AccessToken> {

        /**
         * A separate field from the outer mLoggedInAccount: a snapshot of the account logged in
         * before this attempt, used to restore it if the PIN exchange yields no token.
         */
        Account mLoggedInAccount;

        public TwitterSwitchUserTask() {
        }

        @Override
        protected AccessToken doInBackground(String... params) {
            mLoggedInAccount = mLoggedInAccountInternalLiveData.getValue();
            AccessToken accessToken = null;
            String pin = null;
            if (params != null && params.length > 0) {
                pin = params[0];
            }

            // A blank or missing PIN leaves accessToken null, which sends onPostExecute down the
            // restore path.
            if (!StringUtil.isNullOrWhitespace(pin)) {
                RequestToken requestToken = TwitterUtil.getInstance().getRequestToken();
                accessToken = TwitterUtil.getInstance().getAccessToken(requestToken, pin);
            }
            return accessToken;
        }

        @Override
        protected void onPostExecute(final AccessToken result) {
            // onPostExecute runs on the main thread, which observeForever below requires.
            if (result != null) {
                finalizeAccountSwitch(result);
            } else if (mLoggedInAccount != null) {
                // try to restore previously logged in user
                LiveData<Account> setupAccountLiveData = mTwitterWebsiteLoader.setupUserCredentials(mLoggedInAccount);
                // The observer removes itself on its first emission, so it acts once. It
                // re-finalizes with the old token and secret only when both are non-blank;
                // otherwise nothing is switched.
                setupAccountLiveData.observeForever(new Observer<Account>() { // successful or not, switch to this account
                  @Override
                  public void onChanged(Account account) {
                    setupAccountLiveData.removeObserver(this);
                    String oldToken = mLoggedInAccount.getToken();
                    String oldSecret = mLoggedInAccount.getTokenSecret();
                    if (!StringUtil.isNullOrWhitespace(oldToken) && !StringUtil.isNullOrWhitespace(oldSecret)) {
                        AccessToken oldAccessToken = new AccessToken(oldToken, oldSecret);
                        finalizeAccountSwitch(oldAccessToken);
                    }
                  }
                });
            }
        }

        /**
         * Runs on a new thread because it makes network and DAO calls. It clears every loggedIn
         * flag, then inserts or updates the authorized user with loggedIn true. The DAO emission
         * then reaches the observer in init, which publishes the switch.
         */
        private void finalizeAccountSwitch(final AccessToken result) {
            new Thread(() -> {
                resetLoginStatusForAllAccounts();

                if (result != null) {
                    try {
                        Account account = mLoggedInAccountInternalLiveData.getValue();
                        if (account != null) {
                            account.setLoggedIn(false);
                            update(account);
                        }

                        // The screen name comes from the access token itself, so the row matched
                        // or created below belongs to whoever authorized.
                        User user = TwitterUtil.getExtendedUserInformation(result, result.getScreenName());
                        String userJson = Account.userToJSONString(user);

                        account = mAccountDao.getAccountByScreenName(user.getScreenName());
                        // Reusing the row found by screen name means re-authorizing the same user
                        // replaces its tokens instead of adding a duplicate row.
                        if (account == null) {
                            account = new Account(
                                    user.getName(),
                                    user.getScreenName(),
                                    user.get400x400ProfileImageURL());

                            account.setToken(result.getToken());
                            account.setTokenSecret(result.getTokenSecret());
                            account.setBannerImageUrl(user.getProfileBanner600x200URL());
                            account.setFollowersCnt(user.getFollowersCount());
                            account.setFollowingCnt(user.getFriendsCount());
                            account.setLikesCnt(user.getFavouritesCount());
                            account.setTwitterUserJSON(userJson);
                            account.setLoggedIn(true);
                            // The count is read before the insert. For example, with two stored
                            // accounts, 3 is logged as the new account's position.
                            int index = mAccountDao.getAccountCnt() + 1;
                            FirebaseAnalyticsControl.getInstance().logAddAccount(user.getScreenName(), index);
                            insert(account);
                        } else {
                            account.setToken(result.getToken());
                            account.setTokenSecret(result.getTokenSecret());
                            account.setBannerImageUrl(user.getProfileBanner600x200URL());
                            account.setProfileImageUrl(user.get400x400ProfileImageURL());
                            account.setFollowersCnt(user.getFollowersCount());
                            account.setFollowingCnt(user.getFriendsCount());
                            account.setLikesCnt(user.getFavouritesCount());
                            account.setTwitterUserJSON(userJson);
                            account.setLoggedIn(true);
                            update(account);
                        }
                    } catch (Exception e) {
                        Timber.e("Failed to retrieve user information");

                        // fall back to marking the stored account as logged in
                        Account account = mAccountDao.getAccountByScreenName(result.getScreenName());
                        if (account != null) {
                            account.setLoggedIn(true);
                            update(account);
                        }
                    }
                }
            }).start();
        }


    }

    /**
     * The transaction runs on a new thread, while credential setup for the web loader starts at
     * once on the calling thread without waiting for it. The returned LiveData emits once the DAO
     * reports the new logged-in account and the observer in init publishes it.
     */
    @Override
    public LiveData<Account> switchToAccount(Account account) {
        new Thread(() -> mDatabase.runInTransaction(() -> {
            if (mLoggedInAccountInternalLiveData.getValue() != null) {
                Account curAccount = mLoggedInAccountInternalLiveData.getValue();
                curAccount.setLoggedIn(false);
                update(curAccount);
                // This direct DAO write is the one that happens inside the transaction; the
                // update() above is queued separately as an AsyncTask.
                mAccountDao.update(curAccount);
            }
            if (account != null) {
                account.setLoggedIn(true);
                mAccountDao.update(account);
            }
        })).start();

        if (account != null) {
            mTwitterWebsiteLoader.setupUserCredentials(account);
        }
        return mLoggedInAccountExternalLiveData;
    }


    /**
     * Each single-row task writes only accounts[0], so execute must be given at least one account.
     */
    private static class InsertUserAsyncTask extends AsyncTask<Account, Void, Void> {
        private AccountDao accountDao;

        private InsertUserAsyncTask(AccountDao accountDao) {
            this.accountDao = accountDao;
        }

        @Override
        protected Void doInBackground(Account... accounts) {
            accountDao.insert(accounts[0]);
            return null;
        }
    }

    private static class UpdateUserAsyncTask extends AsyncTask<Account, Void, Void> {
        private AccountDao accountDao;

        private UpdateUserAsyncTask(AccountDao accountDao) {
            this.accountDao = accountDao;
        }

        @Override
        protected Void doInBackground(Account... accounts) {
            accountDao.update(accounts[0]);
            return null;
        }
    }

    private static class DeleteUserAsyncTask extends AsyncTask<Account, Void, Void> {
        private final TwitterExplorerDatabase mDatabase;
        private final Context mContext;

        private DeleteUserAsyncTask(Context context, TwitterExplorerDatabase db) {
            this.mDatabase = db;
            mContext = context;
        }

        @Override
        protected Void doInBackground(Account... accounts) {
            // The screen name is read before the row is deleted; it is the key for all the
            // dependent tables, preferences and caching status cleared after.
            Account account = accounts[0];
            String accountScreenName = account.getScreenName();
            mDatabase.accountDao().delete(account);
            mDatabase.friendDao().deleteFriends(accountScreenName);
            mDatabase.homeTimelineDao().deleteHomeTimelineEntries(accountScreenName);
            mDatabase.favoriteDao().deleteFavorites(accountScreenName);
            mDatabase.networkFetchStatusDao().deleteNetworkStatus(accountScreenName);
            mDatabase.cookieDao().deleteCookiesForUser(accountScreenName);
            TwitterExplorerApp.getInstance().getAppStateManager().removeAccountPreferences(accountScreenName);
            LoadFriendsAsyncTask.deleteCachingStatus(mContext, accountScreenName);
            LoadLikesAsyncTask.deleteCachingStatus(mContext, accountScreenName);

            return null;
        }
    }

    /**
     * Clears only the accounts and friends tables; other per-account data is left in place.
     */
    private static class DeleteAllUsersAsyncTask extends AsyncTask<Void, Void, Void> {
        private final TwitterExplorerDatabase mDatabase;
        private final AccountDao mAccountDao;
        private final FriendDao mFriendDao;

        private DeleteAllUsersAsyncTask(TwitterExplorerDatabase db) {
            this.mDatabase = db;
            mAccountDao = db.accountDao();
            mFriendDao = db.friendDao();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            mAccountDao.deleteAllAccounts();
            mFriendDao.deleteAllFriends();
            return null;
        }
    }

    @Override
    public LiveData<TwitterWebSiteLoader.TWITTER_WEBSITE_STATUS> logInViaWebView(boolean newUserLogin)
    {
        if (mLoggedInAccount == null)
        {
            // The cast picks the String overload for a null screen name when no account is cached.
            return mTwitterWebsiteLoader.logInViaWebView((String)null, newUserLogin);
        }
        else
        {
            return mTwitterWebsiteLoader.logInViaWebView(mLoggedInAccount.getScreenName(), newUserLogin);
        }
    }

    @Override
    public LiveData<TwitterWebSiteLoader.TWITTER_WEBSITE_STATUS> logout()
    {
        // mLoggedInAccount is still set at this point, because it changes only when the DAO
        // observer fires later after the queued updates. That lets the screen name below be
        // captured for the web logout.
        resetLoginStatusForAllAccounts();
        TwitterUtil.getInstance().reset();
        String screenName = null;
        if (mLoggedInAccount != null)
        {
            screenName = mLoggedInAccount.getScreenName();
        }
        return mTwitterWebsiteLoader.logOutViaWebView(screenName);
    }

    @Override
    public LiveData<Account> setupUserCredentials(Account account) {
        return mTwitterWebsiteLoader.setupUserCredentials(account);
    }

    @Override
    public void resetLoginStatusForAllAccounts() {
        // Each account gets its own queued update() task, so the flags are written asynchronously
        // and not in one transaction.
        List<Account> accounts = mAllUsers.getValue();
        if (accounts != null) {
            for (Account account : accounts) {
                account.setLoggedIn(false);
                update(account);
            }
        }
    }
}
