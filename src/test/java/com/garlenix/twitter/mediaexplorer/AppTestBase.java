package com.garlenix.twitter.mediaexplorer;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.ui.MainActivity;
import com.garlenix.twitter.mediaexplorer.ui.SplashscreenActivity;
import com.garlenix.twitter.mediaexplorer.utils.TwitterUtil;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.greenrobot.eventbus.EventBus;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import apistandin.ApiStandIn;

/**
 * Starts the REST API stand-in and points twitter4j at it; does the host's parts that
 * Robolectric lacks (WorkManager's initialisation) and starts the app as the launcher does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static ApiStandIn api;

	/** A fresh stand-in for each test class, so one class's follows and likes don't reach another. */
	@BeforeClass
	public static void startApi() {
		api = ApiStandIn.start();
		api.pointTwitter4jHere();
	}

	@AfterClass
	public static void stopApi() {
		api.stop();
	}

	@Before
	public void initWorkManager() {
		WorkManager.initialize(ApplicationProvider.getApplicationContext(), new Configuration.Builder().build());
	}

	/**
	 * EventBus outlives the tests: a main-thread delivery still queued when an earlier test ended
	 * is lost with that test's looper, and its poster, still marked active, would post no more.
	 */
	@Before
	public void freeEventBusPoster() throws Exception {
		Field f = EventBus.class.getDeclaredField("mainThreadPoster");
		f.setAccessible(true);
		Object poster = f.get(EventBus.getDefault());
		f = poster.getClass().getDeclaredField("handlerActive");
		f.setAccessible(true);
		f.setBoolean(poster, false);
	}

	/** Static singletons outlive Robolectric's per-test application; drop them for the next test. */
	@After
	public void resetSingletons() throws Exception {
		TwitterExplorerDatabase db = TwitterExplorerApp.getAppDatabase();
		if (db != null) {
			db.close();
		}
		clearStatic(TwitterExplorerDatabase.class, "instance");
		clearStatic(WorkManagerImpl.class, "sDefaultInstance");
		clearStatic(WorkManagerImpl.class, "sDelegatedInstance");
		clearStatic(EventBus.class, "defaultInstance");
		TwitterUtil.getInstance().reset();
	}

	private static void clearStatic(Class<?> cls, String name) throws Exception {
		Field f = cls.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, null);
	}

	/** Stores a logged-in account with the stand-in's token for that user, as the OAuth sign-in leaves it. */
	protected Account signIn(long userId, String screenName) {
		Account account = new Account(screenName, screenName, api.baseUrl() + "/profile_images/" + userId + "/p_400x400.png");
		account.setToken(userId + "-token");
		account.setTokenSecret("secret");
		account.setLoggedIn(true);
		runInBackground(() -> TwitterExplorerApp.getAppDatabase().accountDao().insert(account));
		// as the forced OAuth sign-in leaves it: the flag cleared, which stamps the re-sign-in time
		AppStateManager state = TwitterExplorerApp.getInstance().getAppStateManager();
		state.setNewSignInNeeded(true);
		state.setNewSignInNeeded(false);
		return account;
	}

	/** Launches the launcher activity and the MainActivity it starts. */
	protected MainActivity startApp() {
		SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class).setup().get();
		Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
		ShadowLooper.idleMainLooper();
		return controller.get();
	}

	/** Texts of the snackbars on screen. */
	protected static List<String> snackbars(MainActivity activity) {
		List<String> texts = new ArrayList<>();
		collectSnackbars(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collectSnackbars(View v, List<String> texts) {
		if (v.getId() == com.google.android.material.R.id.snackbar_text) {
			texts.add(((TextView) v).getText().toString());
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			collectSnackbars(((ViewGroup) v).getChildAt(i), texts);
		}
	}

	protected static NavController nav(MainActivity activity) {
		return Navigation.findNavController(activity, R.id.nav_host_fragment);
	}

	/** Runs the main looper until the condition holds (background threads post their results to it). */
	protected static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	/** The Remote Config values from the stand-in, activated as an earlier session of the app leaves them. */
	protected static void activateRemoteConfig() {
		call(() -> Tasks.await(FirebaseRemoteConfig.getInstance().fetchAndActivate()));
	}

	/** Runs a call (an API request, a database query) off the main thread and returns its result. */
	@SuppressWarnings("unchecked")
	protected static <T> T call(Callable<T> call) {
		Object[] r = new Object[1];
		runInBackground(() -> {
			try {
				r[0] = call.call();
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		return (T) r[0];
	}

	protected static void runInBackground(Runnable work) {
		Thread t = new Thread(work);
		t.start();
		try {
			t.join();
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
