/*
 * Shows one user's media tweets in a paged grid of rows with differently sized tiles, under a
 * collapsing header toolbar, plus a fullscreen viewer that pages through a sliding window of those
 * tweets. The view model supplies the paged list and its load states as LiveData; the fragment
 * submits each list to the adapter and, once it is applied, restores the grid scroll and reopens
 * the viewer if it was open. Toolbar and viewer actions (follow, like, retweet, download, share,
 * list membership) go to the view model, and their results come back as EventBus events handled on
 * the main thread between onStart and onStop. Pager position, current tweet index, first visible
 * item and the fullscreen and navigation flags live in fields that are saved in the instance
 * state, so both the grid and the viewer can be rebuilt after recreation or after returning from
 * another screen.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.Manifest;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.garlenix.twitter.mediaexplorer.AppStateManager;
import com.garlenix.twitter.mediaexplorer.Constants;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.ads.AdControl;
import com.garlenix.twitter.mediaexplorer.analytics.FirebaseAnalyticsControl;
import com.garlenix.twitter.mediaexplorer.databinding.FragmentTweetsgalleryBinding;
import com.garlenix.twitter.mediaexplorer.events.TwitterActionStatusEvent;
import com.garlenix.twitter.mediaexplorer.interfaces.IPermissionCheckCallback;
import com.garlenix.twitter.mediaexplorer.interfaces.ITweetsAdapterCallbacks;
import com.garlenix.twitter.mediaexplorer.interfaces.ITwitterActionCallback;
import com.garlenix.twitter.mediaexplorer.model.ITweet;
import com.garlenix.twitter.mediaexplorer.model.IUserList;
import com.garlenix.twitter.mediaexplorer.model.TwitterUser;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.persistence.entities.User;
import com.garlenix.twitter.mediaexplorer.repositories.loaders.MediaDownloader;
import com.garlenix.twitter.mediaexplorer.sharing.SharingUtil;
import com.garlenix.twitter.mediaexplorer.ui.adapters.GalleryToolbarViewHolder;
import com.garlenix.twitter.mediaexplorer.ui.adapters.GalleryViewHolder;
import com.garlenix.twitter.mediaexplorer.ui.adapters.TweetsGalleryPagedListAdapter;
import com.garlenix.twitter.mediaexplorer.ui.dialogs.ListSubscribeDialog;
import com.garlenix.twitter.mediaexplorer.ui.imageviewer.FullscreenImageToolbar;
import com.garlenix.twitter.mediaexplorer.ui.imageviewer.ImageViewer;
import com.garlenix.twitter.mediaexplorer.ui.listeners.AppBarStateChangeListener;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.TweetsGalleryViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.ViewModelProviderFactory;
import com.garlenix.twitter.mediaexplorer.utils.MeasureUtils;
import com.garlenix.twitter.mediaexplorer.utils.NetworkState;
import com.garlenix.twitter.mediaexplorer.utils.PermissionChecker;
import com.garlenix.twitter.mediaexplorer.utils.SnackbarUtil;

import dagger.android.support.AndroidSupportInjection;
import dagger.android.support.DaggerFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Acts as the callback target for the grid adapter, the permission checker, the image viewer, the
 * viewer toolbar and the action results, so every path into and out of the viewer goes through the
 * shared fields of this one object.
 */
