/*
 * Shows the user's downloaded media in a justified-row grid and opens a fullscreen ImageViewer for
 * sharing, deleting or playing the item at the current position. Loading depends on the storage
 * mode: with app-specific storage the grid is built in onViewCreated and media is observed once an
 * account arrives; otherwise the grid is built on account arrival and media is observed only after
 * the permission callback. mDownloads and mImageUrls are kept index-aligned, and
 * mCurrentPagerPosition indexes both for the toolbar actions. The fullscreen flag and position
 * survive recreation through the saved state and reopen the viewer when media next loads.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.fivehundredpx.greedolayout.GreedoLayoutManager;
import com.fivehundredpx.greedolayout.GreedoSpacingItemDecoration;
import com.garlenix.twitter.mediaexplorer.Constants;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.analytics.FirebaseAnalyticsControl;
import com.garlenix.twitter.mediaexplorer.databinding.FragmentGalleryDownloadsBinding;
import com.garlenix.twitter.mediaexplorer.interfaces.IPermissionCheckCallback;
import com.garlenix.twitter.mediaexplorer.interfaces.ITweetsAdapterCallbacks;
import com.garlenix.twitter.mediaexplorer.model.ITweet;
import com.garlenix.twitter.mediaexplorer.model.Tweet;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.repositories.loaders.MediaDownloader;
import com.garlenix.twitter.mediaexplorer.ui.adapters.DownloadMedia;
import com.garlenix.twitter.mediaexplorer.ui.adapters.DownloadsGalleryAdapter;
import com.garlenix.twitter.mediaexplorer.ui.adapters.GalleryViewHolder;
import com.garlenix.twitter.mediaexplorer.ui.imageviewer.FullscreenImageToolbar;
import com.garlenix.twitter.mediaexplorer.ui.imageviewer.ImageViewer;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.DownloadsViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.ViewModelProviderFactory;
import com.garlenix.twitter.mediaexplorer.utils.MeasureUtils;
import com.garlenix.twitter.mediaexplorer.utils.PermissionChecker;
import com.garlenix.twitter.mediaexplorer.utils.SnackbarUtil;

import dagger.android.support.AndroidSupportInjection;
import dagger.android.support.DaggerFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Downloads gallery
 */
public class DownloadsGalleryFragment extends DaggerFragment implements IPermissionCheckCallback, ITweetsAdapterCallbacks, ImageViewer.IImageViewerCallbacks, FullscreenImageToolbar.IImageToolbarCallbacks {

    /**
     * Tag for the Timber log line in showFullscreen.
     */
    private static final String TAG = "DownloadsGalleryFragment";

    /**
     * Bundle keys that carry the pager position and fullscreen flag across recreation, read back
     * in onCreate.
     */
    private static final String SAVE_STATE_POSITION = "CURRENT_POSITIONS";
    private static final String SAVE_STATE_FULLSCREEN = "IS_FULLSCREEN";

    // data binding
    private FragmentGalleryDownloadsBinding binding;

    private RecyclerView mDownloadsRecyclerView;

    private GreedoLayoutManager mGreedoLayoutManager;

    private DownloadsGalleryAdapter mDownloadsGalleryAdapter;

    /**
     * Root layout taken from the binding; stored here and not read elsewhere in this class.
     */
    private FrameLayout mLayout;
    private PermissionChecker mPermissionChecker;

    /**
     * Holds the account and media LiveData plus the image-viewer-open flag, which outlives the
     * view.
     */
    private DownloadsViewModel mViewModel;

    /**
     * Injected in onAttach and used in onCreate to build the view model, so injection must run
     * first.
     */
    @Inject
    ViewModelProviderFactory mProviderFactory;

    private Account mCurrentAccount;

    /**
     * Created in onAttach, so it exists before any view callback can open it.
     */
    private ImageViewer mImageViewer;

    /**
     * Index into both mDownloads and mImageUrls for the media shown fullscreen; updated on each
     * page change.
     */
    private int mCurrentPagerPosition;

    /**
     * True while fullscreen is meant to be shown, including while the video player is on top; it
     * stays true until the viewer is dismissed without navigation.
     */
    private boolean mIsFullScreen;

    /**
     * Set just before navigating to the video player so the resulting viewer dismissal keeps
     * fullscreen state for the return.
     */
    private boolean mNavigationTriggered;

