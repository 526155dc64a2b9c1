/*
 * Result of one friends load, posted to LiveData observers; cursor -1 requests the first page and
 * 0 means no page remains.
 */
package com.garlenix.twitter.mediaexplorer.repositories.loaders;

import com.garlenix.twitter.mediaexplorer.persistence.entities.User;

import java.util.List;

public class FriendsResultPage {

    public static final int INITIAL_PAGE = -1;
    public static final int NO_MORE_PAGES = 0;

    public enum ResultSource {
        SOURCE_DB,
        SOURCE_NET
    }

    public List<User> friends;
    public long nextPage;
    public long currentPage;
    public boolean fullyLoaded;
    public ResultSource source;
}
