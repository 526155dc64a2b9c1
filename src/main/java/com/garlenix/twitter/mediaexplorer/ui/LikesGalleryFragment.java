/*
 * Shows the media of liked tweets in a paged justified grid and opens a fullscreen viewer over a
 * sliding window of nearby tweets. The likes belong either to a screen name passed in the
 * arguments or, when none is given, to the logged-in account. The view model's paged LiveData
 * feeds the adapter, and each submit callback restores the grid scroll and can reopen the viewer.
 * Viewer toolbar actions go to the view model, and their results come back as
 * TwitterActionStatusEvent objects on the EventBus while the fragment is between onStart and
 * onStop. The pager position, fullscreen flag and navigation flag are shared by the grid, the
 * viewer and the lifecycle methods, and they are kept across recreation through the saved-state
 * bundle.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fivehundredpx.greedolayout.GreedoLayoutManager;
import com.fivehundredpx.greedolayout.GreedoSpacingItemDecoration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.garlenix.twitter.mediaexplorer.Constants;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.ads.AdControl;
import com.garlenix.twitter.mediaexplorer.analytics.FirebaseAnalyticsControl;
import com.garlenix.twitter.mediaexplorer.databinding.FragmentGalleryLikesBinding;
import com.garlenix.twitter.mediaexplorer.events.TwitterActionStatusEvent;
import com.garlenix.twitter.mediaexplorer.interfaces.IPermissionCheckCallback;
import com.garlenix.twitter.mediaexplorer.interfaces.ITweetsAdapterCallbacks;
import com.garlenix.twitter.mediaexplorer.interfaces.ITwitterActionCallback;
import com.garlenix.twitter.mediaexplorer.model.ITweet;
import com.garlenix.twitter.mediaexplorer.model.TwitterUser;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.persistence.entities.User;
import com.garlenix.twitter.mediaexplorer.repositories.loaders.MediaDownloader;
import com.garlenix.twitter.mediaexplorer.sharing.SharingUtil;
import com.garlenix.twitter.mediaexplorer.ui.adapters.GalleryViewHolder;
import com.garlenix.twitter.mediaexplorer.ui.adapters.TweetsGalleryPagedListAdapter;
import com.garlenix.twitter.mediaexplorer.ui.imageviewer.FullscreenImageToolbar;
import com.garlenix.twitter.mediaexplorer.ui.imageviewer.ImageViewer;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.FavoritesGalleryViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.ViewModelProviderFactory;
import com.garlenix.twitter.mediaexplorer.utils.MeasureUtils;
import com.garlenix.twitter.mediaexplorer.utils.NetworkState;
import com.garlenix.twitter.mediaexplorer.utils.PermissionChecker;
import com.garlenix.twitter.mediaexplorer.utils.SnackbarUtil;

import dagger.android.support.AndroidSupportInjection;
import dagger.android.support.DaggerFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Passes itself as the callback object to the adapter, the image viewer, its toolbar, the
 * permission checker and the view model's action calls, so all user actions and their results come
 * back through the overridden methods below.
 */
