package com.garlenix.twitter.mediaexplorer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.paging.LoadState;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.ads.AdControl;
import com.garlenix.twitter.mediaexplorer.analytics.FirebaseAnalyticsControl;
import com.garlenix.twitter.mediaexplorer.databinding.FragmentUsersListBinding;
import com.garlenix.twitter.mediaexplorer.model.IUserList;
import com.garlenix.twitter.mediaexplorer.model.TwitterUser;
import com.garlenix.twitter.mediaexplorer.ui.adapters.UserComparator;
import com.garlenix.twitter.mediaexplorer.ui.adapters.UsersListAdapter;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.UsersListViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.ViewModelProviderFactory;
import com.garlenix.twitter.mediaexplorer.utils.SnackbarUtil;

import dagger.android.support.DaggerFragment;

import io.reactivex.rxjava3.disposables.Disposable;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Shows members or subscribers of particular list
 */
public class UsersListFragment extends DaggerFragment {
    private static final String SAVE_STATE_FIRST_ITEM_POSITION = "CURRENT_FIRST_ITEM_POSITIONS";
    private static final String KEY_LAYOUT = "RecyclerViewLayoutState";
    private static final String UNKNOWN = "UNKNOWN";

    /**
     * Expected values of the userType argument. Any other value leaves mUsersType unspecified,
     * keeps the current title and logs no analytics.
     */
    public static final String SHOW_MEMBERS = "show_members";
    public static final String SHOW_SUBSCRIBERS = "show_subscribers";

    private UsersListViewModel mViewModel;
    private FragmentUsersListBinding binding;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    LinearLayout mGalleryAdLayout;
    private UsersListAdapter mAdapter;
    private IUserList mList;
    private long mListId;

    private UsersListAdapter.UserType mUsersType = UsersListAdapter.UserType.unspecified;
    private boolean mIsOwner = false;

    private LinearLayoutManager mLayoutManager;
    private int mFirstVisibleItemPosition;

    @Inject
    ViewModelProviderFactory mProviderFactory;
    private AdView mGalleryAdView;
    private Disposable mUsersDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // obtain a reference to the viewModel
        mViewModel = new ViewModelProvider(this, mProviderFactory).get(UsersListViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // use data binding
        binding = FragmentUsersListBinding.inflate(getLayoutInflater());

        // initialize views
        View rootView = binding.getRoot();
        mSwipeRefreshLayout = binding.swipeRefreshUsersListGallery;
        mRecyclerView = binding.usersList;
        mGalleryAdLayout = binding.usersListBannerAdLayout;

        return rootView;
    }

    /**
     * Passes both the screen name and the full user object. The nav controller is taken from the
     * activity's host, not from this fragment's view.
     */
    private void navigateToUser(TwitterUser user) {
        UsersListFragmentDirections.ActionUsersListFragmentToTweetsGalleryFragment action =
                UsersListFragmentDirections.actionUsersListFragmentToTweetsGalleryFragment();
        action.setUserScreenName(user.getScreenName());
        action.setUser(user);

        NavController navController =
                Navigation.findNavController(this.getActivity(), R.id.nav_host_fragment);
        navController.navigate(action);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // obtain show list id passed via arguments
        mListId = UsersListFragmentArgs.fromBundle(getArguments()).getListId();
        mList = UsersListFragmentArgs.fromBundle(getArguments()).getList();
        String showUsersType = UsersListFragmentArgs.fromBundle(getArguments()).getUserType();

        // determine if show users or subscribers
        if (showUsersType.equals(SHOW_MEMBERS)) {
            // adjust action bar title
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.members));
            mUsersType = UsersListAdapter.UserType.member;