public class TweetsGalleryFragment extends DaggerFragment implements ITweetsAdapterCallbacks,
        IPermissionCheckCallback, ImageViewer.IImageViewerCallbacks, FullscreenImageToolbar.IImageToolbarCallbacks,
        ITwitterActionCallback {

    /**
     * Serves as the log tag, the screen class reported to analytics and the fragment name handed
     * to the sharing helper.
     */
    private static final String TAG = TweetsGalleryFragment.class.getSimpleName();

    private CoordinatorLayout mTweetsLayout;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private TweetsGalleryPagedListAdapter mTweetsAdapter;
    private GreedoLayoutManager mGreedoLayoutManager;
    /**
     * Screen name from the navigation arguments; it keys the tweets, friend and owned-lists
     * queries and is the target of follow and unfollow.
     */
    private String mAccountScreenName;
    private PermissionChecker mPermissionChecker;
    /**
     * True while the viewer is open, or while it should be reopened after a rebuild or a return
     * from navigation; it is saved in the instance state and checked by onStop, onResume and
     * onDestroyView.
     */
    private boolean mIsFullScreen;
    /**
     * Read only when a follow or unfollow succeeds, to compare the user with the
     * "app_twitter_channel" value.
     */
    private FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    private Toolbar mToolbar;
    private AppBarLayout mAppBarLayout;
    private CollapsingToolbarLayout mToolbarLayout;
    /**
     * Set when leaving the screen from inside the viewer; while set, dismissing the viewer keeps
     * its buffer and fullscreen state, and onResume turns it back into mIsFullScreen.
     */
    private boolean mNavigationTriggered;


    @Inject
    ViewModelProviderFactory mProviderFactory;
    /**
     * Scoped to this fragment by the injected factory, so it is created in onCreate after onAttach
     * has injected mProviderFactory.
     */
    TweetsGalleryViewModel mViewModel;

    private AppStateManager mAppStateManager;
    private Handler mHandler;
    /**
     * Adapter index of the tweet shown in the viewer; set by showFullscreen, stepped by
     * onImageViewerImageChange and shifted when tweets are prepended to the list.
     */
    private int mCurrentPagerPosition;
    /**
     * Identifies the viewed tweet by content rather than position; it is saved in the instance
     * state and looked up again with getPositionTweet, so the viewer reopens on the same tweet
     * even if the list order changed.
     */
    private ITweetsAdapterCallbacks.MediaIdx mCurrentPagerTweetMediaIdx;
    private ITweet mCurrentTweet;
    /**
     * Holds the tweet whose download waits for the storage permission, so permissionCheckCallback
     * can retry it; cleared when the download succeeds or fails.
     */
    private ITweet mCurrentDownloadTweet;
    /**
     * Updated by the scroll listener, saved in the instance state and used to scroll back after
     * every list submit.
     */
    private int mFirstVisibleItemPosition;
    private TwitterUser mUser;

    /**
     * Bundle keys shared by onSaveInstanceState and onCreate; a key changed in one place must
     * change in the other or the value restores as its default.
     */
    private static final String SAVE_STATE_PAGER_POSITION = "CURRENT_PAGER_POSITIONS";
    private static final String SAVE_STATE_PAGER_TWEET_ID = "CURRENT_PAGER_TWEET_ID";
    private static final String SAVE_STATE_FIRST_ITEM_POSITION = "CURRENT_FIRST_ITEM_POSITIONS";
    private static final String SAVE_STATE_FULLSCREEN = "IS_FULLSCREEN";
    private static final String SAVE_STATE_NAVIGATION_TRIGGERED = "NAVIGATION_TRIGGERED";


    private Account mCurrentAccount;
    /**
     * Window of adapter tweets handed to the viewer, at most five before and five after the
     * current one when first built; the viewer indexes into this list, so inserting at the front
     * shifts every viewer index by one.
     */
    private List<ITweet> mImageViewerTweetsBuffer = new ArrayList<>();
    private ImageViewer mImageViewer;
    private User mFriend;
    private boolean triggerRefreshOnResume;
    private FragmentTweetsgalleryBinding binding;
    private GalleryToolbarViewHolder mToolbarViewHolder;
    /**
     * Chooses between the circled and plain icon variants in onPrepareOptionsMenu, and lets the
     * scroll listener skip setExpanded calls when the app bar is already in the wanted state.
     */
    private boolean mToolbarExpanded;
    /**
     * Number of lists owned by the gallery owner; the "show lists" menu item is visible only when
     * it is above zero, and the toolbar holder reads it through getUserListCnt.
     */
    private int mAccountListCnt;
    /**
     * Starts true and is cleared only when loading the logged-in account's own lists fails, which
     * hides the "add to list" menu item.
     */
    private boolean mOwnedUsersListLoaded = true;
    private LinearLayout mGalleryAdLayout;
    private AdView mGalleryAdView;
    /**
     * Color.WHITE means the default snackbar style; any other value makes like and dislike
     * snackbars use that background.
     */
    private int mSnackBarBackgroundColor = Color.WHITE;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets this fragment add its menu to the activity's options menu through
        // onCreateOptionsMenu, alongside the toolbar's own inflated menu.
        setHasOptionsMenu(true);
        // Created on the main thread in onCreate, so the delayed menu preparation posted through
        // it also runs on the main thread.
        mHandler = new Handler();

        // A restored fragment takes pager, scroll, fullscreen and navigation state from the bundle
        // written by onSaveInstanceState; a fresh one keeps the field defaults (position 0, not
        // fullscreen).
        if (savedInstanceState != null) {
            triggerRefreshOnResume = false;
            mCurrentPagerPosition =  savedInstanceState.getInt(SAVE_STATE_PAGER_POSITION);
            mCurrentPagerTweetMediaIdx = savedInstanceState.getParcelable(SAVE_STATE_PAGER_TWEET_ID);
            mFirstVisibleItemPosition = savedInstanceState.getInt(SAVE_STATE_FIRST_ITEM_POSITION);
            mIsFullScreen =  savedInstanceState.getBoolean(SAVE_STATE_FULLSCREEN);
            mNavigationTriggered =  savedInstanceState.getBoolean(SAVE_STATE_NAVIGATION_TRIGGERED);
        } else {
            triggerRefreshOnResume = true;
        }

        mAppStateManager = TwitterExplorerApp.getInstance().getAppStateManager();
        // Needs mProviderFactory, which is injected in onAttach before onCreate runs; the view
        // model outlives view recreation, so its LiveData is re-observed in initViewModel each
        // time the view is built.
        mViewModel = new ViewModelProvider(this, mProviderFactory).get(TweetsGalleryViewModel.class);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentTweetsgalleryBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();

        // Keeps direct references to the bound views; the rest of the fragment uses these fields
        // rather than the binding.
        mTweetsLayout = binding.tweetsGalleryLayout;
        mSwipeRefreshLayout = binding.swiperefreshTweetsGallery;
        mRecyclerView = binding.tweetsRecyclerView;
        mProgressBar = binding.tweetsProgress;
        mAppBarLayout = binding.layoutGalleryAppbar;
        mToolbarLayout = binding.layoutGalleryCollapsingToolbar;
        mToolbar = binding.galleryCollapsingToolbar;

        // Banner ad container; initGalleryBannerAds makes it visible only once an ad has loaded,
        // and navigateToUserListsView uses it as a snackbar anchor.
        mGalleryAdLayout = binding.galleryViewBannerAdLayout;

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Both values come from the navigation arguments set by the actions in this and other
        // galleries; mUser must be non-null, since its screen name and id are used throughout.
        mAccountScreenName = TweetsGalleryFragmentArgs.fromBundle(getArguments()).getUserScreenName();
        mUser = TweetsGalleryFragmentArgs.fromBundle(getArguments()).getUser();


        FirebaseAnalyticsControl.getInstance().logShowUserGallery(mUser.getScreenName());

        // The header's buttons reuse the same navigation helpers as the menu items, so header and
        // menu behave alike.
        mToolbarViewHolder = GalleryToolbarViewHolder.build(binding, new GalleryToolbarViewHolder.IGalleryCallback() {

            @Override
            public void showFriendsClicked() {
                showFriends();
            }

            @Override
            public void showFollowersClicked() {
                showFollowers();
            }

            @Override
            public void showLikesClicked() {
                showLikes();
            }

            // Stores the retweet filter and reloads the list; the spinner is stopped here, and the
            // load-state observers start it again when the view model reports loading.
            @Override
            public void filterRetweets(boolean checked) {
                mAppStateManager.setFilterRetweetsUserTweets(checked);
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
                mTweetsAdapter.notifyDataSetChanged();
                TweetsGalleryFragment.this.mViewModel.refresh();
            }

            @Override
            public void showListsClicked() {
                navigateToUserListsView();
            }

            @Override
            public int getUserListCnt() {
                return mAccountListCnt;
            }
        });

        // LiveData delivers values only once the view lifecycle is at least started, so the
        // observers set up here may refer to the adapter and layout manager that
        // initializeComponent creates on the next line.
        initViewModel();
        initializeComponent();

        //scroll to current first item position
        mGreedoLayoutManager.scrollToPosition(mFirstVisibleItemPosition);

        // Switches title, navigation icon and overflow icon between the expanded and collapsed app
        // bar, and records the state for onPrepareOptionsMenu.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Timber.d("Toolbar stat changed to STATE " + state.name());
                // The listener can fire while the fragment is detaching, and getContext would then
                // return null.
                if (isAdded() && getContext() != null && mToolbarLayout != null) {
                    switch (state) {
                        case EXPANDED:
                            //show empty title in expanded toolbar view
                            Timber.d("--> clear title  ");
                            mToolbarLayout.setTitleEnabled(false);
                            mToolbarLayout.setTitle("");
                            mToolbarExpanded = true;
                            mToolbar.setNavigationIcon(R.drawable.ic_back_in_circle);
                            mToolbar.setOverflowIcon(getContext().getDrawable(R.drawable.ic_action_overflow_menu_in_circle));

                            break;
                        case COLLAPSED:
                            Timber.d("--> set title to  " + mUser.getScreenName());
                            mToolbarLayout.setTitleEnabled(true);
                            mToolbarLayout.setTitle(mUser.getScreenName());
                            mToolbarExpanded = false;
                            mToolbar.setNavigationIcon(R.drawable.ic_back);
                            mToolbar.setOverflowIcon(getContext().getDrawable(R.drawable.ic_overflow_menue_24));
                            break;
                    }
                    //request update of toolbar menu to show or hide "add friend menu item"
                    invalidateOptionsMenu(mToolbar.getMenu());
                }
            }
        });

        // Created last; download and share both pass it around, and onRequestPermissionsResult
        // forwards to it.
        mPermissionChecker = new PermissionChecker(this);

    }

    /*
     Stores pager, scroll and fullscreen state for restoring the fragment.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Timber.d("TweetsGalleryFragment: onSaveInstanceState");
        //save data for creation of the adapter
        outState.putInt(SAVE_STATE_PAGER_POSITION, mCurrentPagerPosition);
        outState.putParcelable(SAVE_STATE_PAGER_TWEET_ID, mCurrentPagerTweetMediaIdx);

        outState.putInt(SAVE_STATE_FIRST_ITEM_POSITION, mFirstVisibleItemPosition);

        outState.putBoolean(SAVE_STATE_FULLSCREEN, mIsFullScreen);
        outState.putBoolean(SAVE_STATE_NAVIGATION_TRIGGERED, mNavigationTriggered);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Fills mProviderFactory; this must happen before super.onAttach and onCreate, where the
        // view model is built with it.
        AndroidSupportInjection.inject(this);  // perform injection
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The toolbar acts on its own: back pops the navigation stack directly instead of going
        // through the activity's action bar.
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        mToolbar.setNavigationOnClickListener(view -> Navigation.findNavController(getActivity(), R.id.nav_host_fragment).popBackStack());

        // The toolbar owns a separate copy of the menu; its clicks go to the same
        // onOptionsItemSelected as the activity's menu.
        mToolbar.inflateMenu(R.menu.tweets_fragment);
        // Runs onPrepareOptionsMenu on the toolbar menu after a short delay so item visibility and
        // icons match the state before the user sees it.
        prepareCollapsedToolbarOptionsMenu(mToolbar.getMenu());
        mToolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);


    }

    /**
     * Delivered on the main thread only while registered between onStart and onStop; it dispatches
     * on status and then on action to the callbacks further down.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionStatusEvent(TwitterActionStatusEvent actionStatusEvent) {
        if (actionStatusEvent != null) {
            if (actionStatusEvent.status.equals(ITwitterActionCallback.ACTION_STATUS.SUCCESS)) {
                if (actionStatusEvent.action.equals(ITwitterActionCallback.ACTION.LIKE)) {
                    // A result whose api is "WEBSITE_LOADER" gets the success-colored snackbar;
                    // any other api resets the color to the default.
                    if (actionStatusEvent.api != null && actionStatusEvent.api.equals("WEBSITE_LOADER")) {
                        mSnackBarBackgroundColor = getResources().getColor(R.color.snackbar_background_color_action_success);
                    } else {
                        mSnackBarBackgroundColor = Color.WHITE;
                    }
                    onLikeSuccess(actionStatusEvent.tweet);

                } else if (actionStatusEvent.action.equals(ITwitterActionCallback.ACTION.DISLIKE)) {
                    if (actionStatusEvent.api != null && actionStatusEvent.api.equals("WEBSITE_LOADER")) {
                        mSnackBarBackgroundColor = getResources().getColor(R.color.snackbar_background_color_action_success);
                    } else {
                        mSnackBarBackgroundColor = Color.WHITE;
                    }
                    onDislikeSuccess(actionStatusEvent.tweet);

                } else if (actionStatusEvent.action.equals(ITwitterActionCallback.ACTION.RETWEET)) {
                    onRetweetSuccess(actionStatusEvent.tweet);
                } else if (actionStatusEvent.action.equals(ITwitterActionCallback.ACTION.FOLLOW)) {
                    onFollowSuccess(actionStatusEvent.user);

                } else if (actionStatusEvent.action.equals(ITwitterActionCallback.ACTION.UNFOLLOW)) {
                    onUnfollowSuccess(actionStatusEvent.user);

                } else if (actionStatusEvent.action.equals(ITwitterActionCallback.ACTION.DOWNLOAD)) {
                    downloadSuccess(actionStatusEvent.file);

                } else if (actionStatusEvent.action.equals(ITwitterActionCallback.ACTION.LOAD_USER_LISTS)) {
                    //not used
                }

            } else if (actionStatusEvent.status.equals(ITwitterActionCallback.ACTION_STATUS.FAILURE)) {

                // A failed download clears the pending tweet in downloadError; list-loading
                // failures are handled separately; all other failures show a message in the
                // viewer.
                if (actionStatusEvent.action.equals(ITwitterActionCallback.ACTION.DOWNLOAD)) {
                    downloadError(actionStatusEvent.errorType);

                } else if (actionStatusEvent.action.equals(ITwitterActionCallback.ACTION.LOAD_USER_LISTS)) {
                    // Only a failure to load the logged-in account's own lists hides "add to
                    // list"; failures for any other user's lists are ignored.
                    if (actionStatusEvent.userScreenName != null && actionStatusEvent.userScreenName.equals(mCurrentAccount.getScreenName())) {
                        mOwnedUsersListLoaded = false;
                        SnackbarUtil.showSnackbarTextLong(mRecyclerView, getString(R.string.error_rate_limit));
                        invalidateOptionsMenu(mToolbar.getMenu());
                    }

                } else {
                    onTwitterActionFailed(actionStatusEvent);
                }
            }
        }
    }


    /**
     * The toolbar menu is not the activity's options menu, so invalidating the activity does not
     * refresh it; onPrepareOptionsMenu is posted for it instead, after 100 ms on the main thread.
     */
    private void prepareCollapsedToolbarOptionsMenu(final Menu menu) {
        //add short delay to ensure that the menu is initially shows for the initial size of toolbar
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onPrepareOptionsMenu(menu);
            }
        }, 100);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is tied to onStart and onStop, so action and network events posted while
        // the fragment is stopped do not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        //unregister listeners and receivers
        EventBus.getDefault().unregister(this);
        //stop all ongoing actions in image viewer
        if (mIsFullScreen && mImageViewer != null) mImageViewer.inBackground();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Reports the grid as the current screen; showFullscreen reports the viewer instead.
        FirebaseAnalyticsControl.getInstance().setCurrentScreen(this.getActivity(), "Tweets Gallery", TAG);
        if (mIsFullScreen && mImageViewer != null) mImageViewer.inForeground();

        // notify adapter to reset the intention for navigation
        if (mNavigationTriggered) {
            mIsFullScreen = true;
            mNavigationTriggered = false;
        }
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        MenuItem item = menu.findItem(R.id.action_add_friend);
        Context context = getContext();
        if (context != null && item != null) {
            // mFriend is non-null only when the logged-in account follows this user, so exactly
            // one of add friend and remove friend is shown.
            if (mFriend == null) {
                item.setVisible(true);
                if (mToolbarExpanded) {
                    item.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_action_add_friend_in_circle));
                } else {
                    item.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_action_add_friend));
                }
            } else {
                item.setVisible(false);
            }
        }

        item = menu.findItem(R.id.action_remove_friend);
        if (context != null && item != null) {
            if (mFriend != null) {
                item.setVisible(true);
                if (mToolbarExpanded) {
                    item.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_action_remove_friend_in_circle));
                } else {
                    item.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_action_remove_friend));
                }
            } else {
                item.setVisible(false);
            }
        }


        item = menu.findItem(R.id.action_show_lists);
        if (context != null && item != null) {
            if (mAccountListCnt > 0) {
                item.setVisible(true);
                if (mToolbarExpanded) {
                    item.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_action_show_lists_in_circle));
                } else {
                    item.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_baseline_view_list_24));
                }
            } else {
                item.setVisible(false);
            }
        }

        item = menu.findItem(R.id.action_add_to_list);
        if (context != null && item != null) {
            //show list icon only, if user list could be loaded initially
            item.setVisible(mOwnedUsersListLoaded);
        }

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_add_friend) {
            mViewModel.follow(mAccountScreenName);
            return true;

        } else if (item.getItemId() == R.id.action_remove_friend) {
            mViewModel.unfollow(mAccountScreenName);
            return true;

        } else if (item.getItemId() == R.id.action_show_lists) {
            navigateToUserListsView();
            return true;

        } else if (item.getItemId() == R.id.action_add_to_list) {
            // Observes once: after the first non-empty value the observers are removed, while a
            // null or empty value leaves the observer in place so a later value can still open the
            // dialog.
            LiveData<List<IUserList>> liveData = mViewModel.getCurrentUserLists();
            liveData.observe(getViewLifecycleOwner(), lists -> {
                if (lists != null && lists.size() > 0) {
                    List<String> listNames = new ArrayList<>();
                    List<IUserList> ownedLists = new ArrayList<>();
                    for (IUserList list : lists) {
                        // Only lists owned by the logged-in account are offered; mCurrentAccount
                        // comes from the getLoggedInAccount observer.
                        if (list.getUser().getScreenName().equals(mCurrentAccount.getScreenName())) {
                            listNames.add(list.getName());
                            ownedLists.add(list);
                        }
                    }
                    liveData.removeObservers(getViewLifecycleOwner());

                    if (ownedLists.size() > 0) {
                        new ListSubscribeDialog().showDialog(listNames, getContext(), selectedItemIndex -> {
                            // The dialog reports -1 when nothing was picked; otherwise the index
                            // matches both listNames and ownedLists, which were filled in the same
                            // order.
                            if (selectedItemIndex > -1) {
                                Timber.d("Add as member to list " + ownedLists.get(selectedItemIndex).getName());
                                // The returned LiveData reports whether the user was added; a
                                // false result shows nothing.
                                mViewModel.addMembers(ownedLists.get(selectedItemIndex).getId(), mUser.getId()).observe(getViewLifecycleOwner(), added -> {
                                    if (added) {
                                        SnackbarUtil.showSnackbarTextShort(mRecyclerView, getString(R.string.member_added_to_list, ownedLists.get(selectedItemIndex).getName()));
                                    }
                                });
                            }
                        });

                    } else {
                        SnackbarUtil.showSnackbarTextShort(mRecyclerView, getString(R.string.user_has_no_lists_created));
                    }
                }
            });
            return true;

        } else if (item.getItemId() == R.id.action_show_friends) {
            showFriends();
            return true;

        } else if (item.getItemId() == R.id.action_show_folowers) {
            showFollowers();
            return true;

        } else if (item.getItemId() == R.id.action_show_likes) {
            showLikes();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the likes gallery of the same user, passing the screen name and user object, the same
     * argument pair this fragment reads in onViewCreated.
     */
    private void showLikes() {
        TweetsGalleryFragmentDirections.ActionTweetsGalleryFragmentToLikesGalleryFragment action = TweetsGalleryFragmentDirections.actionTweetsGalleryFragmentToLikesGalleryFragment();
        action.setUserScreenName(mUser.getScreenName());
        action.setUser(mUser);
        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(action);
    }

    /**
     * Opens the followers gallery with the same argument pair as showLikes.
     */
    private void showFollowers() {
        TweetsGalleryFragmentDirections.ActionTweetsGalleryFragmentToFollowersGalleryFragment action = TweetsGalleryFragmentDirections.actionTweetsGalleryFragmentToFollowersGalleryFragment();
        action.setUserScreenName(mUser.getScreenName());
        action.setUser(mUser);
        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(action);
    }

    /**
     * Opens the friends gallery with the same argument pair as showLikes.
     */
    private void showFriends() {
        TweetsGalleryFragmentDirections.ActionTweetsGalleryFragmentToFriendsGalleryFragment action =
                TweetsGalleryFragmentDirections.actionTweetsGalleryFragmentToFriendsGalleryFragment();
        action.setUserScreenName(mUser.getScreenName());
        action.setUser(mUser);
        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(action);
    }

    /**
     * Unlike the other helpers, it may run while the viewer is open, so it records mIsFullScreen
     * in mNavigationTriggered before leaving.
     */
    private void navigateToUserListsView() {
        // Set before navigating when the viewer is open, so that when the user comes back, onResume
        // sees a navigation was started from it.
        mNavigationTriggered = mIsFullScreen;
        TweetsGalleryFragmentDirections.ActionTweetsGalleryFragmentToUserListsGalleryFragment action =
                TweetsGalleryFragmentDirections.actionTweetsGalleryFragmentToUserListsGalleryFragment();
        action.setUserScreenName(mAccountScreenName);
        action.setUser(mUser);

        NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
        // NavController.navigate throws when the action is not valid from the current destination;
        // the error is logged and shown instead of ending the app.
        try {
            navController.navigate(action);

        } catch (Exception exc) {
            FirebaseAnalyticsControl.getInstance().logError(this.getClass().getSimpleName(), exc.getMessage());
            // getString and the snackbar need an attached fragment.
            if (isAdded()) {
                SnackbarUtil.showSnackbarTextShort(mGalleryAdLayout, getString(R.string.error_navigate_to_userlists));
            }

        }

    }

    /**
     * Adds the same menu resource to the activity's options menu; the toolbar holds its own
     * inflated copy.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.tweets_fragment, menu);
    }


    /**
     * Builds the adapter, the grid layout, swipe refresh, the list load callbacks and, when
     * enabled, the banner ad; initViewModel's observers depend on the adapter and layout manager
     * created here.
     */
    private void initializeComponent() {

        mTweetsAdapter = new TweetsGalleryPagedListAdapter(getContext(), this);
        mTweetsAdapter.notifyDataSetChanged();

        // use a greedo layout manager to show rows of tiles with different sizes
        mGreedoLayoutManager = new GreedoLayoutManager(mTweetsAdapter);

        // The row height cap comes from an integer resource in dp and is converted to pixels for
        // the current screen density.
        int maxRowHeight = MeasureUtils.dpToPx(getContext(), getResources().getInteger(R.integer.photo_max_row_height));
        mGreedoLayoutManager.setMaxRowHeight(maxRowHeight);
        int itemSpacing = MeasureUtils.dpToPx(getContext(), 5f);
        mRecyclerView.addItemDecoration(new GreedoSpacingItemDecoration(itemSpacing));
        mRecyclerView.setLayoutManager(mGreedoLayoutManager);

        //use a custom adapter that shows tiles of different sizes
        mRecyclerView.setAdapter(mTweetsAdapter);

        //scroll listener to expand or collapse the toolbar and track the first visible item
        initScrollListener();

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(true);
            mSwipeRefreshLayout.setRefreshing(false);
            // Stops the pull-to-refresh spinner at once; setProgress and setAdapterState show it
            // again when the view model reports loading.
            mSwipeRefreshLayout.setOnRefreshListener(() -> {
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
                mTweetsAdapter.notifyDataSetChanged();
                mViewModel.refresh();
            });
        }

        mTweetsAdapter.setOnNewTweetsLoadedListener(new TweetsGalleryPagedListAdapter.OnNewTweetsLoadedListener() {
            @Override
            public void onTweetsInitialLoad(List<ITweet> currentList) {
                int loadedTweetsCnt = currentList != null ? currentList.size() : 0;
                Timber.d("Adapter Initial Load: tweets size=" + loadedTweetsCnt);
            }

            @Override
            public void onTweetsLoadedFront(List<ITweet> previousList, List<ITweet> currentList, int newItemCnt) {
                int loadedTweetsCnt = previousList != null ? currentList.size() : 0;
                Timber.d("Adapter Top Load: tweets size=" + (currentList != null ? currentList.size() : 0) + "  loaded=" + loadedTweetsCnt + " new items: " + newItemCnt);
                if (mIsFullScreen && newItemCnt > 0) {
                    mCurrentPagerPosition += newItemCnt;
                    if (mCurrentPagerPosition > 0) {
                        mGreedoLayoutManager.scrollToPosition(mCurrentPagerPosition);
                    }
                }
            }

            @Override
            public void onTweetsLoadedBack(List<ITweet> previousList, List<ITweet> currentList, int newItemCnt) {
                int loadedTweetsCnt = previousList != null ? currentList.size() : 0;
                Timber.d("Adapter Back Load:  tweets size=" + (currentList != null ? currentList.size() : 0) + "  loaded=" + loadedTweetsCnt + " new items: " + newItemCnt + ")");

            }

            @Override
            public void onAdapterContentChanged() {
            }

            // Only stops the spinner; messages for failed loads come through onNetworkStateEvent.
            @Override
            public void onError() {
                //stop all progress indicators
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        // AdControl decides whether ads are shown; without ads the banner layout keeps its
        // layout-defined visibility.
        if (AdControl.showAds(getContext())) {
            initGalleryBannerAds();
        }

    }

    /**
     * In portrait, a scroll step of more than 10 pixels up expands the app bar and more than 10
     * down collapses it; smaller steps are ignored, e.g. dy -25 expands a collapsed bar while dy 6
     * does nothing.
     */
    private void initScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (dy < -10) {
                        if (!mToolbarExpanded) {
                            mAppBarLayout.setExpanded(true);
                        }
                    } else if (dy > 10) {
                        if (mToolbarExpanded) {
                            mAppBarLayout.setExpanded(false);
                        }
                    }
                }

                // The first visible position is recorded in every orientation so it can be saved
                // and restored.
                GreedoLayoutManager layoutManager = (GreedoLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    mFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                }
            }
        });
    }


    /**
     * Every observer is bound to the view lifecycle, so the observers from a destroyed view stop,
     * and a rebuilt view registers fresh ones on the same view model.
     */
    private void initViewModel() {
        mViewModel.getTweetsLiveData(mAccountScreenName).observe(getViewLifecycleOwner(), tweetsPagedList -> {
            // A null or empty list is skipped, so the adapter keeps what it showed before.
            if (tweetsPagedList != null && tweetsPagedList.size() > 0) {
                Timber.d("Received paged list with tweets of user @" + mAccountScreenName);

                // The callback runs after the adapter has applied the new list, which is the
                // earliest point where scrolling and the position lookup in showFullscreen see the
                // new items.
                mTweetsAdapter.submitList(tweetsPagedList, () -> {
                    if (mFirstVisibleItemPosition >= 0) {
                        Timber.d("onResume: scrolling to position:" + mFirstVisibleItemPosition);
                        mGreedoLayoutManager.scrollToPosition(mFirstVisibleItemPosition);
                    }
                    // Reopens the viewer after recreation or a return from navigation; with a null
                    // holder, showFullscreen finds the tweet in the adapter and opens without a
                    // thumbnail.
                    if (mIsFullScreen && mCurrentPagerTweetMediaIdx != null && !mCurrentPagerTweetMediaIdx.isInitial()) {
                        Timber.d("if opened before open fullscreen at position:" + mCurrentPagerPosition);
                        showFullscreen(mCurrentPagerTweetMediaIdx, null);
                    }
                });
            }
        });

        // Initial and paginated loads report to separate handlers; only the initial one marks
        // loading finished in the view model.
        mViewModel.initialLoadState().observe(getViewLifecycleOwner(), networkState -> {
            setProgress(networkState);
        });

        mViewModel.paginatedLoadState().observe(getViewLifecycleOwner(), networkState -> {
            setAdapterState(networkState);
        });

        mViewModel.getLoggedInAccount().observe(getViewLifecycleOwner(), new Observer<Account>() {
            @Override
            public void onChanged(Account account) {
                mCurrentAccount = account;
            }
        });

        // A non-null friend means the account follows this user, which switches the menu to remove
        // friend.
        mViewModel.getFriend(mAccountScreenName).observe(getViewLifecycleOwner(), friend -> {
            mFriend = friend;
            invalidateOptionsMenu(mToolbar.getMenu());
        });

        mToolbarViewHolder.bind(mUser, getResources().getConfiguration());
        // The header is bound in its expanded state, so the icons use the circled variants until
        // the app bar listener reports a collapse.
        mToolbarExpanded = true;

        // Rebinding the header after the count arrives lets the holder read the new count through
        // getUserListCnt.
        mViewModel.getGalleryOwnerUserLists(mAccountScreenName).observe(getViewLifecycleOwner(), accountOwnedLists -> {
            mAccountListCnt = accountOwnedLists.size();
            //prepare toolbar elements
            mToolbarViewHolder.bind(mUser, getResources().getConfiguration());
            mToolbarExpanded = true;
            invalidateOptionsMenu(mToolbar.getMenu());

            Timber.d("User " + mAccountScreenName + " owns " + mAccountListCnt + " lists");
        });

    }


    /**
     * Initializes the ads SDK and builds the banner into its layout; the layout becomes visible
     * only when an ad loads, so a failed load leaves it as it was.
     */
    private void initGalleryBannerAds() {
        MobileAds.initialize(getContext(), initializationStatus -> {
            Timber.d("Initialization for tweets gallery banner ads completed: ");
        });
        mGalleryAdView = AdControl.getBannerAdsGallery(getContext(), mGalleryAdLayout, new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Timber.d("Loaded Ads for Tweets Gallery");

                if (mGalleryAdLayout != null)
                    mGalleryAdLayout.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Status 2 shows the state's own message, 3 the rate-limit text, 4 the protected-user text
     * naming the gallery owner; any other status is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkStateEvent(NetworkState networkState) {
        switch (networkState.status()) {

            case 2:
                SnackbarUtil.showSnackbarTextShort(mTweetsLayout, networkState.message());
                break;

            case 3:
                Timber.tag(TAG).i("Rate limit exceeded");
                SnackbarUtil.showSnackbarTextShort(mTweetsLayout, getString(R.string.error_rate_limit));
                break;

            case 4:
                Timber.tag(TAG).i("Not authorized to access tweets of user");
                SnackbarUtil.showSnackbarTextLong(mTweetsLayout, getString(R.string.user_is_protected, mAccountScreenName));
                break;
        }
    }


    /**
     * Status 0 shows the spinner; 1 and 2 both hide the progress bar, stop the spinner and mark
     * the initial load as finished; any other status changes nothing.
     */
    private void setProgress(NetworkState initialLoadState) {
        switch (initialLoadState.status()) {

            case 0:
                // loading in progress
                mSwipeRefreshLayout.setRefreshing(true);
                break;

            case 1:
                mViewModel.setInitialLoadFinished(true);
                mProgressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                break;

            case 2:

                mViewModel.setInitialLoadFinished(true);
                mProgressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);

                break;
        }
    }

    /**
     * Same handling as setProgress for paginated loads, except that the view model's initial-load
     * flag is left untouched.
     */
    private void setAdapterState(NetworkState networkState) {
        switch (networkState.status()) {

            case 0:
                // loading in progress
                mSwipeRefreshLayout.setRefreshing(true);

                break;

            case 1:
                mProgressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);

                break;

            case 2:
                mProgressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                break;

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mIsFullScreen && mImageViewer != null) {
            Timber.d("onPause: Closing image viewer in fullscreen");
            mImageViewer.closeViewer();
        }
    }

    /**
     * Images use the download image URL; videos and animated GIFs use the video URL and stop with
     * a message when MediaDownloader does not support its type; a missing URL also ends with a
     * message instead of a request.
     */
    private void downloadCurrentMediaData(ITweet tweet) {
        if (tweet != null) {
            String downloadUrl = tweet.getDownloadImageUrl();
            if (tweet.getMediaType().equals(Constants.TYPE_VIDEO) || tweet.getMediaType().equals(Constants.TYPE_ANIMATED_GIF)) {
                downloadUrl = tweet.getVideoUrl();
                if (!MediaDownloader.isSupportedVideoType(downloadUrl)) {
                    mImageViewer.showStatusMessage(getString(R.string.status_download_video_format_not_supported));
                    return;
                }
                //inform the user that we started a download
                mImageViewer.showStatusMessage(getString(R.string.status_download_started));
            }
            if (downloadUrl != null) {
                Timber.d("Downloading " + downloadUrl);
                // The permission checker is passed along so the view model's download path can use
                // it for storage access.
                mViewModel.downloadMedia(tweet, tweet.getMediaType(), downloadUrl, mPermissionChecker);
            } else {
                mImageViewer.showStatusMessage(getString(R.string.status_download_no_download_link));
            }
        } else {
            Timber.e("downloadCurrentMediaData: tweet is null");
        }
    }


    /**
     * Positions count null entries too, so the result is an adapter index. It returns -1 when
     * nothing matches or there are no tweets.
     */
    private int getPositionTweet(ITweetsAdapterCallbacks.MediaIdx tweetIndex) {
        int pos = 0;
        if (mTweetsAdapter.getTweets() != null && mTweetsAdapter.getTweets().size() >= 0) {
            for (ITweet tweet : mTweetsAdapter.getTweets()) {
                if (tweet != null) {
                    // The first match wins, so a tweet listed twice resolves to its lowest
                    // position.
                    if (tweetIndex.isIndexOf(tweet)) {
                        return pos;
                    }
                }
                pos++;
            }
        }
        return -1;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The checker matches the request to the operation it started and calls
        // permissionCheckCallback.
        mPermissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void permissionCheckCallback(int callbackid, int operationId, boolean isGranted) {
        // These ids match those passed to executeOperationWithPermissionCheck in
        // onDownloadClicked; the retry uses the tweet stored there.
        if (callbackid == 201 && operationId == 3) {
            //retry download operation
            downloadCurrentMediaData(mCurrentDownloadTweet);
        }
    }


    @Override
    public void showFullscreen(ITweetsAdapterCallbacks.MediaIdx tweetIdx, GalleryViewHolder galleryViewHolder) {

        if (tweetIdx == null) {
            return;
        }

        int position = getPositionTweet(tweetIdx);

        if (position != -1) {
            mCurrentPagerTweetMediaIdx = tweetIdx;
            mCurrentPagerPosition = position;
            // A clicked tile supplies its own tweet and thumbnail; the restore path reads the
            // tweet from the adapter and opens without a thumbnail.
            if (galleryViewHolder != null) {
                mCurrentTweet = galleryViewHolder.status;
            } else {
                mCurrentTweet = mTweetsAdapter.getItem(position);
            }
            if (mCurrentTweet != null) {
                mIsFullScreen = true;
                Timber.tag(TAG).i("show media " + mTweetsAdapter.getTweets().get(mCurrentPagerPosition).getImageUrl() + " in fullscreen");

                ImageView thumbnailView = null;
                if (galleryViewHolder != null) {
                    thumbnailView = galleryViewHolder.thumbnailView;
                }
                FirebaseAnalyticsControl.getInstance().setCurrentScreen(this.getActivity(), "Tweets Gallery Image Viewer", "ImageViewer");

                // The window starts up to five before the current tweet and startPos is its index
                // inside the buffer; e.g. position 12 with 40 tweets gives start 7, startPos 5 and
                // sublist 7 to 18 (11 tweets), while position 3 gives start 0 and startPos 3.
                int start = Math.max(0, mCurrentPagerPosition - 5);
                int startPos = 5;
                if (mCurrentPagerPosition - 5 < 0) {
                    startPos = mCurrentPagerPosition;
                }
                mImageViewerTweetsBuffer.clear();
                // buffer up to 5 tweets before and after the current one
                mImageViewerTweetsBuffer.addAll(mTweetsAdapter.getTweets().subList(start, Math.min(mTweetsAdapter.getTweets().size(), mCurrentPagerPosition + 5 + 1)));
                // A new viewer is created on each opening; the callbacks below refer to the latest
                // one.
                mImageViewer = new ImageViewer(getContext());
                mImageViewer.openViewerWithTweets(thumbnailView, startPos, mImageViewerTweetsBuffer, this, this);
            }
        }

    }

    @Override
    public void downloadSuccess(File file) {
        mCurrentDownloadTweet = null;
        if (mImageViewer != null)
            mImageViewer.showStatusMessage(getString(R.string.status_downloaded_media_success));
    }

    @Override
    public void downloadError(Constants.DOWNLOAD_ERROR_TYPE errorType) {
        mCurrentDownloadTweet = null;
        if (mImageViewer != null)
            mImageViewer.showStatusMessage(getString(R.string.status_downloaded_media_error));
    }

    @Override
    public void onRetweetSuccess(ITweet tweet) {
        if (mImageViewer != null)
            mImageViewer.showStatusMessage(getString(R.string.status_retweet_success));
        Timber.tag(TAG).i(getString(R.string.status_retweet_success));
    }

    @Override
    public void onLikeSuccess(ITweet tweet) {
        //if opened show snackbar
        if (isAdded() && mImageViewer != null && mImageViewer.getToolbar() != null) {
            // A non-default color means the result came from the "WEBSITE_LOADER" path in
            // onActionStatusEvent.
            if(mSnackBarBackgroundColor != Color.WHITE) {
                SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.status_like_success), mSnackBarBackgroundColor);
            }
            else {
                SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.status_like_success));
            }
        }
        //set as favorite in image viewer tweet list
        for (ITweet t : mImageViewerTweetsBuffer) {
            if (t.getTweetId() == tweet.getTweetId()) {
                t.setFavorite(true);
            }
        }
        if (mImageViewer != null) {
            mImageViewer.updateTweets(mImageViewerTweetsBuffer);
        }
    }

    @Override
    public void onDislikeSuccess(ITweet tweet) {
        //if opened show snackbar
        if (isAdded() && mImageViewer != null && mImageViewer.getToolbar() != null) {
            if(mSnackBarBackgroundColor != Color.WHITE) {
                SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.status_dislike_success), mSnackBarBackgroundColor);
            }
            else {
                SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.status_dislike_success));
            }
        }
        //mark tweet as dislike in tweet list
        for (ITweet t : mImageViewerTweetsBuffer) {
            if (t.getTweetId() == tweet.getTweetId()) {
                t.setFavorite(false);
            }
        }
        if (mImageViewer != null) {
            mImageViewer.updateTweets(mImageViewerTweetsBuffer);
        }
    }

    @Override
    public void onFollowSuccess(User friend) {
        if (mTweetsLayout != null && friend != null) {
            SnackbarUtil.showSnackbarTextShort(mTweetsLayout, getString(R.string.status_follow_success, friend.getScreenName()));
            if (mFirebaseRemoteConfig.getString("app_twitter_channel").equals(friend.getScreenName())) {
                TwitterExplorerApp.getInstance().getAppStateManager().setFollowsTwitterChannel(true);
                FirebaseAnalyticsControl.getInstance().logFollowAppTwitterChannel();
            }
        }
        FirebaseAnalyticsControl.getInstance().logFollowUser(friend.getScreenName());
        mFriend = friend;
        //request update of toolbar menu to show or hide "add friend menu item"
        if (mToolbar != null) {
            invalidateOptionsMenu(mToolbar.getMenu());
        }
    }

    @Override
    public void onUnfollowSuccess(User friend) {
        if (mTweetsLayout != null && friend != null) {
            SnackbarUtil.showSnackbarTextShort(mTweetsLayout, getString(R.string.status_unfollow_success, friend.getScreenName()));
            if (mFirebaseRemoteConfig.getString("app_twitter_channel").equals(friend.getScreenName())) {
                TwitterExplorerApp.getInstance().getAppStateManager().setFollowsTwitterChannel(false);
            }
        }
        mFriend = null;
        //request update of toolbar menu to show or hide "add friend menu item"
        if (mToolbar != null) {
            invalidateOptionsMenu(mToolbar.getMenu());
        }
    }

    /**
     * Refreshes the activity menu right away and the toolbar menu after the delay, since the two
     * are separate menus.
     */
    private void invalidateOptionsMenu(Menu menu) {
        if (isAdded() && getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        prepareCollapsedToolbarOptionsMenu(menu);
    }

    @Override
    public void onTwitterActionFailed(TwitterActionStatusEvent actionStatusEvent) {
        if (isAdded() && mImageViewer != null && mImageViewer.getToolbar() != null) {
            if (actionStatusEvent.exception != null && actionStatusEvent.exception.getStatusCode() == 429) {
                SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.error_rate_limit));
            }
            else {
                SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.status_operation_error));
            }
        }
    }


    @Override
    public boolean actionSupported(Action action) {
        switch (action) {
            case Retweet:
            case Like:
            case Share:
            case Download:
            case PlayVideo:
            case ShowTweetText:
            case ShowOriginAccount: {
                return true;
            }
            default: {
                return false;
            }
        }
    }


    @Override
    public void onLikeClicked(ITweet currentTweet, ITweet originalTweet, boolean doLike) {
        if (currentTweet == null) {
            Timber.e("onLikeClicked: tweet is null");
            return;
        }
        if (doLike) {
            mViewModel.likeTweet(currentTweet, originalTweet);
        } else {
            mViewModel.dislikeTweet(currentTweet, originalTweet);
        }
        if (mImageViewer != null && mIsFullScreen) {
            mImageViewer.updateTweets(mImageViewerTweetsBuffer);
        }
    }

    @Override
    public void onShareClicked(ITweet tweet) {
        if (tweet == null) {
            Timber.e("onShareClicked: tweet is null");
            return;
        }
        Timber.d("onClick: share tweet media " + tweet.getTweetId());

        SharingUtil sharingUtil = new SharingUtil(getContext(), mCurrentAccount, new SharingUtil.ISharingCallbacks() {

            @Override
            public String getFragmentName() {
                return TAG;
            }

            @Override
            public PermissionChecker getPermissionChecker() {
                return mPermissionChecker;
            }

            @Override
            public void onSuccess() {
                Timber.d("Sharing tweet data was successful");
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {

                        if (mImageViewer != null)
                            mImageViewer.hideProgress();
                    });
                }

            }


            @Override
            public void onError(SharingUtil.ERROR_CODES code) {
                Timber.d("Sharing tweet data failed");
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {

                        if (mImageViewer != null)
                            mImageViewer.hideProgress();

                        switch (code) {
                        }

                        if (mImageViewer != null)
                            mImageViewer.showStatusMessage(getString(R.string.share_sharing_failed));
                    });
                }

            }
        });

        //show progress spinner animation until download is finished
        if (mImageViewer != null)
            mImageViewer.showProgress();
        sharingUtil.showShareDialog(tweet);

    }

    @Override
    public void onRetweetClicked(ITweet tweet) {
        if (tweet == null) {
            Timber.e("onRetweetClicked: tweet is null");
            return;
        }
        Timber.d("onClick: retweet tweet media " + tweet.getTweetId() + mCurrentPagerPosition);
        mViewModel.retweet(tweet);
    }

    @Override
    public void onDeleteClicked() {
        Timber.d("onClick: delete not supported for this view");
    }

    @Override
    public void onPlayVideoClicked(ITweet tweet) {
        if (tweet == null) {
            Timber.e("onPlayVideoClicked: tweet is null");
            return;
        }
        if (tweet.isMediaTweet() && (tweet.getMediaType().equals(Constants.TYPE_VIDEO) || tweet.getMediaType().equals(Constants.TYPE_ANIMATED_GIF))) {
            Timber.d("onClick: play video for tweet " + tweet.getTweetId());
            //navigate to the video player
            navigateToVideoPlayer(tweet);
        }
    }

    @Override
    public void onShowTweetClicked(ITweet tweet) {

        if (isAdded() && mImageViewer != null && mImageViewer.getToolbar() != null) {
            if (tweet == null) {
                Timber.e("onShowTweetClicked: tweet is null");
                return;
            }
            Timber.d("onClick: show tweet " + tweet.getTweetId() + " at position " + mCurrentPagerPosition);

            String tweetText = tweet.getText();
            if (tweetText != null && !tweetText.isEmpty()) {
                mImageViewer.getToolbar().displayTweetText(tweetText);
            } else {
                mImageViewer.getToolbar().showTweetButton(false, null);
            }
        }

    }

    @Override
    public void onShowOriginAccountClicked(ITweet tweet) {
        if (tweet == null) {
            Timber.e("onShowOriginAccountClicked: tweet is null");
            return;
        }
        TwitterUser user = tweet.getUser();
        Timber.d("onClick: show tweet origin account " + user.getScreenName());
        //create new gallery activity in case of different twitter user
        if(user.getScreenName().equals(mAccountScreenName)) {
            //show snackbar if tweeter accounts are the same
            if (mImageViewer != null) {
                mImageViewer.showStatusMessage(getString(R.string.status_same_origin, mUser.getScreenName()));
            }
        }
        else {
            navigateToGallery(user);
        }

    }

    @Override
    public void onDownloadClicked(ITweet tweet) {
        if (tweet == null) {
            Timber.e("onDownloadClicked: tweet is null");
            return;
        }
        Timber.d("onClick: download media " + tweet.getTweetId() + " at position " + mCurrentPagerPosition);
        if (TwitterExplorerApp.useAppSpecificStorage()) {
            downloadCurrentMediaData(tweet);
        } else {
            mCurrentDownloadTweet = tweet;
            mPermissionChecker.executeOperationWithPermissionCheck(Manifest.permission.WRITE_EXTERNAL_STORAGE, 201, 3, R.string.permission_write_external_sd, this);
        }

    }

    @Override
    public ITweet getCurrentTweet() {
        return mCurrentTweet;
    }

    @Override
    public String getCurrentMediaType() {
        return mCurrentTweet.getMediaType();
    }


    @Override
    public void onImageViewerDismissed() {
        FirebaseAnalyticsControl.getInstance().setCurrentScreen(this.getActivity(), "Tweets Gallery", TAG);
        if (!mNavigationTriggered) {
            mIsFullScreen = false;

            mImageViewer.releaseData();
            mImageViewerTweetsBuffer.clear();
        }
    }

    private void navigateToVideoPlayer(ITweet navDestination) {

        if (isAdded() && getActivity() != null && navDestination.isMediaTweet() && (navDestination.getMediaType().equals(Constants.TYPE_VIDEO) || navDestination.getMediaType().equals(Constants.TYPE_ANIMATED_GIF))) {
            mNavigationTriggered = true;

            mImageViewer.releaseData();
            String url = navDestination.getVideoUrl();

            TweetsGalleryFragmentDirections.ActionTweetsGalleryFragmentToVideoPlayerFragment action = TweetsGalleryFragmentDirections.actionTweetsGalleryFragmentToVideoPlayerFragment(url);
            NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
            try {
                navController.navigate(action);

            } catch (Exception exc) {
                FirebaseAnalyticsControl.getInstance().logError(this.getClass().getSimpleName(), exc.getMessage());
                if (mImageViewer != null) {
                    mImageViewer.showStatusMessage(getString(R.string.error_navigate_to_video));
                }
            }
        }

    }

    private void navigateToGallery(TwitterUser navDestination) {

        if (isAdded() && getActivity() != null) {
            mNavigationTriggered = true;

            mImageViewer.releaseData();

            TweetsGalleryFragmentDirections.ActionTweetsGalleryFragmentToTweetsGalleryFragment action =
                    TweetsGalleryFragmentDirections.actionTweetsGalleryFragmentToTweetsGalleryFragment();
            action.setUserScreenName(navDestination.getScreenName());
            action.setUser(navDestination);

            NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
            try {
                navController.navigate(action);

            } catch (Exception exc) {
                FirebaseAnalyticsControl.getInstance().logError(this.getClass().getSimpleName(), exc.getMessage());
                if (mImageViewer != null) {
                    mImageViewer.showStatusMessage(getString(R.string.error_navigate_to_gallery));
                }
            }
        }

    }

    /**
     * Called when image change in fullscreen
     *
     * @return the position of the current item in the image viewer after the buffer update
     */
    @Override
    public int onImageViewerImageChange(int position, Object item, ImageViewer.MoveDirection direction) {
        // Keeps the buffer five tweets ahead of and behind the viewer and mirrors each move in
        // mCurrentPagerPosition and in the grid's scroll position.
        boolean refreshNecessary = false;
        PagedList<ITweet> allTweets = mTweetsAdapter.getTweets();
        int newPosition = position;

        // Moving right grows the buffer at the end when the new item is five from the end: e.g.
        // buffer 7 to 17 with position 6 gives 11 - 6 = 5, so adapter tweet 13 + 5 = 18 is
        // appended.
        if (direction.equals(ImageViewer.MoveDirection.right)) {

            mCurrentPagerPosition++;
            if (allTweets != null && mCurrentPagerPosition + 5 < allTweets.size() && mImageViewerTweetsBuffer.size() - position == 5) {

                ITweet lastAddedTweet = allTweets.get(mCurrentPagerPosition + 5);
                mImageViewerTweetsBuffer.add(lastAddedTweet);
                refreshNecessary = true;

            }
        } else {
            // Moving left to index 4 adds the next older adapter tweet at the front; every buffer
            // index then shifts by one, so the returned position is 5, and near the list start
            // nothing is added.
            if (position == 4) {
                if (mCurrentPagerPosition - 1 - 5 >= 0) {
                    ITweet firstAddedTweet = allTweets.get(mCurrentPagerPosition - 1 - 5);
                    mImageViewerTweetsBuffer.add(0, firstAddedTweet);
                    newPosition = position + 1;
                    refreshNecessary = true;
                } else {
                    mCurrentPagerPosition--;
                }

            } else {
                mCurrentPagerPosition--;
            }
        }

        if (refreshNecessary) {
            //do re-randering of pager
            if (position != newPosition) {
                // When the front grew, the viewer gets the corrected position so it stays on the
                // same item.
                mImageViewer.updateTweets(mImageViewerTweetsBuffer, newPosition);
            } else {
                mImageViewer.updateTweets(mImageViewerTweetsBuffer);
            }
        }

        if (item != null && item instanceof ITweet) {
            ITweet tweet = (ITweet) item;
            // The index is rebuilt from the shown item so it can be saved and used to reopen the
            // viewer on this tweet.
            mCurrentPagerTweetMediaIdx = new ITweetsAdapterCallbacks.MediaIdx(tweet);
            Timber.i("show media " + tweet.getFullscreenImageUrl() + " in fullscreen");

            if (mImageViewer != null && mImageViewer.getToolbar() != null) {
                mImageViewer.getToolbar().currentTweetChanged(tweet);
            }
        }

        // Scrolls the grid behind the viewer along, so closing the viewer shows the tile last
        // viewed.
        if (mCurrentPagerPosition >= 0) {
            mGreedoLayoutManager.scrollToPosition(mCurrentPagerPosition);
        }

        return newPosition;
    }
}
