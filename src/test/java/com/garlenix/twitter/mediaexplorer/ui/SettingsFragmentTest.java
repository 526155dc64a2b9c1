/*
 * Exercises the Settings screen and the splash screen's night-mode choice. Most tests sign in and
 * open Settings from the home screen, then wait until the licences preference has a click
 * listener, which the fragment sets once its friend lookup finishes. Preference clicks are checked
 * by their effects: the global night mode, values stored in the app state manager, snackbars, the
 * home grid, and the service data for the account. AppCompatDelegate's night mode is static, so it
 * is reset around every test.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.garlenix.twitter.mediaexplorer.AppStateManager;
import com.garlenix.twitter.mediaexplorer.AppTestBase;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.ui.adapters.TweetsGalleryPagedListAdapter;
import com.garlenix.twitter.mediaexplorer.utils.TwitterUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import twitter4j.Paging;
import twitter4j.Status;
import twitter4j.User;
import twitter4j.auth.AccessToken;

public class SettingsFragmentTest extends AppTestBase {
	/**
	 * Id of the tweet the support dialog retweets; the state manager and the account's latest
	 * tweet are both compared with it.
	 */
	private static final long SUPPORT_TWEET = 1365323402534400007L;
	private static final AccessToken ALICE = new AccessToken("1001-token", "secret");

	private MainActivity main;

	/**
	 * Runs before and after each test because the default night mode is process-wide and would
	 * otherwise carry over from one test to the next.
	 */
	@Before
	@After
	public void resetNightMode() {
		AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
	}

	private static AppStateManager state() {
		return TwitterExplorerApp.getInstance().getAppStateManager();
	}

	/** Starts with alice signed in and opens Settings from the drawer; its listeners wait for the friend lookup. */
	private SettingsFragment openSettings() {
		signIn(1001, "alice");
		main = startApp();
		waitFor("home", () -> nav(main).getCurrentDestination().getId() == R.id.HomeTimelineGalleryFragment);
		return reopenSettings();
	}

	/**
	 * The fragment is looked up again after each navigation, because the earlier instance is not
	 * the one shown.
	 */
	private SettingsFragment reopenSettings() {
		nav(main).navigate(R.id.SettingsFragment);
		return ready((SettingsFragment) current());
	}

	private static SettingsFragment ready(SettingsFragment settings) {
		waitFor("the friend lookup", () -> settings.findPreference("pref_licences").getOnPreferenceClickListener() != null);
		return settings;
	}

	private Fragment current() {
		// The always-true condition is there only for the work waitFor does before its first
		// check, so the navigation has taken effect before the fragment is read.
		waitFor("the screen", () -> true);
		return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
				.getChildFragmentManager().getPrimaryNavigationFragment();
	}

	List<String> snackbars() {
		return snackbars(main);
	}

	@Test
	public void darkModeSwitchesTheNightModeAndStoresIt() {
		CheckBoxPreference dark = openSettings().findPreference("check_box_preference_dark_mode");
		assertFalse(dark.isChecked());
		dark.performClick();
		assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
		assertEquals(AppStateManager.DISPLAY_MODE.dark, state().getPreferredDisplayMode());
	}

	@Test
	public void splashscreenAppliesAStoredDarkModeOnALightSystem() {
		state().setPreferredDisplayMode(AppStateManager.DISPLAY_MODE.dark);
		Robolectric.buildActivity(SplashscreenActivity.class).create();
		assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
	}

	@Test
	@Config(qualifiers = "night")
	public void splashscreenAdoptsTheSystemModeFirstAndLaterOverridesIt() {
		// With the night qualifier and no stored choice, the first start stores dark from the
		// system but keeps following the system. Once light is stored, the next start forces night
		// mode off.
		Robolectric.buildActivity(SplashscreenActivity.class).create();
		assertEquals(AppStateManager.DISPLAY_MODE.dark, state().getPreferredDisplayMode());
		assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());

		state().setPreferredDisplayMode(AppStateManager.DISPLAY_MODE.light);
		Robolectric.buildActivity(SplashscreenActivity.class).create();
		assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
	}

	/** Retweets among the home grid's loaded items; -1 while it is empty. */
	private int retweetsInTheHomeGrid() {
		TweetsGalleryPagedListAdapter grid = (TweetsGalleryPagedListAdapter)
				((RecyclerView) main.findViewById(R.id.tweets_recycler_view)).getAdapter();
		// An empty grid gives -1 rather than 0, so a wait for zero retweets cannot pass before any
		// item has loaded. For example, three loaded items with one retweet give 1.
		int retweets = grid.getItemCount() == 0 ? -1 : 0;
		for (int i = 0; i < grid.getItemCount(); i++) {
			// Null items, which the paged adapter returns for rows not yet loaded, are not
			// counted.
			retweets += grid.getItem(i) != null && grid.getItem(i).isRetweet() ? 1 : 0;
		}
		return retweets;
	}

	@Test
	public void filterRetweetsLeavesThemOutOfTheHomeGrid() {
		signIn(1001, "alice");
		main = startApp();
		// The grid must show at least one retweet before the filter is turned on; otherwise the
		// later wait for zero would prove nothing.
		waitFor("retweets on the home grid", () -> retweetsInTheHomeGrid() > 0);
		CheckBoxPreference filter = reopenSettings().findPreference("check_box_preference_filter_retweets_home_screen");
		assertFalse(filter.isChecked());
		filter.performClick();
		assertTrue(state().getFilterRetweetsOnHomeScreen());
		// Going back rebuilds the home grid under the new setting; the wait passes once it has
		// loaded items and none of them is a retweet.
		nav(main).navigateUp();
		waitFor("the home grid without retweets", () -> retweetsInTheHomeGrid() == 0);
	}

	@Test
	public void followTheChannelFollowsItAndHidesTheItem() throws Exception {
		Preference follow = openSettings().findPreference("pref_follow_on_twitter");
		assertTrue(follow.isVisible());
		follow.performClick();
		waitFor("the follow", () -> !follow.isVisible());
		assertTrue(state().getFollowsTwitterChannel());
		assertTrue(snackbars().contains("You now follow @explorer_channel"));
		List<String> friends = new ArrayList<>();
		// The first 50 friends from cursor -1 are read from the service to confirm the follow went
		// through.
		for (User u : TwitterUtil.getFriendsOfUser(ALICE, "alice", -1, 50)) {
			friends.add(u.getScreenName());
		}
		assertTrue(friends.contains("explorer_channel"));
	}

	/** Followed on the service already: the friends loader caches the channel and Settings hides the item. */
	@Test
	public void followItemIsHiddenWhileTheAccountFollowsTheChannel() throws Exception {
		// The follow is made on the service before the app starts, so the app learns of it only
		// through its friends loader.
		TwitterUtil.followUser(ALICE, "explorer_channel");
		try {
			signIn(1001, "alice");
			main = startApp();
			// A one-element array lets the background lambda hand its result back to the wait
			// condition.
			boolean[] cached = new boolean[1];
			waitFor("the friends cache", () -> {
				// runInBackground keeps the database query off the main thread; the wait repeats
				// it until the friend row is cached.
				runInBackground(() -> cached[0] = TwitterExplorerApp.getAppDatabase().friendDao()
						.getFriendByScreenName("alice", "explorer_channel") != null);
				return cached[0];
			});
			assertFalse(reopenSettings().findPreference("pref_follow_on_twitter").isVisible());
			assertTrue(state().getFollowsTwitterChannel());
		} finally {
			// The follow is undone even when an assertion fails.
			TwitterUtil.unfollowUser(ALICE, "explorer_channel");
		}
	}

	@Test
	public void supportShowsTheTweetAndRetweetsIt() throws Exception {
		Preference support = openSettings().findPreference("pref_support_on_twitter");
		support.performClick();
		waitFor("the tweet dialog", () -> ShadowDialog.getLatestDialog() != null);
		MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
		assertTrue(texts(dialog.getWindow().getDecorView()).contains("Support this app with a retweet"));

		// The positive action retweets the support tweet; success hides the preference, closes the
		// dialog and stores the tweet id.
		DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
		waitFor("the retweet", () -> !support.isVisible());
		assertFalse(dialog.isShowing());
		assertEquals(SUPPORT_TWEET, state().getSupportedWithTweet());
		// The account's newest tweet must be a retweet of the support tweet.
		Status latest = TwitterUtil.getTweetsOfUser(ALICE, "alice", new Paging(1, 1)).get(0);
		assertEquals(SUPPORT_TWEET, latest.getRetweetedStatus().getId());
	}

	@Test
	public void laterClosesTheSupportDialog() {
		Preference support = openSettings().findPreference("pref_support_on_twitter");
		support.performClick();
		waitFor("the tweet dialog", () -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		DialogActionExtKt.getActionButton((MaterialDialog) dialog, WhichButton.NEGATIVE).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(support.isVisible());
		// Declining stores nothing, so the supported tweet id stays 0.
		assertEquals(0, state().getSupportedWithTweet());
	}

	/**
	 * Collects the text of every TextView in the tree, depth first, including subclasses such as
	 * buttons.
	 */
	private static List<String> texts(View v) {
		List<String> texts = new ArrayList<>();
		if (v instanceof TextView) {
			texts.add(((TextView) v).getText().toString());
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			texts.addAll(texts(((ViewGroup) v).getChildAt(i)));
		}
		return texts;
	}

	@Test
	public void legalLinksOpenInTheWebView() {
		SettingsFragment settings = openSettings();
		// Each row holds a preference key, the URL the web view must load, and the expected action
		// bar title.
		String[][] links = {{"pref_privacy_statement", "https://localhost/privacy", "Privacy statement"},
				{"pref_terms_of_service", "https://localhost/terms", "Terms of service"},
				{"pref_licences", "https://localhost/licenses", "Licences"}};
		for (String[] link : links) {
			settings.findPreference(link[0]).performClick();
			assertEquals(R.id.WebViewFragment, nav(main).getCurrentDestination().getId());
			WebView web = current().getView().findViewById(R.id.webview);
			assertEquals(link[1], shadowOf(web).getLastLoadedUrl());
			// The web view for these pages runs with JavaScript turned off.
			assertFalse(web.getSettings().getJavaScriptEnabled());
			assertEquals(link[2], main.getSupportActionBar().getTitle());
			nav(main).navigateUp();
			// Returning recreates the Settings view, so the fragment is fetched and awaited again
			// before the next preference is clicked.
			settings = ready((SettingsFragment) current());
		}
	}
}