            // log analytics for showing list members
            FirebaseAnalyticsControl.getInstance().logShowListMembers(mListId, mList != null ? mList.getName() : null,
                    mList != null ? mList.getUser().getScreenName() : null);
        } else if (showUsersType.equals(SHOW_SUBSCRIBERS)) {
            // adjust action bar title
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.subscribers));
            mUsersType = UsersListAdapter.UserType.subscriber;

            // log analytics for showing list subscribers
            FirebaseAnalyticsControl.getInstance().logShowListSubscribers(mListId, mList != null ? mList.getName() : null,
                    mList != null ? mList.getUser().getScreenName() : null);
        }

        // obtain if current user is list owner
        mIsOwner = UsersListFragmentArgs.fromBundle(getArguments()).getIsOwner();

        // init adapter
        initAdapter();

        // create a new layout manager and restore the state of the one kept in the viewModel
        LinearLayoutManager previousLayoutManager = mViewModel.getLayoutManager();
        // A layout manager is created for every view. Later views take over the state of the
        // instance kept in the ViewModel.
        mLayoutManager = new LinearLayoutManager(getContext());
        if (previousLayoutManager != null) {
            mLayoutManager.onRestoreInstanceState(previousLayoutManager.onSaveInstanceState());
        }
        mRecyclerView.setLayoutManager(mLayoutManager);

        // store layout manager in viewModel to preserve state over lifecycle
        mViewModel.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The scroll listener reads mLayoutManager, so it has to be added after the layout manager
        // is assigned above.
        initScrollListener();

        // disable swipe refresh
        if (mSwipeRefreshLayout != null) {
            // This disables only the swipe gesture. The load state listener below still shows and
            // hides the spinner.
            mSwipeRefreshLayout.setEnabled(false);
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // init view model
        initViewModel();

        // check if ads should be shown or not
        if (AdControl.showAds(getContext())) {
            // init and show gallery banner ads
            initGalleryBannerAds();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // the view's subscription ends with it; the next view subscribes again
        mUsersDisposable.dispose();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // clear the action bar title
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
    }

    private void initAdapter() {
        mAdapter = new UsersListAdapter(new UserComparator(), mUsersType, mIsOwner, new UsersListAdapter.IUsersListCallback() {
            @Override
            public void removeMemberClicked(TwitterUser user) {
                Timber.d("Remove user @" + user.getScreenName() + " from list");

                // remove member from list via viewModel
                mViewModel.removeMember(mListId, user.getId()).observe(getViewLifecycleOwner(),
                        (Boolean b) -> {
                    if (b) {
                        Timber.d("--> user @" + user.getScreenName() + " removed from list");

                        if (isAdded()) {
                            // refresh adapter with list
                            mAdapter.refresh();

                            // show message
                            SnackbarUtil.showSnackbarTextShort(mRecyclerView, getString(R.string.list_member_removed, user.getScreenName()));
                        }
                    } else {
                        Timber.d("--> user @" + user.getScreenName() + " not removed from list (error)");
                    }
                });
            }

            @Override
            public void showUser(TwitterUser user) {
                Timber.d("Show user @" + user.getScreenName());

                // navigate to see the tweets media list of this user
                navigateToUser(user);
            }
        });

        // The listener is a Kotlin function returning Unit, so the Java lambda returns null.
        mAdapter.addLoadStateListener(combinedLoadStates -> {
            // Every refresh state other than Loading, including Error, hides the indicator. An
            // error shows the snackbar each time the listener reports it.
            if (combinedLoadStates.getRefresh() instanceof LoadState.Loading) {
                  // show refresh indicator
                  mSwipeRefreshLayout.setRefreshing(true);
            } else {
                // hide refresh indicator
                mSwipeRefreshLayout.setRefreshing(false);
            }

            // Show Error Message if any error
            if (combinedLoadStates.getRefresh() instanceof LoadState.Error) {
                // snackbar notification about error
                SnackbarUtil.showSnackbarTextShort(mRecyclerView, "Error occurred while loading data");
            }

            return null;
        });

        // keeps list state
        mAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
    }

    private void initScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // get first visible item position
                mFirstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
            }
        });
    }

    private void initViewModel() {
        // this is for paging 3 to get the update received for new data
        mUsersDisposable = mViewModel.getUserListDataFlow(mUsersType, mListId).subscribe(pagingData -> mAdapter.submitData(getLifecycle(), pagingData));
    }

    /**
     * initializes and loads banner ads at gallery top to display them
     */
    private void initGalleryBannerAds() {
        // Initialize the Mobile Ads SDK
        MobileAds.initialize(getContext(), initializationStatus ->
                Timber.d("Initialization for lists overview banner ads completed: "));

        // load banner
        mGalleryAdView = AdControl.getBannerAdsUsersList(getContext(), mGalleryAdLayout, new AdListener() {
            @Override
            public void onAdLoaded() {
                Timber.d("Loaded Ads for Lists Overview");

                // check if layout for ads is still available (could be that the view were changed in the
                // meantime, e.g. by navigating to another layout)
                if (mGalleryAdLayout != null) {
                    // show the ad since we have data
                    mGalleryAdLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
