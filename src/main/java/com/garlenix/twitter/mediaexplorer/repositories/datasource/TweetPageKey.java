/*
 * Holds the paging parameters for one Twitter request, with -1 meaning no maxId or sinceId bound.
 */
package com.garlenix.twitter.mediaexplorer.repositories.datasource;

public class TweetPageKey {
    public static final int INITIAL_MAX_ID = -1;
    public static final int INITIAL_SINCE_ID = -1;
    public static final int INITIAL_PAGE = 1;
    public static final int NO_MORE_PAGES = -1;
    public static final int INITIAL_REQUESTED_LOAD_SIZE = 20;
    public static final int REQUESTED_LOAD_SIZE = 100;

    public long page = INITIAL_PAGE;
    public long maxId = INITIAL_MAX_ID;
    public long sinceId = INITIAL_SINCE_ID;
    public int mediaIdx = 0;
    public int requestLoadSize = INITIAL_REQUESTED_LOAD_SIZE;

    public TweetPageKey prevKey = null;

    public TweetPageKey() {

    }

    /**
     * Copies every field except prevKey, which stays null in the copy.
     */
    public TweetPageKey(TweetPageKey other) {
        page = other.page;
        maxId = other.maxId;
        sinceId = other.sinceId;
        mediaIdx = other.mediaIdx;
        requestLoadSize = other.requestLoadSize;
    }
}
