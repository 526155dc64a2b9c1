/*
 * Result of one likes load, posted to LiveData observers. The -1 values mark an unset since or max
 * tweet id in the stored paging state, and -100 marks that no page remains.
 */
package com.garlenix.twitter.mediaexplorer.repositories.loaders;

import com.garlenix.twitter.mediaexplorer.persistence.entities.Favorite;

import java.util.List;

public class LikesResultPage {

    public static final int INITIAL_PAGE = 1;
    public static final int INITIAL_SINCE_ID = -1;
    public static final int INITIAL_MAX_ID = -1;
    public static final int NO_MORE_PAGES = -100;

    public enum ResultSource {
        SOURCE_DB,
        SOURCE_NET
    }

    public List<Favorite> favorites;
    public long nextPage;
    public long currentPage;
    public boolean fullyLoaded;
    public ResultSource source;
}
