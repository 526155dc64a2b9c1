/*
 * Tests the media viewer that opens from a gallery tile, using the activity, viewer dialog and
 * helpers of ViewerTestBase. The UI tests open the viewer from the home, user or likes galleries,
 * then swipe and tap its buttons and wait for status texts. They check the API, the cached
 * timeline rows, MediaStore files, started intents, broadcasts and navigation. The last tests
 * build Status objects from JSON strings and check, with no screen at all, TwitterUtil's media
 * type, Tweet's choice of video URL and the errors MediaDownloader reports.
 */
package com.garlenix.twitter.mediaexplorer.ui.imageviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fivehundredpx.greedolayout.GreedoLayoutManager;
import com.garlenix.twitter.mediaexplorer.Constants;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.ViewerTestBase;
import com.garlenix.twitter.mediaexplorer.interfaces.IDownloaderCallback;
import com.garlenix.twitter.mediaexplorer.model.ITweet;
import com.garlenix.twitter.mediaexplorer.model.Tweet;
import com.garlenix.twitter.mediaexplorer.model.TwitterUser;
import com.garlenix.twitter.mediaexplorer.repositories.loaders.MediaDownloader;
import com.garlenix.twitter.mediaexplorer.sharing.SharingBroadcastReceiver;
import com.garlenix.twitter.mediaexplorer.ui.HomeGalleryFragmentDirections;
import com.garlenix.twitter.mediaexplorer.ui.adapters.TweetsGalleryPagedListAdapter;
import com.garlenix.twitter.mediaexplorer.utils.PermissionChecker;
import com.garlenix.twitter.mediaexplorer.utils.TwitterUtil;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import twitter4j.Paging;
import twitter4j.Status;
import twitter4j.auth.AccessToken;

public class ImageViewerTest extends ViewerTestBase {
	private static final long SNOW_ON_THE_PASS = 1300000000000028000L; // bob_lens, photo
	private static final long NIGHT_MARKET = 1300000000000027000L; // alice, two photos
	private static final long HARBOUR_BOATS = 1300000000000031000L; // dmitri_clips, video
	private static final long STREET_MUSICIAN = 1300000000000024000L; // carla_frames, photo
	private static final long RAIN_ON_THE_SQUARE = 1300000000000006000L; // alice, three photos
	private static final AccessToken ALICE = new AccessToken("1001-token", "secret");

	private int heart() {
		// Returns the drawable resource the like button currently shows, read through its
		// Robolectric shadow, so liked and unliked can be compared with ic_heart and
		// ic_heart_outline.
		return shadowOf(((ImageView) viewer.findViewById(R.id.btn_photo_like)).getDrawable()).getCreatedFromResId();
	}

	private boolean cachedFavorite(long tweetId) {
		// Reads alice's cached home timeline row for the tweet; the first row decides, and at
		// least one row must exist.
		return call(() -> TwitterExplorerApp.getAppDatabase().homeTimelineDao()
				.getHomeTimelineTweet("alice", tweetId).get(0).isFavorite());
	}

