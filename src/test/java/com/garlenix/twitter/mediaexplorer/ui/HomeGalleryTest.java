/*
 * Tests alice's home timeline gallery. The grid shows one cell per media item, newest first, and a
 * refresh brings in newer tweets. The scroll-to-top action appears after scrolling, and the scroll
 * position is saved per account. Further tests cover the banner and the show-ads flag, the
 * promotion dialogs after the tenth session, and the filter-retweets setting. Expected ids come
 * from the service through TwitterUtil with ALICE's token, and are compared with the adapter's
 * tweets through shownTweetIds.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.fivehundredpx.greedolayout.GreedoLayoutManager;
import com.google.android.gms.ads.AdView;
import com.garlenix.twitter.mediaexplorer.AppStateManager;
import com.garlenix.twitter.mediaexplorer.AppTestBase;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.model.ITweet;
import com.garlenix.twitter.mediaexplorer.ui.adapters.TweetsGalleryPagedListAdapter;
import com.garlenix.twitter.mediaexplorer.utils.TwitterUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import twitter4j.Paging;
import twitter4j.Status;
import twitter4j.auth.AccessToken;

public class HomeGalleryTest extends AppTestBase {
	private static final AccessToken ALICE = new AccessToken("1001-token", "secret");
	private MainActivity main;

	private RecyclerView startOnHomeGrid() {
		signIn(1001, "alice");
		main = startApp();
		// The view is absent until the home fragment is showing, so it is null-checked before its
		// adapter is read.
		waitFor("the home grid", () -> main.findViewById(R.id.tweets_recycler_view) != null
				&& ((RecyclerView) main.findViewById(R.id.tweets_recycler_view)).getAdapter().getItemCount() > 0);
		return main.findViewById(R.id.tweets_recycler_view);
	}

	/**
	 * The adapter holds one entry per media item, so a tweet with two photos gives its id twice.
	 */
	private static List<Long> shownTweetIds(RecyclerView grid) {
		List<Long> ids = new ArrayList<>();
		for (ITweet tweet : ((TweetsGalleryPagedListAdapter) grid.getAdapter()).getTweets()) {
			ids.add(tweet.getTweetId());
		}
		return ids;
	}

	/** One id per media item of alice's home timeline as the API returns it, newest first. */
	private static List<Long> mediaOfHomeTimeline(boolean withRetweets) {
		List<Long> ids = new ArrayList<>();
		for (Status s : call(() -> TwitterUtil.getHomeTimeline(ALICE, new Paging(1, 200)))) {
			// When retweets are excluded, a retweet fails the loop condition at once. A retweet
			// with two photos adds its id twice when withRetweets is true, and nothing when it is
			// false.
			for (int i = 0; i < s.getMediaEntities().length && (withRetweets || !s.isRetweet()); i++) {
				ids.add(s.getId());
			}
		}
		return ids;
	}

	/** A retweet by another user: a new tweet in the timelines of its followers. */
	public static long retweetAs(long userId, long tweetId) {
		// Tokens follow the userId + "-token" pattern, so user 1002 signs with "1002-token".
		return call(() -> TwitterUtil.retweet(new AccessToken(userId + "-token", "secret"), tweetId)).getId();
	}

	@Test
	public void gridShowsEachMediaItemNewestFirstAndSwipeLoadsNewerTweets() throws Exception {
		RecyclerView grid = startOnHomeGrid();
		List<Long> expected = mediaOfHomeTimeline(true);
		assertEquals(expected, shownTweetIds(grid));

		// bob_lens retweets carla's tweet with two photos
		long retweet = retweetAs(1002, 1300000000000011000L);
		// the repository fetches one page per second and account (Robolectric's clock)
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		// Robolectric runs no view animation, so the gesture's end never calls the refresh
		// listener: the test calls it
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		// mListener is private, so reflection fetches the refresh listener in order to call it.
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.swiperefreshTweetsGallery))).onRefresh();
		// Two more cells, one for each photo of the retweet.
		waitFor("the newer tweet", () -> grid.getAdapter().getItemCount() == expected.size() + 2);
		// The retweet is now the newest tweet and carries two media, so its id goes in at the top
		// twice.
		expected.add(0, retweet);
		expected.add(0, retweet);
		assertEquals(expected, shownTweetIds(grid));
	}

	@Test
	public void scrollToTopShowsAfterScrollingAndTheScrolledTweetIsKeptForTheAccount() {
		RecyclerView grid = startOnHomeGrid();
		GreedoLayoutManager layout = (GreedoLayoutManager) grid.getLayoutManager();
		MenuItem scrollTop = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_scroll_top);
		// The action is hidden while the grid is at its top.
		assertFalse(scrollTop.isVisible());
		grid.scrollBy(0, 3000);
		// The second of idling lets the scroll handling show the action.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(scrollTop.isVisible());

		((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_scroll_top, 0);
		// Three seconds let the scroll back to the top finish before the position is read.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(0, layout.findFirstVisibleItemPosition());
		assertFalse(scrollTop.isVisible());

		grid.scrollBy(0, 3000);
		int first = layout.findFirstVisibleItemPosition();
		// The first visible position is mapped to its tweet id through the adapter's list.
		long firstTweet = shownTweetIds(grid).get(first);
		// Leaving the gallery is what stores the position, keyed by account name. bob_lens has
		// nothing stored, so 0 comes back for him.
		nav(main).navigate(R.id.SettingsFragment);
		ShadowLooper.idleMainLooper();
		AppStateManager state = TwitterExplorerApp.getInstance().getAppStateManager();
		assertEquals(firstTweet, state.getLastHomeTimelineTweet("alice"));
		assertEquals(first, state.getLastHomeTimelinePosition("alice"));
		assertEquals(0, state.getLastHomeTimelineTweet("bob_lens"));
	}

	@Test
	public void bannerIsAskedForWhileAdsAreOnAndNotOnceAdFree() {
		activateRemoteConfig();
		LinearLayout banner = startOnHomeGrid().getRootView().findViewById(R.id.galleryViewBannerAdLayout);
		// The banner's container gets an AdView as its first child while ads are shown.
		assertTrue(banner.getChildAt(0) instanceof AdView);

		// as an ad-free purchase leaves it
		TwitterExplorerApp.getInstance().getAppStateManager().setShowAds(false);
		// Leaving the gallery and returning rebuilds it, so it reads the show-ads flag again.
		nav(main).navigate(R.id.SettingsFragment);
		ShadowLooper.idleMainLooper();
		nav(main).popBackStack();
		ShadowLooper.idleMainLooper();
		LinearLayout bannerAfter = main.findViewById(R.id.galleryViewBannerAdLayout);
		assertEquals(0, bannerAfter.getChildCount());
	}

	/** Runs the clock on until the home screen's promotion dialog (5 s after the config fetch) shows. */
	private static MaterialDialog promotionDialog() {
		waitFor("a promotion dialog", () -> {
			// Each check first moves the clock on by a second, so the dialog turns up after about
			// five checks.
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			return ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing();
		});
		return (MaterialDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void followDialogAfterTheTenthSessionFollowsTheAppChannel() {
		AppStateManager state = TwitterExplorerApp.getInstance().getAppStateManager();
		state.setSessionCounter(10);
		startOnHomeGrid();
		DialogActionExtKt.getActionButton(promotionDialog(), WhichButton.POSITIVE).performClick();
		// The stored flag turning true marks the follow as done; the service's friends list then
		// confirms it.
		waitFor("the channel followed", state::getFollowsTwitterChannel);
		assertTrue(call(() -> TwitterUtil.getFriendsOfUser(ALICE, "alice", -1, 200)).stream()
				.anyMatch(user -> user.getScreenName().equals("explorer_channel")));
	}

	@Test
	public void supportDialogRetweetsTheSupportTweet() {
		AppStateManager state = TwitterExplorerApp.getInstance().getAppStateManager();
		state.setSessionCounter(10);
		// alice follows the channel, as the app's friends check finds and stores it
		call(() -> TwitterUtil.followUser(ALICE, "explorer_channel"));
		state.setFollowsTwitterChannel(true);
		startOnHomeGrid();
		DialogActionExtKt.getActionButton(promotionDialog(), WhichButton.POSITIVE).performClick();
		// The support tweet counts as retweeted once alice's own timeline holds a retweet of that
		// id.
		waitFor("the support tweet retweeted", () -> call(() -> TwitterUtil.getTweetsOfUser(ALICE, "alice", new Paging(1, 200))).stream()
				.anyMatch(s -> s.isRetweet() && s.getRetweetedStatus().getId() == 1365323402534400007L));
		assertEquals(1365323402534400007L, state.getSupportedWithTweet());
	}

	@Test
	public void filterRetweetsSettingShowsTheMediaOfOriginalTweetsOnly() {
		startOnHomeGrid();
		nav(main).navigate(R.id.SettingsFragment);
		ShadowLooper.idleMainLooper();
		// The setting is changed while Settings is showing, and the pop back makes the gallery
		// reload with it.
		TwitterExplorerApp.getInstance().getAppStateManager().setFilterRetweetsOnHomeScreen(true);
		nav(main).popBackStack();
		ShadowLooper.idleMainLooper();
		RecyclerView grid = main.findViewById(R.id.tweets_recycler_view);
		List<Long> expected = mediaOfHomeTimeline(false);
		// Retweets are dropped with all their media, so the count matches the original tweets'
		// media alone.
		waitFor("the grid without retweets", () -> grid.getAdapter().getItemCount() == expected.size());
		assertEquals(expected, shownTweetIds(grid));
	}
}
