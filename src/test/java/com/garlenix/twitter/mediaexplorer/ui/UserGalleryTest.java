/*
 * Drives the user media gallery screen through the running app and checks what the API's data
 * makes it show. Each test opens a gallery with openGallery, then polls with waitFor until
 * asynchronous loads settle, and only then asserts on view text, adapter tile counts, snackbar
 * text, navigation destinations or database rows. Some tests first change state on the server,
 * such as a retweet or a follow, and then reload through the swipe-refresh listener. page bypasses
 * scrolling and calls the gallery's TweetsDataSource directly, to check paging keys and the
 * retweet filter.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;
import androidx.paging.ItemKeyedDataSource;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.events.TwitterActionStatusEvent;
import com.garlenix.twitter.mediaexplorer.interfaces.ITwitterActionCallback;
import com.garlenix.twitter.mediaexplorer.model.ITweet;
import com.garlenix.twitter.mediaexplorer.model.Tweet;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.TweetsDataSource;
import com.garlenix.twitter.mediaexplorer.ui.adapters.TweetsGalleryPagedListAdapter;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.ListTweetsGalleryViewModel;
import com.garlenix.twitter.mediaexplorer.utils.TwitterUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import twitter4j.auth.AccessToken;

/** A user's media gallery, its header and menu, follow and unfollow (jobs 13, 14). */
public class UserGalleryTest extends UserGalleryTestBase {
	@Test
	public void galleryShowsHeaderAndMediaReloadsAndFiltersRetweets() throws Exception {
		TweetsGalleryFragment f = openGallery("bob_lens");
		View v = f.getView();
		// The tiles, the header counts and both images load separately, so all four conditions are
		// polled together; waiting on the tiles alone could race the banner and avatar.
		waitFor("bob's media, lists, banner and avatar", () -> tiles(f) == 6 && text(v, R.id.listsCount).equals("2")
				&& ((ImageView) v.findViewById(R.id.user_banner)).getDrawable() != null
				&& ((ImageView) v.findViewById(R.id.user_profile)).getDrawable() != null);
		assertEquals("Bob Kerr", text(v, R.id.user_name));
		assertEquals("@bob_lens", text(v, R.id.user_screenname));
		// Joining the four counts into one string makes a mismatch report following, followers,
		// likes and lists at once.
		assertEquals("2 4 2 2", text(v, R.id.followingCount) + " " + text(v, R.id.followersCount) + " "
				+ text(v, R.id.likesCount) + " " + text(v, R.id.listsCount));

		// bob retweets alice's two photos; a swipe reloads
		call(() -> TwitterUtil.retweet(new AccessToken("1002-token", "secret"), 1300000000000027000L));
		SwipeRefreshLayout swipe = v.findViewById(R.id.swiperefreshTweetsGallery);
		// SwipeRefreshLayout keeps its refresh listener in the private field mListener; reading it
		// by reflection and calling onRefresh runs the same reload a swipe gesture would, without
		// simulating touch.
		java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
		// The retweet of a two-photo tweet adds two tiles, taking the count from 6 to 8.
		waitFor("the new retweet", () -> tiles(f) == 8);

		// The switch stores the filter in the app state manager, which is read right away, before
		// the reload finishes.
		v.findViewById(R.id.switch_filter_retweets).performClick();
		assertTrue(TwitterExplorerApp.getInstance().getAppStateManager().getFilterRetweetsUserTweets());
		// Three of the eight tiles are retweet media, the two just added and one already there,
		// leaving 5.
		waitFor("media without retweets", () -> tiles(f) == 5);
	}

	@Test
	public void protectedUserShowsThatTheTweetsAreProtected() {
		TweetsGalleryFragment f = openGallery("gina_hidden");
		waitFor("the snackbar", () -> "The Tweets of @gina_hidden are protected".equals(snackbar(f)));
		assertEquals(0, tiles(f));
	}

