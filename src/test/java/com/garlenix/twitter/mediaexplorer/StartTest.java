/*
 * Starts the app without and then with a stored account, and checks which destination navigation
 * lands on and whether the start-side drawer is locked closed or unlocked.
 */
package com.garlenix.twitter.mediaexplorer;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

import com.garlenix.twitter.mediaexplorer.ui.MainActivity;

import org.junit.Test;

public class StartTest extends AppTestBase {
	@Test
	public void freshInstallStartsOnTheLoginScreenWithTheDrawerLocked() {
		MainActivity main = startApp();
		assertEquals(R.id.LoginFragment, nav(main).getCurrentDestination().getId());
		DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
		assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.START));
	}

	@Test
	public void storedAccountStartsOnTheHomeGallery() {
		signIn(1001, "alice");
		MainActivity main = startApp();
		// With an account, the home destination and the drawer are checked by polling, rather than
		// asserted straight after startApp as in the first test.
		waitFor("the logged-in account", () -> main.findViewById(R.id.drawer_layout) != null
				&& nav(main).getCurrentDestination().getId() == R.id.HomeTimelineGalleryFragment);
		DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
		assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.START));
	}
}
