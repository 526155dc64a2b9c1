/*
 * Exercises the user search screen through its views and its SearchViewModel, signed in as alice.
 * open navigates to the search destination and stores the activity and the results list in fields
 * that search, cardText and scroll rely on, so each test calls open first. The tests check card
 * text, the follow toggle, navigation to a gallery, pages of twenty users loaded on scroll, the
 * hiding header and blank queries. tweets observes the view model's query response to check the
 * tweet searches and their media filters.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenix.twitter.mediaexplorer.AppTestBase;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.model.Tweet;
import com.garlenix.twitter.mediaexplorer.repositories.ITwitterRepository.QUERY_FILTER;
import com.garlenix.twitter.mediaexplorer.repositories.ITwitterRepository.QueryResponse;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.SearchViewModel;
import com.garlenix.twitter.mediaexplorer.utils.TwitterUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import twitter4j.User;
import twitter4j.auth.AccessToken;

/** Search users (drawer) and the search view model's tweet search, against the API stand-in. */
public class UserSearchTest extends AppTestBase {
	private MainActivity main;
	private RecyclerView list;

	private SearchViewModel open() {
		signIn(1001, "alice");
		main = startApp();
		waitFor("the home screen", () -> nav(main).getCurrentDestination().getId() == R.id.HomeTimelineGalleryFragment);
		nav(main).navigate(R.id.UserSearchFragment);
		// Idling lets the navigation finish so that search_results exists when it is looked up.
		ShadowLooper.idleMainLooper();
		list = main.findViewById(R.id.search_results);
		NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
		return ((UserSearchFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).mViewModel;
	}

	/** Types the query and presses the keyboard's search key; returns the user cards shown then. */
	private int search(String query) {
		EditText input = main.findViewById(R.id.inputEt);
		input.setText(query);
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// A blank query never produces cards, so its wait ends after a 700 ms deadline instead;
		// because && binds tighter than ||, either branch ends the wait.
		long end = System.currentTimeMillis() + 700;
		// The first card must be bound as well as counted, because cardText reads from its view
		// holder.
		waitFor("the results", () -> list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null
				|| query.trim().isEmpty() && System.currentTimeMillis() > end);
		return list.getAdapter().getItemCount();
	}

	private TextView cardText(int id) {
		// Reads a view of the first result card; the card's view holder must be bound, or this
		// throws.
		return list.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
	}

	/** Scrolls as a finger does, a little at a time, to the end (dy > 0) or the top of the list. */
	private void scroll(int dy) {
		// Each step idles the main looper so scroll listeners, paging and the header animation run
		// between moves, as they would between frames.
		while (list.canScrollVertically(dy)) {
			list.scrollBy(0, dy);
			ShadowLooper.idleMainLooper();
		}
	}

	private static boolean aliceFollows(String screenName) {
		boolean[] follows = {false};
		// The lookup runs through runInBackground and reports through a one-element array, since
		// the lambda cannot assign a local boolean.
		runInBackground(() -> {
			try {
				// Cursor -1 requests the first page of alice's friends, up to 200 of them.
				for (User u : TwitterUtil.getFriendsOfUser(new AccessToken("1001-token", "secret"), "alice", -1, 200)) {
					follows[0] |= u.getScreenName().equals(screenName);
				}
			} catch (Exception e) {
				// An API error fails the test here instead of reading as "not following".
				throw new AssertionError(e);
			}
		});
		return follows[0];
	}

	/** Runs a tweet search of the view model and returns the ids of the tweets its LiveData brings. */
	private static List<Long> tweets(SearchViewModel viewModel, Runnable search) {
		List<QueryResponse> got = new ArrayList<>();
		Observer<QueryResponse> observer = got::add;
		// observeForever delivers any current value at once; clearing afterwards drops that stale
		// response so only the new search counts.
		viewModel.getQueryResponse().observeForever(observer);
		got.clear();
		search.run();
		waitFor("the tweets", () -> !got.isEmpty());
		// Removing the observer keeps later searches from adding to a list no longer read.
		viewModel.getQueryResponse().removeObserver(observer);
		List<Long> ids = new ArrayList<>();
		// Only the first response after the search is read.
		for (Tweet t : got.get(0).tweets) {
			ids.add(t.getTweetId());
		}
		return ids;
	}

	@Test
	public void searchShowsUserCardsThatFollowAndOpenTheGallery() {
		SearchViewModel viewModel = open();
		View emptyView = main.findViewById(R.id.emptyViewLl);
		assertEquals(View.VISIBLE, emptyView.getVisibility());
		// The follow button's state depends on the friend list, so the search waits until that
		// list is loaded.
		waitFor("alice's friends", () -> viewModel.isFriend("bob_lens"));

		assertEquals(1, search("bob"));
		assertEquals(View.INVISIBLE, emptyView.getVisibility());
		assertEquals("Bob Kerr", cardText(R.id.userName).getText().toString());
		assertEquals("@bob_lens", cardText(R.id.userScreenName).getText().toString());
		assertEquals("Landscapes at dawn.", cardText(R.id.userDescription).getText().toString());
		assertEquals("4", cardText(R.id.followersCount).getText().toString());

		// The same button unfollows and then follows again; each wait asks the API through
		// aliceFollows rather than trusting the button's look.
		View follow = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.changeFollowStatusBtn);
		follow.performClick();
		waitFor("the unfollow", () -> !aliceFollows("bob_lens"));
		follow.performClick();
		waitFor("the follow", () -> aliceFollows("bob_lens"));

		// A tap on the card itself, not on its button, opens the user's gallery with the screen
		// name as argument.
		list.findViewHolderForAdapterPosition(0).itemView.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(R.id.TweetsGalleryFragment, nav(main).getCurrentDestination().getId());
		assertEquals("bob_lens", nav(main).getCurrentBackStackEntry().getArguments().getString("userScreenName"));
	}

