/*
 * Serves actions on a single tweet by splitting them between two repositories: media downloads and
 * their callback go to the download repository, and likes go to the Twitter repository. The view
 * model holds only those two final references.
 */
package com.garlenix.twitter.mediaexplorer.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import com.garlenix.twitter.mediaexplorer.interfaces.IDownloaderCallback;
import com.garlenix.twitter.mediaexplorer.model.Tweet;
import com.garlenix.twitter.mediaexplorer.repositories.IDownloadRepository;
import com.garlenix.twitter.mediaexplorer.repositories.ITwitterRepository;
import com.garlenix.twitter.mediaexplorer.utils.PermissionChecker;

import javax.inject.Inject;

public class TweetViewModel extends ViewModel {

    private final IDownloadRepository mDownloadRepository;
    private final ITwitterRepository mTwitterRepository;

    @Inject
    public TweetViewModel(ITwitterRepository twitterRepository, IDownloadRepository downloadRepository) {
        mDownloadRepository = downloadRepository;
        mTwitterRepository = twitterRepository;
    }

    public void setPresenterCallback(IDownloaderCallback callback) {
        // The callback is passed straight to the download repository; this view model keeps no
        // reference to it.
        mDownloadRepository.setPresenterCallback(callback);
    }

    public void downloadMedia(final Tweet tweet, final String mediaType, final String mediaUrl, final PermissionChecker permissionChecker) {
        // All four arguments are passed on unchanged; the view model does no checking of its own.
        mDownloadRepository.downloadMedia(tweet, mediaType, mediaUrl, permissionChecker);
    }

    public void likeTweet(Tweet tweet) {
        mTwitterRepository.likeTweet(tweet);
    }

}