    /**
     * Shared with the adapter at construction; the media observer refills it in place and delete
     * removes from it.
     */
    private List<DownloadMedia> mDownloads = new ArrayList<DownloadMedia>();

    /**
     * One URI per entry of mDownloads at the same index, passed to the image viewer.
     */
    private List<Uri> mImageUrls = new ArrayList<Uri>();

    public DownloadsGalleryFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        if (savedInstanceState != null) {
            // Restores the viewer position and flag; the observer in observeDownloadedMedia uses
            // them to reopen fullscreen once data arrives.
            mCurrentPagerPosition = savedInstanceState.getInt(SAVE_STATE_POSITION);
            mIsFullScreen = savedInstanceState.getBoolean(SAVE_STATE_FULLSCREEN);
        }

        // Scoped to this fragment, so the image-viewer-open flag persists across view recreation.
        this.mViewModel = new ViewModelProvider(this, mProviderFactory).get(DownloadsViewModel.class);

    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes any items contributed by the host, so this screen shows an empty options menu.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate view using view data binding
        binding = FragmentGalleryDownloadsBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        mLayout = binding.downloadsLayout;
        mDownloadsRecyclerView = binding.downloadsRecyclerView;
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // In app-specific storage mode no permission is needed, so the grid can be built
        // immediately; in the other mode it is built when the account arrives.
        if (TwitterExplorerApp.useAppSpecificStorage()) {
            initializeComponent();
        }

