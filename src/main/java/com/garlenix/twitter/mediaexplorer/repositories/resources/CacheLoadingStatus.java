/*
 * Tracks the paging cursors, load flags and last refresh time for one cached result list of one
 * account, and stores them as an object in a private preferences file under the key
 * "accountName/cacheID". The static get reads that entry, or creates and saves a default one if
 * none is found. Callers change it through the setters and then call update to write it back. The
 * static remove overwrites an existing entry with a fresh default rather than deleting the key. A
 * lastRefresh of -1 marks a list that has never been refreshed.
 */
package com.garlenix.twitter.mediaexplorer.repositories.resources;

import android.content.Context;

import com.garlenix.twitter.mediaexplorer.utils.ComplexPreferences;

public class CacheLoadingStatus {
    public static final String CACHE_STATS_PREFERENCES = "CachingStatsPrefs";

    /**
     * Separate type from TweetsResultPage.ResultSource even though the constants match, so values
     * cannot be assigned across the two without mapping.
     */
    public enum ResultSource {SOURCE_DB, SOURCE_NET};

    private String cacheID;
    private String accountName;
    private long lastRefresh;

    private long nextPage;
    private long nextMaxId;
    private long nextSinceId;
    private ResultSource nextSource;

    private boolean fullyLoaded;
    private boolean updateInProgress;

    public CacheLoadingStatus(String cacheID, String accountName) {
        this.cacheID = cacheID;
        this.accountName = accountName;
        reset();
    }

    /**
     * Defaults are page 1, both ids -1 as "no bound yet", and network as the next source. Setting
     * lastRefresh to -1 makes isInitialized false and makes shouldFetch true for any interval
     * below the current time in seconds.
     */
    public void reset() {
        setFullyLoaded(false);
        setNextPage(1);
        setNextMaxId(-1);
        setNextSinceId(-1);
        setNextSource(ResultSource.SOURCE_NET);
        setUpdateInProgress(false);
        lastRefresh = -1;
    }

    public static CacheLoadingStatus get(Context context, String cacheID, String accountName) {
        ComplexPreferences cp = ComplexPreferences.getComplexPreferences(context.getApplicationContext(), CACHE_STATS_PREFERENCES, Context.MODE_PRIVATE);
        // Built from the arguments, so an account "acct" and a cache "home" give the key
        // "acct/home".
        String key = accountName + "/" + cacheID;
        CacheLoadingStatus cacheStatus = cp.getObject(key, CacheLoadingStatus.class);

        if (cacheStatus == null) {
            cacheStatus = new CacheLoadingStatus(cacheID, accountName);
            // The default is saved right away, so later reads under this key find a stored entry.
            cp.putObject(key, cacheStatus);
            cp.commit();
        }
        return cacheStatus;
    }

    public void update(Context context) {
        ComplexPreferences cp = ComplexPreferences.getComplexPreferences(context.getApplicationContext(), CACHE_STATS_PREFERENCES, Context.MODE_PRIVATE);
        // The key comes from the current fields. If setCacheID or setAccountName was called first,
        // the write goes to a new key and the old entry stays.
        String key = accountName + "/" + cacheID;
        cp.putObject(key, this);
        cp.commit();
    }

    public static void remove(Context context, String cacheID, String accountName) {
        ComplexPreferences cp = ComplexPreferences.getComplexPreferences(context.getApplicationContext(), CACHE_STATS_PREFERENCES, Context.MODE_PRIVATE);
        String key = accountName + "/" + cacheID;
        CacheLoadingStatus cacheStatus = cp.getObject(key, CacheLoadingStatus.class);

        // Nothing is written when no entry exists. Otherwise the key keeps a default status, which
        // later get calls will return.
        if (cacheStatus != null) {
            cp.putObject(key, new CacheLoadingStatus(cacheID, accountName));
            cp.commit();
        }
    }


    public String getCacheID() {
        return cacheID;
    }

    public void setCacheID(String cacheID) {
        this.cacheID = cacheID;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public long getLastRefresh() {
        return lastRefresh;
    }

    public void setLastRefresh(long lastRefresh) {
        this.lastRefresh = lastRefresh;
    }

    public long getNextPage() {
        return nextPage;
    }

    public void setNextPage(long nextPage) {
        this.nextPage = nextPage;
    }

    public boolean isFullyLoaded() {
        return fullyLoaded;
    }

    public void setFullyLoaded(boolean fullyLoaded) {
        this.fullyLoaded = fullyLoaded;
    }

    public long getNextMaxId() {
        return nextMaxId;
    }

    public void setNextMaxId(long nextMaxId) {
        this.nextMaxId = nextMaxId;
    }

    public long getNextSinceId() {
        return nextSinceId;
    }

    public void setNextSinceId(long nextSinceId) {
        this.nextSinceId = nextSinceId;
    }

    public ResultSource getNextSource() {
        return nextSource;
    }

    public boolean isUpdateInProgress() {
        return updateInProgress;
    }

    public void setUpdateInProgress(boolean updateInProgress) {
        this.updateInProgress = updateInProgress;
    }

    public void setNextSource(ResultSource nextSource) {
        this.nextSource = nextSource;
    }

    /**
     * Becomes true once setLastRefresh stores any value other than -1.
     */
    public boolean isInitialized() {
        return (lastRefresh != -1);
    }

    /**
     * Seconds, not milliseconds, so lastRefresh must be stored in seconds for shouldFetch to
     * compare like with like.
     */
    private static long getCurrentTimeSec() {
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * Strictly greater: with lastRefresh 1000, now 1400 and an interval of 300, the difference is
     * 400 and this returns true. A difference of exactly 300 returns false.
     */
    public boolean shouldFetch(long refreshInterval) {
        return (getCurrentTimeSec() - getLastRefresh()) > refreshInterval;
    }
}
