/*
 * Keeps each account's home timeline position, its scroll position and first tweet id, as an
 * object stored in a private preferences file under the account name. get loads that object or
 * creates and commits a default, update writes the current instance back, and remove resets an
 * existing entry to defaults. Setters change only memory, so update must follow them for the
 * values to persist.
 */
package com.garlenix.twitter.mediaexplorer.model;

import android.content.Context;

import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.utils.ComplexPreferences;

public class AccountPreferences {
    public static final String ACCOUNT_PREFERENCES = "AccountPrefs";
    private String accountName;

    /**
     * Both position fields start at zero, which is what a freshly created default stores.
     */
    private int homeTimeLineScrollPosition = 0;
    private long homeTimeLineFirstTweetId = 0;

    public AccountPreferences(String accountName) {
        this.accountName = accountName;
    }

    public static AccountPreferences get(String accountName) {

        ComplexPreferences cPrefs =
                ComplexPreferences.getComplexPreferences(TwitterExplorerApp.getAppContext(),
                        ACCOUNT_PREFERENCES, Context.MODE_PRIVATE);
        AccountPreferences accountPreferences = cPrefs.getObject(accountName, AccountPreferences.class);
        // With no stored entry, a default is saved at once so later reads and update calls find
        // one.
        if (accountPreferences == null) {
            accountPreferences = new AccountPreferences(accountName);
            cPrefs.putObject(accountName, accountPreferences);
            cPrefs.commit();
        }

        return accountPreferences;
    }

    public void update() {
        ComplexPreferences cPrefs =
                ComplexPreferences.getComplexPreferences(TwitterExplorerApp.getAppContext(),
                        ACCOUNT_PREFERENCES, Context.MODE_PRIVATE);

        // Writes the whole object under accountName, so the last update to commit replaces any
        // earlier one.
        cPrefs.putObject(accountName, this);
        cPrefs.commit();
    }

    public static void remove(String accountName) {
        ComplexPreferences cPrefs =
                ComplexPreferences.getComplexPreferences(TwitterExplorerApp.getAppContext(),
                        ACCOUNT_PREFERENCES, Context.MODE_PRIVATE);
        AccountPreferences accountPreferences = cPrefs.getObject(accountName, AccountPreferences.class);
        // An account name with no stored entry leaves the file untouched.
        if (accountPreferences != null) {
            // Overwrites the entry with defaults instead of deleting the key, so get afterwards
            // returns zeroed positions.
            cPrefs.putObject(accountName, new AccountPreferences(accountName));
            cPrefs.commit();
        }
    }

    public String getAccountName() {
        return accountName;
    }

    public int getHomeTimeLineScrollPosition() {
        return homeTimeLineScrollPosition;
    }

    public void setHomeTimeLineScrollPosition(int homeTimeLineScrollPosition) {
        this.homeTimeLineScrollPosition = homeTimeLineScrollPosition;
    }

    public long getHomeTimeLineFirstTweetId() {
        return homeTimeLineFirstTweetId;
    }

    public void setHomeTimeLineFirstTweetId(long homeTimeLineFirstTweet) {
        this.homeTimeLineFirstTweetId = homeTimeLineFirstTweet;
    }
}
