/*
 * Callback for a download job: it reports either a failure type or the saved file, each paired
 * with its tweet, and supplies a permission checker.
 */
package com.garlenix.twitter.mediaexplorer.interfaces;

import com.garlenix.twitter.mediaexplorer.Constants;
import com.garlenix.twitter.mediaexplorer.model.ITweet;
import com.garlenix.twitter.mediaexplorer.utils.PermissionChecker;

import java.io.File;

public interface IDownloaderCallback {
    void downloadError(Constants.DOWNLOAD_ERROR_TYPE errorType, ITweet tweet);

    void downloadSuccess(File videoFile, ITweet tweet);

    PermissionChecker getPermissionChecker();
}
