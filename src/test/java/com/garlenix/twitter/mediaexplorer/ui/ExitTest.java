/*
 * Covers the back button in MainActivity. A first back on home shows a snackbar, and a second back
 * within the time window finishes the activity. On the way out, the exit interstitial or the
 * rating dialog may come into play, depending on AppStateManager values the tests set before
 * startOnHome. back presses the button, idles the looper and returns the first snackbar text, or
 * null when none shows.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.garlenix.twitter.mediaexplorer.AppStateManager;
import com.garlenix.twitter.mediaexplorer.AppTestBase;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.ads.AdControl;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ExitTest extends AppTestBase {
	private MainActivity main;

	private void startOnHome() {
		signIn(1001, "alice");
		main = startApp();
		waitFor("the home screen", () -> nav(main).getCurrentDestination().getId() == R.id.HomeTimelineGalleryFragment);
	}

	private String back() {
		main.onBackPressed();
		ShadowLooper.idleMainLooper();
		List<String> texts = snackbars(main);
		return texts.isEmpty() ? null : texts.get(0);
	}

	@Test
	public void secondBackWithinTwoSecondsAsksForTheExitAdAndExits() throws Exception {
		AppStateManager state = TwitterExplorerApp.getInstance().getAppStateManager();
		// the second session, with the exit ad's criterion left matched by an earlier one that showed none
		state.setSessionCounter(1);
		state.setInterstitialAdOnExitCriteriaMatched(true);
		activateRemoteConfig();
		startOnHome();

		assertEquals("Press back again to exit", back());
		assertFalse(main.isFinishing());
		// One second keeps the next press inside the two-second window.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		back();
		assertTrue(main.isFinishing());
		// No dialog appeared on the way out.
		assertNull(ShadowDialog.getLatestDialog());
		// fbInterstitial is a private static field, so it is read by reflection with a null
		// receiver. A non-null value shows that the exit interstitial was created.
		Field interstitial = AdControl.class.getDeclaredField("fbInterstitial");
		interstitial.setAccessible(true);
		assertNotNull(interstitial.get(null));
		// no ad loads here, so none was shown and the criterion stays for the next exit
		assertTrue(state.getInterstitialAdOnExitCriteriaMatched());
	}

	@Test
	public void fifthSessionOffersTheRatingDialogOnExitAndCancelQuits() {
		AppStateManager state = TwitterExplorerApp.getInstance().getAppStateManager();
		// A counter of 4 before the start is what the fifth-session rating offer in the test name
		// expects.
		state.setSessionCounter(4);
		activateRemoteConfig();
		startOnHome();

		back();
		// The second back opens the rating dialog instead of finishing the activity.
		back();
		assertFalse(main.isFinishing());
		RatingDialog dialog = (RatingDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog's negative button records rating status 2 and then lets the app finish.
		dialog.getNegativeButtonTextView().performClick();
		assertEquals(2, state.getRatingStatus());
		assertTrue(main.isFinishing());
	}

	@Test
	public void backWithTheDrawerOpenDoesNotCountAndBackAfterTwoSecondsAsksAgain() {
		startOnHome();
		DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
		// Opening without animation puts the drawer into its open state at once.
		drawer.openDrawer(Gravity.START, false);
		// This back closes the drawer and shows no snackbar, so it does not count as the first
		// press.
		assertNull(back());
		assertFalse(main.isFinishing());
		// Robolectric draws no frames, so the drawer's closing slide never ends: the test ends it
		drawer.closeDrawer(Gravity.START, false);

		assertEquals("Press back again to exit", back());
		// 2.1 s runs past the two-second window, so the next back prompts again rather than
		// exiting.
		ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
		back();
		assertFalse(main.isFinishing());
	}

	@Test
	public void backOnTheLoginScreenFinishesAtOnce() {
		// Without signIn, the app starts on the login screen.
		main = startApp();
		assertEquals(R.id.LoginFragment, nav(main).getCurrentDestination().getId());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}
}
