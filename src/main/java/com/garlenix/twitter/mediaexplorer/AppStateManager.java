/*
 * Reads and writes app-wide flags, counters and timestamps as typed values under fixed keys in the
 * AppState preferences file; each setter commits with apply(). Per-account timeline position and
 * first tweet id are passed through to AccountPreferences, keyed by screen name. The one coupled
 * write is setNewSignInNeeded, which also stamps the re-sign-in time when a pending request is
 * cleared.
 */
package com.garlenix.twitter.mediaexplorer;

import android.content.Context;
import android.content.SharedPreferences;

import com.garlenix.twitter.mediaexplorer.model.AccountPreferences;

/**
 * App-wide state kept in one private preferences file. Every getter reads the file, so separate
 * instances (the component's and PurchaseChecker's) always agree. Per-account state lives in
 * AccountPreferences.
 */
public class AppStateManager {
    /**
     * Name of the preferences file; renaming it, or any key below, makes the stored values
     * unreachable and the getters fall back to their defaults.
     */
    private static final String APP_STATE_PREFERENCES = "AppState";

    private static final String KEY_SHOW_ADS = "showAds";
    private static final String KEY_SESSION_COUNTER = "sessionCounter";
    private static final String KEY_RATING_STATUS = "ratingStatus";
    private static final String KEY_DISPLAY_MODE = "preferredDisplayMode";
    private static final String KEY_SIGNED_IN_VIA_WEBSITE = "correctlySignedInViaWebSite";
    private static final String KEY_NEW_SIGN_IN_NEEDED = "newSignInNeeded";
    private static final String KEY_LAST_RE_SIGN_IN = "lastReSignIn";
    private static final String KEY_FILTER_RETWEETS_HOME = "filterRetweetsOnHomeScreen";
    private static final String KEY_FILTER_RETWEETS_USER = "filterRetweetsUserTweets";
    private static final String KEY_FOLLOWS_CHANNEL = "followsTwitterChannel";
    private static final String KEY_FOLLOW_DIALOG_MS = "followDialogLastDisplayMs";
    private static final String KEY_SUPPORT_DIALOG_MS = "supportDialogLastDisplayMs";
    private static final String KEY_SUPPORTED_WITH_TWEET = "supportedWithTweet";
    private static final String KEY_INTERSTITIAL_ON_EXIT = "interstitialAdOnExitCriteriaMatched";
    private static final String KEY_INTERSTITIAL_CNT = "interstitialDisplayCnt";
    private static final String KEY_OPS_SINCE_INTERSTITIAL = "opsSinceInterstitialDisplay";

    /**
     * initial until the first start has adopted the system night mode.
     */
    public enum DISPLAY_MODE {
        /**
         * Stored by name(), so renaming a constant breaks valueOf for values already saved.
         */
        initial, light, dark
    }

    private final SharedPreferences mPrefs;

