/*
 * Shows the user lists either of a screen name passed in the fragment arguments or, when none is
 * given, of the logged-in account, with a button to create a new list. onCreate obtains the view
 * model, onCreateView binds the views, and onViewCreated resolves the screen name and then calls
 * initializeComponent before initViewModel. initializeComponent builds the adapter over the shared
 * mUserLists. initViewModel's LiveData observers then refill that same list and tell the adapter
 * to update. Tapping a list navigates to its tweets, and when the lists belong to the logged-in
 * account, scrolling hides the create button and it reappears when scrolling stops.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.ads.AdControl;
import com.garlenix.twitter.mediaexplorer.analytics.FirebaseAnalyticsControl;
import com.garlenix.twitter.mediaexplorer.databinding.FragmentGalleryUserlistsBinding;
import com.garlenix.twitter.mediaexplorer.model.IUserList;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.ui.adapters.UserListsRecyclerViewAdapter;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.UserListsViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.ViewModelProviderFactory;
import com.garlenix.twitter.mediaexplorer.utils.SnackbarUtil;

import dagger.android.support.AndroidSupportInjection;
import dagger.android.support.DaggerFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class UserListsGalleryFragment extends DaggerFragment {

	/**
	 * Injected in onAttach before super.onAttach, so it is set by the time onCreate builds the
	 * view model with it.
	 */
	@Inject
	ViewModelProviderFactory mProviderFactory;

	private final static String TAG = "UserListsGalleryFragment";

	/**
	 * Fallback bundle key, read only when the navigation argument userScreenName is absent or
	 * null.
	 */
	public static final String ARG_SCREENNAME = "screenname";

	private UserListsRecyclerViewAdapter mAdapter;
	/**
	 * True when the back stack holds more than one entry; it hides the create button and enables
	 * the home button handling in onOptionsItemSelected.
	 */
	private boolean mCanGoBack;

	/**
	 * Handed by reference to the adapter, so observers clear and refill it in place instead of
	 * replacing it.
	 */
	private final List<IUserList> mUserLists = new ArrayList<>();

	/**
	 * Set only on the logged-in path; the create-list callback compares the new list's owner
	 * against its screen name.
	 */
	@Nullable
	private Account mCurrentAccount;



	private FloatingActionButton mFabCreateUserList;

	/**
	 * Gates the scroll listener, so the create button is never shown by scrolling while another
	 * user's lists are displayed.
	 */
	private boolean mIsLoggedInUser;
	private LinearLayout mGalleryAdLayout;
	private AdView mGalleryAdView;
	private FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

	UserListsViewModel mViewModel;

	private boolean triggerRefreshOnResume;

	private RecyclerView mRecyclerView;
	private CoordinatorLayout mUserListsLayout;
	private ProgressBar mProgressBar;

	private SwipeRefreshLayout mSwipeRefreshLayout;

	private FragmentGalleryUserlistsBinding binding;




	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);

		// True only on a fresh creation; when the fragment is restored from saved state it is
		// false.
		if (savedInstanceState != null){
			triggerRefreshOnResume = false;
		} else {
			triggerRefreshOnResume = true;
		}

		// Scoped to this fragment, so the same view model instance is returned across
		// configuration changes.
		mViewModel = new ViewModelProvider(this, mProviderFactory).get(UserListsViewModel.class);
	}

	public View onCreateView(@NonNull LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated without attaching it to the container; the host attaches the
		// returned root itself.
		binding = FragmentGalleryUserlistsBinding.inflate(getLayoutInflater());
		View view = binding.getRoot();

		mUserListsLayout = binding.userlistsLayout;
		mSwipeRefreshLayout = binding.swipeRefreshUserListsGallery;
		mRecyclerView = binding.userlistsRecyclerView;
		mProgressBar = binding.userlistsProgress;
		mGalleryAdLayout = binding.listsOverviewViewBannerAdLayout;

		mFabCreateUserList = binding.fabAddUserlist;
		// The dialog callback sends the entered list to the view model and observes the result.
		// The snackbar and analytics event happen only for a non-null list whose owner's screen
		// name matches the current account's.
		mFabCreateUserList
				.setOnClickListener(v -> CreateUserListDialogFragment.newInstance(item -> {
					Timber.d("create new user list name: "+item.getName()+" description: "+item.getDescription()+" is public: "+item.isPublic());
					mViewModel
							.createUserList(item)
							.observe(getViewLifecycleOwner(), list -> {
								if (list != null && list.getUser().getScreenName().equals(mCurrentAccount.getScreenName())){
									FirebaseAnalyticsControl.getInstance().logListCreate(list);

									SnackbarUtil
											.showSnackbarTextShort(mRecyclerView, getString(R.string.user_list_created,list.getName()));
								}
							});
				})
				.show(getChildFragmentManager(), CreateUserListDialogFragment.FRAGMENT_TAG));

		return view;
	}

	@Override
	public void  onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		// Hidden first so it is shown only once the logged-in case below is confirmed.
		mFabCreateUserList.hide();

		String screenName = null;
		// The screen name comes from the navigation argument first, then from the ARG_SCREENNAME
		// key of the same bundle; with neither, it stays null and the logged-in account is used.
		if (getArguments() != null) {
			UserListsGalleryFragmentArgs args = UserListsGalleryFragmentArgs.fromBundle(getArguments());
			screenName = args.getUserScreenName();
			if (screenName == null){
				screenName = getArguments().getString(ARG_SCREENNAME);
				if (screenName != null){
					Timber.d("Displaying favorites of user @"+screenName);
				}
			}
		}

		if (screenName == null){
			// no user given: show the lists of the logged in account
			mIsLoggedInUser = true;
			mFabCreateUserList.show();
		} else {
			mIsLoggedInUser = false;
			mFabCreateUserList.hide();
		}

		// Must run before initViewModel, because the observers call mAdapter, which
		// initializeComponent creates.
		initializeComponent();

		initViewModel(screenName);

	}

	public void shouldDisplayHomeUp(){
		// With a back stack count of 1, this stays false; with 2 it becomes true.
		mCanGoBack = getFragmentManager().getBackStackEntryCount() > 1;
	}



	private void initViewModel(String screenName) {

		if (screenName != null) {
			FirebaseAnalyticsControl
					.getInstance()
					.logShowUserListsGallery(screenName);
			// Each emission replaces the whole content of mUserLists; an empty list also shows a
			// snackbar naming the user that stays until dismissed.
			mViewModel.getUserLists(screenName)
					.observe(getViewLifecycleOwner(), list -> {
						if (list != null) {
							mUserLists.clear();
							mUserLists.addAll(list);
							mAdapter.update();
							if (list.isEmpty()) {
								SnackbarUtil.showSnackbarTextInfinite(mRecyclerView, getString(R.string.status_lists_no_data, screenName));
							}
						}
					});
		} else {
			// Each emission of the account either redirects to the login screen when the account
			// is null or starts observing that account's lists.
			mViewModel.getLoggedInAccount()
					.observe(getViewLifecycleOwner(), new Observer<Account>() {
						@Override
						public void onChanged(Account account) {
							mCurrentAccount = account;

							if (mCurrentAccount == null){
								// not loggedin, switch to login screen
								Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.LoginFragment);
							} else {
								FirebaseAnalyticsControl
										.getInstance()
										.logShowUserListsGallery(account.getScreenName());

								// The repository hands out the same lists LiveData for the account, so the
								// observer of an earlier emission is removed before observing again.
								LiveData<List<IUserList>> userLists = mViewModel.getLoggedInAccountUserLists();
								userLists.removeObservers(getViewLifecycleOwner());
								userLists
										.observe(getViewLifecycleOwner(), list -> {
											if (list != null) {
												mUserLists.clear();
												mUserLists.addAll(list);
												// Unlike the other path, the new list is passed to
												// the adapter as well as copied into mUserLists.
												mAdapter.update(list);
												if (list.isEmpty()) {
													SnackbarUtil.showSnackbarTextInfinite(mRecyclerView, getString(R.string.status_lists_no_data, mCurrentAccount.getScreenName()));
												}
											}
										});

							}

						}
					});

		}
	}


	private void initGalleryBannerAds() {
		// Initialize the Mobile Ads SDK.
		MobileAds.initialize(getContext(), initializationStatus -> Timber.d("Initialization for lists overview banner ads completed: "));
		// The layout is revealed only after an ad loads. The null check covers a load finishing
		// after onDestroyView has cleared the layout.
		mGalleryAdView = AdControl.getBannerAdsListsOverview(getContext(), mGalleryAdLayout, new AdListener(){
			@Override
			public void onAdLoaded() {
				Timber.d("Loaded Ads for Lists Overview");
				if (mGalleryAdLayout != null) {
					mGalleryAdLayout.setVisibility(View.VISIBLE);
				}
			}
		});
	}


	private void initializeComponent() {
		// decide whether back navigation is possible
		shouldDisplayHomeUp();

		// Set the adapter
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		mRecyclerView.setLayoutManager(layoutManager);
		// The adapter reads mUserLists directly, so later in-place refills only need an update
		// call.
		mAdapter = new UserListsRecyclerViewAdapter(
				mUserLists,
				new UserListsRecyclerViewAdapter.IUserListsCallback() {

					@Override
					public void showListTweets(final IUserList list) {
						NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
						// Navigation happens only while this fragment is the current destination,
						// so a tap arriving after the screen has already navigated away does
						// nothing.
						if (navController != null && navController.getCurrentDestination().getId() == R.id.UserListsGalleryFragment) {
							Timber.d("Correct starting point for navigation");
							// The list id goes in as the required argument; the list object and
							// its owner are attached as extra arguments.
							UserListsGalleryFragmentDirections.ActionUserListsGalleryFragmentToListTweetsGalleryFragment action =
									UserListsGalleryFragmentDirections.actionUserListsGalleryFragmentToListTweetsGalleryFragment(list.getId());
							action.setList(list);
							action.setUser(list.getUser());
							navController.navigate(action);
						}
					}

				});

		mRecyclerView.setAdapter(mAdapter);
		initScrollListener();

		if (mSwipeRefreshLayout != null) {
			mSwipeRefreshLayout.setEnabled(true);
			mSwipeRefreshLayout.setRefreshing(false);
			// The spinner is cleared at once rather than when data arrives; new lists reach the
			// screen through the LiveData observed in initViewModel.
			mSwipeRefreshLayout.setOnRefreshListener(() -> {
				mSwipeRefreshLayout.setEnabled(true);
				mSwipeRefreshLayout.setRefreshing(false);
				mViewModel.refresh();
			});
		}

		if (mCanGoBack){
			if (mFabCreateUserList != null){
				mFabCreateUserList.hide();
			}
		}
	}

	private void initScrollListener() {
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

				// The button comes back only when scrolling stops, and only for the logged-in
				// account's lists.
				if (mIsLoggedInUser) {
					if (mFabCreateUserList != null) {
						if (newState == RecyclerView.SCROLL_STATE_IDLE) {
							mFabCreateUserList.show();
						}
					}
				}
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
			{
				super.onScrolled(recyclerView, dx, dy);

				if (mIsLoggedInUser) {
					if (mFabCreateUserList != null) {
						// Any downward scroll hides the button, as does an upward scroll while it
						// is visible, so it stays hidden during motion until the idle state shows
						// it again.
						if (dy > 0 || (dy < 0 && mFabCreateUserList.isShown())) {
							mFabCreateUserList.hide();
						}
					}
				}
			}
		});
	}


	@Override
	public void onAttach(@NonNull Context context) {
		// Injection happens before super.onAttach so that the injected fields are ready before
		// onCreate runs.
		AndroidSupportInjection.inject(this);
		super.onAttach(context);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The view references are cleared because the fragment can outlive its view, for example
		// while on the back stack.
		binding = null;
		mUserListsLayout = null;
		mSwipeRefreshLayout = null;
		mRecyclerView = null;
		mProgressBar = null;
		mGalleryAdLayout = null;
		mGalleryAdView = null;
		mFabCreateUserList = null;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
		// set current screen for analytics
		FirebaseAnalyticsControl
				.getInstance()
				.setCurrentScreen(this.getActivity(), "UserLists", "UserListsGalleryFragment");
	}



	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.lists_fragment, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection.
		int itemId = item.getItemId();

		// The home button pops the back stack only when mCanGoBack is set and the stack is not
		// empty; the event is still passed to super in every case.
		if(mCanGoBack == true) {
			if ((itemId == android.R.id.home)) {
				// Go back to previous fragment
				Timber.d("Back clicked in user lists gallery -> navigate back");

				FragmentManager fm = getFragmentManager();
				if (fm.getBackStackEntryCount() > 0) {
					fm.popBackStack();
				}
			}
		}

		return super.onOptionsItemSelected(item);
	}

}
