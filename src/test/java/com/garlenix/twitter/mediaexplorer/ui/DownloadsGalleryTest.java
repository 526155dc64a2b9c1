/*
 * Exercises the Downloads gallery, which is backed by MediaStore. Media saved from the viewer, or
 * inserted straight into the external_primary image and video collections, are listed, opened,
 * shared, played and deleted, and folders are matched per account. openDownloads reaches the
 * screen through the navigation drawer. type and visibility read the grid's view holders and the
 * viewer's buttons. main, viewer, mediaStore, openFromHome, swipe, click, saved and signIn are
 * inherited from ViewerTestBase.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.navigation.NavigationView;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.ViewerTestBase;
import com.garlenix.twitter.mediaexplorer.ui.adapters.DownloadMedia;
import com.garlenix.twitter.mediaexplorer.ui.adapters.GalleryViewHolder;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.util.List;

public class DownloadsGalleryTest extends ViewerTestBase {
	private static final long SNOW_ON_THE_PASS = 1300000000000028000L; // bob_lens' photo, three before it dmitri's video
	/**
	 * store inserts into these same collection URIs, so files the test writes and files the app
	 * saves are read back from one volume.
	 */
	private static final Uri PHOTOS = MediaStore.Images.Media.getContentUri("external_primary");
	private static final Uri VIDEOS = MediaStore.Video.Media.getContentUri("external_primary");

	/** Taps the drawer's Downloads item. */
	private RecyclerView openDownloads() {
		NavigationView drawer = main.findViewById(R.id.nav_view);
		drawer.getMenu().performIdentifierAction(R.id.DownloadsGalleryFragment, 0);
		// Idling lets the navigation finish first; before that, the recycler view may not be in
		// the hierarchy yet.
		ShadowLooper.idleMainLooper();
		return main.findViewById(R.id.downloads_recycler_view);
	}

	private DownloadMedia.TYPE type(RecyclerView grid, int position) {
		// findViewHolderForAdapterPosition gives null for a position that has not been laid out
		// yet, so callers wait for the holder first.
		return ((GalleryViewHolder) grid.findViewHolderForAdapterPosition(position)).media.getType();
	}

	private int visibility(int buttonId) {
		return viewer.findViewById(buttonId).getVisibility();
	}

	@Test
	public void downloadedMediaAreListedSharedAndDeleted() {
		openFromHome(SNOW_ON_THE_PASS);
		click(R.id.btn_photo_download);
		waitFor("the photo", () -> saved(PHOTOS).size() == 1);
		// Moves three items back from the photo, onto the video that the field comment places
		// there.
		swipe(-3);
		click(R.id.btn_photo_download);
		waitFor("the video", () -> saved(VIDEOS).size() == 1);
		viewer.onBackPressed();

		RecyclerView grid = openDownloads();
		waitFor("two downloads", () -> grid.getAdapter().getItemCount() == 2);
		// Position 0 holds the video, the later of the two downloads, as the share assertions
		// below confirm.
		openFromGrid(R.id.downloads_recycler_view, 0);
		click(R.id.btn_photo_share);
		// The share button starts a chooser, so the real ACTION_SEND intent is read from its
		// EXTRA_INTENT.
		Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("video/mp4", send.getType());
		// The shared stream URI must resolve to the same MIME type in the media store, not just
		// carry it on the intent.
		assertEquals("video/mp4", mediaStore.getType(send.getParcelableExtra(Intent.EXTRA_STREAM)));

		// Deleting takes the item out of both the grid and MediaStore, and leaves the photo in
		// place.
		click(R.id.btn_photo_delete);
		assertEquals(1, grid.getAdapter().getItemCount());
		assertEquals(List.of(), saved(VIDEOS));
		assertEquals(1, saved(PHOTOS).size());
	}

	/**
	 * Inserts a MediaStore row whose RELATIVE_PATH puts the file in the given folder. It then
	 * writes the name's bytes as the content, so the item is not empty, and returns the new
	 * content URI.
	 */
	private Uri store(Uri collection, String folder, String name, String mimeType) throws Exception {
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
		values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
		values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
		ContentResolver resolver = ApplicationProvider.getApplicationContext().getContentResolver();
		Uri uri = resolver.insert(collection, values);
		try (OutputStream out = resolver.openOutputStream(uri)) {
			out.write(name.getBytes());
		}
		return uri;
	}

	@Test
	public void onlyTheAccountsFoldersCountAndVideosPlay() throws Exception {
		store(PHOTOS, "Pictures/alice", "a.jpg", "image/jpeg");
		Uri video = store(VIDEOS, "Movies/alice", "b.mp4", "video/mp4");
		store(PHOTOS, "Pictures/bob_lens", "c.jpg", "image/jpeg");
		store(PHOTOS, "Pictures/alice_old", "d.jpg", "image/jpeg"); // another account's name starting with alice
		store(VIDEOS, "Movies/alice_old", "e.mp4", "video/mp4");
		// Sign-in and start come after the files exist, so the gallery's first scan already finds
		// them.
		signIn(1001, "alice");
		main = startApp();
		RecyclerView grid = openDownloads();
		waitFor("the downloads", () -> grid.getAdapter().getItemCount() > 0);
		// Of the five files, only a.jpg and b.mp4 lie in alice's folders. The alice_old folders
		// must not match on the shared prefix, and bob_lens' photo belongs to another account.
		assertEquals(2, grid.getAdapter().getItemCount());
		waitFor("the thumbnails", () -> grid.findViewHolderForAdapterPosition(1) != null);
		assertEquals(DownloadMedia.TYPE.VIDEO, type(grid, 0));
		assertEquals(DownloadMedia.TYPE.PHOTO, type(grid, 1));

		openFromGrid(R.id.downloads_recycler_view, 1);
		// An item opened from Downloads has no tweet behind it, so none of these tweet actions is
		// offered.
		for (int unoffered : new int[] {R.id.btn_photo_original, R.id.btn_photo_like, R.id.btn_photo_retweet, R.id.btn_photo_download, R.id.btn_photo_caption}) {
			assertEquals(View.GONE, visibility(unoffered));
		}
		assertEquals(View.GONE, visibility(R.id.btn_play_video));
		// Moving back one item reaches the video at position 0, where the play button appears.
		swipe(-1);
		assertEquals(View.VISIBLE, visibility(R.id.btn_play_video));
		click(R.id.btn_play_video);
		assertEquals(R.id.VideoPlayerFragment, nav(main).getCurrentDestination().getId());
		// The player receives the video's content URI string as its mediaUrl argument.
		assertEquals(video.toString(), nav(main).getCurrentBackStackEntry().getArguments().getString("mediaUrl"));
	}

	@Test
	public void nothingDownloadedSaysSo() {
		signIn(1001, "alice");
		main = startApp();
		openDownloads();
		// With no files stored, the empty-state text must appear somewhere in the window.
		waitForText(main.getWindow().getDecorView(), R.string.status_downloads_no_data);
	}
}