    public AppStateManager(Context context) {
        // The application context is used so that no activity is held by this object.
        mPrefs = context.getApplicationContext().getSharedPreferences(APP_STATE_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Ads are shown until a purchase of the ad-free version is confirmed.
     */
    public boolean getSowAds() {
        // Defaults to true, so a fresh install shows ads.
        return mPrefs.getBoolean(KEY_SHOW_ADS, true);
    }

    public void setShowAds(boolean showAds) {
        mPrefs.edit().putBoolean(KEY_SHOW_ADS, showAds).apply();
    }

    public long getSessionCounter() {
        // Zero until the first session is counted.
        return mPrefs.getLong(KEY_SESSION_COUNTER, 0);
    }

    public void setSessionCounter(long counter) {
        mPrefs.edit().putLong(KEY_SESSION_COUNTER, counter).apply();
    }

    /**
     * 0 never asked, 1 rated, 2 asked later.
     */
    public int getRatingStatus() {
        return mPrefs.getInt(KEY_RATING_STATUS, 0);
    }

    public void saveRatingStatus(int status) {
        mPrefs.edit().putInt(KEY_RATING_STATUS, status).apply();
    }

    public DISPLAY_MODE getPreferredDisplayMode() {
        // The default is initial; a stored string that matches no constant makes valueOf throw
        // IllegalArgumentException.
        return DISPLAY_MODE.valueOf(mPrefs.getString(KEY_DISPLAY_MODE, DISPLAY_MODE.initial.name()));
    }

    public void setPreferredDisplayMode(DISPLAY_MODE displayMode) {
        mPrefs.edit().putString(KEY_DISPLAY_MODE, displayMode.name()).apply();
    }

    public boolean getCorrectlySignedInViaWebSite() {
        return mPrefs.getBoolean(KEY_SIGNED_IN_VIA_WEBSITE, false);
    }

    public void setCorrectlySignedInViaWebSite(boolean signedIn) {
        mPrefs.edit().putBoolean(KEY_SIGNED_IN_VIA_WEBSITE, signedIn).apply();
    }

    public boolean getNewSignInNeeded() {
        return mPrefs.getBoolean(KEY_NEW_SIGN_IN_NEEDED, false);
    }

    /**
     * Clearing a pending request means the new sign-in has started, so its time is stored as the
     * last re-sign-in; the next one is due 24 h later (SplashscreenActivity).
     */
    public void setNewSignInNeeded(boolean needed) {
        SharedPreferences.Editor editor = mPrefs.edit().putBoolean(KEY_NEW_SIGN_IN_NEEDED, needed);
        // getNewSignInNeeded still reads the old value here, because the editor's change is not
        // visible until apply(). So the time is stamped only on a true to false change; calling
        // with false while already false leaves lastReSignIn untouched.
        if (!needed && getNewSignInNeeded()) {
            editor.putLong(KEY_LAST_RE_SIGN_IN, System.currentTimeMillis());
        }
        editor.apply();
    }

    public long getLastReSignIn() {
        // Zero means no re-sign-in has been recorded yet.
        return mPrefs.getLong(KEY_LAST_RE_SIGN_IN, 0);
    }

    public boolean getFilterRetweetsOnHomeScreen() {
        return mPrefs.getBoolean(KEY_FILTER_RETWEETS_HOME, false);
    }

    public void setFilterRetweetsOnHomeScreen(boolean filter) {
        mPrefs.edit().putBoolean(KEY_FILTER_RETWEETS_HOME, filter).apply();
    }

    public boolean getFilterRetweetsUserTweets() {
        return mPrefs.getBoolean(KEY_FILTER_RETWEETS_USER, false);
    }

    public void setFilterRetweetsUserTweets(boolean filter) {
        mPrefs.edit().putBoolean(KEY_FILTER_RETWEETS_USER, filter).apply();
    }

    public boolean getFollowsTwitterChannel() {
        return mPrefs.getBoolean(KEY_FOLLOWS_CHANNEL, false);
    }

    public void setFollowsTwitterChannel(boolean follows) {
        mPrefs.edit().putBoolean(KEY_FOLLOWS_CHANNEL, follows).apply();
    }

    public long getFollowDialogLastDisplayMs() {
        return mPrefs.getLong(KEY_FOLLOW_DIALOG_MS, 0);
    }

    public void setFollowDialogLastDisplayMs(long timeMs) {
        mPrefs.edit().putLong(KEY_FOLLOW_DIALOG_MS, timeMs).apply();
    }

    public long getSupportDialogLastDisplayMs() {
        return mPrefs.getLong(KEY_SUPPORT_DIALOG_MS, 0);
    }

    public void setSupportDialogLastDisplayMs(long timeMs) {
        mPrefs.edit().putLong(KEY_SUPPORT_DIALOG_MS, timeMs).apply();
    }

    /**
     * Id of the last tweet retweeted in support of the app, 0 if none.
     */
    public long getSupportedWithTweet() {
        return mPrefs.getLong(KEY_SUPPORTED_WITH_TWEET, 0);
    }

    public void setSupportedWithTweet(long tweetId) {
        mPrefs.edit().putLong(KEY_SUPPORTED_WITH_TWEET, tweetId).apply();
    }

    public boolean getInterstitialAdOnExitCriteriaMatched() {
        return mPrefs.getBoolean(KEY_INTERSTITIAL_ON_EXIT, false);
    }

    public void setInterstitialAdOnExitCriteriaMatched(boolean matched) {
        mPrefs.edit().putBoolean(KEY_INTERSTITIAL_ON_EXIT, matched).apply();
    }

    public void incInterstitialDisplayCnt() {
        // Read, add one, write: a missing count is read as 0, so the first call stores 1.
        mPrefs.edit().putInt(KEY_INTERSTITIAL_CNT, mPrefs.getInt(KEY_INTERSTITIAL_CNT, 0) + 1).apply();
    }

    public void setOpsSinceInterstitialDisplay(int ops) {
        mPrefs.edit().putInt(KEY_OPS_SINCE_INTERSTITIAL, ops).apply();
    }

    public long getLastHomeTimelineTweet(String screenName) {
        // Per-account values come from the AccountPreferences entry for this screen name, not from
        // the AppState file.
        return AccountPreferences.get(screenName).getHomeTimeLineFirstTweetId();
    }

    public void setLastHomeTimelineTweet(String screenName, long tweetId) {
        AccountPreferences accountPreferences = AccountPreferences.get(screenName);
        accountPreferences.setHomeTimeLineFirstTweetId(tweetId);
        // The setter alone only changes the object; update() writes it back.
        accountPreferences.update();
    }

    public int getLastHomeTimelinePosition(String screenName) {
        return AccountPreferences.get(screenName).getHomeTimeLineScrollPosition();
    }

    public void setLastHomeTimelinePosition(String screenName, int position) {
        AccountPreferences accountPreferences = AccountPreferences.get(screenName);
        accountPreferences.setHomeTimeLineScrollPosition(position);
        accountPreferences.update();
    }

    public void removeAccountPreferences(String screenName) {
        // Drops this account's timeline state together with its entry.
        AccountPreferences.remove(screenName);
    }
}
