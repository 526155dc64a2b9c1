/*
 * Helpers shared by the gallery tests: openGallery reaches a user's TweetsGalleryFragment the same
 * way the app does, and the static readers pull counts, texts and database state from it for
 * polling in waitFor.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenix.twitter.mediaexplorer.AppTestBase;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.model.TwitterUser;
import com.garlenix.twitter.mediaexplorer.utils.TwitterUtil;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import twitter4j.auth.AccessToken;

/** Opens a user's media gallery from the app's start, signed in as alice, and reads what it shows. */
public abstract class UserGalleryTestBase extends AppTestBase {
	/**
	 * alice's access token, used for direct API calls made outside the app's own session.
	 */
	static final AccessToken ALICE = new AccessToken("1001-token", "secret");

	/** Starts signed in as alice and opens the user's gallery as a user row does. */
	TweetsGalleryFragment openGallery(String screenName) {
		signIn(1001, "alice");
		MainActivity main = startApp();
		// Waiting for the carla_frames friend row lets the home screen's friend load finish before
		// the gallery opens, so friend and following start from a known state.
		waitFor("friends loaded", () -> friend("carla_frames"));
		// The user's profile is fetched from the API and wrapped in TwitterUser, the argument the
		// navigation action carries.
		TwitterUser user = new TwitterUser(call(() -> TwitterUtil.getExtendedUserInformation(ALICE, screenName)));
		HomeGalleryFragmentDirections.ActionHomeGalleryFragmentToTweetsGalleryFragment action =
				HomeGalleryFragmentDirections.actionHomeGalleryFragmentToTweetsGalleryFragment();
		action.setUserScreenName(screenName);
		action.setUser(user);
		nav(main).navigate(action);
		waitFor("the gallery", () -> current(main) instanceof TweetsGalleryFragment);
		return (TweetsGalleryFragment) current(main);
	}

	static Object current(MainActivity main) {
		// The nav host's child fragment manager holds the shown destination as its primary
		// navigation fragment; this can be null during a transition, which the callers' instanceof
		// checks tolerate.
		return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
				.getChildFragmentManager().getPrimaryNavigationFragment();
	}

	static boolean friend(String screenName) {
		// False when alice has no friend row with that screen name.
		return call(() -> TwitterExplorerApp.getAppDatabase().friendDao().getFriendByScreenName("alice", screenName)) != null;
	}

	static int following() {
		return call(() -> TwitterExplorerApp.getAppDatabase().accountDao().getLoggedInAccount()).getFollowingCnt();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static int tiles(TweetsGalleryFragment f) {
		// Counts the adapter's items, including those not yet scrolled into view.
		return ((RecyclerView) f.getView().findViewById(R.id.tweets_recycler_view)).getAdapter().getItemCount();
	}

	static String snackbar(TweetsGalleryFragment f) {
		TextView t = f.getView().findViewById(com.google.android.material.R.id.snackbar_text);
		// Null while no snackbar is shown, so an equals check against a literal just returns false
		// and the poll goes on.
		return t == null ? null : t.getText().toString();
	}

	static void tap(TweetsGalleryFragment f, int menuItem) {
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the menu is prepared 100 ms after each change
		Toolbar toolbar = f.getView().findViewById(R.id.gallery_collapsing_toolbar);
		// Asserting visibility first makes the test fail when the menu would not offer the item to
		// a user.
		assertTrue(toolbar.getMenu().findItem(menuItem).isVisible());
		toolbar.getMenu().performIdentifierAction(menuItem, 0);
	}
}
