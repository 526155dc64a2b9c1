/*
 * Backs the search screen by handing every call to one of two repositories. The account manager
 * supplies the logged-in account. The Twitter repository runs tweet and user searches and follow
 * changes, and it exposes results and load states as LiveData. Search methods return nothing, so
 * callers read results by observing the LiveData getters.
 */
package com.garlenix.twitter.mediaexplorer.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.ITwitterRepository;
import com.garlenix.twitter.mediaexplorer.utils.NetworkState;

import javax.inject.Inject;

public class SearchViewModel extends ViewModel {

    private ITwitterRepository mTwitterRepository;
    private IAccountManager mAccountManager;

    @Inject
    public SearchViewModel(ITwitterRepository twitterRepository, IAccountManager accountManager) {
        mTwitterRepository = twitterRepository;
        mAccountManager = accountManager;
    }

    /**
     * Comes from the account manager rather than the Twitter repository, so it is the only getter
     * here backed by that dependency.
     */
    public LiveData<Account> getLoggedInAccount() {
        return mAccountManager.getLoggedInAccount();
    }


    /**
     * The view model keeps no state of its own, so each getter returns the repository's LiveData
     * reference directly.
     */
    public LiveData<ITwitterRepository.QueryResponse> getQueryResponse() {
        return mTwitterRepository.getQueryResponse();
    }

    /**
     * The first page of a search and the later pages have separate load-state streams, both taken
     * from the repository.
     */
    public LiveData<NetworkState> initialLoadState() {
        return mTwitterRepository.initialSearchLoadState();
    }

    public LiveData<NetworkState> paginatedLoadState() {
        return mTwitterRepository.paginatedSearchLoadState();
    }

    public void searchAllTweets(String[] keywords) {
        // NO_FILTER asks for matching tweets without restricting the media type.
        mTwitterRepository.searchTweets(ITwitterRepository.QUERY_FILTER.NO_FILTER, keywords);
    }

    public void searchAllUsers(String userSearchString) {
        mTwitterRepository.searchUsers(userSearchString);
    }

    public void clearQueryResponse() {
        mTwitterRepository.clearQueryResponse();
    }


    public void searchImageTweets(ITwitterRepository.QUERY_FILTER filter, String[] keywords) {
        mTwitterRepository.searchTweets(ITwitterRepository.QUERY_FILTER.IMAGE_FILTER, keywords);
    }

    public void searchVideoTweets(ITwitterRepository.QUERY_FILTER filter, String[] keywords) {
        mTwitterRepository.searchTweets(ITwitterRepository.QUERY_FILTER.VIDEO_FILTER, keywords);
    }

    /**
     * Unlike the searches, this returns its answer directly to the caller instead of through
     * LiveData.
     */
    public boolean isFriend(final String userScreenName) {
        return mTwitterRepository.isFriend(userScreenName);
    }

    public void unfollow(String screenName) {
        mTwitterRepository.unfollow(screenName);
    }

    public void follow(String screenName) {
        mTwitterRepository.follow(screenName);
    }


}
