/*
 * Contract for loading already downloaded media asynchronously as LiveData and for starting the
 * download of one tweet media URL.
 */
package com.garlenix.twitter.mediaexplorer.repositories;

import androidx.lifecycle.LiveData;

import com.garlenix.twitter.mediaexplorer.model.ITweet;
import com.garlenix.twitter.mediaexplorer.ui.adapters.DownloadMedia;
import com.garlenix.twitter.mediaexplorer.utils.PermissionChecker;

import java.util.List;

public interface IDownloadRepository {
    LiveData<List<DownloadMedia>> getDownloadedMediaFiles();
    void downloadMedia(final ITweet tweet, final String mediaType, final String mediaUrl, final PermissionChecker permissionChecker);
}
