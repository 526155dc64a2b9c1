/*
 * Each test signs in as alice through home() and reads the expected rows straight from the service
 * with TwitterUtil and ALICE's token. It then opens a gallery from the drawer, or by navigating
 * with a userScreenName argument, and waits until the adapter count matches. shown() finds the
 * fragment the NavHostFragment is currently showing, so list, waitForNetworkError and the snackbar
 * checks look inside that fragment's views. Further tests cover cursor paging stopping at zero,
 * the error for a protected account, and the friends cache as opposed to the header's live stat.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenix.twitter.mediaexplorer.AppTestBase;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.repositories.loaders.FriendsResultPage;
import com.garlenix.twitter.mediaexplorer.repositories.loaders.LoadFriendsAsyncTask;
import com.garlenix.twitter.mediaexplorer.repositories.resources.CacheLoadingStatus;
import com.garlenix.twitter.mediaexplorer.utils.TwitterUtil;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import twitter4j.Paging;
import twitter4j.User;
import twitter4j.auth.AccessToken;

/** Jobs 16-18: the friends, followers and likes galleries of the signed-in alice. */
public class FriendsFollowersLikesTest extends AppTestBase {
	/**
	 * The same token and secret that signIn gives user 1001, so direct service calls act as alice.
	 */
	private static final AccessToken ALICE = new AccessToken("1001-token", "secret");
	private MainActivity main;

	@Test
	public void friendsFromTheDrawerShowTheCachedFriendsAndATapOpensTheirGallery() throws Exception {
		home();
		// Cursor -1 asks for the first page, with up to 200 users per page.
		List<User> friends = TwitterUtil.getFriendsOfUser(ALICE, "alice", -1, 200);
		drawer(R.id.FriendsGalleryFragment);
		RecyclerView list = list(R.id.users_recycler_view, friends.size());
		// The progress indicator is hidden once the rows are in.
		assertEquals(View.GONE, shown().requireView().findViewById(R.id.users_progress).getVisibility());
		tapFirstRow(list, friends.get(0));
	}

	@Test
	public void friendsFabFollowsTheEnteredScreenName() throws Exception {
		home();
		int before = TwitterUtil.getFriendsOfUser(ALICE, "alice", -1, 200).size();
		drawer(R.id.FriendsGalleryFragment);
		list(R.id.users_recycler_view, before);
		shown().requireView().findViewById(R.id.fab_add_friend).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("gina_hidden");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Following adds one row to the friends list.
		list(R.id.users_recycler_view, before + 1);
		waitFor("the snackbar", () -> {
			TextView bar = shown().requireView().findViewById(com.google.android.material.R.id.snackbar_text);
			return bar != null && bar.getText().toString().equals(main.getString(R.string.status_follow_success, "gina_hidden"));
		});
		assertTrue(TwitterUtil.getFriendsOfUser(ALICE, "alice", -1, 200).stream()
				.anyMatch(u -> u.getScreenName().equals("gina_hidden")));
	}

	@Test
	public void followersFromTheDrawerListTheFollowersAndATapOpensTheirGallery() throws Exception {
		home();
		List<User> followers = TwitterUtil.getFollowersOfUser(ALICE, "alice", -1, 200);
		drawer(R.id.FollowersGalleryFragment);
		tapFirstRow(list(R.id.users_recycler_view, followers.size()), followers.get(0));
	}

