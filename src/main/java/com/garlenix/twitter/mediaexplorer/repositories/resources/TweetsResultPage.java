/*
 * Holds one page of tweets together with the paging cursors, source, position and error status
 * that go with it, as public fields with no checks.
 */
package com.garlenix.twitter.mediaexplorer.repositories.resources;

import com.garlenix.twitter.mediaexplorer.model.Tweet;

import java.util.List;

public class TweetsResultPage {
    /**
     * -1 is used as a "none" sentinel for the page and both ids.
     */
    public static final int NO_MORE_PAGES = -1;
    public static final int INITIAL_MAX_ID = -1;
    public static final int INITIAL_SINCE_ID = -1;
    public static final int INITIAL_PAGE = 1;

    public enum ResutlSetDestination {FRONT, BACK};
    public enum ResultSource {SOURCE_DB, SOURCE_NET};
    public enum ERROR_CODES {ERROR_UNKNOWN, ERROR_RATE_LIMIT};

    public List<Tweet> tweets;

    public ResultSource source;
    public ResutlSetDestination positionInResultSet;
    public int size;
    public int offset;
    /**
     * The literal 1 has the same value as INITIAL_PAGE.
     */
    public long nextPage = 1;
    public long currentPage;
    public long nextMaxId = INITIAL_MAX_ID;
    public long nextSinceId = INITIAL_SINCE_ID;
    public boolean fullyLoaded;
    public boolean successfullyLoaded;
    public ERROR_CODES errorCode;
}
