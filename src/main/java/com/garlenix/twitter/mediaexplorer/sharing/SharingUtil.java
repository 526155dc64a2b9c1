/*
 * Shows a share menu for a tweet and carries out the chosen share: the tweet link, the media link,
 * or the media file itself. Every share that reaches the system chooser first calls onSuccess on
 * the callback. It passes an IntentSender from a broadcast PendingIntent, built by
 * SharingBroadcastReceiver.createIntent with a SHARING_ACTION, so the receiver learns which share
 * was made. File sharing downloads first: photos through Glide into a bitmap saved on a worker
 * thread, videos through DownloadFile. On Android Q and later the file goes into MediaStore; on
 * older versions it sits in the account's download folder and is exposed through FileProvider.
 * When app-specific storage is off, the callback's PermissionChecker must grant write access
 * before downloading.
 */
package com.garlenix.twitter.mediaexplorer.sharing;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garlenix.twitter.mediaexplorer.Constants;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.analytics.FirebaseAnalyticsControl;
import com.garlenix.twitter.mediaexplorer.interfaces.IDownloaderCallback;
import com.garlenix.twitter.mediaexplorer.model.ITweet;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.repositories.loaders.MediaDownloader;
import com.garlenix.twitter.mediaexplorer.utils.DownloadFile;
import com.garlenix.twitter.mediaexplorer.utils.PermissionChecker;
import com.garlenix.twitter.mediaexplorer.utils.TwitterUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.io.FilenameUtils;

import timber.log.Timber;

public class SharingUtil {
	static final private String TAG = "SharingUtil";
	private final Context       mContext;
	private final Account       mCurrentAccount;
	/**
	 * The callback supplies the fragment name sent with each share broadcast and the
	 * PermissionChecker, and receives every success or error.
	 */
	private final ISharingCallbacks mSharingCallback;

	public interface ISharingCallbacks {
		void onSuccess();

		void onError(ERROR_CODES errorCode);

		String getFragmentName();

		PermissionChecker getPermissionChecker();
	}

	public enum ERROR_CODES {
		DOWNLOAD_MEDIA_FAILED,
		STORING_MEDIA_STORE_FAILED,
		STORING_EXTERNAL_STORAGE_FAILED,
		NO_SHARABLE_URL
	}

	public SharingUtil(final Context context, final Account currentAccount, final ISharingCallbacks callback) {
		mContext         = context;
		mCurrentAccount  = currentAccount;
		mSharingCallback = callback;
	}

	public void showShareDialog(final ITweet tweet) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		CharSequence[] items = null;

		// Only photo and video tweets get the menu; any other media type skips it and shares the
		// tweet link at once.
		if (tweet.getMediaType().equals(Constants.TYPE_PHOTO))
			items = new CharSequence[] {
					mContext.getString(R.string.share_selection_tweet),
					mContext.getString(R.string.share_selection_photo_link),
					mContext.getString(R.string.share_selection_photo),
			};
		else if (tweet.getMediaType().equals(Constants.TYPE_VIDEO))
			items = new CharSequence[] {
					mContext.getString(R.string.share_selection_tweet),
					mContext.getString(R.string.share_selection_video_link),
					mContext.getString(R.string.share_selection_video),
			};

