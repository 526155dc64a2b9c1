/*
 * Plain data object for one home timeline load: where the tweets came from, how the load ended,
 * tweet and media URL counts, and the loaded entries.
 */
package com.garlenix.twitter.mediaexplorer.events;

import com.garlenix.twitter.mediaexplorer.persistence.entities.HomeTimelineEntry;

import java.util.List;

public class HomeTimelineStatusEvent {

    public enum SOURCE {
        DB_CACHE,
        FRONT_NET,
        BACK_NET
    };

    public enum STATUS {
        LOADING,
        SUCCESS,
        FAILURE,
        RATE_LIMITED
    };

    public SOURCE source;
    public STATUS status;
    public int tweetCnt;
    public int mediaUrlCnt;
    /**
     * Starts true, so an event reports more data unless the sender clears it.
     */
    public boolean moreDataAvailable = true;

    public List<HomeTimelineEntry> tweets;
}
