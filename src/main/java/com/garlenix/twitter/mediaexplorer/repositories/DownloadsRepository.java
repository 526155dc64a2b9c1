/*
 * Lists and starts downloads of tweet media for the logged-in account. The constructor observes
 * the account manager's logged-in account forever, and each non-null value becomes
 * mCurrentAccount, which the listing and download paths read. getDownloadedMediaFiles builds its
 * list on a background thread. Below Android 10 it scans the account's photo and video folders and
 * decodes each image for its size. From Android 10 it queries MediaStore for videos, then photos,
 * under the account's folders. downloadMedia hands the URL to a MediaDownloader and reports the
 * outcome as a TwitterActionStatusEvent on the default EventBus.
 */
package com.garlenix.twitter.mediaexplorer.repositories;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.garlenix.twitter.mediaexplorer.Constants;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.events.TwitterActionStatusEvent;
import com.garlenix.twitter.mediaexplorer.interfaces.IDownloaderCallback;
import com.garlenix.twitter.mediaexplorer.interfaces.ITwitterActionCallback;
import com.garlenix.twitter.mediaexplorer.model.ITweet;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.repositories.loaders.MediaDownloader;
import com.garlenix.twitter.mediaexplorer.ui.adapters.DownloadMedia;
import com.garlenix.twitter.mediaexplorer.utils.PermissionChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.ArrayUtils;
import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * One instance is shared, and the observer added in its constructor is registered once and never
 * removed.
 */
@Singleton
public class DownloadsRepository implements IDownloadRepository {
    /**
     * Log tag used only by the two dump methods.
     */
    private static final String TAG = DownloadsRepository.class.getSimpleName();

    private final Context mContext;
    private final IAccountManager mAccountManager;

    /**
     * Holds the LiveData of the latest load; both getDownloadedMediaFiles and an account switch
     * replace it with a fresh instance, and LiveData already given to callers is left as it was.
     */
    private MutableLiveData<List<DownloadMedia> > mMediaFilesData = new MutableLiveData<>();

    /**
     * The account manager's logged-in account LiveData, or null when the manager returned none.
     */
    private LiveData<Account> mLoggedInAccount;
    /**
     * Account whose screen name picks the download folders and MediaStore filters; while it is
     * null, loads return empty lists and downloads do nothing.
     */
    private Account mCurrentAccount;

    /**
     * init registers an observer with observeForever, which LiveData allows only on the main
     * thread, so this must be constructed on the main thread.
     */
    @Inject
    public DownloadsRepository(Context context, IAccountManager accountManager) {
        mAccountManager = accountManager;
        mContext = context;

        init();
    }

    private void init() {
        setLoggedInAccount(mAccountManager.getLoggedInAccount());
    }

    private void setLoggedInAccount(LiveData<Account> account) {
        mLoggedInAccount = account;

        // A null LiveData means nothing is observed, so mCurrentAccount stays null for the life of
        // this instance.
        if (mLoggedInAccount != null) {
            // account is null unless user logged in
            mCurrentAccount = mLoggedInAccount.getValue();

            mLoggedInAccount.observeForever(new Observer<Account>() {
                @Override
                public void onChanged(Account account) {
                    // A null value is ignored, so the previous account stays current.
                    if (account != null) {
                        mCurrentAccount = account;
                        // recreate this object because album is different
                        mMediaFilesData = new MutableLiveData<List<DownloadMedia>>();
                        Timber.d("onChanged: Account switched to " + mCurrentAccount.getScreenName());
                    }
                }
            });
        }
    }

    @Override
    public LiveData<List<DownloadMedia> > getDownloadedMediaFiles() {
        // Each call starts a new load with its own LiveData; two quick calls run two threads, and
        // each posts only to its own result.
        mMediaFilesData = new MutableLiveData<>();
        final MutableLiveData<List<DownloadMedia> > result = mMediaFilesData;
        // File decoding and MediaStore queries run on a plain thread off the main thread, and
        // postValue delivers the list to observers on the main thread.
        Thread thread = new Thread() {
            @Override
            public void run() {
                // The instance made by this call is captured, so the result goes to the LiveData
                // returned here even if another call or an account switch replaces the field.
                result.postValue(getDownloadFiles());
            }
        };

        thread.start();
        return result;
    }