		if (items != null) {
			// The item index follows the array order above: 0 shares the tweet, 1 the media link,
			// 2 the media file.
			builder.setItems(items, (dialog, item) -> {
				switch (item) {
					case 0:
						shareTweet(tweet);
						break;
					case 1:
						shareMediaLink(tweet);
						break;
					case 2:
						shareMedia(tweet);
						break;
				}
				dialog.dismiss();
			});
			// Cancelling also reports onSuccess, so the caller sees a finished flow rather than an
			// error.
			builder.setNegativeButton(mContext.getString(R.string.cancel), (dialog, which) -> mSharingCallback.onSuccess());
			builder.setTitle(mContext.getString(R.string.share_selector_title));
			builder.show();
		} else
			shareTweet(tweet);
	}

	private void shareTweet(final ITweet tweet) {
		Timber.d("Sharing tweet " + tweet.getTweetId());

		mSharingCallback.onSuccess();
		SharingBroadcastReceiver.SHARING_ACTION action = SharingBroadcastReceiver.SHARING_ACTION.SHARE_TWEET;
		Intent    intent = SharingBroadcastReceiver.createIntent(mContext, tweet, action, mSharingCallback.getFragmentName());
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
		// extras, so the broadcast carries the tweet and action of the latest share.
		PendingIntent pi = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT,
				mContext.getString(R.string.share_tweet_header, tweet.getUser().getScreenName()));
		sendIntent.putExtra(Intent.EXTRA_TEXT,
				TwitterUtil.getTweetShareLink(tweet.getUser().getScreenName(), tweet.getTweetId()));

		mContext
		        .startActivity(Intent.createChooser(sendIntent, mContext.getString(R.string.share_tweet_title),
		                pi.getIntentSender()));
	}

	private void shareMediaLink(final ITweet tweet) {
		Timber.d("Sharing tweet media of tweet " + tweet.getTweetId());

		// Defaults to the image URL and photo-link action; a video tweet switches URL, action and
		// chooser title together.
		String link = tweet.getImageUrl();
		SharingBroadcastReceiver.SHARING_ACTION action = SharingBroadcastReceiver.SHARING_ACTION.SHARE_PHOTO_LINK;

		String title = mContext.getString(R.string.share_tweet_image_link_title);
		if (tweet.getMediaType().equals(Constants.TYPE_VIDEO)) {
			link = tweet.getVideoUrl();
			action = SharingBroadcastReceiver.SHARING_ACTION.SHARE_VIDEO_LINK;
			title = mContext.getString(R.string.share_tweet_video_link_title);
		}

		// A tweet without the needed URL gets NO_SHARABLE_URL and no chooser is shown.
		if (link != null) {
			mSharingCallback.onSuccess();
			Intent intent = SharingBroadcastReceiver
			        .createIntent(mContext, tweet, action, mSharingCallback.getFragmentName());
			PendingIntent pi = PendingIntent
			        .getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT,
			        mContext.getString(R.string.share_tweet_header, tweet.getUser().getScreenName()));
			sendIntent.putExtra(Intent.EXTRA_TEXT, link);
			mContext.startActivity(Intent.createChooser(sendIntent, title, pi.getIntentSender()));
		} else {
			Timber.e(mContext.getString(R.string.share_no_sharable_link));
			mSharingCallback.onError(ERROR_CODES.NO_SHARABLE_URL);
		}
	}

	private void shareMedia(final ITweet tweet) {
		Timber.d("Sharing tweet media of tweet " + tweet.getTweetId());

		// App-specific storage needs no permission, so the download starts directly; otherwise
		// WRITE_EXTERNAL_STORAGE is requested first.
		if (TwitterExplorerApp.useAppSpecificStorage())
			downloadMediaForSharing(tweet);
		else {
			PermissionChecker permissionChecker = mSharingCallback.getPermissionChecker();
			if (permissionChecker != null)
				permissionChecker
					.executeOperationWithPermissionCheck(
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
						201,
						3,
						R.string.permission_write_external_sd,
						(requestCode, operation, granted) -> {
							// Only a result carrying the same request code 201 and operation 3
							// passed above starts the download.
							if (requestCode == 201 && operation == 3) {
								downloadMediaForSharing(tweet);
							}
						});
			else
				FirebaseAnalyticsControl
					.getInstance()
					.logError(getClass().getSimpleName(), "No permission checker provided");
		}
	}

	private void downloadMediaForSharing(final ITweet tweet) {
		String mediaType = Constants.TYPE_PHOTO;
		String link = tweet.getImageUrl();
		if (tweet.getMediaType().equals(Constants.TYPE_VIDEO)) {
			link = tweet.getVideoUrl();
			mediaType = Constants.TYPE_VIDEO;
		}

		if (link == null) {
			Timber.e(mContext.getString(R.string.share_no_sharable_link));
			mSharingCallback.onError(ERROR_CODES.NO_SHARABLE_URL);
			return;
		}
		// The extension is taken from the media URL. For example, tweet 42 with a link ending in
		// .mp4 gives share_tweetdata_42_<creation time as yyyyMMdd'T'HHmmss>.mp4. Locale.ENGLISH
		// fixes the digits used in the timestamp.
		String extension = FilenameUtils.getExtension(link).toLowerCase();
		String  time = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.ENGLISH).format(new Date(tweet.getCreatedAt()));
		String  filename = "share_tweetdata_" + tweet.getTweetId() + "_" + time + "." + extension;

		if (mediaType.equals(Constants.TYPE_PHOTO)) {
			downloadAndSharePhoto(tweet, link, filename);
		} else if (mediaType.equals(Constants.TYPE_VIDEO)) {
			downloadAndShareVideo(tweet, link, filename);
		}
	}

	private void downloadAndShareVideo(final ITweet tweet, final String url, final String filename) {
		String  filePath;

		File downloadFolder;
		// On Q and later the video is downloaded to the cache directory and then saved into
		// MediaStore. Older versions download straight into the account's video folder.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			downloadFolder = mContext.getCacheDir();
		} else {
			downloadFolder = TwitterExplorerApp.getVideoDownloadFolder(mCurrentAccount.getScreenName());
		}

		filePath = downloadFolder.getAbsolutePath()
				+ "/"
				+ filename;

		IDownloaderCallback callbacks = new IDownloaderCallback() {
			@Override
			public void downloadSuccess(File file, ITweet tweet) {

				Uri uri;

				// The MediaStore entry is filed under the account's screen name, or under the app
				// label when there is no current account.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					try {
						String accName =
								TwitterExplorerApp.getInstance().getString(R.string.app_label);
						if (mCurrentAccount != null)
							accName = mCurrentAccount.getScreenName();
						uri = MediaDownloader.saveVideoToMediaStore(
								mContext,
								file,
								"video/mp4",
								filename,
								accName);
					} catch (IOException ioe) {
						Timber.e("Storing file in media store: " + ioe.getMessage());
						uri = null;
						mSharingCallback.onError(ERROR_CODES.STORING_MEDIA_STORE_FAILED);
					}
				} else {
					// The FileProvider authority is the package name plus ".provider", which lets
					// the receiving app read the file through a content URI.
					uri = FileProvider.getUriForFile(mContext,
							mContext.getApplicationContext().getPackageName() + ".provider",
							file);

					TwitterExplorerApp.mediaScanFile(file.getAbsolutePath());
				}

				// uri is null only after a MediaStore IOException. That case reports
				// STORING_MEDIA_STORE_FAILED above and NO_SHARABLE_URL here.
				if (uri != null) {
					mSharingCallback.onSuccess();
					Intent intent = SharingBroadcastReceiver
							.createIntent(mContext, tweet,
									SharingBroadcastReceiver.SHARING_ACTION.SHARE_VIDEO,
									mSharingCallback.getFragmentName());
					PendingIntent pi = PendingIntent
							.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.setType("video/*");
					sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
					mContext.startActivity(Intent.createChooser(sendIntent,
							mContext.getString(R.string.share_tweet_video_title),
							pi.getIntentSender()));
				} else {
					Timber.e("Could't get sharable link to photo file ");
					mSharingCallback.onError(ERROR_CODES.NO_SHARABLE_URL);
				}
			}

			@Override
			public void downloadError(Constants.DOWNLOAD_ERROR_TYPE errorType, ITweet tweet) {
				Timber.e("Download for url " + url + " failed");
				mSharingCallback.onError(ERROR_CODES.DOWNLOAD_MEDIA_FAILED);
			}

			@Override
			public PermissionChecker getPermissionChecker() {
				// This download is not gated on a permission check, so no checker is supplied.
				return null;
			}
		};

		// DownloadFile fetches url into filePath and reports through downloadSuccess or
		// downloadError.
		DownloadFile downloadFile = new DownloadFile(tweet, filePath, callbacks);
		downloadFile.execute(url);
	}

	private void downloadAndSharePhoto(final ITweet tweet, final String url, final String filename) {
		Glide
			.with(mContext)
			.asBitmap()
			.load(url)
			.into(
				new CustomTarget<Bitmap>() {
					// No view displays the bitmap, so there is nothing to release here.
					@Override
					public void onLoadCleared(@Nullable Drawable placeholder) {

					}

					@Override
					public void onLoadFailed(@Nullable Drawable errorDrawable) {
						Timber.e("Download for url " + url + " failed");
						mSharingCallback.onError(ERROR_CODES.DOWNLOAD_MEDIA_FAILED);
					}

					@Override
					public void onResourceReady(@NonNull Bitmap bitmap,
																			@Nullable Transition<? super Bitmap> transition) {
						// Compressing and saving the bitmap runs on a new thread. The callbacks
						// and startActivity below are therefore invoked from that thread.
						Thread saveBitmapThread = new Thread(() -> {
							Uri uri;
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
								try {
									// The bitmap is always re-encoded as JPEG, while the filename
									// keeps the extension taken from the URL.
									uri = MediaDownloader.savePhotoToMediaStore(
											mContext,
											bitmap,
											Bitmap.CompressFormat.JPEG,
											"image/jpeg",
											filename,
											mCurrentAccount.getScreenName(),
											tweet);
								} catch (IOException ioe) {
									Timber.e("Storing file in media store: " + ioe.getMessage());
									uri = null;
									mSharingCallback.onError(ERROR_CODES.STORING_MEDIA_STORE_FAILED);
								}
							} else {
								try {
									// Before Q the photo is written to the account's photo folder
									// and shared through FileProvider.
									uri = getLocalBitmapUri(bitmap, filename);
								} catch (IOException ioe) {
									Timber.e("Storing file on external storage: " + ioe.getMessage());
									uri = null;
									mSharingCallback.onError(ERROR_CODES.STORING_EXTERNAL_STORAGE_FAILED);
								}
							}

							if (uri != null) {
								mSharingCallback.onSuccess();
								Intent intent = SharingBroadcastReceiver
										.createIntent(mContext, tweet,
												SharingBroadcastReceiver.SHARING_ACTION.SHARE_PHOTO,
												mSharingCallback.getFragmentName());
								PendingIntent pi = PendingIntent
										.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

								Intent sendIntent = new Intent();
								sendIntent.setAction(Intent.ACTION_SEND);
								sendIntent.setType("image/*");
								sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
								mContext.startActivity(Intent.createChooser(sendIntent,
										mContext.getString(R.string.share_tweet_image_title),
										pi.getIntentSender()));
							} else {
								Timber.e("Could't get sharable link to photo file");
								mSharingCallback.onError(ERROR_CODES.NO_SHARABLE_URL);
							}
						});

						saveBitmapThread.start();
					}
				});
	}

	private Uri getLocalBitmapUri(final Bitmap bitmap, final String filename) throws IOException {
		Uri      uri;
		File     dlFolder = TwitterExplorerApp.getPhotoDownloadFolder(mCurrentAccount.getScreenName());
		File     file = new File(dlFolder, filename);
		FileOutputStream out = new FileOutputStream(file);
		// Quality 100 is the highest JPEG quality setting, trading file size for fidelity.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		out.close();

		uri = FileProvider.getUriForFile(mContext,
						mContext.getApplicationContext().getPackageName() + ".provider",
						file);

		return uri;
	}
}