	@Test
	public void likesFromTheDrawerFillTheMediaGridAndATapOpensTheViewer() throws Exception {
		home();
		// The grid has one cell per media item, not per tweet. For example, likes with 1 and 3
		// media give 4 cells.
		int media = TwitterUtil.getFavoritesOfUser(ALICE, "alice", new Paging(1, 200)).stream()
				.mapToInt(s -> s.getMediaEntities().length).sum();
		drawer(R.id.LikesGalleryFragment);
		RecyclerView grid = list(R.id.favorites_recycler_view, media);
		grid.getChildAt(0).performClick();
		ShadowLooper.idleMainLooper();
		// The viewer opens as a dialog, so a showing dialog confirms the tap.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Cursor 0 ends a list: asking for it again would start the list over. */
	@Test
	public void cursorPagingEndsAtCursorZero() throws Exception {
		home();
		Bundle bob = new Bundle();
		bob.putString("userScreenName", "bob_lens");
		nav(main).navigate(R.id.FriendsGalleryFragment, bob);
		ShadowLooper.idleMainLooper();
		// Per the class's cursor rule, bob_lens' two friends must stay two: the gallery must not
		// request cursor 0 again and append the list once more.
		assertStaysAt(list(R.id.users_recycler_view, 2), 2);
		drawer(R.id.FollowersGalleryFragment);
		int followers = TwitterUtil.getFollowersOfUser(ALICE, "alice", -1, 200).size();
		assertStaysAt(list(R.id.users_recycler_view, followers), followers);
	}

	/** The service refuses the followers and friends of a protected account alice doesn't follow. */
	@Test
	public void aProtectedUsersFollowersAndFriendsShowTheNetworkError() throws Exception {
		TwitterUtil.unfollowUser(ALICE, "gina_hidden"); // the follow test here may have followed her
		home();
		Bundle gina = new Bundle();
		gina.putString("userScreenName", "gina_hidden");
		nav(main).navigate(R.id.FollowersGalleryFragment, gina);
		// waitForNetworkError idles first, so it checks the newly shown gallery and not the
		// previous one.
		waitForNetworkError();
		nav(main).navigate(R.id.FriendsGalleryFragment, gina);
		waitForNetworkError();
	}

	/** The drawer reads the Room cache the start filled; the header's "following" asks the service. */
	@Test
	public void ownFriendsComeFromTheCacheWhileTheHeaderStatsReadTheService() throws Exception {
		home();
		int friends = TwitterUtil.getFriendsOfUser(ALICE, "alice", -1, 200).size();
		// The cache is ready when it holds as many friends as the service reports and no update is
		// still running.
		waitFor("the friends cache", () -> cachedFriends() == friends
				&& !LoadFriendsAsyncTask.getCachingStatus(main, "alice").isUpdateInProgress());
		CacheLoadingStatus status = LoadFriendsAsyncTask.getCachingStatus(main, "alice");
		assertTrue(status.isFullyLoaded());
		// NO_MORE_PAGES as the next page marks the cached list as complete.
		assertEquals(FriendsResultPage.NO_MORE_PAGES, status.getNextPage());

		TwitterUtil.unfollowUser(ALICE, "hugo_news"); // elsewhere, after the cache was filled
		drawer(R.id.FriendsGalleryFragment);
		// The cached count is unchanged, which shows that the drawer's list ignores the unfollow
		// made on the service.
		list(R.id.users_recycler_view, friends);
		// the header fills its stats as the drawer opens
		((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
		ShadowLooper.idleMainLooper();
		main.findViewById(R.id.followingStats).performClick();
		ShadowLooper.idleMainLooper();
		// Reached from the header, the list reflects the unfollow, one row fewer.
		list(R.id.users_recycler_view, friends - 1);
	}

	private void home() {
		signIn(1001, "alice");
		main = startApp();
		waitFor("the home gallery", () -> nav(main).getCurrentDestination().getId() == R.id.HomeTimelineGalleryFragment);
	}

	private void drawer(int item) {
		((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
		ShadowLooper.idleMainLooper();
	}

	/**
	 * The primary navigation fragment of the NavHostFragment's child manager is the current
	 * destination.
	 */
	private Fragment shown() {
		return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
				.getChildFragmentManager().getPrimaryNavigationFragment();
	}

	private RecyclerView list(int id, int rows) {
		RecyclerView list = shown().requireView().findViewById(id);
		waitFor(rows + " rows", () -> list.getAdapter().getItemCount() == rows);
		return list;
	}

	private void waitForNetworkError() {
		// The fragment is captured once after idling, so the wait keeps checking that gallery's
		// view.
		ShadowLooper.idleMainLooper();
		Fragment gallery = shown();
		waitFor("the network error", () -> {
			TextView bar = gallery.requireView().findViewById(com.google.android.material.R.id.snackbar_text);
			return bar != null && bar.getText().toString().equals(main.getString(R.string.error_network));
		});
	}

	/**
	 * Idles the main looper repeatedly for 1.5 s of wall-clock time, so any further page load
	 * would land, and then checks that the count did not change.
	 */
	private static void assertStaysAt(RecyclerView list, int rows) {
		long end = System.currentTimeMillis() + 1500;
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
		}
		assertEquals(rows, list.getAdapter().getItemCount());
	}

	private static int cachedFriends() {
		int[] rows = new int[1];
		// The one-element array lets the background lambda hand the count back.
		runInBackground(() -> rows[0] = TwitterExplorerApp.getAppDatabase().friendDao().getAllFriends("alice").size());
		return rows[0];
	}

	/** The first row shows the service's first user; a tap opens that user's gallery. */
	private void tapFirstRow(RecyclerView list, User first) {
		View row = list.getChildAt(0);
		assertEquals(first.getName(), ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals("@" + first.getScreenName(), ((TextView) row.findViewById(R.id.screenName)).getText().toString());
		// The updated text only has to be non-empty, so its wording and format are not pinned.
		assertTrue(((TextView) row.findViewById(R.id.updated)).getText().length() > 0);
		row.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(R.id.TweetsGalleryFragment, nav(main).getCurrentDestination().getId());
		// The opened gallery receives the tapped user's screen name as userScreenName.
		assertEquals(first.getScreenName(), nav(main).getCurrentBackStackEntry().getArguments().getString("userScreenName"));
	}
}