    /**
     * Download photo or video
     *
     * @param tweet
     * @param mediaType
     * @param mediaUrl
     * @param permissionChecker
     */
    @Override
    public void downloadMedia(final ITweet tweet, final String mediaType, final String mediaUrl, final PermissionChecker permissionChecker) {
        // Without a current account or a URL the request is dropped silently, and no event is
        // posted.
        if (mCurrentAccount != null && mediaUrl != null) {
            // Local callback class that closes over permissionChecker; each branch below creates
            // its own instance.
            class DownloaderCallback implements IDownloaderCallback {

                @Override
                public PermissionChecker getPermissionChecker() {
                    return permissionChecker;
                }

                @Override
                public void downloadSuccess(File file, ITweet tweet) {
                    // The success event carries the saved file and the failure event below carries
                    // the error type, so listeners tell them apart by status.
                    TwitterActionStatusEvent event = new TwitterActionStatusEvent();
                    event.action = ITwitterActionCallback.ACTION.DOWNLOAD;
                    event.status = ITwitterActionCallback.ACTION_STATUS.SUCCESS;
                    event.file = file;
                    EventBus.getDefault().post(event);
                }

                @Override
                public void downloadError(Constants.DOWNLOAD_ERROR_TYPE errorType, ITweet tweet) {
                    TwitterActionStatusEvent event = new TwitterActionStatusEvent();
                    event.action = ITwitterActionCallback.ACTION.DOWNLOAD;
                    event.status = ITwitterActionCallback.ACTION_STATUS.FAILURE;
                    event.errorType = errorType;
                    EventBus.getDefault().post(event);
                }
            };

            // mediaType must be non-null since equals is called on it; any type other than the
            // three constants starts no download and posts no event.
            if (mediaType.equals(Constants.TYPE_PHOTO)) {
                MediaDownloader downloader = new MediaDownloader(mContext, mCurrentAccount.getScreenName());
                downloader.downloadImage(tweet, mediaType, mediaUrl, new DownloaderCallback());

            } else if (mediaType.equals(Constants.TYPE_VIDEO)) {
                MediaDownloader downloader = new MediaDownloader(mContext, mCurrentAccount.getScreenName());
                downloader.downloadVideo(tweet, mediaUrl, new DownloaderCallback());

            } else if (mediaType.equals(Constants.TYPE_ANIMATED_GIF)) {
                // animated gif types are downloaded as a video too
                MediaDownloader downloader = new MediaDownloader(mContext, mCurrentAccount.getScreenName());
                downloader.downloadVideo(tweet, mediaUrl, new DownloaderCallback());
            }
        }
    }

    private List<DownloadMedia> getDownloadFiles() {
        // adding media files is different for Android version 10+
        List<DownloadMedia> mediaFiles;
        // Below API 29 files are read straight from the per-account folders; from API 29
        // MediaStore is queried instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mediaFiles = getDownloadFilesQ();
        } else {
            mediaFiles = getDownloadFilesLegacy();
        }

