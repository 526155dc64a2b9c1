/*
 * Runs the background refresh end to end. It signs in and waits for a filled home grid, then finds
 * the single unique periodic work that MainActivity enqueued. Next it adds retweets with
 * HomeGalleryTest.retweetAs, moves the app to the background or foreground, and runs that work by
 * hand. runTheEnqueuedWork moves the work's period start back by one interval so WorkManager
 * treats it as due, then waits on the processor's execution listener. Assertions read the
 * notifications posted to the shadow NotificationManager and the grid's item count.
 */
package com.garlenix.twitter.mediaexplorer.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import com.garlenix.twitter.mediaexplorer.AppTestBase;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.ui.HomeGalleryTest;
import com.garlenix.twitter.mediaexplorer.ui.MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FetchFreshDataWorkerTest extends AppTestBase {
	private MainActivity main;
	private RecyclerView grid;
	/**
	 * Item count once the grid first filled. Later counts are compared against it.
	 */
	private int shown;

	private void startOnHomeGrid() {
		signIn(1001, "alice");
		main = startApp();
		waitFor("the home grid", () -> main.findViewById(R.id.tweets_recycler_view) != null
				&& ((RecyclerView) main.findViewById(R.id.tweets_recycler_view)).getAdapter().getItemCount() > 0);
		grid = main.findViewById(R.id.tweets_recycler_view);
		shown = grid.getAdapter().getItemCount();
	}

	/**
	 * The host's part: WorkManager's scheduler starts the work the app enqueued, a period after its
	 * last run (started before its time, a periodic work is put off without running); waits for its end.
	 */
	private static void runTheEnqueuedWork(String workId) {
		WorkManagerImpl workManager = WorkManagerImpl.getInstance(TwitterExplorerApp.getAppContext());
		WorkSpecDao specs = workManager.getWorkDatabase().workSpecDao();
		runInBackground(() -> {
			// Example: with a 60-minute interval, a period start of T becomes T minus 60 minutes,
			// so the run is due at once. The DAO is reached through runInBackground, off the main
			// thread.
			WorkSpec spec = specs.getWorkSpec(workId);
			specs.setPeriodStartTime(workId, spec.periodStartTime - spec.intervalDuration);
		});
		boolean[] done = new boolean[1];
		// Set from the processor when the execution ends, whether or not the work is rescheduled.
		// waitFor polls it.
		workManager.getProcessor().addExecutionListener((id, reschedule) -> done[0] = true);
		workManager.startWork(workId);
		waitFor("the work", () -> done[0]);
	}

	/** The work MainActivity enqueues once the Remote Config fetch has completed. */
	private String enqueuedWork() throws Exception {
		List<WorkInfo> works = new ArrayList<>();
		waitFor("the enqueued work", () -> {
			// call() unwraps the future. Polling repeats until the unique work exists.
			works.addAll(call(() -> WorkManager.getInstance(main).getWorkInfosForUniqueWork("fetch_fresh_data_work_name").get()));
			return !works.isEmpty();
		});
		// Exactly one entry is expected under the unique name.
		assertEquals(1, works.size());
		return works.get(0).getId().toString();
	}

	private List<Notification> notifications() {
		return shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	@Test
	public void newMediaInTheBackgroundPostsANotificationThatOpensTheApp() throws Exception {
		startOnHomeGrid();
		String workId = enqueuedWork();
		WorkSpec[] specs = new WorkSpec[1];
		runInBackground(() -> specs[0] = WorkManagerImpl.getInstance(main).getWorkDatabase().workSpecDao().getWorkSpec(workId));
		WorkSpec spec = specs[0];
		assertEquals(FetchFreshDataWorker.class.getName(), spec.workerClassName);
		assertTrue(spec.isPeriodic());
		// the intervals from the Remote Config values the stand-in serves, in minutes
		assertEquals(TimeUnit.MINUTES.toMillis(60), spec.intervalDuration);
		assertEquals(TimeUnit.MINUTES.toMillis(15), spec.initialDelay);

		// After the work runs, the grid is expected to grow by two entries from this retweet.
		HomeGalleryTest.retweetAs(1002, 1300000000000011000L);
		// the process lifecycle's ON_STOP when the user leaves the app (Robolectric sends none)
		TwitterExplorerApp.getInstance().onMoveToBackground();
		runTheEnqueuedWork(workId);

		assertEquals(1, notifications().size());
		Notification notification = notifications().get(0);
		assertEquals("VERBOSE_NOTIFICATION", notification.getChannelId());
		assertEquals("New media from @alice", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(MainActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		waitFor("the stored tweet in the grid", () -> grid.getAdapter().getItemCount() == shown + 2);
	}

	@Test
	public void noNotificationForNewTweetsWithoutMediaNorWhileTheAppIsInTheForeground() throws Exception {
		startOnHomeGrid();
		String workId = enqueuedWork();
		// This retweet yields no grid entries, so a background run posts no notification.
		HomeGalleryTest.retweetAs(1002, 1300000000000029000L);
		TwitterExplorerApp.getInstance().onMoveToBackground();
		runTheEnqueuedWork(workId);
		assertEquals(0, notifications().size());

		HomeGalleryTest.retweetAs(1003, 1300000000000009000L);
		// A run while the app is in the foreground posts no notification either.
		TwitterExplorerApp.getInstance().onMoveToForeground();
		runTheEnqueuedWork(workId);
		assertEquals(0, notifications().size());
		// The grid count is unchanged after both runs.
		assertEquals(shown, grid.getAdapter().getItemCount());
	}
}