	@Test
	public void reloadWithoutAConnectionShowsTheNetworkError() throws Exception {
		TweetsGalleryFragment f = openGallery("bob_lens");
		waitFor("bob's media", () -> tiles(f) > 0);
		// Points twitter4j's REST base at a loopback port with no listener, so the reload's
		// request fails.
		System.setProperty("twitter4j.restBaseURL", "http://127.0.0.1:1/1.1/"); // the connection is gone
		try {
			SwipeRefreshLayout swipe = f.getView().findViewById(R.id.swiperefreshTweetsGallery);
			java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
			listener.setAccessible(true);
			((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
			waitFor("the snackbar", () -> "Network error".equals(snackbar(f)));
		} finally {
			// Restoring the base in finally keeps a timed-out wait from leaving later tests
			// without the API.
			api.pointTwitter4jHere();
		}
	}

	@Test
	public void headerStatsAndMenuOpenTheUsersListsAndLikes() {
		TweetsGalleryFragment f = openGallery("bob_lens");
		MainActivity main = (MainActivity) f.getActivity();
		waitFor("bob's lists", () -> text(f.getView(), R.id.listsCount).equals("2"));
		// The lists counter in the header is clickable and navigates to the user's lists, passing
		// the screen name as userScreenName.
		f.getView().findViewById(R.id.listsStats).performClick();
		assertEquals(R.id.UserListsGalleryFragment, nav(main).getCurrentDestination().getId());
		assertEquals("bob_lens", nav(main).getCurrentBackStackEntry().getArguments().getString("userScreenName"));

		nav(main).popBackStack();
		// After the pop the gallery is looked up again through current rather than reusing f, and
		// its toolbar menu is tapped.
		waitFor("the gallery again", () -> current(main) instanceof TweetsGalleryFragment);
		tap((TweetsGalleryFragment) current(main), R.id.action_show_likes);
		assertEquals(R.id.LikesGalleryFragment, nav(main).getCurrentDestination().getId());
	}

	@Test
	public void viewerClosedBeforeTheListsScreenStaysClosedOnReturn() {
		TweetsGalleryFragment f = openGallery("bob_lens");
		MainActivity main = (MainActivity) f.getActivity();
		waitFor("bob's media", () -> tiles(f) == 6);
		// a photo viewed and closed, then the lists screen and back
		((RecyclerView) f.getView().findViewById(R.id.tweets_recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
		ShadowLooper.idleMainLooper();
		Dialog viewer = ShadowDialog.getLatestDialog();
		viewer.onBackPressed();
		ShadowLooper.idleMainLooper();
		assertFalse(viewer.isShowing());

		tap(f, R.id.action_show_lists);
		waitFor("the lists screen", () -> current(main) instanceof UserListsGalleryFragment);
		nav(main).popBackStack();
		waitFor("the gallery again", () -> current(main) == f);
		// The viewer check follows this filtered reload, so it covers a list resubmitted after
		// returning from the lists screen.
		f.getView().findViewById(R.id.switch_filter_retweets).performClick(); // the list is resubmitted
		waitFor("media without retweets", () -> tiles(f) == 5);
		assertFalse("the viewer reopened", ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void unfollowAndFollowFromTheMenu() {
		TweetsGalleryFragment f = openGallery("bob_lens");
		tap(f, R.id.action_remove_friend);
		// alice follows six users before the tap, so a successful unfollow removes the bob_lens
		// friend row and drops the cached following count to 5.
		waitFor("unfollowed", () -> "You no longer follow @bob_lens".equals(snackbar(f)) && !friend("bob_lens")
				&& following() == 5);

		tap(f, R.id.action_add_friend);
		waitFor("followed", () -> "You now follow @bob_lens".equals(snackbar(f)) && friend("bob_lens")
				&& following() == 6);
		// The friends count from the API confirms the follow reached the server and not only the
		// local database.
		assertEquals(6, call(() -> TwitterUtil.getExtendedUserInformation(ALICE, "alice")).getFriendsCount());
	}

	/**
	 * Events posted while this test is subscribed, in posting order; only the first one is
	 * checked.
	 */
	private final List<TwitterActionStatusEvent> events = new ArrayList<>();

	@Subscribe
	public void onEvent(TwitterActionStatusEvent event) {
		events.add(event);
	}

	@Test
	public void failedUnfollowIsReportedAsUnfollowFailure() {
		TweetsGalleryFragment f = openGallery("bob_lens");
		EventBus.getDefault().register(this);
		try {
			// Sends an unfollow for an unknown screen name straight to the view model, bypassing
			// the menu.
			f.mViewModel.unfollow("nobody_here");
			waitFor("the failure", () -> !events.isEmpty());
		} finally {
			// Unsubscribing in finally means a timed-out wait still leaves the shared bus clean;
			// the assertions after it read the list already filled.
			EventBus.getDefault().unregister(this);
		}
		assertEquals(ITwitterActionCallback.ACTION.UNFOLLOW, events.get(0).action);
		assertEquals(ITwitterActionCallback.ACTION_STATUS.FAILURE, events.get(0).status);
	}

	/** Loads one page through the gallery's own data source; after is null for the first page. */
	static List<Long> page(TweetsGalleryFragment f, Long after, int size) {
		// The data source comes from the adapter's current PagedList; casting through Object lets
		// the compiler accept the conversion from its declared type to TweetsDataSource.
		TweetsDataSource source = (TweetsDataSource) (Object) ((TweetsGalleryPagedListAdapter) ((RecyclerView) f.getView()
				.findViewById(R.id.tweets_recycler_view)).getAdapter()).getTweets().getDataSource();
		List<Long> ids = new ArrayList<>();
		// The callback can capture only effectively final locals, so it marks the page done
		// through a one-element array.
		boolean[] done = new boolean[1];
		// A LoadInitialCallback also serves loadAfter because it extends LoadCallback; both
		// onResult forms are implemented, and the three-argument one delegates to the other.
		ItemKeyedDataSource.LoadInitialCallback<Tweet> callback = new ItemKeyedDataSource.LoadInitialCallback<Tweet>() {
			@Override
			public void onResult(List<? extends Tweet> data, int position, int totalCount) {
				onResult(data);
			}

			@Override
			public void onResult(List<? extends Tweet> data) {
				for (ITweet t : data) {
					// Only the last five digits are kept: 1300000000000030500 % 100000 is 30500,
					// so callers compare short numbers.
					ids.add(t.getTweetId() % 100000);
				}
				done[0] = true;
			}
		};
		if (after == null) {
			// With no key and no placeholders, the load starts from the top of the gallery.
			source.loadInitial(new ItemKeyedDataSource.LoadInitialParams<>(null, size, false), callback);
		} else {
			// The key is rebuilt from its short form: after = 6000 gives 1300000000000006000, and
			// loading continues past that tweet.
			source.loadAfter(new ItemKeyedDataSource.LoadParams<>(1300000000000000000L + after, size), callback);
		}
		// Blocks until either onResult form runs, since the data source may answer on another
		// thread.
		waitFor("a page", () -> done[0]);
		return ids;
	}

	@Test
	public void pagesGoOlderPastMediaLessTweetsAndTheFilterDropsRetweets() {
		TweetsGalleryFragment f = openGallery("alice");
		waitFor("alice's media", () -> tiles(f) == 11);
		// the newest tweet has no picture: the page reads on to the next one
		assertEquals(List.of(30500L), page(f, null, 1));
		// after a tweet with three photos the next page starts below it, not with its other photos
		assertEquals(List.of(3500L), page(f, 6000L, 2));
		// No media tweet comes after 3500, so a request for five returns an empty list instead of
		// failing.
		assertEquals(List.of(), page(f, 3500L, 5));

		TwitterExplorerApp.getInstance().getAppStateManager().setFilterRetweetsUserTweets(true);
		// With retweets filtered, the first media tweet is 27000, and it appears twice, once for
		// each of its two photos, so a request for 2 returns 3 ids.
		assertEquals(List.of(27000L, 27000L, 21000L), page(f, null, 2));
		// a list's gallery keeps them: its newest media tweet is alice's retweet
		LiveData<PagedList<ITweet>> list = f.mProviderFactory.create(ListTweetsGalleryViewModel.class)
				.getTweetsLiveData(1400000000000000503L);
		// An empty forever-observer makes the LiveData active; without an active observer the
		// paged list is not built or loaded.
		list.observeForever(tweets -> { });
		waitFor("the list's media", () -> list.getValue() != null && !list.getValue().isEmpty());
		// The list ignores the filter turned on above, so its first item is 30500, which the
		// filtered gallery left out.
		assertEquals(30500L, list.getValue().get(0).getTweetId() % 100000);
	}
}
