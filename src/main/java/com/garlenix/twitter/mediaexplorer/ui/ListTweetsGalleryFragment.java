/*
 * Shows the media tweets of one user list as a justified photo grid, with a collapsing header that
 * shows the list's details and a menu to subscribe, edit or delete the list. The view model
 * supplies a paged tweet list, load states, the list owner's lists (used for member and subscriber
 * counts) and the logged-in account; the last is stored in mCurrentAccount and every owner check
 * reads it. Tapping a thumbnail opens an ImageViewer over a window of up to eleven tweets around
 * the tapped one, and onImageViewerImageChange grows that window as the user swipes. Viewer
 * actions go to the view model, and their results come back as TwitterActionStatusEvent posts on
 * the EventBus, which this fragment receives only between onStart and onStop. Pager position,
 * shown media, scroll position and the fullscreen and navigation flags are saved to the Bundle, so
 * the viewer can reopen after the restored list is submitted.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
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
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fivehundredpx.greedolayout.GreedoLayoutManager;
import com.fivehundredpx.greedolayout.GreedoSpacingItemDecoration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.garlenix.twitter.mediaexplorer.Constants;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.ads.AdControl;
import com.garlenix.twitter.mediaexplorer.analytics.FirebaseAnalyticsControl;
import com.garlenix.twitter.mediaexplorer.databinding.FragmentListtweetsBinding;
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
import com.garlenix.twitter.mediaexplorer.ui.adapters.GalleryViewHolder;
import com.garlenix.twitter.mediaexplorer.ui.adapters.ListGalleryToolbarViewHolder;
import com.garlenix.twitter.mediaexplorer.ui.adapters.TweetsGalleryPagedListAdapter;
import com.garlenix.twitter.mediaexplorer.ui.imageviewer.FullscreenImageToolbar;
import com.garlenix.twitter.mediaexplorer.ui.imageviewer.ImageViewer;
import com.garlenix.twitter.mediaexplorer.ui.listeners.AppBarStateChangeListener;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.ListTweetsGalleryViewModel;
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
 * Implements the adapter, permission, image viewer, viewer toolbar and Twitter action callback
 * interfaces itself, so each collaborator is handed `this` and calls back into the shared fields
 * below.
 */
