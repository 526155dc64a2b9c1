/*
 * Shared navigation and lookup helpers for the list tests, built on the app test base. home signs
 * in and starts the main activity, and the activity it returns is stored for every later helper,
 * so home (directly or through myLists) must run first. The open and members helpers chain
 * navigation steps: they click a card or stat and wait for the expected destination. shown then
 * waits for a list to fill and lays it out so its rows can be read. The static helpers read list
 * data straight from the service, which lets tests compare screen state with stored state.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenix.twitter.mediaexplorer.AppTestBase;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.utils.TwitterUtil;

import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import twitter4j.TwitterException;
import twitter4j.UserList;
import twitter4j.auth.AccessToken;

/** Where a user goes among the lists, and what the stand-in holds for alice. */
public abstract class ListScreens extends AppTestBase {
	/**
	 * Ids of the lists the tests open; they are matched against UserList.getId() and passed to the
	 * service calls.
	 */
	static final long PHOTOGRAPHERS = 1400000000000000501L, MOTION = 1400000000000000502L, LIGHT = 1400000000000000503L, CLIPS = 1400000000000000504L;
	/**
	 * Token for the account with id 1001. It is used for direct service calls that check the
	 * results of UI actions, independent of the signed-in app state.
	 */
	static final AccessToken ALICE = new AccessToken("1001-token", "secret");
	/**
	 * Set by home; every helper that finds views or navigates reads this activity.
	 */
	MainActivity main;

	MainActivity home(long id, String name) {
		signIn(id, name);
		main = startApp();
		waitFor("home", () -> nav(main).getCurrentDestination().getId() == R.id.HomeTimelineGalleryFragment);
		return main;
	}

	/**
	 * Returns the fragment currently shown inside the nav host, which is the primary navigation
	 * fragment of the host's child manager.
	 */
	Fragment current() {
		return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
				.getChildFragmentManager().getPrimaryNavigationFragment();
	}

	/**
	 * Waits until the view with this id exists, has an adapter, and reports at least atLeast
	 * items. Then it measures and lays the view out at a fixed 1000 by 5000 size so rows are bound
	 * as child views. Only rows that fit in that height become children, so getChildAt past them
	 * returns null.
	 */
	RecyclerView shown(int id, int atLeast) {
		waitFor("items in " + main.getResources().getResourceEntryName(id), () -> {
			RecyclerView rv = main.findViewById(id);
			return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() >= atLeast;
		});
		RecyclerView rv = main.findViewById(id);
		rv.measure(0, 0);
		rv.layout(0, 0, 1000, 5000);
		return rv;
	}

	RecyclerView myLists() {
		home(1001, "alice");
		nav(main).navigate(R.id.UserListsGalleryFragment);
		return shown(R.id.userlists_recycler_view, 1);
	}

	/**
	 * Throws ClassCastException if the view with this id is not a TextView, and
	 * NullPointerException if the view does not exist.
	 */
	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	List<String> snackbars() {
		return snackbars(main);
	}

	void waitForSnackbar(String text) {
		waitFor("snackbar " + text, () -> snackbars().contains(text));
	}

	/** Alice's list with this id as the stand-in has it, or null. */
	static UserList list(long id) {
		try {
			// A TwitterException is rethrown as an AssertionError with the cause, so callers need
			// no throws clause and the test fails with the service error.
			return TwitterUtil.getListsOfUser(ALICE, "alice").stream().filter(l -> l.getId() == id).findFirst().orElse(null);
		} catch (TwitterException e) {
			throw new AssertionError(e);
		}
	}

	/** Opens a list from the card with this name. */
	RecyclerView openList(String name) {
		return openList(myLists(), name);
	}

	RecyclerView openList(RecyclerView rv, String name) {
		// Every laid-out card whose title matches is clicked, since the loop does not stop at the
		// first one. If none match, the wait below times out.
		for (int i = 0; i < rv.getChildCount(); i++) {
			if (text(rv.getChildAt(i), R.id.title).equals(name)) {
				rv.getChildAt(i).performClick();
			}
		}
		waitFor("list gallery", () -> nav(main).getCurrentDestination().getId() == R.id.ListTweetsGalleryFragment);
		return shown(R.id.tweets_recycler_view, 1);
	}

	/** Opens a list's members or subscribers from its header stats. */
	RecyclerView members(String list, int stats) {
		// The stats argument picks which header stat is clicked, such as the members stat; both
		// open the users list destination.
		openList(list);
		main.findViewById(stats).performClick();
		waitFor("users list", () -> nav(main).getCurrentDestination().getId() == R.id.UsersListFragment);
		return shown(R.id.users_list, 1);
	}

	/** Opens carla's lists from her gallery, reached as a member of Friends of light. */
	RecyclerView carlasLists() {
		// Row 1 of the members list is the member whose lists are opened from the gallery toolbar.
		members("Friends of light", R.id.membersStats).getChildAt(1).findViewById(R.id.cardLayout).performClick();
		waitFor("carla's gallery", () -> nav(main).getCurrentDestination().getId() == R.id.TweetsGalleryFragment);
		idle();
		((Toolbar) main.findViewById(R.id.gallery_collapsing_toolbar)).getMenu().performIdentifierAction(R.id.action_show_lists, 0);
		waitFor("carla's lists", () -> nav(main).getCurrentDestination().getId() == R.id.UserListsGalleryFragment);
		return shown(R.id.userlists_recycler_view, 1);
	}

	/** The list screen's toolbar menu, once prepared (the screen prepares it 100 ms after a change). */
	Menu listMenu() {
		idle();
		return ((Toolbar) main.findViewById(R.id.listgallery_collapsing_toolbar)).getMenu();
	}

	static void idle() {
		// Runs main-looper tasks due within the next 200 ms, which covers the list screen's 100 ms
		// delayed menu preparation.
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
	}
}