	@Test
	public void usersComeTwentyAPageMoreOnScrollAndTheHeaderHides() {
		SearchViewModel viewModel = open();
		assertEquals(20, search("lens_fan"));
		assertEquals(20, search("lens_fan")); // the same query again starts at page 1
		View header = main.findViewById(R.id.persistentSearchView);
		// Reaching the end loads the next page, which holds one more user, for 21 cards in all.
		scroll(10);
		waitFor("page 2", () -> list.getAdapter().getItemCount() == 21);
		// A simulated second lets the header's hide animation finish; its translation then equals
		// minus its bottom, which places it entirely above the top edge.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(-header.getBottom(), header.getTranslationY(), 0);

		List<Integer> pageLoads = new ArrayList<>();
		// Records every paginated load state from here on; the clear drops any state delivered on
		// subscribing.
		viewModel.paginatedLoadState().observeForever(state -> pageLoads.add(state.status()));
		pageLoads.clear();
		scroll(-10); // back to the top, past the point that loads more: page 2 was short, the last
		// Half a second of real time gives any page load a chance to report a state before the
		// check that none did.
		long end = System.currentTimeMillis() + 500;
		waitFor("a while", () -> System.currentTimeMillis() > end);
		assertEquals(List.of(), pageLoads);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Back at the top, the header slides into place again.
		assertEquals(0, header.getTranslationY(), 0);
	}

	@Test
	public void blankQuerySearchesNothingAndClearingShowsTheEmptyView() {
		SearchViewModel viewModel = open();
		assertEquals(20, search("lens_fan"));
		List<Integer> loads = new ArrayList<>();
		// Initial load states are recorded only after the first search, so the blank query must
		// add none.
		viewModel.initialLoadState().observeForever(state -> loads.add(state.status()));
		loads.clear();
		// The adapter ends empty although the last search showed 20 cards, and no initial load
		// runs for the blank text.
		assertEquals(0, search("   "));
		assertEquals(List.of(), loads);
		// The clear button in the search field brings the empty view back.
		main.findViewById(R.id.clearInputBtnIv).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.emptyViewLl).getVisibility());

		// a card that showed no description shows the next user's
		assertEquals(1, search("bob"));
		assertEquals(View.VISIBLE, cardText(R.id.userDescription).getVisibility());
	}

	@Test
	public void tweetSearchOfTheViewModelBringsTweetsWithMedia() {
		SearchViewModel viewModel = open();
		// "Street musician" (a photo); "Road works on the main street" has no media
		assertEquals(List.of(1300000000000024000L), tweets(viewModel, () -> viewModel.searchAllTweets(new String[]{"street"})));
	}

	@Test
	public void imageAndVideoFiltersKeepTheirMediaOnly() {
		SearchViewModel viewModel = open();
		// "Rain on the windscreen" is a video, "Rain on the square" photos
		assertEquals(List.of(1300000000000006000L),
				tweets(viewModel, () -> viewModel.searchImageTweets(QUERY_FILTER.IMAGE_FILTER, new String[]{"rain"})));
		assertEquals(List.of(1300000000000016000L),
				tweets(viewModel, () -> viewModel.searchVideoTweets(QUERY_FILTER.VIDEO_FILTER, new String[]{"rain"})));
		// Without a filter the search returns both tweets, the higher id first.
		assertEquals(List.of(1300000000000016000L, 1300000000000006000L),
				tweets(viewModel, () -> viewModel.searchAllTweets(new String[]{"rain"})));
	}
}