        initViewModel();

    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Injects before super.onAttach so mProviderFactory is set before onCreate builds the view
        // model.
        AndroidSupportInjection.inject(this);
        this.mImageViewer = new ImageViewer(context);
        super.onAttach(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the open flag so that when the view and data come back, the observer is allowed
        // to reopen fullscreen.
        mViewModel.setImageViewerOpen(false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Timber.d("TweetFragment: onSaveInstanceState");
        outState.putInt(SAVE_STATE_POSITION, mCurrentPagerPosition);
        outState.putBoolean(SAVE_STATE_FULLSCREEN, mIsFullScreen);
    }

    /**
     * Builds the adapter over mDownloads, a Greedo layout manager driven by the adapter, and
     * spacing decorations; any existing decorations are removed first so repeated calls do not
     * stack them.
     */
    private void initializeComponent() {

        // initialize adapter
        mDownloadsGalleryAdapter = new DownloadsGalleryAdapter(getContext(), mDownloads, this);

        mDownloadsGalleryAdapter.notifyDataSetChanged();
        mGreedoLayoutManager = new GreedoLayoutManager(mDownloadsGalleryAdapter);

        // The row height limit is stored as an integer resource in dp and converted to pixels for
        // the layout manager.
        final int ROW_MAX_HEIGHT = MeasureUtils.dpToPx(getContext(), getResources().getInteger(R.integer.photo_max_row_height));
        mGreedoLayoutManager.setMaxRowHeight(ROW_MAX_HEIGHT);

        while (mDownloadsRecyclerView.getItemDecorationCount() > 0) {
            mDownloadsRecyclerView.removeItemDecorationAt(0);
        }
        // Five dp converted to pixels; another decoration with the resource spacing is added after
        // the adapter is set.
        int SPACING = MeasureUtils.dpToPx(getContext(), 5f);
        mDownloadsRecyclerView.addItemDecoration(new GreedoSpacingItemDecoration(SPACING));

        // initialize recycler view with layout and adapter
        mDownloadsRecyclerView.setLayoutManager(mGreedoLayoutManager);
        mDownloadsRecyclerView.setAdapter(mDownloadsGalleryAdapter);
        mDownloadsRecyclerView.addItemDecoration(new GreedoSpacingItemDecoration(getResources().getInteger(R.integer.photo_spacing)));
    }

    /**
     * Observes the logged-in account for the view's lifetime; null accounts are ignored. In legacy
     * storage mode it also starts a permission check whose callback begins loading media.
     */
    private void initViewModel() {

        this.mViewModel.getLoggedInAccount().observe(getViewLifecycleOwner(), new Observer<Account>() {
            @Override
            public void onChanged(Account account) {
                if (account != null) {
                    FirebaseAnalyticsControl.getInstance().logShowDownloadGallery(account.getScreenName());
                    DownloadsGalleryFragment.this.mCurrentAccount = account;
                    Timber.d("onChanged: Account switched to " + DownloadsGalleryFragment.this.mCurrentAccount.getScreenName());
                    // App-specific mode already has the grid, so only the media is observed;
                    // otherwise the grid is built here and media loading waits for
                    // permissionCheckCallback.
                    if (TwitterExplorerApp.useAppSpecificStorage()) {
                        observeDownloadedMedia();
                    } else {
                        initializeComponent();
                    }
                }
            }
        });

        // check permission to write to sd card and load downloaded media from provider
        if (!TwitterExplorerApp.useAppSpecificStorage()) {
            mPermissionChecker = new PermissionChecker(this);
            // The request code 201 and operation code 3 are matched again in
            // permissionCheckCallback.
            mPermissionChecker.executeOperationWithPermissionCheck(Manifest.permission.WRITE_EXTERNAL_STORAGE, 201, 3, R.string.permission_write_external_sd,  this);
        }

    }

    /**
     * On each media list it refills mDownloads, updates the adapter and rebuilds mImageUrls at
     * matching indices, then restores fullscreen or shows the empty-state message.
     */
    private void observeDownloadedMedia() {
        this.mViewModel.getDownloadedMedia().observe(getViewLifecycleOwner(), new Observer<List<DownloadMedia>>() {
            @Override
            public void onChanged(List<DownloadMedia> downloadMedia) {
                if (downloadMedia != null) {
                    mDownloads.clear();
                    mDownloads.addAll(downloadMedia);
                    mDownloadsGalleryAdapter.updateData(downloadMedia);
                    mImageUrls.clear();
                    for (DownloadMedia media : downloadMedia) {
                        // A content URI is used when present; otherwise the stored image path
                        // string is parsed into a Uri.
                        if (media.getUri() != null) {
                            mImageUrls.add(media.getUri());
                        } else {
                            mImageUrls.add(Uri.parse(media.getImage()));
                        }
                    }
                    // Restores fullscreen after recreation or return from the video player; the
                    // open check prevents a second viewer. The idx -1L and null holder mean no
                    // thumbnail is used for the opening transition.
                    if (mIsFullScreen && mImageUrls.size() > 0 && !mViewModel.isImageViewerOpen()) {
                        showFullscreen(new ITweetsAdapterCallbacks.MediaIdx(-1L, mCurrentPagerPosition), null);
                    }
                    if (mImageUrls.size() == 0) {
                        // Stays visible until dismissed because the snackbar is indefinite.
                        SnackbarUtil.showSnackbarTextInfinite(mDownloadsRecyclerView, getString(R.string.status_downloads_no_data));
                    }
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only notifies the viewer when fullscreen is active; onResume makes the matching
        // inForeground call.
        if (mIsFullScreen && mImageViewer != null) {
            mImageViewer.inBackground();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Closes the viewer with the view; mIsFullScreen is left set so the next media load can
        // reopen it.
        if (mIsFullScreen && mImageViewer != null) {
            Timber.d("onDestroyView: Closing image viewer in fullscreen");
            mImageViewer.closeViewer();
        }
    }

    @Override
    public void onResume() {

        FirebaseAnalyticsControl.getInstance().setCurrentScreen(getActivity(), "Downloads", "DownloadsGalleryFragment");

        super.onResume();

        if (mIsFullScreen && mImageViewer != null) {
            mImageViewer.inForeground();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards to the checker created in initViewModel, which exists only in legacy storage
        // mode.
        mPermissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void permissionCheckCallback(int requestCode, int operationCode, boolean granted) {
        // Starts observing media for the matching codes whatever the value of granted.
        if (requestCode == 201 && operationCode == 3) {
            observeDownloadedMedia();
        }
    }

    @Override
    public void showFullscreen(MediaIdx mediaIdx, GalleryViewHolder tweetViewHolder) {

        // Guarded by the view-model flag so repeated taps or the restore path cannot open two
        // viewers.
        if (!mViewModel.isImageViewerOpen()) {

            // Sets the shared position before the viewer opens so toolbar actions act on the
            // tapped item.
            mCurrentPagerPosition = mediaIdx.idx;
            mIsFullScreen = true;
            mNavigationTriggered = false;
            mViewModel.setImageViewerOpen(true);

            Timber.tag(TAG).i("show media " + mImageUrls.get(mCurrentPagerPosition) + " in fullscreen");

            ImageView imageView = null;
            // The holder's thumbnail serves as the viewer's opening view when available; the
            // restore path passes null.
            if (tweetViewHolder != null) {
                imageView = tweetViewHolder.thumbnailView;
            }

            FirebaseAnalyticsControl.getInstance().setCurrentScreen(getActivity(), "Downloads Gallery Image Viewer", "ImageViewer");

            mImageViewer.openViewerWithUrls(imageView, mCurrentPagerPosition, mImageUrls, this, this);

        }

    }

    /**
     * Check if the action is supported
     *
     * @param action
     * @return
     */
    @Override
    public boolean actionSupported(Action action) {
        // Delete, PlayVideo and Share are enabled for the toolbar; every other action is reported
        // unsupported.
        switch (action) {
            case Delete:
                return true;
            case PlayVideo:
                return true;
            case Share:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onDownloadClicked(ITweet currentTweet) {
        // not implemented in downloads view
    }

    @Override
    public void onShareClicked(ITweet currentTweet) {

        // The tweet argument is ignored; the item comes from mCurrentPagerPosition.
        Timber.d("onClick: share tweet media " + mCurrentPagerPosition );

        DownloadMedia downloadMedia = mDownloads.get(mCurrentPagerPosition);

        // Log analytics
        FirebaseAnalyticsControl.getInstance().logShareMedia(downloadMedia, "", "DownloadsGalleryFragment");

        // share media content
        // use FileProvider to prevent FileUriExposedException when sharing file intent
        Uri uri = null;
        // Media with a content URI is shared as is; a plain file path is wrapped by FileProvider
        // under the package name plus ".provider" so other apps can read it.
        if (downloadMedia.getUri() != null) {
            uri = downloadMedia.getUri();
        } else {
            File file = new File(mDownloads.get(mCurrentPagerPosition).getImage());
            if (file.exists()) {
                uri = FileProvider.getUriForFile(getContext(),
                        getContext().getApplicationContext().getPackageName() + ".provider", file);
            }
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Only PHOTO and VIDEO types start a chooser, with a JPEG or MP4 MIME type.
        if (downloadMedia.getType() == DownloadMedia.TYPE.PHOTO) {
            intent.setType("image/jpeg");
            startActivity(Intent.createChooser(intent, getString(R.string.share_photo_title)));
        } else if (downloadMedia.getType() == DownloadMedia.TYPE.VIDEO) {
            intent.setType("video/mp4");
            startActivity(Intent.createChooser(intent, getString(R.string.share_video_title)));
        }

    }

    /**
     * Deletes the current item from storage, then removes it at the same index from both lists,
     * clamps the position and pushes the new list to the viewer.
     */
    @Override
    public void onDeleteClicked() {
        // remove media from gallery view and downloads folder
        if (mImageUrls.size() > 0 && mDownloads.size() > 0) {
            Timber.d("onClick: delete media " + mImageUrls.get(mCurrentPagerPosition) + " at position " + mCurrentPagerPosition);

            if (mDownloads.get(mCurrentPagerPosition).getUri() != null) {
                // media with a content uri is deleted through the content resolver
                Context ctx = TwitterExplorerApp.getAppContext();
                int result = ctx.getContentResolver().delete(mDownloads.get(mCurrentPagerPosition).getUri(), null, null);
                // ContentResolver.delete returns the number of rows removed, so 1 means the single
                // item was deleted.
                if (result == 1) {
                    // success deleting file
                    Timber.d("selected file deleted.");
                } else {
                    // file not deleted
                    Timber.d("selected file not deleted. Something went wrong.");
                }
            } else {
                File file = new File(mDownloads.get(mCurrentPagerPosition).getImage());
                if (file.exists()) {
                    file.delete();
                }
                // Scans the path after deletion so the media store drops its entry for the file.
                TwitterExplorerApp.mediaScanFile(file.getAbsolutePath());
            }

            // update data
            mImageUrls.remove(mCurrentPagerPosition);
            mDownloads.remove(mCurrentPagerPosition);
            mDownloadsGalleryAdapter.updateData(mDownloads);

            // Keeps the position inside the shorter list: deleting index 2 of 3 items leaves 2
            // items and moves the position to 1.
            if (mCurrentPagerPosition >= mImageUrls.size()) {
                mCurrentPagerPosition = mImageUrls.size() - 1;
            }

            // update image viewer
            mImageViewer.updateMediaLinks(mImageUrls, mCurrentPagerPosition);

        }
    }

    @Override
    public void onShowTweetClicked(ITweet currentTweet) {
        // not supported
    }

    @Override
    public void onLikeClicked(ITweet currentTweet, ITweet origTweet, boolean like) {
        // not supported
    }

    @Override
    public void onRetweetClicked(ITweet tweet) {
        // not supported
    }

    @Override
    public void onShowOriginAccountClicked(ITweet currentTweet) {
        // not supported
    }

    @Override
    public Tweet getCurrentTweet() {
        return null;
    }

    /**
     * Open custom video player
     *
     * @param currentTweet
     */
    @Override
    public void onPlayVideoClicked(ITweet currentTweet) {
        // Plays the item at the current position, taking its URI string and checking it with
        // MediaDownloader.isSupportedVideoType.
        String videoUrl =  mImageUrls.get(mCurrentPagerPosition).toString();

        if (videoUrl != null && MediaDownloader.isSupportedVideoType(videoUrl)) {
            navigateToVideoPlayer(Uri.parse(videoUrl).toString());
        } else {
            Timber.d("onClick: play video of this format not supported");
        }
    }

    @Override
    public String getCurrentMediaType() {

        // Classifies the current item by its URI string: supported video types give TYPE_VIDEO,
        // anything else TYPE_PHOTO, and an empty list TYPE_UNKNOWN.
        if (mImageUrls != null && mImageUrls.size() > 0) {
            String videoUrl = mImageUrls.get(mCurrentPagerPosition).toString();

            if (videoUrl != null && MediaDownloader.isSupportedVideoType(videoUrl)) {
                return Constants.TYPE_VIDEO;
            } else {
                return Constants.TYPE_PHOTO;
            }
        }
        return Constants.TYPE_UNKNOWN;
    }

    @Override
    public void onImageViewerDismissed() {

        // Runs on every dismissal, including the one caused by navigating to the video player.
        mViewModel.setImageViewerOpen(false);

        FirebaseAnalyticsControl.getInstance().setCurrentScreen(getActivity(), "Downloads", "DownloadsGalleryFragment");

        // When dismissal came from navigation, the fullscreen flag stays set so the viewer reopens
        // at the same position on return.
        if (!mNavigationTriggered) {
            mIsFullScreen = false;
            mImageViewer.releaseData();
        }
    }

    @Override
    public int onImageViewerImageChange(int newPos, Object item, ImageViewer.MoveDirection md) {

        // Keeps the shared position in step with swipes so share, delete and play act on the
        // visible item.
        mCurrentPagerPosition = newPos;
        // pass current media to the toolbar
        mImageViewer.getToolbar().currentTweetChanged(item);

        return newPos;
    }

    /**
     * Show the video player fragment using navigation info
     *
     * @param url
     */
    private void navigateToVideoPlayer(String url) {

        // get navigation controller and navigate to video player fragment
        if (url != null) {

            // Set before the viewer is released so onImageViewerDismissed keeps the fullscreen
            // flag.
            mNavigationTriggered = true;

            mImageViewer.releaseData();

            // check fragment attached to an Activity before using navigation view
            if (isAdded() && getActivity() != null) {
                try {
                    DownloadsGalleryFragmentDirections.ActionDownloadsGalleryFragmentToVideoPlayerFragment action =
                            DownloadsGalleryFragmentDirections.actionDownloadsGalleryFragmentToVideoPlayerFragment(url);
                    NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);

                    navController.navigate(action);
                } catch (Exception e) {
                    // Navigation failures are logged and reported on the viewer toolbar rather
                    // than thrown.
                    FirebaseAnalyticsControl.getInstance().logError(this.getClass().getSimpleName(), e.getMessage());
                    if (mImageViewer.getToolbar() != null) {
                        SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.error_navigate_to_video));
                    }
                }
            }
        }
    }

}