public class LikesGalleryFragment extends DaggerFragment implements
        ITweetsAdapterCallbacks,
        IPermissionCheckCallback,
        ImageViewer.IImageViewerCallbacks,
        FullscreenImageToolbar.IImageToolbarCallbacks,
        ITwitterActionCallback {

    /**
     * Fallback argument key, read in onViewCreated only when the navigation-args screen name is
     * null.
     */
    public static final String ARG_SCREENNAME = "screenname";
    private static final String TAG = "LikesGalleryFragment";
    /**
     * Bundle keys for the five values that onSaveInstanceState writes and onCreate reads back.
     */
    private static final String SAVE_STATE_PAGER_POSITION = "CURRENT_PAGER_POSITIONS";
    private static final String SAVE_STATE_PAGER_TWEET_ID = "CURRENT_PAGER_TWEET_ID";
    private static final String SAVE_STATE_FULLSCREEN = "IS_FULLSCREEN";
    private static final String SAVE_STATE_FIRST_ITEM_POSITION = "CURRENT_FIRST_ITEM_POSITIONS";
    private static final String SAVE_STATE_NAVIGATION_TRIGGERED = "NAVIGATION_TRIGGERED";
    /**
     * Set by AndroidSupportInjection in onAttach, which runs before onCreate builds the view model
     * with it.
     */
    @Inject
    ViewModelProviderFactory mProviderFactory;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private TweetsGalleryPagedListAdapter mTweetsAdapter;
    private GreedoLayoutManager mGreedoLayoutManager;
    private FavoritesGalleryViewModel mViewModel;
    private ProgressBar mProgressBar;
    private FrameLayout mFavoritesLayout;
    private ImageViewer mImageViewer;
    /**
     * Adapter index of the tweet shown in the viewer; it is not the index inside
     * mImageViewerTweetsBuffer, which holds only a window of the list.
     */
    private int mCurrentPagerPosition;
    private boolean mIsFullScreen;
    /**
     * Updated on every scroll event and reused as the scroll target after each list submit, so the
     * grid comes back to the same place after a refresh or recreation.
     */
    private int mFirstVisibleItemPosition;
    private PermissionChecker mPermissionChecker;
    /**
     * Set just before leaving the viewer for another destination; it stops onImageViewerDismissed
     * from clearing viewer state, and onResume turns it into mIsFullScreen so the viewer can be
     * reopened on return.
     */
    private boolean mNavigationTriggered;
    /**
     * True only when the back stack holds more than one entry, as computed in shouldDisplayHomeUp;
     * it gates the home-button handling.
     */
    private boolean mCanGoBack;
    private Account mCurrentAccount;
    /**
     * Identifies the tweet media shown fullscreen; a freshly constructed MediaIdx reports
     * isInitial(), which the submit callbacks treat as nothing to reopen.
     */
    private ITweetsAdapterCallbacks.MediaIdx mCurrentPagerTweetMediaIdx;
    /**
     * When true, onResume asks the view model to refresh once and then clears the flag.
     */
    private boolean triggerRefreshOnResume;
    /**
     * Null means the gallery shows the likes of the logged-in account instead of a named user.
     */
    private String mGalleryUserName;
    /**
     * The window of tweets handed to the viewer; positions the viewer reports are indices into
     * this list, so they must be converted back to adapter indices through mCurrentPagerPosition.
     */
    private List<ITweet> mImageViewerTweetsBuffer = new ArrayList<>();
    /**
     * Kept as a field so a pull-to-refresh can remove this exact observer before subscribing
     * again.
     */
    private Observer<PagedList<ITweet>> mPagedListObserver;
    /**
     * Holds the tweet across the storage permission request so permissionCheckCallback knows what
     * to download; cleared when a download succeeds or fails.
     */
    private ITweet mCurrentDownloadTweet;
    private AdView mGalleryAdView;
    private LinearLayout mGalleryAdLayout;
    private FragmentGalleryLikesBinding binding;
    /**
     * Set when a like or unlike is requested and cleared by the paged-list submit callback when it
     * reopens the viewer.
     */
    private boolean mLikeOperationTriggered;
    /**
     * A value of -1 means the default snackbar colour; any other value is passed to the snackbar
     * as its background.
     */
    private int mSnackBarBackgroundColor = -1;

    /**
     * Restores pager, scroll, fullscreen and navigation state before any view exists, so
     * onViewCreated and the submit callbacks can act on them. The view model is scoped to this
     * fragment, so it outlives configuration changes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed so the framework calls onCreateOptionsMenu and onOptionsItemSelected for this
        // fragment.
        setHasOptionsMenu(true);
        mCurrentPagerPosition = 0;
        mCurrentPagerTweetMediaIdx = new ITweetsAdapterCallbacks.MediaIdx();
        if (savedInstanceState != null) {
            mCurrentPagerPosition = savedInstanceState.getInt(SAVE_STATE_PAGER_POSITION);
            mCurrentPagerTweetMediaIdx = savedInstanceState.getParcelable(SAVE_STATE_PAGER_TWEET_ID);
            mFirstVisibleItemPosition = savedInstanceState.getInt(SAVE_STATE_FIRST_ITEM_POSITION);
            mIsFullScreen = savedInstanceState.getBoolean(SAVE_STATE_FULLSCREEN);
            mNavigationTriggered = savedInstanceState.getBoolean(SAVE_STATE_NAVIGATION_TRIGGERED);
            triggerRefreshOnResume = false;
        } else {
            triggerRefreshOnResume = false;
        }
        mViewModel = new ViewModelProvider(this, mProviderFactory).get(FavoritesGalleryViewModel.class);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears items contributed by the activity or other fragments, leaving the gallery without
        // overflow actions while the home button still reaches onOptionsItemSelected.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the fragment's own inflater and no container, and caches the child views
        // in fields for the other methods.
        binding = FragmentGalleryLikesBinding.inflate(getLayoutInflater());
        FrameLayout root = binding.getRoot();
        mFavoritesLayout = binding.favoritesLayout;
        mSwipeRefreshLayout = binding.swiperefreshFavoritesGallery;
        mRecyclerView = binding.favoritesRecyclerView;
        mProgressBar = binding.favoritesProgress;
        mGalleryAdLayout = binding.galleryViewBannerAdLayout;
        return root;
    }

    /**
     * The screen name comes first from the generated navigation args and then from ARG_SCREENNAME;
     * if both are null, initViewModel falls back to the logged-in account. initializeComponent
     * must run before initViewModel because it creates the adapter, layout manager and paged-list
     * observer that initViewModel uses.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mGalleryUserName = null;
        if (getArguments() != null) {
            mGalleryUserName = LikesGalleryFragmentArgs.fromBundle(getArguments()).getUserScreenName();
            if (mGalleryUserName == null) {
                mGalleryUserName = getArguments().getString(ARG_SCREENNAME);
                if (mGalleryUserName != null) {
                    Timber.d("Displaying favorites of user @" + mGalleryUserName);
                }
            }
        }
        initializeComponent();
        initViewModel(false);
        // Scrolls to the restored first visible item; on a fresh start the field is 0, so this
        // stays at the top.
        mGreedoLayoutManager.scrollToPosition(mFirstVisibleItemPosition);
        // Created after the view model is wired, so it exists before any download or share needs a
        // permission check.
        mPermissionChecker = new PermissionChecker(this);
    }

    /**
     * Writes the same five values that onCreate reads back under the matching keys.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Timber.d("onSaveInstanceState");
        outState.putInt(SAVE_STATE_PAGER_POSITION, mCurrentPagerPosition);
        outState.putParcelable(SAVE_STATE_PAGER_TWEET_ID, mCurrentPagerTweetMediaIdx);
        outState.putInt(SAVE_STATE_FIRST_ITEM_POSITION, mFirstVisibleItemPosition);
        outState.putBoolean(SAVE_STATE_FULLSCREEN, mIsFullScreen);
        outState.putBoolean(SAVE_STATE_NAVIGATION_TRIGGERED, mNavigationTriggered);
    }
    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so mProviderFactory is ready when onCreate runs.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    /**
     * With only this gallery on the back stack the count is 1, so mCanGoBack is false and the home
     * button is not handled here.
     */
    public void shouldDisplayHomeUp(){
        FragmentManager fragmentManager = getFragmentManager();
        mCanGoBack = fragmentManager.getBackStackEntryCount()>1;
    }

    /**
     * Builds the grid, adapter listeners, ads, viewer and paged-list observer; it runs once per
     * view, from onViewCreated.
     */
    private void initializeComponent() {
        shouldDisplayHomeUp();

        mTweetsAdapter = new TweetsGalleryPagedListAdapter(getContext(), this);
        mTweetsAdapter.notifyDataSetChanged();
        // The Greedo layout manager takes the adapter as its size source to compute row layouts;
        // row height is capped by a dp integer resource converted to pixels, with 5dp spacing
        // between items.
        mGreedoLayoutManager = new GreedoLayoutManager(mTweetsAdapter);
        int maxRowHeight = MeasureUtils.dpToPx(getContext(),
                getResources().getInteger(R.integer.photo_max_row_height));
        mGreedoLayoutManager.setMaxRowHeight(maxRowHeight);
        int spacing = MeasureUtils.dpToPx(getContext(), 5.0F);
        mRecyclerView.addItemDecoration(new GreedoSpacingItemDecoration(spacing));
        mRecyclerView.setLayoutManager(mGreedoLayoutManager);
        mRecyclerView.setAdapter(mTweetsAdapter);

        initScrollListener();

        // The spinner starts as refreshing until a load-state callback reports a result.
        if(mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(true);
            mSwipeRefreshLayout.setRefreshing(true);
            // A pull-to-refresh stops the spinner at once and rebuilds the subscription with
            // invalidate true, so the stored observer is removed before a new one is attached.
            mSwipeRefreshLayout.setOnRefreshListener(() -> {
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
                mTweetsAdapter.notifyDataSetChanged();
                initViewModel(true);
            });
        }
        // Receives notice from the adapter whenever the paged list grows at the front or back or
        // reports an error.
        mTweetsAdapter.setOnNewTweetsLoadedListener(new TweetsGalleryPagedListAdapter.OnNewTweetsLoadedListener() {
            @Override
            public void onTweetsInitialLoad (List<ITweet> currentList) {
                Timber.d("Adapter Initial Load: tweets size="+(currentList!=null?currentList.size():0));
            }

            // When items are prepended while the viewer is open, the shown tweet moves down by
            // newItemCnt, so the pager position is shifted to match; at position 3 with 20 new
            // items it becomes 23 and the grid scrolls there.
            @Override
            public void onTweetsLoadedFront(List<ITweet> previousList, List<ITweet> currentList, int newItemCnt) {
                // Equals the current list size when a previous list existed, else 0; it is used
                // only in the log line.
                int loadseCount = previousList!=null?currentList.size():0;
                Timber.d("Adapter Top Load: tweets size="+(currentList!=null?currentList.size():0)+"  loaded="+loadseCount+" new items: "+ newItemCnt);
                if(mIsFullScreen && newItemCnt>0) {
                    mCurrentPagerPosition +=newItemCnt;
                    if(mCurrentPagerPosition >0) {
                        mGreedoLayoutManager.scrollToPosition(mCurrentPagerPosition);
                    }
                }
            }

            @Override
            public void onTweetsLoadedBack(List<ITweet> previousList, List<ITweet> currentList, int newItemCnt) {
                int loadseCount = previousList!=null?currentList.size():0;
                Timber.d("Adapter Back Load: " +
                        " tweets size="+ (currentList!=null?currentList.size():0)+
                        "  loaded="+loadseCount+" new items: "+newItemCnt+")");
            }
            @Override
            public void onAdapterContentChanged() {
            }

            // Stops the refresh spinner so a failed load does not leave it running.
            @Override
            public void onError() {
                if(mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        // Banner ads are set up only when AdControl allows ads for this context.
        if(AdControl.showAds(getContext())) {
            initGalleryBannerAds();
        }

        // The viewer is created once per view, before the observer below that may reopen it.
        mImageViewer = new ImageViewer(getContext());
        // The commit callback of submitList runs after the new list is applied, so scroll restore
        // and viewer reopen see the new items. Because && binds tighter than ||, the reopen
        // condition is fullscreen with a known media index, or a pending navigation return.
        mPagedListObserver = tweets -> {
            Timber.i("Observed livedata change for pagedList");
            if(tweets != null) {
                Timber.i("--> submitting pagedList of size " + tweets.size() + " to adapter");
                mTweetsAdapter.submitList(tweets, () -> {
                    Timber.i("-->  pagedList of size " + tweets.size() + " submitted");
                    if (mFirstVisibleItemPosition >= 0) {
                        Timber.d("onResume: scrolling to position:" + mFirstVisibleItemPosition);
                        mGreedoLayoutManager.scrollToPositionWithOffset(mFirstVisibleItemPosition, 0);
                    }
                    if (mIsFullScreen && !mCurrentPagerTweetMediaIdx.isInitial() || mNavigationTriggered) {
                        Timber.d("if opened before open fullscreen at position:" + mCurrentPagerPosition);
                        if(mNavigationTriggered) {
                            mNavigationTriggered = false;
                        }
                        // Both branches reopen the viewer without a thumbnail view, so there is no
                        // clip transition; the second branch also clears the like flag.
                        // showFullscreen returns at once if the viewer is already open.
                        if((mLikeOperationTriggered==false) && mImageViewer != null) {
                            showFullscreen(mCurrentPagerTweetMediaIdx, null);
                        } else {
                            showFullscreen(mCurrentPagerTweetMediaIdx, null);
                            mLikeOperationTriggered = false;
                        }
                    }
                });
            }
        };
    }

    /**
     * Records the first visible adapter position after every scroll so it can be saved and
     * restored.
     */
    private void initScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because initializeComponent installs a GreedoLayoutManager on
                // this RecyclerView.
                GreedoLayoutManager layoutManager = (GreedoLayoutManager) recyclerView.getLayoutManager();
                mFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            }
        });
    }

    /**
     * Subscribes to the favorites list and the two load states for the named user, or, when no
     * name is set, waits for the logged-in account first. Observers are bound to the view
     * lifecycle, so they detach when the view is destroyed.
     */
    private void initViewModel(boolean invalidate) {
        if(mGalleryUserName != null) {
            FirebaseAnalyticsControl.getInstance().logShowLikesGallery(mGalleryUserName);
            mViewModel.getLoggedInAccount().observe(getViewLifecycleOwner(), account -> mCurrentAccount = account);
            // On refresh, the stored paged-list observer is removed from the favorites LiveData
            // before subscribing again.
            if(invalidate) {
                mViewModel.removeObserverFromFavoritesLiveData(mPagedListObserver);
            }
            // This branch uses its own inline observer; when returning to fullscreen it asks the
            // existing viewer to show itself and builds a new viewer window only if the viewer is
            // null.
            mViewModel.getFavoritesNet(mGalleryUserName).observe(getViewLifecycleOwner(), tweets -> {
                if(tweets != null) {
                    mTweetsAdapter.submitList(tweets, () -> {
                        if (mFirstVisibleItemPosition >= 0) {
                            Timber.d("onResume: scrolling to position:" + mFirstVisibleItemPosition);
                            mGreedoLayoutManager.scrollToPositionWithOffset(mFirstVisibleItemPosition, 0);
                        }
                        if (mIsFullScreen && !mCurrentPagerTweetMediaIdx.isInitial() || mNavigationTriggered) {
                            Timber.d("if opened before open fullscreen at position:" + mCurrentPagerPosition);
                            if(mImageViewer != null) {
                                mImageViewer.showViewer();
                            } else {
                                showFullscreen(mCurrentPagerTweetMediaIdx, null);
                            }
                        }
                    });
                }
            });
            // Initial-load state drives setAdapterState and paging state drives setProgress; both
            // show or hide the spinner and progress bar.
            mViewModel.initialLoadState().observe(getViewLifecycleOwner(), this::setAdapterState);
            mViewModel.paginatedLoadState().observe(getViewLifecycleOwner(), this::setProgress);
        } else {
            mViewModel.getLoggedInAccount().observe(getViewLifecycleOwner(), new Observer<Account>() {
                @Override
                public void onChanged(@Nullable Account account) {
                    mCurrentAccount = account;
                    // With no logged-in account there are no likes to show, so the user is sent to
                    // the login destination.
                    if (mCurrentAccount == null) {
                        NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
                        navController.navigate(R.id.LoginFragment);

                    } else {
                        FirebaseAnalyticsControl.getInstance().logShowLikesGallery(account.getScreenName());
                        if(invalidate) {
                            mViewModel.removeObserverFromFavoritesLiveData(mPagedListObserver);
                        }
                        // The account's own screen name selects whose likes are loaded, and the
                        // stored observer is attached so a later refresh can remove it.
                        mViewModel.getFavoritesNet(mCurrentAccount.getScreenName()).
                                observe(getViewLifecycleOwner(), mPagedListObserver);

                        mViewModel.initialLoadState().observe(getViewLifecycleOwner(), networkState -> setAdapterState(networkState));
                        mViewModel.paginatedLoadState().observe(getViewLifecycleOwner(), networkState -> setProgress(networkState));
                    }
                }
            });
        }
    }

    /**
     * Works on a copy and then replaces the field, so the list the viewer already holds is not
     * changed until updateTweets is called. Every entry with the same tweet id is removed, and the
     * index of the first one is returned, or 0 if none matched; for [A, B, B, C] and B the result
     * is [A, C] and 1.
     */
    private int removeTweetFromViewerBuffer(ITweet tweet) {
        List<ITweet> updTweets = new ArrayList<>();
        updTweets.addAll(mImageViewerTweetsBuffer);

        int removeIdx = -1;
        int index = 0;
        for(Iterator<ITweet> it = updTweets.iterator(); it.hasNext();) {
            final ITweet t = it.next();
            if(t.getTweetId() == tweet.getTweetId()) {
                if(removeIdx == -1) {
                    removeIdx = index;
                }
                it.remove();
            }
            index++;
        }
        mImageViewerTweetsBuffer = updTweets;
        return removeIdx < 0 ? 0 : removeIdx;
    }

    // status: 0 loading, 1 loaded, 2 failed, 3 rate limit exceeded
    private void setProgress(NetworkState networkState) {
        // Handles paging status: 0 shows the refresh spinner, 1 hides progress, 2 also shows the
        // network message, 3 shows the rate-limit text. Other status values leave the UI
        // unchanged.
        switch (networkState.status()) {
            case 0:
                mSwipeRefreshLayout.setRefreshing(true);
                break;
            case 1:
                mProgressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                break;
            case 2:
                mProgressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                SnackbarUtil.showSnackbarTextShort(mFavoritesLayout, networkState.message());
                break;
            case 3:
                Timber.tag(TAG).i("Rate limit exceeded");
                mProgressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                SnackbarUtil.showSnackbarTextShort(mFavoritesLayout, getString(R.string.error_rate_limit));
                break;
        }
    }

    /**
     * Uses the same status mapping as setProgress, but for the initial load of the list.
     */
    private void setAdapterState(NetworkState networkState) {
        switch (networkState.status()) {
            case 0:
                mSwipeRefreshLayout.setRefreshing(true);
                break;
            case 1:
                mProgressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                break;
            case 2:
                mProgressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                SnackbarUtil.showSnackbarTextShort(mFavoritesLayout, networkState.message());
                break;
            case 3:
                Timber.tag(TAG).i("Rate limit exceeded");
                mProgressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                SnackbarUtil.showSnackbarTextShort(mFavoritesLayout, getString(R.string.error_rate_limit));
                break;
        }
    }

    /**
     * @brief initialize the banner ads of the gallery
     */
    private void initGalleryBannerAds() {
        // The SDK initialization callback only logs; the banner is requested right away, and its
        // layout is made visible only once an ad has loaded.
        MobileAds.initialize(getContext(), initializationStatus -> {Timber.d("Initialization for likes gallery banner ads completed: ");});
        mGalleryAdView = AdControl.getBannerAdsLikes(getContext(), mGalleryAdLayout, new AdListener(){
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Timber.d("Loaded Ads for Likes Gallery");
                if(mGalleryAdLayout != null) {
                    mGalleryAdLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Delivered on the main thread and only while registered, between onStart and onStop. Success
     * events are routed by action, and for like and unlike the snackbar colour is chosen first,
     * because the success handlers read it later inside their posted UI work. Failed downloads go
     * to downloadError and other failures to onTwitterActionFailed; events with any other status
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionStatusEvent(TwitterActionStatusEvent actionStatusEvent) {
        if(actionStatusEvent != null) {
            if(actionStatusEvent.status.equals(ACTION_STATUS.SUCCESS)) {
                if (actionStatusEvent.action.equals(ACTION.LIKE)) {
                    // Results reported from the website loader get the success background colour;
                    // all other sources reset it to the default marker -1.
                    if (actionStatusEvent.api != null && actionStatusEvent.api.equals("WEBSITE_LOADER")) {
                        mSnackBarBackgroundColor = getResources().getColor(R.color.snackbar_background_color_action_success);
                    } else {
                        mSnackBarBackgroundColor = -1;
                    }
                    onLikeSuccess(actionStatusEvent.tweet);
                } else if (actionStatusEvent.action.equals(ACTION.DISLIKE)) {
                    if (actionStatusEvent.api != null && actionStatusEvent.api.equals("WEBSITE_LOADER")) {
                        mSnackBarBackgroundColor = getResources().getColor(R.color.snackbar_background_color_action_success);
                    } else {
                        mSnackBarBackgroundColor = -1;
                    }
                    onDislikeSuccess(actionStatusEvent.tweet);
                } else if (actionStatusEvent.action.equals(ACTION.RETWEET)) {
                    onRetweetSuccess(actionStatusEvent.tweet);
                } else if (actionStatusEvent.action.equals(ACTION.DOWNLOAD)) {
                    downloadSuccess(actionStatusEvent.file);
                }
            } else if(actionStatusEvent.status.equals(ACTION_STATUS.FAILURE)) {
                if (actionStatusEvent.action.equals(ACTION.DOWNLOAD)) {
                    downloadError(actionStatusEvent.errorType);
                } else {
                    onTwitterActionFailed(actionStatusEvent);
                }
            }
        }
    }

    /**
     * If the view goes away while fullscreen, the viewer is closed and the flag cleared, so the
     * viewer is reopened later only through the navigation flag or saved state.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mIsFullScreen) {
            if(mImageViewer != null) {
                Timber.d("onPause: Closing image viewer in fullscreen");
                mImageViewer.closeViewer();
            }
            mIsFullScreen = false;
        }
    }

    /**
     * Registering here pairs with the unregister in onStop, so action results are not delivered to
     * a stopped fragment.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Register for action status events on the event bus
        EventBus.getDefault().register(this);
    }

    /**
     * After unregistering, an open viewer is told it is in the background so it can pause its
     * content.
     */
    @Override
    public void onStop() {
        super.onStop();

        // Unregister from the event bus
        EventBus.getDefault().unregister(this);

        if(mIsFullScreen) {
            if (mImageViewer != null) {
                mImageViewer.inBackground();
            }
        }
    }

    /**
     * Re-marks the analytics screen and resumes an open viewer. A pending navigation return is
     * turned into the fullscreen flag here, and any requested refresh is run once.
     */
    @Override
    public void onResume() {
        super.onResume();

        FirebaseAnalyticsControl.getInstance().setCurrentScreen(getActivity(),
                "Likes", "LikesGalleryFragment");

        if(mIsFullScreen) {
            if (mImageViewer != null) {
                mImageViewer.inForeground();
            }
        }
        if(mNavigationTriggered) {
            mIsFullScreen = true;
            mNavigationTriggered = false;
        }
        if(triggerRefreshOnResume) {
            mViewModel.refresh();
            triggerRefreshOnResume = false;
        }
    }

    /**
     * The home button pops the back stack only when there is more than one entry; the result of
     * super is returned either way, so the item is not marked as consumed here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mCanGoBack)
        {
            final int id = item.getItemId();
            if (id == android.R.id.home) {
                Timber.d("Back clicked in favorites gallery -> navigate back");

                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Images use the tweet's download URL; videos and animated GIFs switch to the video URL and
     * stop with a message if its format is not supported. A null URL gets a no-link message
     * instead of a download, and the permission checker is passed on so the view model can check
     * storage access.
     */
    private void downloadCurrentMediaData(ITweet tweet) {
        if (tweet != null) {
            String downloadUrl = tweet.getDownloadImageUrl();
            if (tweet.getMediaType().equals(Constants.TYPE_VIDEO) || tweet.getMediaType().equals(Constants.TYPE_ANIMATED_GIF)) {
                downloadUrl = tweet.getVideoUrl();
                if (!MediaDownloader.isSupportedVideoType(downloadUrl)) {
                    showSnackbarInImageView(getString(R.string.status_download_video_format_not_supported));
                    return;
                } else {
                    showSnackbarInImageView(getString(R.string.status_download_started));
                }
            }
            if (downloadUrl != null) {
                Timber.d("Downloading " + downloadUrl);
                // download it
                mViewModel.downloadMedia(tweet, tweet.getMediaType(), downloadUrl, mPermissionChecker);
            } else {
                showSnackbarInImageView(getString(R.string.status_download_no_download_link));
            }
        } else {
            Timber.e("downloadCurrentMediaData: tweet is null");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        mPermissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void permissionCheckCallback(int requestCode, int operation, boolean granted) {
        // 201: write storage permission check, 3: download media operation
        if (requestCode == 201 &&
                operation == 3) {
            downloadCurrentMediaData(mCurrentDownloadTweet);
        }
    }

    // helper functions
    private void showSnackbarInImageView(String message) {
        if(mImageViewer.getToolbar() != null) {
            SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), message);
        }
    }

    /**
     * Returns the adapter index of the first tweet that mediaIdx points at. It returns -1 when
     * nothing matches or the list is null.
     */
    private int getPositionTweet(ITweetsAdapterCallbacks.MediaIdx mediaIdx) {
        // Scans in adapter order and stops at the first match; null entries, such as unloaded
        // placeholders, are skipped, and MediaIdx.isIndexOf decides what counts as a match.
        int pos =0;
        int positionTweet = -1;

        if(mTweetsAdapter.getTweets() != null && mTweetsAdapter.getTweets().size() >=0) {
            for (ITweet t : mTweetsAdapter.getTweets()) {
                if(t != null && mediaIdx.isIndexOf(t)) {
                    positionTweet = pos;
                    break;
                }
                pos++;
            }
        }
        return positionTweet;
    }

    /**
     * Returns null before onViewCreated has run.
     */
    public PermissionChecker getPermissionChecker() {
        return mPermissionChecker;
    }

    /**
     * Does nothing if the viewer is missing or already open, or if no media index is given. It
     * records the adapter position, then copies up to five tweets on each side into the viewer
     * buffer. At adapter position 12 in a list of 14, the buffer is items 7 to 13 and the viewer
     * starts at buffer index 5; at position 3 the buffer starts at 0 and the viewer starts at
     * index 3.
     */
    @Override
    public void showFullscreen(MediaIdx tweetMediaIdx, GalleryViewHolder vholder) {
        if(mImageViewer == null || mImageViewer.isOpened()) {
            return;
        }
        if(tweetMediaIdx == null) {
            return;
        }
        int initialPosition;
        int tweetPosition;

        tweetPosition = getPositionTweet(tweetMediaIdx);

        if(tweetPosition != -1) {
            if(mTweetsAdapter.getTweets().size() > tweetPosition) {
                mCurrentPagerTweetMediaIdx = tweetMediaIdx;
                mCurrentPagerPosition = tweetPosition;
                mIsFullScreen = true;

                ImageView thumbView;
                // With a holder, its thumbnail is used as the source of the opening clip
                // transition.
                if(vholder != null) {
                    // use the following  view as clip transition
                    thumbView = vholder.thumbnailView;
                } else {
                    thumbView = null;
                }

                FirebaseAnalyticsControl.getInstance().setCurrentScreen(getActivity(), "Favorites Gallery Image Viewer",
                        "ImageViewer");

                // keepin only 11 tweets in the viewer at once (center is 5, 5 left, 5 right and center
                int startbuffering = Math.max(0, mCurrentPagerPosition - 5);
                if ((mCurrentPagerPosition - 5) < 0) {
                    initialPosition = mCurrentPagerPosition;
                } else {
                    initialPosition = 5;
                }

                mImageViewerTweetsBuffer.clear();
                // The end bound is clamped to the list size so the window never runs past the last
                // loaded item.
                mImageViewerTweetsBuffer.addAll(mTweetsAdapter.getTweets().subList(startbuffering,
                        Math.min(mTweetsAdapter.getTweets().size(), mCurrentPagerPosition + 5 + 1)));

                // start viewer
                mImageViewer.openViewerWithTweets(thumbView, initialPosition, mImageViewerTweetsBuffer, this,
                        this);
            }
        }
    }

    // FullscreenImageToolbar.IImageToolbarCallbacks interface overrides
    @Override
    public boolean actionSupported(FullscreenImageToolbar.IImageToolbarCallbacks.Action action) {
        // Delete and any other action not listed report false, and onDeleteClicked only logs.
        switch (action) {
            case Download:
            case ShowOriginAccount:
            case Like:
            case Retweet:
            case ShowTweetText:
            case PlayVideo:
            case Share:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onLikeClicked(ITweet currentTweet, ITweet twete, boolean like) {
        if(currentTweet != null) {
            mLikeOperationTriggered = true;
            if (like) {
                mViewModel.likeTweet(currentTweet, twete);
            } else {
                mViewModel.dislikeTweet(currentTweet, twete);
            }
        } else {
            Timber.e("onLikeClicked: tweet is null");
        }
    }

    @Override
    public void onShareClicked(final ITweet tweet) {
        if(tweet != null) {
            Timber.d("onClick: share tweet media " + tweet.getTweetId());
            SharingUtil sharingUtil = new SharingUtil(getContext(), mCurrentAccount, new SharingUtil.ISharingCallbacks() {
                @Override
                public PermissionChecker getPermissionChecker() {
                    return mPermissionChecker;
                }

                @Override
                public void onSuccess() {
                    Timber.d("Sharing tweet data was successful");
                    getActivity().runOnUiThread(() -> {
                        if(mImageViewer != null) {
                            mImageViewer.hideProgress();
                        }
                    });
                }

                @Override
                public void onError(SharingUtil.ERROR_CODES err) {
                    Timber.d("Sharing tweet data failed");
                    getActivity().runOnUiThread(() -> {
                        if(mImageViewer != null) {
                            mImageViewer.hideProgress();
                        }
                        SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.share_sharing_failed));
                    });
                }

                @Override
                public String getFragmentName() {
                    return TAG;
                }
            });
            if(mImageViewer != null) {
                mImageViewer.showProgress();
            }
            sharingUtil.showShareDialog(tweet);
        } else {
            Timber.e("onShareClicked: tweet is null");
        }
    }

    @Override
    public void onRetweetClicked(final ITweet tweet) {
        if(tweet != null) {
            Timber.d("onClick: retweet tweet media " + tweet.getTweetId() + mCurrentPagerPosition);
            mViewModel.retweet(tweet);
        } else {
            Timber.e("onRetweetClicked: tweet is null");
        }
    }

    @Override
    public void onDeleteClicked() {
        Timber.d("onClick: delete not supported for this view");
    }

    @Override
    public void onPlayVideoClicked(final ITweet tweet) {
        if(tweet != null) {
            if(tweet.isMediaTweet()) {
                if(tweet.getMediaType().equals(Constants.TYPE_VIDEO) || tweet.getMediaType().equals(Constants.TYPE_ANIMATED_GIF)) {

                    Timber.d("onClick: play video for tweet " + tweet.getTweetId());
                    navigateToVideoPlayer(tweet);
                }
            }
        } else {
            Timber.e("onPlayVideoClicked: tweet is null");
        }
    }

    @Override
    public void onShowTweetClicked(final ITweet tweet) {
        if(tweet != null) {
            Timber.d("onClick: show tweet " + tweet.getTweetId() + " at position " + mCurrentPagerPosition);
            String tweetText = tweet.getText();

            if(isAdded()) {
                if(mImageViewer != null) {
                    if(mImageViewer.getToolbar() != null) {
                        if(tweetText != null && !tweetText.isEmpty()) {
                            mImageViewer.getToolbar().displayTweetText(tweetText);
                        } else {
                            mImageViewer.getToolbar().showTweetButton(false, null);
                        }
                    }
                }
            }
        } else {
            Timber.e("onShowTweetClicked: tweet is null");
        }
    }

    @Override
    public void onShowOriginAccountClicked(final ITweet tweet) {
        if(tweet != null) {
            Timber.d("onClick: show tweet origin account " + tweet.getUser().getScreenName());
            triggerRefreshOnResume = false;
            navigateToGallery(tweet.getUser());
        } else {
            Timber.e("onShowOriginAccountClicked: tweet is null");
        }
    }

    @Override
    public void onDownloadClicked(final ITweet tweet) {
        if(tweet != null) {
            Timber.d("onClick: download media " + tweet.getTweetId() + " at position " + mCurrentPagerPosition);

            if(TwitterExplorerApp.useAppSpecificStorage()) {
                downloadCurrentMediaData(tweet);
            } else {
                mCurrentDownloadTweet = tweet;
                mPermissionChecker.executeOperationWithPermissionCheck(Manifest.permission.WRITE_EXTERNAL_STORAGE, 201,
                        3, R.string.permission_write_external_sd, this);
            }
        } else {
            Timber.e("onDownloadClicked: tweet is null");
        }
    }

    @Override
    public ITweet getCurrentTweet() {
        return mTweetsAdapter.getTweets().get(mCurrentPagerPosition);
    }

    @Override
    public String getCurrentMediaType() {
        ITweet tweet = getCurrentTweet();
        return tweet.getMediaType();
    }

    @Override
    public void onImageViewerDismissed() {
        FirebaseAnalyticsControl.getInstance().setCurrentScreen(getActivity(), "Likes", "LikesGalleryFragment");

        if(!mNavigationTriggered) {
            mIsFullScreen = false;
            mImageViewer.releaseData();
            mImageViewerTweetsBuffer.clear();
        }
    }

    /*
     * Navigates to the video player for the tweet if it is a video or an animated gif
     */
    private void navigateToVideoPlayer(ITweet navDestination) {
        // Skipped when the fragment is detached, because the NavController is looked up from the
        // activity.
        if(!isAdded() || getActivity() == null) {
            return;
        }
        if(navDestination.isMediaTweet()) {
            if(navDestination.getMediaType().equals(Constants.TYPE_VIDEO) || navDestination.getMediaType().equals(Constants.TYPE_ANIMATED_GIF)) {
                // The flag is set before the viewer data is released, so the dismissal this may
                // cause does not clear the fullscreen state. A navigation failure is logged to
                // analytics and reported on the viewer toolbar.
                this.mNavigationTriggered = true;
                this.mImageViewer.releaseData();
                LikesGalleryFragmentDirections.ActionLikesGalleryFragmentToVideoPlayerFragment videpPlayerAction = LikesGalleryFragmentDirections.actionLikesGalleryFragmentToVideoPlayerFragment(navDestination.getVideoUrl());
                NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
                try {
                    navController.navigate(videpPlayerAction);
                } catch(Exception ex) {
                    FirebaseAnalyticsControl.getInstance().logError(this.getClass().getSimpleName(), ex.getMessage());
                    if (mImageViewer.getToolbar() != null) {
                        SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.error_navigate_to_video));
                    }
                }
            }
        }
    }

    /**
     * Passes both the screen name and the user object to the tweets gallery; like the video path,
     * it marks the navigation first so viewer state survives, and reports failures on the toolbar.
     */
    private void navigateToGallery(TwitterUser user) {
        if(!isAdded() || getActivity() == null) {
            return;
        }

        mNavigationTriggered = true;
        mImageViewer.releaseData();
        LikesGalleryFragmentDirections.ActionLikesGalleryFragmentToTweetsGalleryFragment galleryAction = LikesGalleryFragmentDirections.actionLikesGalleryFragmentToTweetsGalleryFragment();
        galleryAction.setUserScreenName(user.getScreenName());
        galleryAction.setUser(user);
        NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
        try {
            navController.navigate(galleryAction);
        } catch(Exception ex) {
            FirebaseAnalyticsControl.getInstance().logError(this.getClass().getSimpleName(), ex.getMessage());
            if (mImageViewer.getToolbar() != null) {
                SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.error_navigate_to_gallery));
            }
        }
    }

    @Override
    public int onImageViewerImageChange(int newPosition, Object item, ImageViewer.MoveDirection direction) {
        int returnPosition = newPosition;
        boolean updateBuffer = false;
        PagedList<ITweet> tws = mTweetsAdapter.getTweets();
        // Moving right appends one tweet when the viewer is exactly five from the buffer's end and
        // the adapter has an item five beyond the new position. With a buffer of 11 covering items
        // 7 to 17 and a move from index 5 to 6, the position becomes 13 and item 18 is appended.
        if(direction.equals(ImageViewer.MoveDirection.right)) {
            mCurrentPagerPosition++;
            if(tws != null && (mCurrentPagerPosition+5 < tws.size())) {
                if (mImageViewerTweetsBuffer.size() - newPosition == 5) {
                    ITweet tw = tws.get(mCurrentPagerPosition + 5);
                    mImageViewerTweetsBuffer.add(tw);
                    updateBuffer = true;
                }
            }
        } else {
            // Moving left to buffer index 4 prepends the adapter item five before the new spot, if
            // there is one, and returns index 5 so the viewer stays on the same tweet after the
            // shift. If nothing is prepended, the pager position is decremented.
            if(newPosition == 4) {
                int startIndex = (mCurrentPagerPosition - 1) - 5;
                if (startIndex >= 0) {
                    ITweet tw = tws.get(startIndex);
                    mImageViewerTweetsBuffer.add(0, tw);
                    returnPosition = newPosition + 1;
                    updateBuffer = true;
                } else {
                    mCurrentPagerPosition--;
                }
            } else {
                mCurrentPagerPosition--;
            }
        }
        // A changed return position tells the viewer to move as well, because a prepend shifted
        // every index by one.
        if(updateBuffer) {
            if(newPosition != returnPosition) {
                mImageViewer.updateTweets(mImageViewerTweetsBuffer, returnPosition);
            } else {
                mImageViewer.updateTweets(mImageViewerTweetsBuffer);
            }
        }

        // The shown item becomes the new media index for saving and reopening, and the toolbar is
        // updated to reflect it.
        if(item != null) {
            if(item instanceof  ITweet) {
                ITweet tweet = (ITweet) item;
                mCurrentPagerTweetMediaIdx = new ITweetsAdapterCallbacks.MediaIdx(tweet);
                Timber.i("show media " + tweet.getFullscreenImageUrl() + " in fullscreen");
                if(mImageViewer != null) {
                    if (mImageViewer.getToolbar() != null) {
                        mImageViewer.getToolbar().currentTweetChanged(tweet);
                    }
                }
            }
        }

        // Keeps the grid behind the viewer scrolled to the tweet being shown.
        if(mCurrentPagerPosition >=0) {
            mGreedoLayoutManager.scrollToPosition(mCurrentPagerPosition);
        }
        return returnPosition;
    }

    // Media Downloader callbacks
    @Override
    public void downloadSuccess(File file) {
        mCurrentDownloadTweet = null;
        if(mImageViewer.getToolbar() != null) {
            SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.status_downloaded_media_success));
        }
        Timber.tag(TAG).i(getString(R.string.status_downloaded_media_success));
    }

    @Override
    public void downloadError(Constants.DOWNLOAD_ERROR_TYPE type) {
        mCurrentDownloadTweet = null;
        if(mImageViewer.getToolbar() != null) {
            SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.status_downloaded_media_error));
        }
        Timber.tag(TAG).i(getString(R.string.status_downloaded_media_error));
    }

    // Twitter API callbacks
    @Override
    public void onRetweetSuccess(ITweet Itweet) {
        if(mImageViewer != null) {
            if (mImageViewer.getToolbar() != null) {
                SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.status_retweet_success));
            }
        }
        Timber.tag(TAG).i(getString(R.string.status_retweet_success));
    }

    @Override
    public void onLikeSuccess(ITweet tweet) {
        getActivity().runOnUiThread(() -> {
            if (isAdded()) {
                if (mImageViewer != null) {
                    if (mImageViewer.getToolbar() != null) {
                        if (mSnackBarBackgroundColor != -1) {
                            SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.status_like_success), mSnackBarBackgroundColor);
                        } else {
                            SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.status_like_success));
                        }
                    }
                }
            }
            for(ITweet t : mImageViewerTweetsBuffer) {
                if(t.getTweetId() == tweet.getTweetId()) {
                    t.setFavorite(true);
                }
            }
            mImageViewer.updateTweets(mImageViewerTweetsBuffer);
        });
        Timber.tag(TAG).i(getString(R.string.status_like_success));
    }

    @Override
    public void onDislikeSuccess(ITweet tweet) {
        getActivity().runOnUiThread(() -> {
            int removedIdx = removeTweetFromViewerBuffer(tweet);
            int index = 0;
            for (ITweet t : mTweetsAdapter.getTweets()) {
                if (t.getTweetId() == tweet.getTweetId()) {
                    t.setFavorite(false);
                    mTweetsAdapter.notifyItemChanged(index);
                }
                index++;
            }
            if(mImageViewer != null) {
                if (mImageViewer.getToolbar() != null && !mImageViewerTweetsBuffer.isEmpty()) {
                    // the removed tweet may have been the last one in the buffer
                    mImageViewer.getToolbar().currentTweetChanged(mImageViewerTweetsBuffer.get(
                            Math.min(removedIdx, mImageViewerTweetsBuffer.size() - 1)));
                }
                if (isAdded()) {
                    if (mImageViewer != null) {
                        if (mImageViewer.getToolbar() != null) {
                            if (mSnackBarBackgroundColor != -1) {
                                SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.status_dislike_success), mSnackBarBackgroundColor);
                            } else {
                                SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.status_dislike_success));
                            }
                        }
                    }
                }
                for(ITweet t : mImageViewerTweetsBuffer) {
                    if(t.getTweetId() == tweet.getTweetId()) {
                        t.setFavorite(false);
                    }
                }
                mImageViewer.updateTweets(mImageViewerTweetsBuffer);
            }
        });
        Timber.tag(TAG).i(getString(R.string.status_dislike_success));
    }

    /**
     * Follow results need no change in this gallery.
     */
    @Override
    public void onFollowSuccess(User user) {
    }

    /**
     * Unfollow results likewise leave the gallery unchanged.
     */
    @Override
    public void onUnfollowSuccess(User user) {
    }

    @Override
    public void onTwitterActionFailed(TwitterActionStatusEvent actionStatusEvent) {
        if(isAdded()) {
            if (mImageViewer != null) {
                if (mImageViewer.getToolbar() != null) {
                    if(actionStatusEvent.exception != null && actionStatusEvent.exception.getStatusCode() == 429) {
                        SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.error_rate_limit));
                    } else {
                        SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.status_operation_error));
                    }
                }
            }
        }
    }
}
