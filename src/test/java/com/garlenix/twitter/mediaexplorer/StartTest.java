package com.garlenix.twitter.mediaexplorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.Navigation;

import com.garlenix.twitter.mediaexplorer.ui.MainActivity;
import com.garlenix.twitter.mediaexplorer.ui.SplashscreenActivity;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Before
	public void initWorkManager() {
		WorkManager.initialize(ApplicationProvider.getApplicationContext(), new Configuration.Builder().build());
	}

	@Test
	public void freshInstallStartsOnTheLoginScreen() {
		SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class).setup().get();
		Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
		ShadowLooper.idleMainLooper();
		MainActivity main = controller.get();
		assertEquals(R.id.LoginFragment,
				Navigation.findNavController(main, R.id.nav_host_fragment).getCurrentDestination().getId());
		DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
		assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(android.view.Gravity.START));
	}
}