public class ListTweetsGalleryFragment extends DaggerFragment
        implements ITweetsAdapterCallbacks, IPermissionCheckCallback,
        ImageViewer.IImageViewerCallbacks, FullscreenImageToolbar.IImageToolbarCallbacks,
        ITwitterActionCallback {
    /**
     * Used as the Timber tag and returned as the fragment name to SharingUtil.
     */
    private static final String TAG = "ListTweetsGalleryFragment";

    private FragmentListtweetsBinding binding;
    private ListTweetsGalleryViewModel mViewModel;

    private CoordinatorLayout mTweetsLayout;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    private TweetsGalleryPagedListAdapter mTweetsAdapter;
    private GreedoLayoutManager mGreedoLayoutManager;
    private PermissionChecker mPermissionChecker;
    private ImageViewer mImageViewer;
    /**
     * Holds the tweet to download while the storage permission request is pending;
     * permissionCheckCallback reads it, and downloadSuccess and downloadError clear it.
     */
    private ITweet mCurrentDownloadTweet;
    /**
     * True while the ImageViewer is open. It is saved across recreation and decides whether the
     * viewer is reopened after list submission, sent to the background or foreground, closed in
     * onDestroyView, and whether prepended items shift the pager position.
     */
    private boolean mIsFullScreen;
    /**
     * Mirrors the app bar state reported by the offset listener and starts true; it picks circled
     * or plain menu icons and decides whether a scroll expands or collapses the bar.
     */
    private boolean mToolbarExpanded;
    /**
     * Adapter index of the tweet shown in the viewer, as opposed to its index inside
     * mImageViewerTweetsBuffer.
     */
    private int mCurrentPagerPosition;
    @Nullable
    private ITweetsAdapterCallbacks.MediaIdx mCurrentPagerTweetMediaIdx;
    /**
     * Updated on every scroll and restored from the Bundle; the grid scrolls back to it after each
     * list submission.
     */
    private int mFirstVisibleItemPosition;
    private ITweet mCurrentTweet;
    private ProgressBar mProgressBar;
    private Handler mHandler;
    private boolean triggerRefreshOnResume;
    private Account mCurrentAccount;
    /**
     * Starts from the list argument's following flag and flips only on a successful subscribe or
     * unsubscribe; onPrepareOptionsMenu uses it to show exactly one of the two items.
     */
    private boolean mIsSubscribed = false;
    /**
     * The window of tweets handed to the ImageViewer, so viewer positions index into this list and
     * not into the adapter. The same instance is reused: it is refilled in showFullscreen,
     * extended while swiping, updated by like results and emptied on dismissal.
     */
    private List<ITweet> mImageViewerTweetsBuffer = new ArrayList<>();
    /**
     * Set when the viewer leads to the video player or another gallery. While it is set,
     * onImageViewerDismissed keeps the viewer state, and onResume turns it back into mIsFullScreen
     * on return; it is also saved in the Bundle.
     */
    private boolean mNavigationTriggered;
    private Toolbar mToolbar;
    private CollapsingToolbarLayout mToolbarLayout;
    private long mListId;
    private TwitterUser mUser;
    private AppBarLayout mAppBarLayout;
    /**
     * -1 means the default snackbar background; any other value is a resolved colour that
     * onActionStatusEvent sets before the like and dislike handlers read it.
     */
    private int mSnackBarBackgroundColor = -1;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    @Inject
    ViewModelProviderFactory mProviderFactory;
    private IUserList mUserList;
    private ListGalleryToolbarViewHolder mToolbarViewHolder;

    private LinearLayout mGalleryAdLayout;
    private AdView mGalleryAdView;

    private static final String SAVE_STATE_PAGER_POSITION = "CURRENT_PAGER_POSITIONS";
    private static final String SAVE_STATE_PAGER_TWEET_ID = "CURRENT_PAGER_TWEET_ID";
    private static final String SAVE_STATE_FIRST_ITEM_POSITION = "CURRENT_FIRST_ITEM_POSITIONS";
    private static final String SAVE_STATE_FULLSCREEN = "IS_FULLSCREEN";
    private static final String SAVE_STATE_NAVIGATION_TRIGGERED = "NAVIGATION_TRIGGERED";

    /**
     * The remote config singleton is fetched once, when the fragment is constructed.
     */
    public ListTweetsGalleryFragment() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // A Handler created here with no arguments uses the looper of the calling thread, the main
        // thread during onCreate, so delayed menu preparation runs on the UI thread.
        mHandler = new Handler();

        // Each key read here is the one written in onSaveInstanceState; on a fresh start the pager
        // and scroll fields stay 0 and both flags stay false.
        if (null != savedInstanceState) {
            triggerRefreshOnResume = false;
            mCurrentPagerPosition = savedInstanceState.getInt(SAVE_STATE_PAGER_POSITION);
            mCurrentPagerTweetMediaIdx = savedInstanceState.getParcelable(SAVE_STATE_PAGER_TWEET_ID);
            mFirstVisibleItemPosition = savedInstanceState.getInt(SAVE_STATE_FIRST_ITEM_POSITION);
            mIsFullScreen = savedInstanceState.getBoolean(SAVE_STATE_FULLSCREEN);
            mNavigationTriggered = savedInstanceState.getBoolean(SAVE_STATE_NAVIGATION_TRIGGERED);
        } else {
            triggerRefreshOnResume = true;
        }

        // Passing the fragment as owner scopes the view model to it, so the model and its LiveData
        // survive a configuration change while the views are rebuilt.
        mViewModel = new ViewModelProvider(this, mProviderFactory).get(ListTweetsGalleryViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Keeps the binding because ListGalleryToolbarViewHolder.build reads the header views from
        // it; the root is returned without being attached to container.
        binding = FragmentListtweetsBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();

        mTweetsLayout = binding.tweetsGalleryLayout;
        mSwipeRefreshLayout = binding.swiperefreshTweetsGallery;
        mRecyclerView = binding.tweetsRecyclerView;
        mProgressBar = binding.tweetsProgress;
        mAppBarLayout = binding.layoutListgalleryAppbar;
        mToolbarLayout = binding.layoutListgalleryCollapsingToolbar;
        mToolbar = binding.listgalleryCollapsingToolbar;
        mGalleryAdLayout = binding.listGalleryViewBannerAdLayout;
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The list id, owning user and list object come from the navigation arguments each time
        // the view is created.
        mListId = ListTweetsGalleryFragmentArgs.fromBundle(getArguments()).getListId();
        mUser = ListTweetsGalleryFragmentArgs.fromBundle(getArguments()).getUser();
        mUserList = ListTweetsGalleryFragmentArgs.fromBundle(getArguments()).getList();

        // Owner screen name and list name are logged only when the matching argument is present.
        FirebaseAnalyticsControl.getInstance().logShowListGallery(mListId, mUserList == null ? null : mUserList.getName(), mUser == null ? null : mUser.getScreenName());
        if (null != mUserList) {
            mIsSubscribed = mUserList.isFollowing();
        }
        FirebaseAnalyticsControl.getInstance().logShowUserGallery(mUser.getScreenName());
        // Both header buttons open the users screen with the same lookup type strings that the
        // menu items use.
        mToolbarViewHolder = ListGalleryToolbarViewHolder.build(binding, new ListGalleryToolbarViewHolder.IListGalleryCallback() {
            @Override
            public void showMembersClicked() {
                navigateToUsersList("show_members");
            }

            @Override
            public void showSubscribersClicked() {
                navigateToUsersList("show_subscribers");

            }
        });
        mToolbarViewHolder.bind(mUserList);
        // The bar is treated as expanded until the state listener reports otherwise.
        mToolbarExpanded = true;
        // initializeComponent must run first, since the observers registered in initViewModel use
        // mTweetsAdapter and mGreedoLayoutManager.
        initializeComponent();
        initViewModel();
        // Scrolls before any data has arrived; the list submit callback repeats this scroll once
        // items exist.
        mGreedoLayoutManager.scrollToPosition(mFirstVisibleItemPosition);

        // When the bar collapses, the list name becomes the title and the plain icons are used;
        // when it expands, the title is cleared and the circled icons are used. Intermediate
        // states change nothing but still re-run the menu rules.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Timber.d("Toolbar stat changed to STATE " + state.name());
                // Events that arrive while the fragment is detached are dropped, because
                // getContext would then return null.
                if (!isAdded()) {
                    return;
                }

                if (null != mToolbarLayout && null != mToolbar) {
                    switch (state) {
                        case COLLAPSED:
                            Timber.d("--> set title to  " + mUser.getScreenName());
                            mToolbarLayout.setTitleEnabled(true);

                            mToolbarLayout.setTitle(mUserList.getName());
                            mToolbarExpanded = false;
                            mToolbar.setNavigationIcon(R.drawable.ic_back);
                            mToolbar.setOverflowIcon(getContext().getDrawable(R.drawable.ic_overflow_menue_24));
                            break;
                        case EXPANDED:
                            Timber.d("--> clear title  ");
                            mToolbarLayout.setTitleEnabled(false);

                            mToolbarLayout.setTitle("");
                            mToolbarExpanded = true;
                            mToolbar.setNavigationIcon(R.drawable.ic_back_in_circle);
                            mToolbar.setOverflowIcon(getContext().getDrawable(R.drawable.ic_action_overflow_menu_in_circle));
                            break;
                        default:
                            break;
                    }
                }
                // Re-running the menu rules swaps the subscribe and unsubscribe icons to match the
                // new mToolbarExpanded.
                invalidateOptionsMenu(mToolbar.getMenu());
            }
        });

        // The checker is bound to this fragment; onRequestPermissionsResult forwards results to
        // it, and it reports back through permissionCheckCallback.
        mPermissionChecker = new PermissionChecker(this);
    }

    /**
     * Passes the list id, the list, whether the logged-in account owns it, and the lookup type to
     * the users list screen.
     */
    private void navigateToUsersList(String lookupType) {
        ListTweetsGalleryFragmentDirections.ActionListTweetsGalleryFragmentToUsersListFragment directions = ListTweetsGalleryFragmentDirections.actionListTweetsGalleryFragmentToUsersListFragment(mListId, mUserList, isCurrentUserListOwner(), lookupType);
        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(directions);
    }

    private boolean isCurrentUserListOwner() {
        // Ownership is an exact, case-sensitive match of screen names, so mCurrentAccount must
        // already have arrived from its LiveData.
        return this.mCurrentAccount.getScreenName().equals(mUserList.getUser().getScreenName());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Timber.d("TweetsGalleryFragment: onSaveInstanceState");
        outState.putInt(SAVE_STATE_PAGER_POSITION, mCurrentPagerPosition);
        outState.putParcelable(SAVE_STATE_PAGER_TWEET_ID, mCurrentPagerTweetMediaIdx);
        outState.putInt(SAVE_STATE_FIRST_ITEM_POSITION, mFirstVisibleItemPosition);
        outState.putBoolean(SAVE_STATE_FULLSCREEN, mIsFullScreen);
        outState.putBoolean(SAVE_STATE_NAVIGATION_TRIGGERED, mNavigationTriggered);
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so that mProviderFactory is set before onCreate
        // builds the view model.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Sets up the toolbar's own menu, separate from the options menu inflated in
        // onCreateOptionsMenu; its item clicks are routed to onOptionsItemSelected, so both menus
        // share one handler.
        super.onActivityCreated(savedInstanceState);

        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        // The back icon pops the navigation back stack rather than finishing the activity.
        mToolbar.setNavigationOnClickListener(view ->
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).popBackStack());
        mToolbar.inflateMenu(R.menu.listtweets_fragment);

        // the toolbar menu is prepared manually after a short delay
        prepareCollapsedToolbarOptionsMenu(mToolbar.getMenu());

        mToolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);
    }

    /**
     * Twitter API Callback listening for requested actions
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionStatusEvent(TwitterActionStatusEvent actionStatusEvent) {
        if (null == actionStatusEvent) {
            return;
        }

        if (actionStatusEvent.status.equals(ACTION_STATUS.SUCCESS)) {
            if (actionStatusEvent.action.equals(ACTION.LIKE)) {
                if (null != actionStatusEvent.api && actionStatusEvent.api.equals("WEBSITE_LOADER")) {
                    mSnackBarBackgroundColor = getResources().getColor(R.color.snackbar_background_color_action_success);
                } else {
                    mSnackBarBackgroundColor = -1;
                }

                onLikeSuccess(actionStatusEvent.tweet);
            } else if (actionStatusEvent.action.equals(ACTION.DISLIKE)) {
                if (null != actionStatusEvent.api && actionStatusEvent.api.equals("WEBSITE_LOADER")) {
                    mSnackBarBackgroundColor = getResources().getColor(R.color.snackbar_background_color_action_success);
                } else {
                    mSnackBarBackgroundColor = -1;
                }

                onDislikeSuccess(actionStatusEvent.tweet);
            } else if (actionStatusEvent.action.equals(ACTION.RETWEET)) {
                onRetweetSuccess(actionStatusEvent.tweet);
            } else if (actionStatusEvent.action.equals(ACTION.FOLLOW)) {
                onFollowSuccess(actionStatusEvent.user);
            } else if (actionStatusEvent.action.equals(ACTION.UNFOLLOW)) {
                onUnfollowSuccess(actionStatusEvent.user);
            } else if (actionStatusEvent.action.equals(ACTION.DOWNLOAD)) {
                downloadSuccess(actionStatusEvent.file);
            }
        } else if (actionStatusEvent.status.equals(ITwitterActionCallback.ACTION_STATUS.FAILURE)) {
            if (actionStatusEvent.action.equals(ACTION.DOWNLOAD)) {
                downloadError(actionStatusEvent.errorType);
            } else {
                onTwitterActionFailed(actionStatusEvent);
            }
        }
    }

    /**
     * Runs the visibility and icon rules on the given menu 100 ms later on mHandler, which is how
     * the toolbar's own menu gets prepared.
     */
    private void prepareCollapsedToolbarOptionsMenu(final Menu menu) {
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

        // Registration here pairs with unregister in onStop, so action results arriving while the
        // fragment is stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
        // An open viewer is told it went to the background, and onResume later tells it it is
        // back.
        if (mIsFullScreen && null != mImageViewer) {
            mImageViewer.inBackground();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reports the gallery as the current analytics screen each time it resumes.
        FirebaseAnalyticsControl.getInstance().setCurrentScreen(getActivity(), "Tweets Gallery", "ListTweetsGalleryFragment");

        if (mIsFullScreen && null != mImageViewer) {
            mImageViewer.inForeground();
        }

        // Returning from the video player or another gallery that the viewer opened marks the
        // viewer as open again and clears the flag, so a later dismissal cleans up normally.
        if (mNavigationTriggered) {
            mIsFullScreen = true;
            mNavigationTriggered = false;
        }
    }

    //region Options Menu support
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem subscribeItem = menu.findItem(R.id.action_subscribe);
        Context context = getContext();
        // Only the subscribe and unsubscribe icons need a Context to load drawables; the delete
        // and edit rules below run even without one.
        if (null != context) {
            if (null != subscribeItem) {
                if (!mIsSubscribed && !mCurrentAccount.getScreenName().equals(mUserList.getUser().getScreenName())) {
                    subscribeItem.setVisible(true);

                    // The circled icon is used while the header is expanded, and the plain one on
                    // the collapsed bar.
                    if (mToolbarExpanded) {
                        subscribeItem.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_action_playlist_add_in_circle));
                    } else {
                        subscribeItem.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_baseline_playlist_add_24));
                    }
                } else {
                    subscribeItem.setVisible(false);
                }
            }

            MenuItem unsubscribeItem = menu.findItem(R.id.action_unsubscribe);
            if (null != unsubscribeItem) {
                if (mIsSubscribed && !mCurrentAccount.getScreenName().equals(mUserList.getUser().getScreenName())) {
                    unsubscribeItem.setVisible(true);

                    if (mToolbarExpanded) {
                        unsubscribeItem.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_action_playlist_remove_in_circle));
                    } else {
                        unsubscribeItem.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_playlist_remove));
                    }

                } else {
                    unsubscribeItem.setVisible(false);
                }
            }
        }

        MenuItem deleteItem = menu.findItem(R.id.action_delete_list);
        if (null != deleteItem) {
            if (this.mCurrentAccount.getScreenName().equals(mUserList.getUser().getScreenName())) {
                deleteItem.setVisible(true);
            } else {
                deleteItem.setVisible(false);
            }
        }

        MenuItem editItem = menu.findItem(R.id.action_edit_list);
        if (null != editItem) {
            if (this.mCurrentAccount.getScreenName().equals(mUserList.getUser().getScreenName())) {
                editItem.setVisible(true);
            } else {
                editItem.setVisible(false);
            }
        }

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_subscribe) {
            // Each tap calls the view model and observes the LiveData it returns, bound to the
            // view lifecycle. Only a true result flips mIsSubscribed, shows a snackbar and re-runs
            // the menu rules; a false result changes nothing.
            mViewModel.subscribe(mListId).observe(getViewLifecycleOwner(), success -> {
                if (success) {
                    mIsSubscribed = true;
                    if (isAdded()) {
                        SnackbarUtil.showSnackbarTextShort(mRecyclerView, getString(R.string.status_list_subscribe_success, mUserList.getName()));
                    }
                    if (null != mToolbar) {
                        invalidateOptionsMenu(mToolbar.getMenu());
                    }
                }
            });

            return true;
        } else if (id == R.id.action_unsubscribe) {
            mViewModel.unsubscribe(mListId).observe(getViewLifecycleOwner(), success -> {
                if (success) {
                    mIsSubscribed = false;
                    if (isAdded()) {
                        SnackbarUtil.showSnackbarTextShort(mRecyclerView, getString(R.string.status_list_unsubscribe_success, mUserList.getName()));
                    }
                    if (null != mToolbar) {
                        invalidateOptionsMenu(mToolbar.getMenu());
                    }
                }
            });

            return true;
        } else if (id == R.id.action_delete_list) {
            displayDeleteListDialog();
            return true;
        } else if (id == R.id.action_edit_list) {
            // The edit dialog returns the edited list, and the update result is applied only when
            // it is non-null and still owned by the logged-in account. In that case it replaces
            // mUserList, refreshes the header and confirms with a snackbar.
            EditUserListDialogFragment.newInstance(list -> {
                Timber.d("edit new user list name: " + list.getName() + " description: " + list.getDescription() + " is public: " + list.isPublic());
                mViewModel.updateUserList(list).observe(getViewLifecycleOwner(), updatedList -> {
                    if (null != updatedList) {
                        if (updatedList.getUser().getScreenName().equals(mCurrentAccount.getScreenName())) {
                            FirebaseAnalyticsControl.getInstance().logListUpdate(updatedList);
                            mUserList = updatedList;
                            Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
                            mToolbarViewHolder.update(mUserList);
                            SnackbarUtil.showSnackbarTextShort(mRecyclerView, getString(R.string.user_list_updated, updatedList.getName()));
                        }
                    }
                });
            }, mUserList).show(this.getChildFragmentManager(), EditUserListDialogFragment.FRAGMENT_TAG);

            return true;
        } else if (id == R.id.action_show_members) {
            navigateToUsersList("show_members");
            return true;
        } else if (id == R.id.action_show_subscribers) {
            navigateToUsersList("show_subscribers");
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Deletion needs confirmation; the negative button has no listener, so it only dismisses. A
     * non-null deleted id navigates to the user lists gallery.
     */
    private void displayDeleteListDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.dialog_title_delete_list))
                .setMessage(getString(R.string.dialog_message_delete_list, mUserList.getName()))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mViewModel.deleteUserList(mListId).observe(getViewLifecycleOwner(), deletedListId -> {
                            if (null != deletedListId) {
                                NavDirections directions = ListTweetsGalleryFragmentDirections.actionListTweetsGalleryFragmentToUserListsGalleryFragment();
                                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(directions);
                            }
                        });
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the same menu resource that onActivityCreated puts into the toolbar.
        inflater.inflate(R.menu.listtweets_fragment, menu);
    }

    private void initializeComponent() {
        // The fragment is passed as the adapter's callback target, so thumbnail taps arrive in
        // showFullscreen.
        mTweetsAdapter = new TweetsGalleryPagedListAdapter(getContext(), this);
        mTweetsAdapter.notifyDataSetChanged();

        // The layout manager is built on the adapter, which supplies the item sizes for laying out
        // each row.
        mGreedoLayoutManager = new GreedoLayoutManager(mTweetsAdapter);

        // The maximum row height is an integer resource in dp, converted to pixels for the layout
        // manager.
        final int maxPhotoRowHeight = MeasureUtils.dpToPx(getContext(), getResources().getInteger(R.integer.photo_max_row_height));
        mGreedoLayoutManager.setMaxRowHeight(maxPhotoRowHeight);

        // Gaps of 5 dp are added between grid items.
        int itemSpacing = MeasureUtils.dpToPx(getContext(), 5);
        mRecyclerView.addItemDecoration(new GreedoSpacingItemDecoration(itemSpacing));

        mRecyclerView.setLayoutManager(mGreedoLayoutManager);
        mRecyclerView.setAdapter(mTweetsAdapter);
        initScrollListener();

        if (null != mSwipeRefreshLayout) {
            mSwipeRefreshLayout.setEnabled(true);
            // The spinner shows immediately and stays until a load state arrives in setProgress or
            // the adapter reports an error.
            mSwipeRefreshLayout.setRefreshing(true);

            mSwipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // A pull stops the gesture spinner at once and asks the view model to
                            // reload; a later load state with status 0 turns the spinner back on.
                            mSwipeRefreshLayout.setEnabled(true);
                            mSwipeRefreshLayout.setRefreshing(false);

                            mTweetsAdapter.notifyDataSetChanged();
                            mViewModel.refresh();
                        }
                    });
        }

        // Load notifications from the adapter; apart from logging, only front loads and errors
        // act.
        mTweetsAdapter.setOnNewTweetsLoadedListener(new TweetsGalleryPagedListAdapter.OnNewTweetsLoadedListener() {
            @Override
            public void onTweetsInitialLoad(List<ITweet> currentList) {
                Timber.d("Adapter Initial Load: tweets size=" + ((currentList != null) ? currentList.size() : 0));
            }

            @Override
            public void onTweetsLoadedFront(List<ITweet> previousList, List<ITweet> currentList, int newItemCount) {
                int previousSize = (previousList != null) ? currentList.size() : 0;
                Timber.d("Adapter Top Load: tweets size=" + ((currentList != null) ? currentList.size() : 0) +
                        "  loaded=" + previousSize + " new items: " + newItemCount);

                // Items prepended while the viewer is open push the shown tweet down by
                // newItemCount, so the pager index is shifted to keep pointing at it. For example,
                // position 3 with 20 new items becomes 23, and the grid scrolls there.
                if (mIsFullScreen && newItemCount > 0) {
                    mCurrentPagerPosition += newItemCount;

                    if (mCurrentPagerPosition > 0) {
                        mGreedoLayoutManager.scrollToPosition(mCurrentPagerPosition);
                    }
                }
            }

            @Override
            public void onTweetsLoadedBack(List<ITweet> previousList, List<ITweet> currentList, int newItemCount) {
                int previousSize = (previousList != null) ? currentList.size() : 0;
                Timber.d("Adapter Back Load: " +
                        " tweets size=" + ((currentList != null) ? currentList.size() : 0) +
                        "  loaded=" + previousSize +
                        " new items: " + newItemCount + ")");
            }

            @Override
            public void onAdapterContentChanged() {

            }

            @Override
            public void onError() {
                if (null != mSwipeRefreshLayout) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        // Banner ads are set up only when AdControl allows them for this context.
        if (AdControl.showAds(getContext())) {
            initGalleryBannerAds();
        }
    }

    private void initScrollListener() {
        // In portrait, an upward scroll of more than 10 px (dy below -10) expands the app bar and
        // a downward one of more than 10 px collapses it; values from -10 to 10 change nothing,
        // and a state that already matches is left alone. Every scroll also records the first
        // visible position for saving state.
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

                GreedoLayoutManager layoutManager = (GreedoLayoutManager) recyclerView.getLayoutManager();
                if (null != layoutManager) {
                    mFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                }
            }
        });
    }

    private void initViewModel() {
        // Scans the lists of the list owner for the entry with mListId and copies its member and
        // subscriber counts into mUserList, then refreshes the header; every matching entry
        // triggers an update.
        mViewModel.getUserLists(mUser.getScreenName()).observe(getViewLifecycleOwner(), userListPagedList -> {
            if (null != userListPagedList) {
                for (IUserList userList : userListPagedList) {
                    if (userList.getId() == mListId) {
                        mUserList.setMemberCount(userList.getMemberCount());
                        mUserList.setSubscriberCount(userList.getSubscriberCount());
                        mToolbarViewHolder.update(mUserList);
                    }
                }
            }
        });

        // Every paged list emission is submitted to the adapter, and null emissions are skipped.
        mViewModel.getTweetsLiveData(mListId).observe(getViewLifecycleOwner(), pagedList -> {
            if (null != pagedList) {
                Timber.d("Received paged list with tweets of list " + mListId);
                // The commit callback runs after the new list is applied, so the scroll position
                // and getPositionTweet refer to the submitted items.
                mTweetsAdapter.submitList(pagedList, () -> {
                    if (mFirstVisibleItemPosition >= 0) {
                        Timber.d("onResume: scrolling to position:" + mFirstVisibleItemPosition);
                        mGreedoLayoutManager.scrollToPosition(mFirstVisibleItemPosition);
                    }

                    // Reopens the viewer after recreation. mCurrentPagerTweetMediaIdx must be
                    // non-null whenever mIsFullScreen is true. With no view holder, showFullscreen
                    // takes the tweet from the adapter and opens without a source thumbnail.
                    if (mIsFullScreen && !mCurrentPagerTweetMediaIdx.isInitial()) {
                        Timber.d("if opened before open fullscreen at position:" + mCurrentPagerPosition);
                        showFullscreen(mCurrentPagerTweetMediaIdx, null);
                    }
                });
            }
        });
        // Initial and paginated load states drive the spinner and progress bar.
        mViewModel.initialLoadState().observe(getViewLifecycleOwner(), this::setProgress);
        mViewModel.paginatedLoadState().observe(getViewLifecycleOwner(), this::setAdapterState);
        // The logged-in account is stored for the ownership checks in the menu rules and
        // navigation.
        mViewModel.getLoggedInAccount().observe(getViewLifecycleOwner(), new Observer<Account>() {
            @Override
            public void onChanged(Account account) {
                mCurrentAccount = account;
            }
        });
    }

    /**
     * Init banner ads.
     */
    private void initGalleryBannerAds() {
        // Initialises the ads SDK, then builds the banner in the ad layout; the layout becomes
        // visible only once an ad has loaded.
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Timber.d("Initialization for list tweets gallery banner ads completed: ");
            }
        });

        mGalleryAdView = AdControl.getBannerAdsListGallery(getContext(), mGalleryAdLayout, new AdListener() {
            @Override
            public void onAdLoaded() {
                Timber.d("Loaded Ads for List Tweets Gallery");
                if (null != mGalleryAdLayout) {
                    mGalleryAdLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Status 0 starts the spinner. Status 1 hides the progress bar and stops the spinner, status 2
     * does the same and shows the state's message, and status 3 also logs and shows the rate limit
     * text. Any other status leaves the UI unchanged.
     */
    private void setProgress(NetworkState networkState) {
        switch (networkState.status()) {
            case 0:
                mSwipeRefreshLayout.setRefreshing(true);
                break;
            case 2:
                mProgressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                SnackbarUtil.showSnackbarTextShort(mTweetsLayout, networkState.message());
                break;
            case 1:
                mProgressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                break;
            case 3:
                Timber.tag(TAG).i("Rate limit exceeded");
                mProgressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                SnackbarUtil.showSnackbarTextShort(mTweetsLayout, getString(R.string.error_rate_limit));
                break;
        }
    }

    /**
     * Handles the paginated load state with the same status handling as setProgress, case for
     * case.
     */
    private void setAdapterState(NetworkState networkState) {
        switch (networkState.status()) {
            case 0:
                mSwipeRefreshLayout.setRefreshing(true);
                break;
            case 2:
                mProgressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                SnackbarUtil.showSnackbarTextShort(mTweetsLayout, networkState.message());
                break;
            case 1:
                mProgressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                break;
            case 3:
                Timber.tag(TAG).i("Rate limit exceeded");
                mProgressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                SnackbarUtil.showSnackbarTextShort(mTweetsLayout, getString(R.string.error_rate_limit));
                break;
        }
    }


    //endregion

    //region: ITweetsAdapterCallbacks implementation
    @Override
    public void onDestroyView() {
        // A viewer left open is closed when the view is torn down; mIsFullScreen is not changed
        // here.
        super.onDestroyView();

        if (mIsFullScreen && mImageViewer != null) {
            Timber.d("onPause: Closing image viewer in fullscreen");
            mImageViewer.closeViewer();
        }
    }

    @Override
    public void showFullscreen(MediaIdx mediaIdx, GalleryViewHolder galleryViewHolder) {
        if (null == mediaIdx) {
            return;
        }

        int pos = getPositionTweet(mediaIdx);
        if (pos != -1) {
            ImageView itemView = null;
            mCurrentPagerTweetMediaIdx = mediaIdx;
            mCurrentPagerPosition = pos;

            int start = 0;
            int tweetsBufferOffset = 5;

            // A tap supplies the view holder's tweet and thumbnail for the opening transition; on
            // restore the tweet comes from the adapter and no thumbnail is used.
            if (galleryViewHolder != null) {
                mCurrentTweet = galleryViewHolder.status;
            } else {
                mCurrentTweet = mTweetsAdapter.getItem(pos);
            }
            if (mCurrentTweet == null) {
                return;
            }

            mIsFullScreen = true;
            Timber.tag(TAG).i("show media " + mTweetsAdapter.getTweets().get(mCurrentPagerPosition).getImageUrl() + " in fullscreen");

            if (galleryViewHolder != null) {
                itemView = galleryViewHolder.thumbnailView;
            }

            FirebaseAnalyticsControl.getInstance().setCurrentScreen(getActivity(), "Tweets Gallery Image Viewer", "ImageViewer");

            // buffer up to 5 tweets before and after the current one
            start = Math.max(0, mCurrentPagerPosition - 5);
            // The offset equals the position when fewer than five tweets come before it, because
            // the window then starts at 0.
            tweetsBufferOffset = (mCurrentPagerPosition - 5 < 0) ? mCurrentPagerPosition : 5;

            // The shared buffer is refilled rather than replaced, so later like updates and swipe
            // extensions act on the list the viewer holds.
            mImageViewerTweetsBuffer.clear();
            mImageViewerTweetsBuffer.addAll(mTweetsAdapter.getTweets().subList(start,
                    Math.min(mTweetsAdapter.getTweets().size(), mCurrentPagerPosition + 5 + 1)));

            mImageViewer = new ImageViewer(getContext());
            mImageViewer.openViewerWithTweets(itemView, tweetsBufferOffset, mImageViewerTweetsBuffer, this, this);
        }
    }

    /**
     * Returns the index of the first tweet matched by mediaIdx. It returns -1 when nothing matches
     * and 0 when the adapter has no list yet.
     */
    private int getPositionTweet(MediaIdx mediaIdx) {
        // Scans in adapter order and returns the first match; null entries, which a PagedList
        // holds for positions not yet loaded, are skipped.
        if (mTweetsAdapter.getTweets() == null || mTweetsAdapter.getTweets().size() < 0) {
            //adapter has not been initialized
            return 0;
        }

        int idx = 0;
        for (ITweet tweet : mTweetsAdapter.getTweets()) {
            if (tweet != null && mediaIdx.isIndexOf(tweet)) {
                return idx;
            }
            idx++;
        }

        return -1;
    }
    //endregion

    //region: IPermission check support
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        // The checker interprets the result and reports back through permissionCheckCallback.
        mPermissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void permissionCheckCallback(int requestId, int operationId, boolean granted) {
        // The request id 201 and operation id 3 must match the values passed in onDownloadClicked;
        // the download then runs for the tweet stored there.
        if (requestId == 201 &&
                operationId == 3) {
            downloadCurrentMediaData(mCurrentDownloadTweet);
        }
    }
    //endregion

    //region: ITwitterActionCallback implementation
    @Override
    public void downloadSuccess(File file) {
        this.mCurrentDownloadTweet = null;
        if (null != mImageViewer) {
            mImageViewer.showStatusMessage(getString(R.string.status_downloaded_media_success));
        }
    }

    @Override
    public void downloadError(Constants.DOWNLOAD_ERROR_TYPE errorType) {
        // Failure clears the pending tweet in the same way and shows one generic message whatever
        // the error type.
        this.mCurrentDownloadTweet = null;
        if (null != mImageViewer) {
            mImageViewer.showStatusMessage(getString(R.string.status_downloaded_media_error));
        }
    }

    @Override
    public void onRetweetSuccess(ITweet status) {
        // The retweet confirmation appears only in an open viewer, but it is always logged.
        if (null != mImageViewer) {
            mImageViewer.showStatusMessage(getString(R.string.status_retweet_success));
        }

        Timber.tag(TAG).i(getString(R.string.status_retweet_success));
    }

    @Override
    public void onLikeSuccess(ITweet status) {
        if (isAdded()) {
            if (null != mImageViewer && null != mImageViewer.getToolbar()) {
                if (mSnackBarBackgroundColor != -1) {
                    SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.status_like_success), mSnackBarBackgroundColor);
                } else {
                    SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.status_like_success));
                }
            }
        }

        for (ITweet tweet : mImageViewerTweetsBuffer) {
            if (tweet.getTweetId() == status.getTweetId()) {
                tweet.setFavorite(true);
            }
        }

        if (mImageViewer != null) {
            mImageViewer.updateTweets(mImageViewerTweetsBuffer);
        }
    }

    @Override
    public void onDislikeSuccess(ITweet status) {
        if (isAdded()) {
            if (null != mImageViewer && null != mImageViewer.getToolbar()) {
                if (mSnackBarBackgroundColor != -1) {
                    SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.status_dislike_success), mSnackBarBackgroundColor);
                } else {
                    SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.status_dislike_success));
                }
            }
        }

        for (ITweet tweet : mImageViewerTweetsBuffer) {
            if (tweet.getTweetId() == status.getTweetId()) {
                tweet.setFavorite(false);
            }
        }
        if (mImageViewer != null) {
            mImageViewer.updateTweets(mImageViewerTweetsBuffer);
        }
    }

    /**
     * Invalidates the activity options menu and also schedules the delayed manual preparation of
     * the toolbar menu; both are skipped while the fragment is detached.
     */
    private void invalidateOptionsMenu(Menu menu) {
        if (null != this.getActivity() && isAdded()) {
            this.getActivity().invalidateOptionsMenu();
            prepareCollapsedToolbarOptionsMenu(menu);
        }
    }

    @Override
    public void onFollowSuccess(User targetUser) {

    }

    @Override
    public void onUnfollowSuccess(User targetUser) {

    }

    @Override
    public void onTwitterActionFailed(TwitterActionStatusEvent actionStatusEvent) {
        if (isAdded()) {
            if (null != mImageViewer && null != mImageViewer.getToolbar()) {
                if (null != actionStatusEvent.exception && actionStatusEvent.exception.getStatusCode() == 429) {
                    SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.error_rate_limit));
                } else {
                    SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.status_operation_error));
                }
            }
        }
    }
    //endregion

    //region: IImageToolbarCallbacks implementation
    @Override
    public boolean actionSupported(Action action) {
        // Actions in this list are enabled in the viewer toolbar, and any other action gets false.
        switch (action) {
            case ShowTweetText:
            case Like:
            case ShowOriginAccount:
            case Download:
            case Retweet:
            case Share:
            case PlayVideo:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onLikeClicked(ITweet tweet, ITweet origTweet, boolean liked) {
        if (null != tweet) {
            if (liked) {
                mViewModel.likeTweet(tweet, origTweet);
            } else {
                mViewModel.dislikeTweet(tweet, origTweet);
            }

            if (null != mImageViewer) {
                if (mIsFullScreen) {
                    mImageViewer.updateTweets(mImageViewerTweetsBuffer);
                }
            }
        } else {
            Timber.e("onLikeClicked: tweet is null");
        }
    }

    @Override
    public void onShareClicked(final ITweet tweet) {
        if (null != tweet) {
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
                            if (null != mImageViewer) {
                                mImageViewer.hideProgress();
                            }
                        });
                    }
                }

                @Override
                public void onError(SharingUtil.ERROR_CODES error) {
                    Timber.d("Sharing tweet data failed");
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            if (null != mImageViewer) {
                                mImageViewer.hideProgress();
                            }

                            if (null != mImageViewer) {
                                mImageViewer.showStatusMessage(getString(R.string.share_sharing_failed));
                            }
                        });
                    }
                }
            });
            if (null != mImageViewer) {
                mImageViewer.showProgress();
            }
            sharingUtil.showShareDialog(tweet);
        } else {
            Timber.e("onShareClicked: tweet is null");
        }
    }

    @Override
    public void onRetweetClicked(final ITweet tweet) {
        if (null != tweet) {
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
        if (null != tweet) {
            if (tweet.isMediaTweet() && (tweet.getMediaType().equals(Constants.TYPE_VIDEO) || tweet.getMediaType().equals(Constants.TYPE_ANIMATED_GIF))) {
                Timber.d("onClick: play video for tweet " + tweet.getTweetId());
                navigateToVideoPlayer(tweet);
            }
        } else {
            Timber.e("onPlayVideoClicked: tweet is null");
        }
    }

    @Override
    public void onShowTweetClicked(final ITweet tweet) {
        if (null != tweet) {
            Timber.d("onClick: show tweet " + tweet.getTweetId() + " at position " + mCurrentPagerPosition);

            String text = tweet.getText();
            if (null == text || text.isEmpty()) {
                mImageViewer.getToolbar().showTweetButton(false, null);
            } else {
                mImageViewer.getToolbar().displayTweetText(text);
            }
        } else {
            Timber.e("onShowTweetClicked: tweet is null");
        }
    }

    @Override
    public void onShowOriginAccountClicked(final ITweet tweet) {
        if (null != tweet) {
            TwitterUser user = tweet.getUser();
            Timber.d("onClick: show tweet origin account " + user.getScreenName());
            navigateToGallery(user);
        } else {
            Timber.e("onShowOriginAccountClicked: tweet is null");
        }
    }

    @Override
    public void onDownloadClicked(final ITweet tweet) {
        if (null != tweet) {
            Timber.d("onClick: download media " + tweet.getTweetId() + " at position " + mCurrentPagerPosition);
            if (TwitterExplorerApp.useAppSpecificStorage()) {
                // no need for storage permission
                downloadCurrentMediaData(tweet);
            } else {
                // need storage permission
                mCurrentDownloadTweet = tweet;
                mPermissionChecker.executeOperationWithPermissionCheck(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        201, 3, R.string.permission_write_external_sd, this);
            }
        } else {
            Timber.e("onDownloadClicked: tweet is null");
        }
    }

    /**
     * Uses the download image URL by default. Videos and animated GIFs switch to the video URL and
     * stop with a message if MediaDownloader does not support the format; only these get a
     * "started" message. A null URL shows the no-link message instead of downloading.
     */
    private void downloadCurrentMediaData(ITweet tweet) {
        if (null != tweet) {
            String mediaUrl = tweet.getDownloadImageUrl();

            if (tweet.getMediaType().equals(Constants.TYPE_VIDEO) || tweet.getMediaType().equals(Constants.TYPE_ANIMATED_GIF)) {
                mediaUrl = tweet.getVideoUrl();

                if (!MediaDownloader.isSupportedVideoType(mediaUrl)) {
                    mImageViewer.showStatusMessage(getString(R.string.status_download_video_format_not_supported));
                    return;
                }

                mImageViewer.showStatusMessage(getString(R.string.status_download_started));
            }

            if (mediaUrl != null) {
                Timber.d("Downloading " + mediaUrl);
                mViewModel.downloadMedia(tweet, tweet.getMediaType(), mediaUrl, mPermissionChecker);
            } else {
                mImageViewer.showStatusMessage(getString(R.string.status_download_no_download_link));
            }
        } else {
            Timber.e("downloadCurrentMediaData: tweet is null");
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
        FirebaseAnalyticsControl.getInstance().setCurrentScreen(getActivity(), "Tweets Gallery", "ListTweetsGalleryFragment");
        if (!mNavigationTriggered) {
            mIsFullScreen = false;
            mImageViewer.releaseData();
            mImageViewerTweetsBuffer.clear();
        }
    }

    private void navigateToVideoPlayer(ITweet tweet) {
        // The flag is set before releasing viewer data, so the dismissal that follows keeps the
        // state. A navigation exception is logged to analytics and shown in the viewer.
        if (isAdded() && getActivity() != null && tweet.isMediaTweet() && (tweet.getMediaType().equals(Constants.TYPE_VIDEO) || tweet.getMediaType().equals(Constants.TYPE_ANIMATED_GIF))) {
            mNavigationTriggered = true;
            mImageViewer.releaseData();
            ListTweetsGalleryFragmentDirections.ActionListTweetsGalleryFragmentToVideoPlayerFragment directions = ListTweetsGalleryFragmentDirections.actionListTweetsGalleryFragmentToVideoPlayerFragment(tweet.getVideoUrl());
            NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
            try {
                navController.navigate(directions);
            } catch (Exception ex) {
                FirebaseAnalyticsControl.getInstance().logError(this.getClass().getSimpleName(), ex.getMessage());
                if (null != mImageViewer) {
                    mImageViewer.showStatusMessage(getString(R.string.error_navigate_to_video));
                }
            }
        }
    }

    /**
     * Opens the author's tweets gallery with both the screen name and the user object as
     * arguments; flag handling and error reporting match navigateToVideoPlayer.
     */
    private void navigateToGallery(TwitterUser user) {
        if (isAdded() && getActivity() != null) {
            mNavigationTriggered = true;
            mImageViewer.releaseData();
            ListTweetsGalleryFragmentDirections.ActionListTweetsGalleryFragmentToTweetsGalleryFragment directions = ListTweetsGalleryFragmentDirections.actionListTweetsGalleryFragmentToTweetsGalleryFragment();
            directions.setUserScreenName(user.getScreenName());
            directions.setUser(user);
            NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
            try {
                navController.navigate(directions);
            } catch (Exception ex) {
                FirebaseAnalyticsControl.getInstance().logError(this.getClass().getSimpleName(), ex.getMessage());
                if (null != mImageViewer) {
                    mImageViewer.showStatusMessage(getString(R.string.error_navigate_to_gallery));
                }
            }
        }
    }

    @Override
    public int onImageViewerImageChange(int imagePosition, Object object, ImageViewer.MoveDirection moveDirection) {
        int newImagePosition = imagePosition;
        boolean update = false;
        PagedList<ITweet> tweets = mTweetsAdapter.getTweets();
        // A right swipe advances the pager. When at least five more tweets follow in the adapter
        // and exactly five buffer items lie from imagePosition to the buffer's end, the tweet five
        // ahead is appended. For example, buffer size 11 with imagePosition 6 gives 5, so with the
        // pager at 11 the adapter tweet 16 is added.
        if (moveDirection.equals(ImageViewer.MoveDirection.right)) {
            mCurrentPagerPosition++;

            if (tweets != null && mCurrentPagerPosition + 5 < tweets.size()) {
                // 5 buffered images left to the right: append the next tweet to the buffer
                if (mImageViewerTweetsBuffer.size() - imagePosition == 5) {
                    ITweet rightTweet = tweets.get(mCurrentPagerPosition + 5);
                    mImageViewerTweetsBuffer.add(rightTweet);
                    update = true;
                }
            }
        } else {
            // Reaching buffer index 4 on a left swipe prepends the tweet six before the old pager
            // position, if it exists, and bumps the returned position because existing items shift
            // right. For example, with the pager at 10 and the buffer starting at adapter 5,
            // adapter tweet 4 is prepended, 4 becomes 5 and the pager becomes 9.
            if (imagePosition == 4) {
                // at buffer position 4 the buffer is extended by the previous tweet
                int bufferShiftLeftPos = mCurrentPagerPosition - 1 - 5;
                if (bufferShiftLeftPos >= 0) {
                    ITweet leftTweet = tweets.get(bufferShiftLeftPos);
                    mImageViewerTweetsBuffer.add(0, leftTweet);
                    // move imagePosition
                    update = true;
                    newImagePosition++;
                }

                mCurrentPagerPosition--;
            } else {
                mCurrentPagerPosition--;
            }
        }

        if (update) {
            // After a prepend, the viewer gets the new index too, so the same tweet stays on
            // screen.
            if (imagePosition != newImagePosition) {
                mImageViewer.updateTweets(mImageViewerTweetsBuffer, newImagePosition);
            } else {
                mImageViewer.updateTweets(mImageViewerTweetsBuffer);
            }
        }

        // Records the shown tweet's MediaIdx for state saving and tells the viewer toolbar about
        // it.
        if (null != object && object instanceof ITweet) {
            ITweet tweet = (ITweet) object;
            mCurrentPagerTweetMediaIdx = new MediaIdx(tweet);

            Timber.i("show media " + tweet.getFullscreenImageUrl() + " in fullscreen");
            if (null != mImageViewer && null != mImageViewer.getToolbar()) {
                mImageViewer.getToolbar().currentTweetChanged(tweet);
            }

        }

        // Keeps the grid scrolled to the shown tweet, so closing the viewer lands on it.
        if (mCurrentPagerPosition >= 0) {
            mGreedoLayoutManager.scrollToPosition(mCurrentPagerPosition);
        }

        return newImagePosition;
    }

    //endregion
}
