/*
 * Gives the downloads screen the downloaded media list from the download repository and the
 * logged-in account from the account manager, and keeps one flag telling whether the image viewer
 * is open. The flag lives in the ViewModel, so it survives as long as the ViewModel does, such as
 * across configuration changes, unlike state held by the screen itself.
 */
package com.garlenix.twitter.mediaexplorer.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.IDownloadRepository;
import com.garlenix.twitter.mediaexplorer.ui.adapters.DownloadMedia;

import java.util.List;

import javax.inject.Inject;

public class DownloadsViewModel extends ViewModel {

    private static final String TAG = "DownloadsViewModel";
    private IAccountManager mAccountManager;
    private IDownloadRepository mDownloadRepository;

    /**
     * Starts false and changes only through setImageViewerOpen.
     */
    private boolean mImageViewerOpen = false;

    @Inject
    public DownloadsViewModel(IAccountManager accountManager, IDownloadRepository downloadRepository) {
        mDownloadRepository = downloadRepository;
        mAccountManager = accountManager;
    }

    public boolean isImageViewerOpen() {
        return mImageViewerOpen;
    }

    public void setImageViewerOpen(boolean imageViewerOpen) {
        mImageViewerOpen = imageViewerOpen;
    }

    public LiveData<List<DownloadMedia>> getDownloadedMedia() {
        return mDownloadRepository.getDownloadedMediaFiles();
    }

    public LiveData<Account> getLoggedInAccount() {
        return mAccountManager.getLoggedInAccount();
    }
}
