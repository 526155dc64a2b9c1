/*
 * Downloads tweet photos and videos and stores them where galleries can find them. Photos are
 * fetched by Glide into a cache file, then saved either at once or after a runtime
 * write-permission request whose answer comes back through permissionCheckCallback. On Android 10
 * and higher photos are re-encoded into MediaStore; below that the cache file is copied into a
 * per-account folder and media-scanned. Videos pass only with an mp4 extension; DownloadFile
 * fetches them into the cache dir (Q+) or the account's video folder, and they are then copied
 * into MediaStore or scanned. The tweet, URL, extension and callback of the latest call sit in
 * fields read by the asynchronous completions, so a second call before the first finishes
 * overwrites them.
 */
package com.garlenix.twitter.mediaexplorer.repositories.loaders;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garlenix.twitter.mediaexplorer.Constants;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.interfaces.IDownloaderCallback;
import com.garlenix.twitter.mediaexplorer.interfaces.IPermissionCheckCallback;
import com.garlenix.twitter.mediaexplorer.model.ITweet;
import com.garlenix.twitter.mediaexplorer.utils.DownloadFile;
import com.garlenix.twitter.mediaexplorer.utils.FileUtils;
import com.garlenix.twitter.mediaexplorer.utils.PermissionChecker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.io.FilenameUtils;

import timber.log.Timber;

/**
 * The instance passes itself to the permission checker, so the user's answer arrives in
 * permissionCheckCallback and resumes the pending save from the fields below.
 */
public class MediaDownloader implements IPermissionCheckCallback {
    private final static String LOGTAG = "MediaDownloader";

    /**
     * Receives every success or error report; it is replaced on each downloadImage or
     * downloadVideo call.
     */
    private IDownloaderCallback mDownloaderCallback;

    /**
     * Kept so the video branch of permissionCheckCallback can restart the save without the caller
     * passing the URL again.
     */
    private String mMediaUrl;
    private String mCurrentAccountName;
    /**
     * Lower-case photo extension with any ":suffix" cut off; it ends the saved file name.
     */
    private String mFileExtension;

    // image only
    private File mImageFile;

    // video only
    private File mStorageDirectory;

    /**
     * Holds the application context rather than the caller's context, so a long download keeps no
     * reference to a shorter-lived component.
     */
    private Context mContext;

    /**
     * Tweet of the latest request, read by the Glide and permission callbacks that finish it
     * later.
     */
    private ITweet mTweet;

    /**
     * The account name picks the per-account download folders and the MediaStore subfolder under
     * Pictures or Movies.
     */
    public MediaDownloader(Context context, String accountName) {
        mCurrentAccountName = accountName;
        mContext = context.getApplicationContext();
    }

    /**
     * Accepts a URL when its extension ends in mp4; for example ".../clip.mp4" gives "mp4" and
     * passes, while ".../clip.mp4?tag=12" gives "mp4?tag=12" and falls through to the MediaStore
     * lookup.
     */
    public static boolean isSupportedVideoType(String videoUrl) {
        String fileExtension = FilenameUtils.getExtension(videoUrl).toLowerCase();

        if(fileExtension.toLowerCase().endsWith("mp4")) {
            return true;
        }

        // check whether this video is also available in MediaStore
        if(isMediaStoreVideo(videoUrl)) {
            return true;
        }

        return false;
    }

    /**
     * Treats the URL as a content URI and reads the DATA column of the first row; it returns true
     * only if that path exists on disk and ends in mp4. A null cursor or an empty result gives
     * false.
     */
    private static boolean isMediaStoreVideo(String videoUrl) {
        boolean isSupportedVideo = false;
        String file_path = null;
        Context context = TwitterExplorerApp.getAppContext();
        ContentResolver cr = context.getContentResolver();
        String[] projection = {MediaStore.Video.Media.DATA};

        Cursor cursor = cr.query(Uri.parse(videoUrl), projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                file_path = cursor.getString(0);

                File file = new File(file_path);
                if (file.exists() && FilenameUtils.getExtension(file_path).toLowerCase().endsWith("mp4")) {
                    isSupportedVideo = true;
                }
            }

            cursor.close();
        }

