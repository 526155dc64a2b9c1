/*
 * Loads the members or subscribers of one list page by page, using list cursors as paging keys.
 * loadSingle picks getMembers or getSubscribers by userType and runs the request on the io
 * scheduler. The resulting RequestResult is mapped to LoadResult.Page, and a request failure
 * becomes LoadResult.Error. A missing token, a non-positive listId or any other user type yields
 * an empty page with no keys.
 */
package com.garlenix.twitter.mediaexplorer.repositories.paging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagingSource;
import androidx.paging.PagingState;
import androidx.paging.rxjava3.RxPagingSource;

import com.garlenix.twitter.mediaexplorer.analytics.FirebaseAnalyticsControl;
import com.garlenix.twitter.mediaexplorer.model.TwitterUser;
import com.garlenix.twitter.mediaexplorer.ui.adapters.UsersListAdapter;
import com.garlenix.twitter.mediaexplorer.utils.TwitterUtil;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import twitter4j.PagableResponseList;
import twitter4j.TwitterException;
import twitter4j.User;
import twitter4j.auth.AccessToken;

public class UsersListPagingSource extends RxPagingSource<Long, TwitterUser> {
	public static final int PageSize = 20;

	private final UsersListAdapter.UserType userType;
	private final AccessToken accessToken;
	private final long listId;

	public UsersListPagingSource(@NonNull UsersListAdapter.UserType userType,
														   @NonNull AccessToken accessToken,
														   long listId) {
		super();

		this.userType = userType;
		this.accessToken = accessToken;
		this.listId = listId;
	}

	@NonNull
	@Override
	public Single<LoadResult<Long, TwitterUser>> loadSingle(@NonNull LoadParams<Long> loadParams) {
		try {
			// A null key marks the initial load and becomes -1, the cursor passed for the first
			// page; getRefreshKey also returns -1, so a refresh starts here too.
			long page = loadParams.getKey() != null ? loadParams.getKey() : -1;
			if (accessToken != null && listId > 0) {
				if (userType.equals(UsersListAdapter.UserType.member)) {
					// fromCallable defers the network call until subscription, and onErrorReturn
					// turns a thrown TwitterException into LoadResult.Error instead of failing the
					// Single.
					return
					Single
						.fromCallable(() -> getMembers(page))
						.subscribeOn(Schedulers.io())
						.map(this::toLoadResult)
						.onErrorReturn(LoadResult.Error::new);
				} else if (userType.equals(UsersListAdapter.UserType.subscriber)) {
					return
					Single
						.fromCallable(() -> getSubscribers(page))
						.subscribeOn(Schedulers.io())
						.map(this::toLoadResult)
						.onErrorReturn(LoadResult.Error::new);
				}
			}

			// If any of these checks fail, just return an empty result
			return
			Single
		      	.fromCallable(this::getEmptyResult)
		      	.subscribeOn(Schedulers.io())
		      	.map(this::toLoadResult);
		} catch (Exception e) {
			// This catch only covers building the Single; failures during the request itself are
			// handled by onErrorReturn above.
			return Single.just(new LoadResult.Error<>(e));
		}
	}

	private RequestResult getMembers(long pageNum) throws TwitterException {
		RequestResult result = new RequestResult();
		try {
			PagableResponseList<User> response =
				TwitterUtil.getMembersOfList(accessToken, listId, pageNum);

			List<TwitterUser> twitterUsers = new ArrayList<>();
			for (User user : response) {
				twitterUsers.add(new TwitterUser(user));
			}

			result.users = twitterUsers;
			// On the first page (pageNum -1) prevPage is null, so Paging never loads before the
			// start; later pages expose the response's previous cursor.
			result.prevPage = pageNum == -1 ? null : response.getPreviousCursor();
			// A null nextPage when hasNext is false tells Paging the list is exhausted.
			result.nextPage = response.hasNext() ? response.getNextCursor() : null;

			return result;
		} catch (TwitterException e) {
			// Rate-limit failures are reported to analytics with the token's screen name, or an
			// empty string if it has none, and then rethrown so loadSingle yields
			// LoadResult.Error.
			if (e.exceededRateLimitation()) {
				Timber.e("Rate limit exceeded: " + e.getMessage());

				String screenName =
					accessToken.getScreenName() != null ? accessToken.getScreenName() : "";
				FirebaseAnalyticsControl
					.getInstance()
					.logRateLimitExceeded("/lists/list", screenName);
			}

			throw e;
		}
	}

	/**
	 * Same cursor handling as getMembers, but exceptions propagate with no rate-limit reporting.
	 */
	private RequestResult getSubscribers(long pageNum) throws TwitterException {
		PagableResponseList<User> responseList =
			TwitterUtil.getSubscribersOfList(accessToken, listId, pageNum);

		List<TwitterUser> twitterUsers = new ArrayList<>();
		for (User user : responseList) {
			twitterUsers.add(new TwitterUser(user));
		}

		RequestResult result = new RequestResult();
		result.users = twitterUsers;
		result.prevPage = pageNum == -1 ? null : responseList.getPreviousCursor();
		result.nextPage = responseList.hasNext() ? responseList.getNextCursor() : null;

		return result;
	}

	/**
	 * Both keys are null, so Paging stops loading in either direction after this empty page.
	 */
	private RequestResult getEmptyResult() {
		RequestResult result = new RequestResult();
		result.users = new ArrayList<>();
		result.prevPage = null;
		result.nextPage = null;

		return result;
	}

	private LoadResult<Long, TwitterUser> toLoadResult(RequestResult requestResult) {
		return new LoadResult.Page<>(
		      requestResult.users,
		      requestResult.prevPage,
		      requestResult.nextPage);
	}

	@Nullable
	@Override
	public Long getRefreshKey(@NonNull PagingState<Long, TwitterUser> pagingState) {
		return -1L;
	}

	/**
	 * Fields are filled by the fetch methods and read only by toLoadResult.
	 */
	private class RequestResult {
		List<TwitterUser> users;
		Long prevPage;
		Long nextPage;
	}
}