        return mediaFiles;
    }

    private List<DownloadMedia> getDownloadFilesLegacy() {
        // list of all files
        List<DownloadMedia> mediaFiles = new ArrayList<>();
        // paths of photo and video files
        String[] photoPaths = null;

        // Without an account this logs and returns an empty list.
        if (mCurrentAccount != null) {
            String screenName = mCurrentAccount.getScreenName();
            File downloadPhotoFolder = TwitterExplorerApp.getPhotoDownloadFolder(screenName);
            File downloadVideoFolder = TwitterExplorerApp.getVideoDownloadFolder(screenName);

            // The listing goes ahead if either folder reports a non-zero length; otherwise the
            // list stays empty.
            if (downloadPhotoFolder.length() > 0 || downloadVideoFolder.length() > 0) {
                // ArrayUtils.addAll joins the two listings into one array, photos before videos,
                // and the sort below then mixes them.
                List<File> photoList = new ArrayList(Arrays.asList(ArrayUtils.addAll(downloadPhotoFolder.listFiles(), downloadVideoFolder.listFiles())));
                // Sorts in descending order of modification time: for times 100 and 200, compare
                // returns -1, which the sign flip turns into 1, so the file at 200 comes first.
                Collections.sort(photoList, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        // newest files first
                        return Long.valueOf(o1.lastModified()).compareTo(o2.lastModified()) * -1;
                    }
                });

                // Turns the sorted files into absolute paths, keeping the newest-first order for
                // the loop below.
                photoPaths = new String[photoList.size()];
                for (int i = 0; i < photoList.size(); i++) {
                    File photoFile = photoList.get(i);
                    photoPaths[i] = photoFile.getAbsolutePath();
                }

                if (photoPaths != null && photoPaths.length > 0) {
                    for (int i = 0; i < photoPaths.length; i++) {
                        String path = photoPaths[i];
                        // The name is everything after the last slash, e.g. /a/b/pic.jpg gives
                        // pic.jpg.
                        String name = path.substring(path.lastIndexOf("/")+1, path.length());

                        // The type is chosen by an exact, case-sensitive suffix match; files with
                        // any other suffix are skipped.
                        if (path.endsWith(".jpeg") || path.endsWith(".jpg") || path.endsWith(".png") || path.endsWith(".gif")) {
                            DownloadMedia media = new DownloadMedia(path, name, DownloadMedia.TYPE.PHOTO);
                            try {
                                // there could be an issue with empty file causing crash
                                // do not let this happen yet
                                Bitmap bitmap = BitmapFactory.decodeFile(path);
                                // decodeFile reads the whole image only to learn its size; a null
                                // result, as for an empty or undecodable file, leaves the photo
                                // out of the list.
                                if (bitmap != null) {
                                    media.setWidth(bitmap.getWidth());
                                    media.setHeight(bitmap.getHeight());
                                    mediaFiles.add(media);
                                }
                            } catch (Exception ex) {
                                // An exception while decoding is logged and only that file is
                                // skipped, so the rest of the listing goes on.
                                Timber.e(ex);
                            }

                        } else if (path.endsWith(".mp4")) {
                            // the only video types we supporting yet
                            DownloadMedia media = new DownloadMedia(path, name, DownloadMedia.TYPE.VIDEO);

                            // Videos are added without a width or height.
                            mediaFiles.add(media);
                        }
                    }

                }

            }

        } else {
            Timber.e("Current account is not set. Return empty list of downloaded files");
        }

        return mediaFiles;
    }

    private List<DownloadMedia> getDownloadFilesQ() {
        List<DownloadMedia> mediaFiles = new ArrayList<>();

        if (mCurrentAccount == null) {
            Timber.e("Current account is not set. Return empty list of downloaded files");
            return mediaFiles;
        }

        // Videos come before photos, and within each group rows are ordered by display name, not
        // newest first as in the legacy listing.
        List<DownloadMedia> files = getVideos();
        mediaFiles.addAll(files);

        files = getPhotos();
        mediaFiles.addAll(files);

        return mediaFiles;
    }

    private List<DownloadMedia> getVideos() {
        // Folder under Movies named after the account, e.g. Movies/bob for screen name bob, used
        // in the RELATIVE_PATH pattern.
        String relativeFolderPath = Environment.DIRECTORY_MOVIES + "/" + mCurrentAccount.getScreenName();
        List<DownloadMedia> videos = new ArrayList<>();

        Uri collection = null;
        String selection = null;
        String[] selectionArgs = null;
        String[] projection = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH
            projection = new String[] {
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.SIZE,
                    MediaStore.Video.Media.WIDTH,
                    MediaStore.Video.Media.HEIGHT,
                    MediaStore.Video.Media.RELATIVE_PATH,
            };

            // on Android 10+ filter by the relative path to the account's folder under Movies; the
            // closing "/" keeps out folders of accounts whose name starts with this one
            selectionArgs = new String[] {
                    "%" + relativeFolderPath + "/%"
            };

            // SQL file like statement "LIKE" must be used in order to find the record with a file
            // physically located in the account's subdirectory under DIRECTORY_MOVIES
            selection =  MediaStore.Video.Media.RELATIVE_PATH + " like?";
        } else {
            // ALBUM
            projection = new String[] {
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.SIZE,
                    MediaStore.Video.Media.WIDTH,
                    MediaStore.Video.Media.HEIGHT,
                    MediaStore.Video.Media.ALBUM,
            };

            // Before Android 10 the pattern matches any album whose name contains the screen name
            // anywhere.
            selectionArgs = new String[] {
                    "%" + mCurrentAccount.getScreenName() + "%"
            };

            selection =  MediaStore.Video.Media.ALBUM + " like?";
        }

        // From Android 10 the primary external volume is queried; earlier versions use the
        // external content URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            collection =
                    MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else {
            collection =
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }

        // Rows come back in ascending order of file name.
        String sortOrder = MediaStore.Video.Media.DISPLAY_NAME + " ASC";

        // try-with-resources closes the cursor on both normal exit and exception.
        try (Cursor cursor = TwitterExplorerApp.getAppContext().getContentResolver().query(
                collection,
                projection,
                selection,
                selectionArgs,
                sortOrder
        )) {
            // Cache column indices.
            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
            // Every column read here is in the projection for both API branches, so
            // getColumnIndexOrThrow finds each one.
            int nameColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
            int widthColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH);
            int heightColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT);

            while (cursor.moveToNext()) {
                // Get values of columns for a given video.
                long id = cursor.getLong(idColumn);
                String name = cursor.getString(nameColumn);
                int width = cursor.getInt(widthColumn);
                int height = cursor.getInt(heightColumn);

                // Builds the row's content URI by appending its id, e.g. id 42 gives the
                // collection URI followed by /42, and DownloadMedia holds this URI rather than a
                // file path.
                Uri uriFromCursor = ContentUris.withAppendedId(
                        collection, id);

                DownloadMedia media = new DownloadMedia(uriFromCursor, name, DownloadMedia.TYPE.VIDEO);
                media.setId(id);
                media.setWidth(width);
                media.setHeight(height);

                videos.add(media);
            }

        }

        return videos;
    }

    private List<DownloadMedia> getPhotos() {
        // Folder under Pictures named after the account, matched the same way as the video folder.
        String relativeFolderPath = Environment.DIRECTORY_PICTURES + "/" + mCurrentAccount.getScreenName();
        List<DownloadMedia> images = new ArrayList<>();

        Uri collection = null;
        String selection = null;
        String[] selectionArgs = null;
        String[] projection = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH
            projection = new String[] {
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.WIDTH,
                    MediaStore.Images.Media.HEIGHT,
                    MediaStore.Images.Media.RELATIVE_PATH,
            };

            // on Android 10+ filter by the relative path to the account's folder under Pictures;
            // the closing "/" as for videos
            selectionArgs = new String[] {
                    "%" + relativeFolderPath + "/%"
            };

            // SQL file like statement "LIKE" must be used in order to find the record with a file
            // physically located in the account's subdirectory under DIRECTORY_PICTURES
            selection =  MediaStore.Images.Media.RELATIVE_PATH + " like?";
        } else {
            // FILE PATH
            projection = new String[] {
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.WIDTH,
                    MediaStore.Images.Media.HEIGHT,
                    MediaStore.Images.Media.DATA,
            };

            selectionArgs = new String[] {
                    "%" + mCurrentAccount.getScreenName() + "%"
            };

            // Before Android 10 photos match on their DATA file path containing the screen name,
            // while videos match on ALBUM.
            selection =  MediaStore.Images.Media.DATA + " like?";
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            collection =
                    MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else {
            collection =
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }

        String sortOrder = MediaStore.Images.Media.DISPLAY_NAME + " ASC";

        try (Cursor cursor = TwitterExplorerApp.getAppContext().getContentResolver().query(
                collection,
                projection,
                selection,
                selectionArgs,
                sortOrder
        )) {
            // Cache column indices.
            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int nameColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
            int widthColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH);
            int heightColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT);

            while (cursor.moveToNext()) {
                // Get values of columns for a given image.
                long id = cursor.getLong(idColumn);
                String name = cursor.getString(nameColumn);
                int width = cursor.getInt(widthColumn);
                int height = cursor.getInt(heightColumn);

                Uri uriFromCursor = ContentUris.withAppendedId(
                        collection, id);

                DownloadMedia media = new DownloadMedia(uriFromCursor, name, DownloadMedia.TYPE.PHOTO);
                media.setWidth(width);
                media.setHeight(height);
                images.add(media);
            }

        }

        return images;
    }

    /**
     * Static debug helper that logs the DATA path of every video in the collection, with no
     * account filter, and then the row count.
     */
    public static void dumpVideos(Context context) {
        final String[] projection = new String[] {
                MediaStore.Video.Media.DATA
        };

        Uri collection = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            collection =
                    MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else {
            collection =
                    MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        }

        Cursor cur = context.getContentResolver().query(collection, projection, null, null, null);
        int count = 0;

        // A null cursor leaves the count at 0, so only the total line is logged.
        if (cur != null) {
            count = cur.getCount();

            while (cur.moveToNext()) {
                Timber.tag(TAG).d("VIDEO " + cur.getString(0));
            }
            // Closed by hand here, unlike the try-with-resources queries above.
            cur.close();
        }

        Timber.tag(TAG).d("VIDEO Total count of videos: " + count);
    }

    /**
     * Same as dumpVideos, but for the images collection.
     */
    public static void dumpPhotos(Context context) {
        final String[] projection = new String[] {
                MediaStore.Images.Media.DATA
        };

        Uri collection = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            collection =
                    MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else {
            collection =
                    MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        }

        Cursor cur = context.getContentResolver().query(collection, projection, null, null, null);
        int count = 0;

        if (cur != null) {
            count = cur.getCount();

            while (cur.moveToNext()) {
                Timber.tag(TAG).d("PHOTO " + cur.getString(0));
            }
            cur.close();
        }

        Timber.tag(TAG).d("PHOTO Total count of videos: " + count);
    }

    /**
     * Plain holder for the two dimensions returned by getImageSize.
     */
    class ImageSize {
        int height;
        int width;
    }

    /**
     * inJustDecodeBounds makes decodeFile fill outWidth and outHeight without allocating pixels,
     * and both are -1 if the file cannot be decoded; the URI's path is used as a file path, so
     * only file URIs resolve.
     */
    private ImageSize getImageSize(Uri uri) {
        ImageSize size = new ImageSize();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File(uri.getPath()).getAbsolutePath(), options);
        size.height = options.outHeight;
        size.width = options.outWidth;

        return size;
    }
}
