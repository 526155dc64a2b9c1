/*
 * Checks MainActivity's navigation drawer. The header shows the signed-in account from the Room
 * accounts table, and falls back to placeholders once that row is marked signed out. The header's
 * three stats open the account's own friends, followers and likes galleries. Each menu item
 * navigates to the destination with the same id, keeping the drawer icon and an unlocked drawer.
 * Header views must be read through openDrawer after startOnHome has set main.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.garlenix.twitter.mediaexplorer.AppStateManager;
import com.garlenix.twitter.mediaexplorer.AppTestBase;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.persistence.daos.AccountDao;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class DrawerTest extends AppTestBase {
	private MainActivity main;

	private void startOnHome() {
		main = startApp();
		// Home is reached only when the stored account counts as signed in. Waiting here keeps
		// later lookups from running against the login screen.
		waitFor("the home screen", () -> nav(main).getCurrentDestination().getId() == R.id.HomeTimelineGalleryFragment);
	}

	/** Opens the drawer as a swipe or the drawer icon does, and returns its header. */
	private View openDrawer() {
		((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);
		// Idling runs the work queued by opening the drawer before the header is handed back.
		ShadowLooper.idleMainLooper();
		return ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
	}

	private static String text(View header, int id) {
		return ((TextView) header.findViewById(id)).getText().toString();
	}

	/**
	 * The argument key is not fixed: any argument whose value is "alice" passes, so the check
	 * holds whatever the galleries name it.
	 */
	private void assertOwnGalleryOpensFrom(int statsId, int destinationId) {
		openDrawer().findViewById(statsId).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(destinationId, nav(main).getCurrentDestination().getId());
		Bundle args = nav(main).getCurrentBackStackEntry().getArguments();
		assertTrue(args.keySet().stream().anyMatch(key -> "alice".equals(args.get(key))));
	}

	@Test
	public void headerShowsTheAccountAndItsStatsOpenTheOwnGalleries() {
		// signed in as the OAuth sign-in leaves it (AppTestBase.signIn), with name and counts from users/show
		Account alice = new Account("Alice Moreau", "alice", api.baseUrl() + "/profile_images/1001/p_400x400.png");
		alice.setToken("1001-token");
		alice.setTokenSecret("secret");
		alice.setLoggedIn(true);
		alice.setFollowingCnt(6);
		alice.setFollowersCnt(1250);
		alice.setLikesCnt(5);
		AccountDao accounts = TwitterExplorerApp.getAppDatabase().accountDao();
		// Room rejects queries on the main thread unless a database allows them, hence
		// runInBackground.
		runInBackground(() -> accounts.insert(alice));
		AppStateManager state = TwitterExplorerApp.getInstance().getAppStateManager();
		state.setNewSignInNeeded(true);
		state.setNewSignInNeeded(false);
		activateRemoteConfig();
		startOnHome();

		View header = openDrawer();
		assertEquals(View.VISIBLE, header.findViewById(R.id.ukraine_flag).getVisibility());
		assertEquals("Alice Moreau", text(header, R.id.userName));
		assertEquals("@alice", text(header, R.id.userScreenName));
		assertEquals("6", text(header, R.id.followingCount));
		// 1250 followers show as 1.2K: thousands are cut to one decimal, and 1.25 does not become
		// 1.3.
		assertEquals("1.2K", text(header, R.id.followersCount));
		assertEquals("5", text(header, R.id.likesCount));
		ImageView avatar = header.findViewById(R.id.userProfileImageView);
		// the stand-in's picture fitted to the 64dp view, in place of the 48dp launcher icon
		int size = Math.round(64 * main.getResources().getDisplayMetrics().density);
		// An intrinsic width equal to that size shows that the fetched picture has replaced the
		// launcher icon.
		waitFor("the avatar", () -> avatar.getDrawable() != null && avatar.getDrawable().getIntrinsicWidth() == size);

		assertOwnGalleryOpensFrom(R.id.followingStats, R.id.FriendsGalleryFragment);
		assertOwnGalleryOpensFrom(R.id.followersStats, R.id.FollowersGalleryFragment);
		assertOwnGalleryOpensFrom(R.id.likesStats, R.id.LikesGalleryFragment);

		// signed out: the header falls back to its placeholders
		alice.setLoggedIn(false);
		// Room's update matches rows by primary key, so the stored id is looked up by screen name
		// before the update. Both steps run off the main thread.
		runInBackground(() -> {
			alice.setId(accounts.getAccountByScreenName("alice").getId());
			accounts.update(alice);
		});
		// The header changes without a restart, so it follows the account row. In the
		// placeholders, the name view shows nav_header_subtitle and the screen-name view shows
		// nav_header_title.
		waitFor("the placeholders", () -> text(header, R.id.userName).equals(main.getString(R.string.nav_header_subtitle)));
		assertEquals(main.getString(R.string.nav_header_title), text(header, R.id.userScreenName));
		assertEquals(View.GONE, header.findViewById(R.id.userStats).getVisibility());
	}

	@Test
	public void everyDrawerItemOpensItsScreenWithTheDrawerIcon() {
		signIn(1001, "alice");
		startOnHome();
		NavigationView drawerMenu = main.findViewById(R.id.nav_view);
		Toolbar toolbar = main.findViewById(R.id.toolbar);
		for (int i = drawerMenu.getMenu().size() - 1; i >= 0; i--) {
			MenuItem item = drawerMenu.getMenu().getItem(i);
			// The drawer is reopened for each item before its action is performed.
			openDrawer();
			drawerMenu.getMenu().performIdentifierAction(item.getItemId(), 0);
			ShadowLooper.idleMainLooper();
			// Menu item ids double as navigation destination ids. The item's title is the failure
			// message, so it names the item that failed.
			assertEquals(item.getTitle().toString(), item.getItemId(), nav(main).getCurrentDestination().getId());
			// Progress 0 is the hamburger shape rather than the back arrow, so each drawer screen
			// counts as top level.
			assertEquals(item.getTitle().toString(), 0f, ((DrawerArrowDrawable) toolbar.getNavigationIcon()).getProgress(), 0f);
			assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, ((DrawerLayout) main.findViewById(R.id.drawer_layout)).getDrawerLockMode(Gravity.START));
		}
	}
}