	@Test
	public void browsingMovesOriginAndCaptionAlongAndDismissLeavesTheGalleryThere() {
		openFromHome(SNOW_ON_THE_PASS);
		// A PhotoView counts as loaded only when it is visible, fully opaque and holding a
		// drawable, which excludes pages still fading in or still waiting for the image.
		Predicate<PhotoView> loaded = v -> v.getVisibility() == View.VISIBLE && v.getAlpha() == 1 && v.getDrawable() != null;
		waitFor("the photo from the stand-in", () -> find(viewerWindow(), PhotoView.class, loaded) != null);
		// 255 is a fully opaque image alpha, which is separate from the view alpha checked in the
		// predicate.
		assertEquals("the photo drawn opaque", 255, find(viewerWindow(), PhotoView.class, loaded).getImageAlpha());
		assertEquals("@bob_lens", text(R.id.photo_origin));
		assertEquals(View.GONE, viewer.findViewById(R.id.btn_photo_delete).getVisibility()); // home offers no delete
		swipe(-2); // alice's retweet of carla's photo: the origin is the photo's author
		assertEquals("@carla_frames", text(R.id.photo_origin));
		// The caption button reveals the caption of the page now shown.
		click(R.id.btn_photo_caption);
		assertTrue(text(R.id.caption).contains("Double exposure test"));

		swipe(8); // dmitri's video plays in the page
		// Swiping onto the video page prepares the shared VideoPlayer with the mp4 URL served at
		// api.baseUrl().
		assertEquals(api.baseUrl() + "/video/1300000000000023001/2176000.mp4",
				VideoPlayer.getInstance().getExoPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
		// The viewer opened on SNOW_ON_THE_PASS and moved -2 and then +8, a net 6 tiles; after
		// dismissing, that tile should be the first one visible in the grid.
		int shown = homePosition(SNOW_ON_THE_PASS) + 6;
		viewer.onBackPressed();
		ShadowLooper.idleMainLooper();
		assertFalse(viewer.isShowing());
		RecyclerView grid = main.findViewById(R.id.tweets_recycler_view);
		// GreedoLayoutManager reports the grid's first visible position.
		assertEquals(shown, ((GreedoLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition());
	}

	/** Opens the tile at the position and swipes back to the first; the viewer shows the second tile's origin, then the first's. */
	private void swipeBackToTheFirstTile(int gridId, int position) {
		// Waits for the grid to hold more items than position, so the tile to open exists.
		waitFor("the tile", () -> main.findViewById(gridId) != null && ((RecyclerView) main.findViewById(gridId)).getAdapter().getItemCount() > position);
		List<ITweet> tiles = ((TweetsGalleryPagedListAdapter) ((RecyclerView) main.findViewById(gridId)).getAdapter()).getTweets();
		openFromGrid(gridId, position);
		// From position p, a swipe of 1 - p lands on the second tile; from position 8 that is -7,
		// to index 1.
		swipe(1 - position);
		assertEquals(origin(tiles.get(1)), text(R.id.photo_origin));
		swipe(-1);
		assertEquals(origin(tiles.get(0)), text(R.id.photo_origin));
		// Dismissing here lets the next call open a new viewer.
		viewer.dismiss();
	}

	private static String origin(ITweet tile) {
		// A retweet's origin is the retweeted tweet's author; any other tile's origin is its own
		// author, written as the @ screen name the origin line shows.
		return "@" + (tile.getOriginTweet() != null ? tile.getOriginTweet() : tile).getUser().getScreenName();
	}

	@Test
	public void swipingBackPastTheViewersWindowShowsEachTileToTheFirst() {
		// from the seventh tile on, going back makes the viewer add earlier tiles to its window
		call(() -> TwitterUtil.addToFavoriteTweets(ALICE, RAIN_ON_THE_SQUARE)); // three photos: eight liked tiles
		startHome(STREET_MUSICIAN);
		swipeBackToTheFirstTile(R.id.tweets_recycler_view, homePosition(STREET_MUSICIAN));

		// Opens alice's own gallery with the same action and arguments a user row uses.
		HomeGalleryFragmentDirections.ActionHomeGalleryFragmentToTweetsGalleryFragment toAlice =
				HomeGalleryFragmentDirections.actionHomeGalleryFragmentToTweetsGalleryFragment();
		toAlice.setUserScreenName("alice");
		toAlice.setUser(new TwitterUser(call(() -> TwitterUtil.getExtendedUserInformation(ALICE, "alice"))));
		nav(main).navigate(toAlice);
		waitFor("alice's gallery", () -> main.findViewById(R.id.user_screenname) != null);
		// Starting from tile 8 of alice's gallery, the swipes go back past the seventh tile.
		swipeBackToTheFirstTile(R.id.tweets_recycler_view, 8);

		Bundle alice = new Bundle();
		alice.putString("userScreenName", "alice");
		// The likes gallery takes its screen name in a Bundle, under the same argument name the
		// gallery actions use.
		nav(main).navigate(R.id.LikesGalleryFragment, alice);
		// Tile 7 is the last of the eight liked tiles.
		swipeBackToTheFirstTile(R.id.favorites_recycler_view, 7);
	}

	@Test
	public void likeFallsBackToTheApiAndUnlikeUndoesIt() {
		openFromHome(SNOW_ON_THE_PASS);
		assertEquals(R.drawable.ic_heart_outline, heart());
		// Liking is checked in four places in turn: the status text, the filled heart, the cached
		// home row and the API's favourites.
		click(R.id.btn_photo_like);
		waitForText(viewerWindow(), R.string.status_like_success);
		assertEquals(R.drawable.ic_heart, heart());
		waitFor("the cached row liked", () -> cachedFavorite(SNOW_ON_THE_PASS));
		// The API's newest favourite, requested one per page, must be the liked tweet.
		assertEquals(SNOW_ON_THE_PASS, call(() -> TwitterUtil.getFavoritesOfUser(ALICE, "alice", new Paging(1, 1))).get(0).getId());

		click(R.id.btn_photo_like);
		waitForText(viewerWindow(), R.string.status_dislike_success);
		assertEquals(R.drawable.ic_heart_outline, heart());
		waitFor("the cached row unliked", () -> !cachedFavorite(SNOW_ON_THE_PASS));
	}

	@Test
	public void likeTheApiRefusesResetsTheHeart() {
		startHome(STREET_MUSICIAN);
		call(() -> TwitterUtil.addToFavoriteTweets(ALICE, STREET_MUSICIAN)); // liked elsewhere since the gallery loaded
		openFromGrid(R.id.tweets_recycler_view, homePosition(STREET_MUSICIAN));
		// The viewer still shows the tweet as not liked, so this tap asks to like it again; the
		// API refuses it, and the heart goes back to outline.
		click(R.id.btn_photo_like);
		waitForText(viewerWindow(), R.string.status_operation_error);
		assertEquals(R.drawable.ic_heart_outline, heart());
	}

	@Test
	public void retweetPostsItOnceAndThenSaysAlreadyRetweeted() {
		openFromHome(SNOW_ON_THE_PASS);
		click(R.id.btn_photo_retweet);
		waitForText(viewerWindow(), R.string.status_retweet_success);
		// alice's newest tweet is read back from the API and must be a retweet of the tweet
		// viewed.
		Status latest = call(() -> TwitterUtil.getTweetsOfUser(ALICE, "alice", new Paging(1, 1))).get(0);
		assertEquals(SNOW_ON_THE_PASS, latest.getRetweetedStatus().getId());

		click(R.id.btn_photo_retweet);
		// The second attempt's message shows in the activity window, not in the viewer's.
		waitForText(main.getWindow().getDecorView(), R.string.status_already_retweeted);
	}

	@Test
	public void downloadSavesPhotoAndGifInTheAccountsFolders() {
		openFromHome(SNOW_ON_THE_PASS);
		click(R.id.btn_photo_download);
		waitForText(viewerWindow(), R.string.status_downloaded_media_success);
		// external_primary is the MediaStore collection of the primary external volume, where
		// saved files are listed.
		List<String> photos = saved(MediaStore.Images.Media.getContentUri("external_primary"));
		assertEquals(1, photos.size());
		// The photo is saved as a PNG under Pictures/alice, named with a date-time stamp, the
		// author, the tweet id and the photo's index 0.
		assertTrue(photos.get(0), photos.get(0).matches("Pictures/alice/\\d{8}T\\d{6}_bob_lens_1300000000000028000_0\\.png"));

		swipe(3); // erin's GIF
		click(R.id.btn_photo_download);
		Uri videos = MediaStore.Video.Media.getContentUri("external_primary");
		waitFor("the GIF's file", () -> saved(videos).size() == 1);
		// A GIF is saved as an mp4 under Movies/alice, named by its author and the time.
		assertTrue(saved(videos).get(0), saved(videos).get(0).matches("Movies/alice/erin_gifs_\\d{8}T\\d{6}\\.mp4"));
	}

	/** Taps Share, picks the dialog's choice and returns the chooser the app starts. */
	private Intent share(int choice) {
		click(R.id.btn_photo_share);
		// The share choices are the list of the latest AlertDialog; the item click is given a view
		// built by the list's adapter, the same as a tap would supply.
		ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		choices.performItemClick(choices.getAdapter().getView(choice, null, choices), choice, choice);
		// peekNextStartedActivity waits without consuming; getNextStartedActivity then takes the
		// chooser off the queue, so the next share sees only its own.
		waitFor("the chooser", () -> shadowOf(main).peekNextStartedActivity() != null);
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void shareOffersTweetLinkMediaLinkAndMediaFile() throws Exception {
		openFromHome(SNOW_ON_THE_PASS);
		String[] types = {"share_tweet", "share_photo_link", "share_photo"};
		for (int item = 0; item < 3; item++) {
			Intent chooser = share(item);
			// The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			if (item == 0) {
				assertEquals("https://twitter.com/bob_lens/status/1300000000000028000", send.getStringExtra(Intent.EXTRA_TEXT));
			} else if (item == 1) {
				// The photo link is the media file's URL at the API base.
				assertEquals(api.baseUrl() + "/media/1300000000000028001_1600x1067.png", send.getStringExtra(Intent.EXTRA_TEXT));
			} else {
				// The file share streams a MediaStore item of type image/jpeg, saved under the
				// share_tweetdata name.
				assertEquals("image/jpeg", mediaStore.getType(send.getParcelableExtra(Intent.EXTRA_STREAM)));
				assertTrue(saved(MediaStore.Images.Media.getContentUri("external_primary")).get(0)
						.startsWith("Pictures/alice/share_tweetdata_1300000000000028000_"));
			}
			// the host's chooser reports the chosen app through the callback
			IntentSender callback = chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER);
			// Fires the chooser's result IntentSender as the system would after a pick, with the
			// chosen component in EXTRA_CHOSEN_COMPONENT.
			callback.sendIntent(main, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("mail.app", "Send")), null, null);
			ShadowLooper.idleMainLooper();
			List<Intent> broadcasts = shadowOf(main.getApplication()).getBroadcastIntents();
			// The last broadcast is the one this choice caused, and its SharingType must name the
			// share kind in the order of types.
			Intent broadcast = broadcasts.get(broadcasts.size() - 1);
			assertEquals(SharingBroadcastReceiver.class.getName(), broadcast.getComponent().getClassName());
			assertEquals(types[item], broadcast.getStringExtra("SharingType"));
		}
	}

	/** Shares the first tile's photo as a file, the share dialog's third choice, and returns its Uri. */
	private Uri sharePhotoOfFirstLike() {
		openFromGrid(R.id.favorites_recycler_view, 0);
		Intent send = share(2).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send.getParcelableExtra(Intent.EXTRA_STREAM);
	}

	@Test
	public void likesOfANamedUserShareThePhotoAsAFile() {
		startHome(SNOW_ON_THE_PASS);
		((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);
		ShadowLooper.idleMainLooper();
		main.findViewById(R.id.likesStats).performClick(); // the header passes alice's screen name
		ShadowLooper.idleMainLooper();
		// alice's likes share their first photo as a jpeg file.
		assertEquals("image/jpeg", mediaStore.getType(sharePhotoOfFirstLike()));

		// The viewer is closed before a second likes gallery is opened.
		viewer.dismiss();
		Bundle bob = new Bundle(); // as the user gallery's "likes" action hands it on
		bob.putString("userScreenName", "bob_lens");
		nav(main).navigate(R.id.LikesGalleryFragment, bob);
		ShadowLooper.idleMainLooper();
		assertEquals("image/jpeg", mediaStore.getType(sharePhotoOfFirstLike()));
		List<String> files = saved(MediaStore.Images.Media.getContentUri("external_primary"));
		// Each share saved its own file, two in all, and both sit under the signed-in account's
		// folder.
		assertEquals(2, files.size());
		assertTrue(files.stream().allMatch(f -> f.startsWith("Pictures/alice/share_tweetdata_")));
	}

	@Test
	public void captionShowsTheTextAndTheOriginLineOpensTheAuthorsGallery() {
		openFromHome(NIGHT_MARKET);
		click(R.id.origBlogTxtLayout); // alice's own tweet
		waitForText(viewerWindow(), R.string.status_same_origin, "alice");
		// One page back from NIGHT_MARKET is SNOW_ON_THE_PASS, the photo by bob_lens.
		swipe(-1);
		click(R.id.btn_photo_caption);
		assertEquals(View.VISIBLE, viewer.findViewById(R.id.captionLayout).getVisibility());
		// The caption is the full tweet text, media link included.
		assertEquals("Snow on the pass https://t.co/m1300000000000028000", text(R.id.caption));
		// Tapping the origin line of another user's tweet navigates to that user's gallery.
		click(R.id.origBlogTxtLayout);
		assertEquals(R.id.TweetsGalleryFragment, nav(main).getCurrentDestination().getId());
		assertEquals("bob_lens", nav(main).getCurrentBackStackEntry().getArguments().getString("userScreenName"));
	}

	@Test
	public void playVideoPreparesTheBestMp4InThePlayer() {
		openFromHome(HARBOUR_BOATS);
		click(R.id.btn_play_video);
		// The play button leaves the viewer and navigates to the player screen.
		assertEquals(R.id.VideoPlayerFragment, nav(main).getCurrentDestination().getId());
		Player player = find(main.getWindow().getDecorView(), StyledPlayerView.class).getPlayer();
		assertEquals(api.baseUrl() + "/video/1300000000000031001/2176000.mp4", player.getCurrentMediaItem().localConfiguration.uri.toString());
		// Any state other than idle shows that the player was prepared.
		assertNotEquals(Player.STATE_IDLE, player.getPlaybackState());
	}

	/**
	 * The author object embedded in each test status.
	 */
	private static final String USER = "\"user\":{\"id\":1004,\"screen_name\":\"dmitri_clips\",\"name\":\"Dmitri\"}";

	/**
	 * Builds one extended media entity of the given type; only the type and the variants differ
	 * from call to call, and the variants are joined into the video_info array.
	 */
	private static String media(String type, String... variants) {
		return "{\"id\":2,\"type\":\"" + type + "\",\"media_url\":\"http://h/m.png\",\"media_url_https\":\"http://h/m.png\","
				+ "\"url\":\"u\",\"display_url\":\"d\",\"expanded_url\":\"e\",\"indices\":[0,1],\"sizes\":{},"
				+ "\"video_info\":{\"aspect_ratio\":[16,9],\"variants\":[" + String.join(",", variants) + "]}}";
	}

	private static String variant(int bitrate, String type, String url) {
		return "{\"bitrate\":" + bitrate + ",\"content_type\":\"" + type + "\",\"url\":\"" + url + "\"}";
	}

	/**
	 * Parses a minimal tweet whose extended_entities hold the given media; with no arguments the
	 * media array is empty.
	 */
	private static Status status(String... media) {
		return TwitterUtil.statusFromJSONString("{\"id\":1,\"created_at\":\"Wed Mar 10 18:00:00 +0000 2021\",\"text\":\"t\","
				+ USER + ",\"extended_entities\":{\"media\":[" + String.join(",", media) + "]}}");
	}

	@Test
	public void mediaTypeIsTheFirstMediaEntitysType() {
		// Only the first media entity decides the type: photo then video gives photo, and video
		// then photo gives video.
		assertEquals(Constants.TYPE_PHOTO, TwitterUtil.getMediaType(status(media("photo"), media("video"))));
		assertEquals(Constants.TYPE_VIDEO, TwitterUtil.getMediaType(status(media("video"), media("photo"))));
		assertEquals(Constants.TYPE_ANIMATED_GIF, TwitterUtil.getMediaType(status(media("animated_gif"))));
		// A tweet without media gives TYPE_UNKNOWN.
		assertEquals(Constants.TYPE_UNKNOWN, TwitterUtil.getMediaType(status()));
	}

	@Test
	public void videoUrlIsTheBestMp4WithoutItsQueryAndAGifsMp4() {
		// The m3u8 variant is skipped despite having the highest bitrate; among the mp4 variants
		// 2176000 beats 832000 and 256000, and its query string is removed.
		assertEquals("http://h/hi.mp4", new Tweet(status(media("video",
				variant(832000, "video/mp4", "http://h/mid.mp4?tag=1"),
				variant(9000000, "application/x-mpegURL", "http://h/pl.m3u8"),
				variant(2176000, "video/mp4", "http://h/hi.mp4?tag=12"),
				variant(256000, "video/mp4", "http://h/lo.mp4")))).getVideoUrl());
		// A GIF's only mp4, at bitrate 0, becomes its video URL.
		assertEquals("http://h/loop.mp4", new Tweet(status(media("animated_gif",
				variant(0, "video/mp4", "http://h/loop.mp4")))).getVideoUrl());
	}

	@Test
	public void downloadsReportTheirErrorTypes() {
		List<Constants.DOWNLOAD_ERROR_TYPE> errors = new ArrayList<>();
		// The callback records each error type and fails the test if any download succeeds.
		IDownloaderCallback callback = new IDownloaderCallback() {
			@Override
			public void downloadSuccess(File file, ITweet tweet) {
				throw new AssertionError("downloaded " + file);
			}

			@Override
			public void downloadError(Constants.DOWNLOAD_ERROR_TYPE errorType, ITweet tweet) {
				errors.add(errorType);
			}

			@Override
			public PermissionChecker getPermissionChecker() {
				return null;
			}
		};
		ITweet tweet = new Tweet(status(media("video")));
		MediaDownloader downloader = new MediaDownloader(TwitterExplorerApp.getAppContext(), "alice");
		// An image download for a video tweet reports INVALID_MEDIA_FORMAT.
		downloader.downloadImage(tweet, Constants.TYPE_VIDEO, "http://h/m.png", callback);
		// An m3u8 playlist reports FORMAT_NOT_SUPPORTED, and the gone path on the API reports
		// DOWNLOAD_FAILED.
		downloader.downloadVideo(tweet, api.baseUrl() + "/video/2/playlist.m3u8", callback);
		downloader.downloadVideo(tweet, api.baseUrl() + "/gone/2.mp4", callback);
		// Errors arrive asynchronously, and their order must match the order of the calls.
		waitFor("three errors", () -> errors.size() == 3);
		assertEquals(List.of(Constants.DOWNLOAD_ERROR_TYPE.INVALID_MEDIA_FORMAT, Constants.DOWNLOAD_ERROR_TYPE.FORMAT_NOT_SUPPORTED,
				Constants.DOWNLOAD_ERROR_TYPE.DOWNLOAD_FAILED), errors);
		// isSupportedVideoType rejects the m3u8 playlist and accepts an upper-case .MP4 extension.
		assertFalse(MediaDownloader.isSupportedVideoType(api.baseUrl() + "/video/2/playlist.m3u8"));
		assertTrue(MediaDownloader.isSupportedVideoType("http://h/CLIP.MP4"));
	}
}
