package com.garlenix.twitter.mediaexplorer;

import android.app.Dialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garlenix.twitter.mediaexplorer.model.ITweet;
import com.garlenix.twitter.mediaexplorer.ui.MainActivity;
import com.garlenix.twitter.mediaexplorer.ui.adapters.TweetsGalleryPagedListAdapter;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Opens the full-screen viewer from a gallery grid as a user does, on a device with mounted
 * storage and a MediaStore (MediaStoreStandIn), and reads what the viewer shows.
 */
public abstract class ViewerTestBase extends AppTestBase {
	protected MediaStoreStandIn mediaStore;
	protected MainActivity main;
	protected Dialog viewer;

	@Before
	public void deviceStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		mediaStore = MediaStoreStandIn.install();
	}

	/** Signs alice in, starts the app and taps the tweet's (first) thumbnail in the home gallery. */
	protected void openFromHome(long tweetId) {
		startHome(tweetId);
		openFromGrid(R.id.tweets_recycler_view, homePosition(tweetId));
	}

	/** Signs alice in and starts the app until the home gallery holds the tweet. */
	protected void startHome(long tweetId) {
		signIn(1001, "alice");
		main = startApp();
		waitFor("the tweet in the home grid", () -> homePosition(tweetId) >= 0);
	}

	protected int homePosition(long tweetId) {
		RecyclerView grid = main.findViewById(R.id.tweets_recycler_view);
		List<ITweet> tweets = grid == null ? null : ((TweetsGalleryPagedListAdapter) grid.getAdapter()).getTweets();
		for (int i = 0; tweets != null && i < tweets.size(); i++) {
			if (tweets.get(i) != null && tweets.get(i).getTweetId() == tweetId) {
				return i;
			}
		}
		return -1;
	}

	protected void openFromGrid(int gridId, int position) {
		waitFor("the grid", () -> main.findViewById(gridId) != null);
		RecyclerView grid = main.findViewById(gridId);
		grid.scrollToPosition(position);
		waitFor("the thumbnail", () -> grid.findViewHolderForAdapterPosition(position) != null);
		grid.findViewHolderForAdapterPosition(position).itemView.performClick();
		ShadowLooper.idleMainLooper();
		viewer = ShadowDialog.getLatestDialog();
	}

	protected void click(int buttonId) {
		viewer.findViewById(buttonId).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Swipes page by page, forward for a positive count. */
	protected void swipe(int pages) {
		for (int i = 0; i < Math.abs(pages); i++) {
			ViewPager pager = find(viewerWindow(), ViewPager.class);
			pager.setCurrentItem(pager.getCurrentItem() + Integer.signum(pages));
			ShadowLooper.idleMainLooper();
		}
	}

	protected String text(int viewId) {
		return ((TextView) viewer.findViewById(viewId)).getText().toString();
	}

	/** Waits until a view of this window (a snackbar's text, say) shows the string. */
	protected void waitForText(View window, int stringId, Object... args) {
		String text = main.getString(stringId, args);
		waitFor(text, () -> find(window, TextView.class, v -> text.equals(v.getText().toString())) != null);
	}

	protected View viewerWindow() {
		return viewer.getWindow().getDecorView();
	}

	/** The folder and name of each finished, non-empty file of a MediaStore collection. */
	protected List<String> saved(Uri collection) {
		List<String> files = new ArrayList<>();
		String[] columns = {"relative_path", "_display_name", "_data", "is_pending"};
		try (Cursor c = mediaStore.query(collection, columns, null, null, "_id")) {
			while (c.moveToNext()) {
				if (c.getInt(3) == 0 && new File(c.getString(2)).length() > 0) {
					files.add(c.getString(0) + c.getString(1));
				}
			}
		}
		return files;
	}

	protected static <T extends View> T find(View v, Class<T> type) {
		return find(v, type, x -> true);
	}

	@SuppressWarnings("unchecked")
	protected static <T extends View> T find(View v, Class<T> type, Predicate<T> match) {
		if (type.isInstance(v) && match.test((T) v)) {
			return (T) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T found = find(((ViewGroup) v).getChildAt(i), type, match);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