        return isSupportedVideo;
    }

    /**
     * Runs the same query as isMediaStoreVideo but returns the absolute path instead of a flag, or
     * null when there is no row, no file or no mp4 extension.
     */
    public static String getFilePathForMediaStoreVideo(String videoUrl) {
        String absoluteFilePath = null;
        String file_path = null;
        Context context = TwitterExplorerApp.getAppContext();
        ContentResolver cr = context.getContentResolver();
        String[] projection = {MediaStore.Video.Media.DATA};

        Cursor cursor = cr.query(Uri.parse(videoUrl), projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                file_path = cursor.getString(0);
                File file = new File(file_path);
                if(file.exists() && FilenameUtils.getExtension(file_path).toLowerCase().endsWith("mp4")) {
                    absoluteFilePath = file.getAbsolutePath();
                }
            }

            cursor.close();
        }

        return absoluteFilePath;
    }

    /**
     * The fields are set before the null check, so a later video-permission callback uses this
     * tweet and URL. A null URL or callback returns with no report at all.
     */
    public void downloadVideo(final ITweet tweet, final String videoUrl, final IDownloaderCallback downloaderCallback) {
        mDownloaderCallback = downloaderCallback;
        mMediaUrl = videoUrl;
        mTweet = tweet;

        if(videoUrl == null || downloaderCallback == null) {
            return;
        }

        saveVideoToExternalStorage(tweet, videoUrl);

    }

    /**
     * A null URL or any type other than TYPE_PHOTO is reported as INVALID_MEDIA_FORMAT before
     * anything is fetched.
     */
    public void downloadImage(final ITweet tweet, final String type, final String url, final IDownloaderCallback downloaderCallback) {
        mDownloaderCallback = downloaderCallback;
        mMediaUrl = url;
        mTweet = tweet;

        if(url == null || !type.equals(Constants.TYPE_PHOTO)) {
            downloaderCallback.downloadError(Constants.DOWNLOAD_ERROR_TYPE.INVALID_MEDIA_FORMAT, tweet);
            return;
        }

        // special hack to parse the file extension for "photos"
        mFileExtension = FilenameUtils.getExtension(mMediaUrl).toLowerCase();
        // Photo URLs may carry a size suffix: ".../abc.jpg:large" yields "jpg:large" from
        // getExtension, and the split keeps "jpg".
        if(mFileExtension.contains(":")) {
            String[] tokens = mFileExtension.split(":");
            mFileExtension = tokens[0];
        }

        // */twimg.com/ext_tw_video_thumb/.../img/JnnMiBHhibQ3LjXG.jpg:large <-- this is an edge case and use some special logic

        RequestOptions options = new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .priority(Priority.HIGH);

        // downloadOnly makes Glide hand back the raw downloaded file from its disk cache instead
        // of a decoded image; saving continues in onResourceReady.
        Glide.with(mContext)
                .downloadOnly()
                .load(mMediaUrl)
                .apply(options)
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> glideAnimation) {
                        Timber.d("Downloaded file " + resource.getAbsolutePath());
                        // Stored so that, if a permission prompt is needed,
                        // permissionCheckCallback can still find the downloaded file after the
                        // user answers.
                        mImageFile = resource;

                        // With app-specific storage the permission request is skipped and the
                        // photo is saved straight away.
                        if(TwitterExplorerApp.useAppSpecificStorage()) {
                            savePhotoToExternalStorage(mTweet, mImageFile, mFileExtension);
                            return;
                        }

                        // Operation type 1 sends the answer to the image branch of
                        // permissionCheckCallback, which saves mImageFile. Without a checker, no
                        // prompt can be shown and the download fails with PERMISSIONS_NOT_GRANTED.
                        if(mDownloaderCallback.getPermissionChecker() != null) {
                            // Android 6.0/target API 23 -> request permission during runtime (if not yet granted)
                            mDownloaderCallback.getPermissionChecker().executeOperationWithPermissionCheck(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    201,
                                    1,
                                    R.string.permission_write_external_sd,
                                    MediaDownloader.this);

                        } else {
                            // no permission checker available, so we can only notifiy about permissions troubles in general
                            mDownloaderCallback.downloadError(Constants.DOWNLOAD_ERROR_TYPE.PERMISSIONS_NOT_GRANTED, tweet);
                        }
                    }
                });
    }

    /**
     * Fails with WRITE_TO_STORAGE_FAILED when storage is either unreadable or unwritable. Only an
     * extension ending in mp4 is downloaded; anything else is reported as FORMAT_NOT_SUPPORTED.
     */
    private void saveVideoToExternalStorage(ITweet tweet, String videoUrl) {
        if (!FileUtils.isExternalStorageWritable() || !FileUtils.isExternalStorageReadable()) {
            Timber.e("There is no external or writable storage in your device");
            mDownloaderCallback.downloadError(Constants.DOWNLOAD_ERROR_TYPE.WRITE_TO_STORAGE_FAILED, tweet);
            return;
        }

        if(videoUrl == null) {
            return;
        }

        String file_extension = FilenameUtils.getExtension(videoUrl).toLowerCase();

        if (file_extension.toLowerCase().endsWith("mp4")) {
            downloadViaDownloadManager(tweet, videoUrl, Constants.TYPE_VIDEO, "mp4");
        } else {
            mDownloaderCallback.downloadError(Constants.DOWNLOAD_ERROR_TYPE.FORMAT_NOT_SUPPORTED, tweet);
        }
    }

    /**
     * Builds the target name and hands the URL to DownloadFile, wrapping the caller's callback so
     * MediaStore copying or media scanning runs before success is reported.
     */
    private void downloadViaDownloadManager(ITweet tweet, String url, final String mediaType, String extension) {
        if(url == null) {
            return;
        }

        String mediaSource;
        final String dateTaken;

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.ENGLISH);

        // getCreatedAt is read as epoch milliseconds, and the stamp uses the default time zone.
        // The name is screen name, "_", a 15-character stamp such as yyyyMMdd + "T" + HHmmss, then
        // "." and the extension.
        Date date = new Date(tweet.getCreatedAt());
        dateTaken = dateFormat.format(date);

        mediaSource = tweet.getUser().getScreenName();
        final String filename = mediaSource + "_" + dateTaken + "." + extension;

        // download first into app's cache dir on Android 10 and higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and higher the file lands in the private cache first and is then copied into
            // MediaStore by the success handler.
            mStorageDirectory = mContext.getCacheDir();
        } else {
            mStorageDirectory = TwitterExplorerApp.getVideoDownloadFolder(mCurrentAccountName);
        }

        // mStorageDirectory is shared with the photo path, which overwrites it in
        // prepareExternalStorage.
        final String fullFilename= mStorageDirectory.getAbsolutePath() + "/" + filename;

        DownloadFile downloader = new DownloadFile(tweet, fullFilename, new IDownloaderCallback() {
            @Override
            public void downloadSuccess(File file, ITweet tweet) {
                // media scanning
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        // A failed MediaStore copy is reported as a write error. Success is
                        // reported with the cache file.
                        saveVideoToMediaStore(mContext, file, "video/mp4", filename, mCurrentAccountName);
                    } catch(IOException e){
                        e.printStackTrace();
                        mDownloaderCallback.downloadError(Constants.DOWNLOAD_ERROR_TYPE.WRITE_TO_STORAGE_FAILED, tweet);
                        return;
                    }
                } else {
                    // Below Q the file already sits in the public video folder, so a media scan is
                    // enough to make it visible.
                    TwitterExplorerApp.mediaScanFile(file.getAbsolutePath());
                }

                // Reached only when the Q+ MediaStore copy did not throw, or after the scan below
                // Q.
                mDownloaderCallback.downloadSuccess(file, tweet);
            }

            @Override
            public void downloadError(Constants.DOWNLOAD_ERROR_TYPE errorType, ITweet tweet) {
                // Errors from DownloadFile are passed through unchanged.
                mDownloaderCallback.downloadError(errorType, tweet);
            }

            @Override
            public PermissionChecker getPermissionChecker() {
                // The inner callback never offers a permission checker; permission handling stays
                // with the outer callback.
                return null;
            }
        });

        // The URL given to execute is the one downloaded into fullFilename.
        downloader.execute(url);
    }

    /**
     * Fetches the URL held in mMediaUrl into Glide's disk cache and only logs the resulting path;
     * nothing is saved or reported to the callback.
     */
    private void downloadGalleryImage(String mUrl) {
        RequestOptions options = new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .priority(Priority.HIGH);

        Glide.with(mContext)
                .downloadOnly()
                .load(mMediaUrl)
                .apply(options)
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        Timber.d("Downloaded file "+resource.getAbsolutePath());
                    }
                });
    }

    /**
     * prepareExternalStorage must run first because it sets mStorageDirectory to the photo folder
     * read on the next line.
     */
    private void savePhotoToExternalStorage(ITweet tweet, File file, String fileExtension) {
        if(prepareExternalStorage()) {
            createAndStoreFileInExternalStorage(tweet, mStorageDirectory, file, fileExtension);
        }
    }

    /**
     * Returns false after reporting a write error when storage is not mounted.
     */
    private boolean prepareExternalStorage() {
        String state = Environment.getExternalStorageState();

        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            mDownloaderCallback.downloadError(Constants.DOWNLOAD_ERROR_TYPE.WRITE_TO_STORAGE_FAILED, mTweet);
            return false;
        }

        if (!FileUtils.isExternalStorageWritable() && !FileUtils.isExternalStorageReadable()) {
            Timber.e("There is no external or writable storage in your device");
            mDownloaderCallback.downloadError(Constants.DOWNLOAD_ERROR_TYPE.WRITE_TO_STORAGE_FAILED, null);
        }

        // Overwrites the shared mStorageDirectory with the account's photo folder; the caller
        // depends on this before building the output file.
        mStorageDirectory = TwitterExplorerApp.getPhotoDownloadFolder(mCurrentAccountName);
        return true;
    }

    /**
     * Name is stamp, screen name, tweet id and media index, e.g. stamp + "_alice_123_0.jpg". Q+
     * writes through MediaStore and reports the Glide cache file; below Q it copies into
     * storageDirectory and reports the copy.
     */
    private void createAndStoreFileInExternalStorage(ITweet tweet, File storageDirectory, File file, String fileExtension) {
        String filename = null;
        String mediaSource;
        String dateTaken;

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.ENGLISH);

        Date date = new Date(tweet.getCreatedAt());
        dateTaken = dateFormat.format(date);

        mediaSource = tweet.getUser().getScreenName()+"_"+tweet.getTweetId()+"_"+tweet.getMediaIdx();
        filename = dateTaken + "_" + mediaSource + "." + fileExtension;

        //create the file
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                // The content is always re-encoded as JPEG at quality 95, whatever extension the
                // display name carries.
                Bitmap bm = BitmapFactory.decodeFile(file.getPath());
                if (savePhotoToMediaStore(mContext, bm,Bitmap.CompressFormat.JPEG,"image/jpeg", filename, mCurrentAccountName, tweet) == null) {
                    // A null result (the IllegalStateException path of savePhotoToMediaStore) is
                    // turned into an IOException so both failures give the same error report.
                    throw new IOException("Failed to save photo to MediaStore.");
                }
                mDownloaderCallback.downloadSuccess(file, tweet);
            } catch (IOException e) {
                mDownloaderCallback.downloadError(Constants.DOWNLOAD_ERROR_TYPE.WRITE_TO_STORAGE_FAILED, tweet);
            }
        } else {
            File outputFile = new File(storageDirectory, filename);
            // Removing an existing file first makes a repeated download of the same media replace
            // the earlier copy.
            if(outputFile.exists()) {
                outputFile.delete();
            }

            try {
                FileUtils.copyFile(file, outputFile);
                TwitterExplorerApp.mediaScanFile(outputFile.getAbsolutePath());
                mDownloaderCallback.downloadSuccess(outputFile, tweet);
            } catch (Exception e) {
                mDownloaderCallback.downloadError(Constants.DOWNLOAD_ERROR_TYPE.WRITE_TO_STORAGE_FAILED, tweet);
            }
        }
    }

    /**
     * Inserts an image row, opens its output stream and compresses the bitmap into it. Returns the
     * new URI, null on IllegalStateException, or rethrows IOException after deleting the inserted
     * row.
     */
    public static Uri savePhotoToMediaStore(final Context appContext, final Bitmap bitmap,
                                            final Bitmap.CompressFormat format, final String mimeType, final String displayName, final String accountName, ITweet tweet) throws IOException {

        final ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        // DATE_ADDED is in seconds, so the millisecond clock is divided by 1000; 12_345 ms becomes
        // 12.
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final String relativeLocation = Environment.DIRECTORY_PICTURES + "/" + accountName;
            // DATE_TAKEN is in milliseconds and comes from the tweet's creation time, not the
            // moment of saving.
            values.put(MediaStore.MediaColumns.DATE_TAKEN, tweet.getCreatedAt());
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);
        }

        final ContentResolver resolver = appContext.getContentResolver();
        OutputStream stream = null;
        Uri uri = null;

        try {
            // Q+ writes to the primary external volume explicitly; older versions use the legacy
            // external images URI.
            final Uri contentUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ? MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            try {
                uri = resolver.insert(contentUri, values);

                if (uri == null) {
                    throw new IOException("Failed to create new MediaStore record (photo).");
                }

                stream = resolver.openOutputStream(uri);

                if (stream == null) {
                    throw new IOException("Failed to get output stream.");
                }

                // compress returns false when the bitmap cannot be written in the given format;
                // that is raised as IOException so the row is removed below.
                if (bitmap.compress(format, 95, stream) == false) {
                    throw new IOException("Failed to save bitmap.");
                }
            } catch (IllegalStateException e) {
                Timber.e("Illegal state exception: "+e.getMessage());
                return null;
            }

        }
        catch (IOException e) {

            // The row exists once insert succeeded, so it is deleted before the exception
            // propagates.
            if (uri != null) {
                // Don't leave an orphan entry in the MediaStore
                resolver.delete(uri, null, null);
            }

            throw e;
        }
        finally {
            // Runs on every exit, including the rethrow and the null return, so the stream is
            // never left open.
            if (stream != null) {
                stream.close();
            }
        }

        return uri;
    }

    /**
     * Reads the DATA path of the URI's first row and returns true only if that file exists on
     * disk; a null or empty cursor gives false.
     */
    private static boolean fileAlreadyExists(ContentResolver cr, Uri videoUri) {
        boolean alreadyExists = false;
        File file = null;
        String file_path = null;
        String[] projection = {MediaStore.Video.Media.DATA};

        Cursor cursor = cr.query(Uri.parse(videoUri.toString()), projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                file_path = cursor.getString(0);

                file = new File(file_path);
                if (file.exists()) {
                    alreadyExists = true;
                }
            }

            cursor.close();
        }

        return alreadyExists;
    }

    /**
     * Copies a finished file byte for byte into a new MediaStore video row under
     * Movies/accountName and returns its URI. DATE_TAKEN is the time of saving here, unlike the
     * photo path.
     */
    public static Uri saveVideoToMediaStore(final Context appContext, final File fileToBeSaved,
                                            final String mimeType, final String displayName, final String accountName) throws IOException {

        final String relativeLocation = Environment.DIRECTORY_MOVIES + "/" + accountName;

        final ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
            // IS_PENDING 1 keeps the row hidden from other apps until the copy completes and the
            // flag is cleared below.
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);
        } else {
            // Below Q RELATIVE_PATH is unavailable, so the account name is stored as the album.
            values.put(MediaStore.Video.Media.ALBUM, accountName);
        }



        Uri videoCollection = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        final ContentResolver resolver = appContext.getContentResolver();
        FileOutputStream fos = null;
        FileInputStream fis = null;
        ParcelFileDescriptor fileDescriptor = null;
        Uri videoUri = null;

        try {
            try {
                videoUri  = appContext.getContentResolver().insert(videoCollection, values);

                if(videoUri == null) {
                    throw new IOException("Failed to create new MediaStore record (video).");
                }

                // Opened in write mode; the bytes go through the descriptor rather than a content
                // stream.
                fileDescriptor = appContext.getContentResolver().openFileDescriptor(videoUri, "w");

                fos = new FileOutputStream(fileDescriptor.getFileDescriptor());
                fis = new FileInputStream(fileToBeSaved);
                byte[] buf = new byte[8192];
                int len;
                // Copies in 8192-byte chunks; read returns -1 at end of file, which stops the
                // loop.
                while ((len = fis.read(buf)) > 0) {
                    fos.write(buf, 0, len);
                }

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Clearing first makes the update change only IS_PENDING and leave the other
                    // columns as inserted.
                    values.clear();
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                    resolver.update(videoUri, values, null, null);
                }

            } catch(IOException e) {
                // Any IOException from the insert, open or copy removes the partly written row
                // before rethrowing.
                if (videoUri != null) {
                    // Don't leave an orphan entry in the MediaStore
                    resolver.delete(videoUri, null, null);
                }

                throw e;
            }
        } finally {
            // Closes both streams and the descriptor on every exit path; each is checked for null
            // because a failure can happen before it is opened.
            if(fos != null) {
                fos.close();
            }

            if(fis != null) {
                fis.close();
            }

            if(fileDescriptor != null) {
                fileDescriptor.close();
            }
        }

        return videoUri;
    }

    /**
     * Any request code other than 201 with operation 1 or 2 is ignored without a report. A denial
     * reports PERMISSIONS_NOT_GRANTED with a null tweet.
     */
    @Override
    public void permissionCheckCallback(int requestCode, int operationType, boolean authorized) {
        // request code 201: write external storage; operation 1: image download, 2: video download
        if(requestCode == 201 && operationType == 1) {
            // mImageFile is set only once Glide has finished, so a grant before that saves
            // nothing.
            if (authorized) {
                // Permission was granted, safe to access the external storage, do operations.
                if (mImageFile != null) {
                    savePhotoToExternalStorage(mTweet, mImageFile, mFileExtension);
                }
            } else {
                // User denied allowing this app to read and write to external storage.
                mDownloaderCallback.downloadError(Constants.DOWNLOAD_ERROR_TYPE.PERMISSIONS_NOT_GRANTED, null);
                return;
            }
        } else if(requestCode == 201 && operationType == 2) {
            // On grant the whole video save is rerun from the stored tweet and URL, including the
            // storage and mp4 checks.
            if (authorized) {
                // Permission was granted, safe to access the external storage, do operations.
                saveVideoToExternalStorage(mTweet, mMediaUrl);
            } else {
                // User denied allowing this app to read and write to external storage.
                mDownloaderCallback.downloadError(Constants.DOWNLOAD_ERROR_TYPE.PERMISSIONS_NOT_GRANTED, null);
                return;
            }
        }
    }
}
