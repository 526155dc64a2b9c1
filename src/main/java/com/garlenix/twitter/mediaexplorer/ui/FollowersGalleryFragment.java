/*
 * Shows a paged, staggered grid of a Twitter user's followers and reacts to follow and unfollow
 * results. The screen name comes from navigation arguments, or else from the logged-in account
 * that the view model supplies. Once a name is known, the view model's followers list goes to the
 * adapter and its two load-state streams drive the swipe spinner, the progress bar and snackbars.
 * Adapter callbacks and the options menu handle navigation, and EventBus status events (received
 * between onStart and onStop) trigger a list refresh and a confirmation message. The view model
 * and adapter must both exist before the observers fire.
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
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.garlenix.twitter.mediaexplorer.Constants;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.analytics.FirebaseAnalyticsControl;
import com.garlenix.twitter.mediaexplorer.databinding.FragmentGalleryUsersBinding;
import com.garlenix.twitter.mediaexplorer.events.TwitterActionStatusEvent;
import com.garlenix.twitter.mediaexplorer.interfaces.ITwitterActionCallback;
import com.garlenix.twitter.mediaexplorer.model.ITweet;
import com.garlenix.twitter.mediaexplorer.model.TwitterUser;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.persistence.entities.User;
import com.garlenix.twitter.mediaexplorer.ui.adapters.UserPagedListAdapter;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.FollowersPagedListViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.ViewModelProviderFactory;
import com.garlenix.twitter.mediaexplorer.utils.NetworkState;
import com.garlenix.twitter.mediaexplorer.utils.SnackbarUtil;

import dagger.android.support.AndroidSupportInjection;
import dagger.android.support.DaggerFragment;

import java.io.File;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class FollowersGalleryFragment extends DaggerFragment implements
	ITwitterActionCallback
{
	/**
	 * Used as the Timber tag for the rate-limit log entries.
	 */
	private static final String TAG = "FollowersGalleryFragment";

	// the fragment initialization parameters, e.g. ARG_SCREENNAME
	public static final String ARG_SCREENNAME = "screenname";

	// Firebase remote configuration
	private FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

	// ViewModel
	@Inject
	ViewModelProviderFactory mProviderFactory;
	/**
	 * Scoped to this fragment by the provider built in onCreate, so the same instance and its
	 * paged list are reused while the fragment lives.
	 */
	private FollowersPagedListViewModel mViewModel;

	// account currently logged in
	private Account mCurrentAccount;
	// layout
	private FragmentGalleryUsersBinding binding;
	private RecyclerView mRecyclerView;
	private UserPagedListAdapter mAdapter;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private CoordinatorLayout mFriendsLayout;
	private ProgressBar mProgressBar;
	private FloatingActionButton mFABaddFriend;

	/**
	 * Set by shouldDisplayHomeUp; when false, the home menu item pops nothing.
	 */
	private boolean mCanGoBack;

	/**
	 * True only on a fresh creation, when there is no saved instance state, and false when the
	 * fragment is restored.
	 */
	private boolean triggerRefreshOnResume;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Calling this makes the host call onCreateOptionsMenu and onOptionsItemSelected for this
		// fragment.
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);

		if (savedInstanceState != null) {
			triggerRefreshOnResume = false;
		} else {
			triggerRefreshOnResume = true;
		}

		// mProviderFactory has already been injected here because onAttach injects before any
		// later lifecycle call.
		ViewModelProvider vModelProv = new ViewModelProvider(this, mProviderFactory);

		// get the view model instance
		mViewModel = vModelProv.get(FollowersPagedListViewModel.class);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState)
	{
		binding = FragmentGalleryUsersBinding.inflate(getLayoutInflater());

		View view = binding.getRoot();

		// Binding the layout with the variables
		mFriendsLayout = binding.usersLayout;
		// These view references are read by the load-state handlers and the adapter callbacks, so
		// they must be set before initializeComponent and initViewModel run in onViewCreated.
		mSwipeRefreshLayout = binding.swipeRefreshUsersGallery;
		mRecyclerView = binding.usersRecyclerView;
		mProgressBar = binding.usersProgress;
		mFABaddFriend = binding.fabAddFriend;

		return view;
	}


	@Override
	public void onViewCreated(@NonNull View view,
		@Nullable Bundle savedInstanceState)
	{
		String user = null;
		// The add-friend button stays hidden on this screen; nothing here shows it again.
		mFABaddFriend.hide();

		if (getArguments() != null) {

			// check if arguments were passed using navigation component
			FollowersGalleryFragmentArgs args = FollowersGalleryFragmentArgs.fromBundle(
				getArguments());
			// Navigation-component arguments are checked first; getUserScreenName returns null
			// when the bundle has no "userScreenName" key.
			user = args.getUserScreenName();

			if (user == null) {
				// fall back to the plain screen name argument
				user = getArguments().getString(ARG_SCREENNAME);
				if (user != null) {
					Timber.d("Displaying favorites of user @" + user);
				}
			}
		}

		// Must run before initViewModel: the list observers call mAdapter.submitList, and mAdapter
		// is created here.
		initializeComponent();

		// init the view model
		initViewModel(user);

	}


	/**
	 * Up navigation is allowed only when more than one back stack entry exists. For example, one
	 * entry gives false and two give true.
	 */
	public void shouldDisplayHomeUp()
	{
		FragmentManager fm = getFragmentManager();
		// Enable Up button
		if (fm.getBackStackEntryCount() > 1) {
			mCanGoBack = true;
		}
		else {
			mCanGoBack = false;
		}
	}


	private void initViewModel(String userName)
	{
		// A name taken from the arguments is used right away; otherwise the followers shown are
		// those of the account that is logged in.
		if (userName != null) {

			// analytics
			FirebaseAnalyticsControl.getInstance()
				.logShowFollowersGallery(userName);

			mViewModel.getFollowers(userName)
				.observe(getViewLifecycleOwner(), httpEntityTwitterUserPagedList -> {
					// Null emissions are ignored, so the adapter keeps its last list.
					if (httpEntityTwitterUserPagedList != null) {
						mAdapter.submitList(httpEntityTwitterUserPagedList);
					}
				});

			// get the loading error messages and update the UI
			mViewModel.initialLoadState()
				.observe(getViewLifecycleOwner(), this::setAdapterState);
			// The paginated state uses setProgress, while the initial state uses setAdapterState.
			mViewModel.paginatedLoadState()
				.observe(getViewLifecycleOwner(), this::setProgress);

		}
		else {

			// Followers and load states are only subscribed after the account LiveData emits a
			// non-null account.
			mViewModel.getLoggedInAccount()
				.observe(getViewLifecycleOwner(), new Observer<Account>()
				{
					@Override
					public void onChanged(@Nullable Account account)
					{
						mCurrentAccount = account;
						if (mCurrentAccount != null) {

							FirebaseAnalyticsControl.getInstance()
								.logShowFollowersGallery(account.getScreenName());

							// get the items list and update the UI
							mViewModel.getFollowers(mCurrentAccount.getScreenName())
								.observe(getViewLifecycleOwner(),
									httpEntityTwitterUserPagedList -> {
										if (httpEntityTwitterUserPagedList != null) {
											mAdapter.submitList(httpEntityTwitterUserPagedList);
										}
									});

							// get the loading error messages and update the UI
							mViewModel.initialLoadState()
								.observe(getViewLifecycleOwner(), FollowersGalleryFragment.this::setAdapterState);
							mViewModel.paginatedLoadState()
								.observe(getViewLifecycleOwner(), FollowersGalleryFragment.this::setAdapterState);

						}
						else {
							// With no logged-in account, the user is sent to the login destination
							// instead of seeing an empty gallery.
							NavController navController = Navigation.findNavController(
								getActivity(), R.id.nav_host_fragment);
							navController.navigate(R.id.LoginFragment);
						}
					}
				});
		}


	}


	private void setProgress(NetworkState networkState)
	{
		// Status 0 turns the swipe spinner on and leaves the progress bar alone. Status 1 hides
		// the progress bar and stops the spinner. Status 2 does the same and shows the state's
		// message. Status 3 is logged as a rate limit and shows the rate-limit string. Any other
		// value changes nothing.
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
			SnackbarUtil.showSnackbarTextShort(mFriendsLayout, networkState.message());
			break;
		case 3:
			Timber.tag(TAG).i("Rate limit exceeded");
			mProgressBar.setVisibility(View.GONE);
			mSwipeRefreshLayout.setRefreshing(false);
			SnackbarUtil.showSnackbarTextShort(mFriendsLayout,
				getString(R.string.error_rate_limit));
			break;
		}
	}


	/**
	 * Updates the progress indicators according to the network state
	 */
	private void setAdapterState(NetworkState networkState)
	{
		// Uses the same status mapping as setProgress; it receives the initial load state in both
		// branches of initViewModel.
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
			SnackbarUtil.showSnackbarTextShort(mFriendsLayout, networkState.message());
			break;
		case 3:
			Timber.tag(TAG).i("Rate limit exceeded");
			mProgressBar.setVisibility(View.GONE);
			mSwipeRefreshLayout.setRefreshing(false);
			SnackbarUtil.showSnackbarTextShort(mFriendsLayout,
				getString(R.string.error_rate_limit));
			break;
		}
	}


	private void initializeComponent()
	{
		// Computes mCanGoBack from the current back stack before the menu can use it.
		shouldDisplayHomeUp();

		// init the recycler view to manage the user cards
		final StaggeredGridLayoutManager staggeredGridLayoutManager
			= new StaggeredGridLayoutManager(
			getResources().getInteger(R.integer.blogs_grid_num_columns),
			StaggeredGridLayoutManager.VERTICAL);
		// The column count comes from an integer resource, so it can vary between resource
		// configurations.
		mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
		// create the adapter
		mAdapter = new UserPagedListAdapter(new UserPagedListAdapter.IUserPagedListCallback()
		{
			@Override
			public void protectedUserClicked(TwitterUser user)
			{
				// A protected user's screen name is formatted into a short snackbar instead of
				// opening their tweets.
				SnackbarUtil.showSnackbarTextShort(mRecyclerView,
					getString(R.string.user_is_protected, user.getScreenName()));
			}


			@Override
			public void showFriends(String screenName, TwitterUser friend)
			{
				final NavController navController = Navigation.findNavController(
					getActivity(), R.id.nav_host_fragment);
				// Navigation happens only while the current destination is the friends gallery,
				// because the generated action belongs to that destination.
				if (navController != null && navController.getCurrentDestination().getId()
					== R.id.FriendsGalleryFragment) {
					FriendsGalleryFragmentDirections.ActionFriendsGalleryFragmentToTweetsGalleryFragment
						directions = FriendsGalleryFragmentDirections.actionFriendsGalleryFragmentToTweetsGalleryFragment();
					directions.setUserScreenName(screenName);
					directions.setUser(friend);
					navController
						.navigate(directions);
				}
			}


			@Override
			public void showFollowers(String userScreenName, TwitterUser user)
			{
				final NavController navController = Navigation.findNavController(
					getActivity(), R.id.nav_host_fragment);
				// Checking the current destination keeps a second tap from navigating from a
				// screen that has already changed.
				if (navController != null && navController.getCurrentDestination() != null
					&& navController.getCurrentDestination().getId() == R.id.FollowersGalleryFragment) {
					FollowersGalleryFragmentDirections.ActionFollowersGalleryFragmentToTweetsGalleryFragment
						directions = FollowersGalleryFragmentDirections.actionFollowersGalleryFragmentToTweetsGalleryFragment();
					directions.setUserScreenName(userScreenName);
					directions.setUser(user);
					navController
						.navigate(directions);
				}
			}
		});
		// Tells the shared user adapter that its cards are followers and not friends.
		mAdapter.setGalleryType(UserPagedListAdapter.GALLERY_TYPE.FOLLOWERS);

		mRecyclerView.setAdapter(mAdapter);

		// add scroll listener
		initScrollListener();

		////////////////////////////////////////////////
		// Init swipe refresh layout
		if (mSwipeRefreshLayout != null) {

			// The spinner starts off; loading state 0 from the view model turns it on later.
			mSwipeRefreshLayout.setEnabled(true);
			mSwipeRefreshLayout.setRefreshing(false);

			mSwipeRefreshLayout.setOnRefreshListener(() -> {
				// The gesture's own spinner is stopped at once, and the refresh's load-state
				// events then control the indicator.
				mSwipeRefreshLayout.setEnabled(true);
				mSwipeRefreshLayout.setRefreshing(false);

				mViewModel.refresh(false);
			});
		}
	}


	private void initScrollListener()
	{
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
		{

			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
			{
				super.onScrollStateChanged(recyclerView, newState);
			}


			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
			{
				super.onScrolled(recyclerView, dx, dy);

				StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();

				// Passing null makes the layout manager allocate an array with one entry per span;
				// only the first span's position is logged.
				int[] firstCompletelyVisibleItems = gridLayoutManager.findFirstCompletelyVisibleItemPositions(
					null);
				int[] lastCompletelyVisibleItems = gridLayoutManager.findLastCompletelyVisibleItemPositions(
					null);

				Timber.d("onScrolled:");
				if (firstCompletelyVisibleItems.length > 0) {
					Timber.d(
						"--> firstCompletelyVisibleItemPosition=" + firstCompletelyVisibleItems[0]);
				}
				if (lastCompletelyVisibleItems.length > 0) {
					Timber.d("--> lastCompletelyVisibleItemPositions="
						+ lastCompletelyVisibleItems[0]);
				}
			}
		});
	}


	@Override
	public void onAttach(@NonNull Context context)
	{
		// Injecting before super.onAttach makes mProviderFactory available by the time onCreate
		// builds the ViewModelProvider.
		AndroidSupportInjection.inject(this);
		super.onAttach(context);
	}


	@Override
	public void onDetach()
	{
		super.onDetach();
	}


	@Override
	public void downloadError(Constants.DOWNLOAD_ERROR_TYPE errorType)
	{
	}


	@Override
	public void downloadSuccess(File file)
	{
	}

	////////////////////////////////////////////////
	// Twitter actions


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onActionStatusEvent(TwitterActionStatusEvent actionStatusEvent)
	{
		// A null event is ignored. Other events go to a handler by status and then by action:
		// success with FOLLOW, success with UNFOLLOW, or failure.
		if (actionStatusEvent == null) {
			return;
		}

		if (actionStatusEvent.status.equals(ACTION_STATUS.SUCCESS)) {

			if (actionStatusEvent.action.equals(ACTION.FOLLOW)) {
				onFollowSuccess(actionStatusEvent.user);
			}
			else if (actionStatusEvent.action.equals(ACTION.UNFOLLOW)) {
				onUnfollowSuccess(actionStatusEvent.user);
			}
		}
		else if (actionStatusEvent.status.equals(ACTION_STATUS.FAILURE)) {
			onTwitterActionFailed(actionStatusEvent);
		}
	}


	@Override
	public void onStart()
	{
		super.onStart();
		// Registering in onStart and unregistering in onStop limits event delivery to the time the
		// fragment is started. MAIN thread mode lets the handlers touch views directly.
		EventBus.getDefault().register(this);
	}


	@Override
	public void onStop()
	{
		super.onStop();
		EventBus.getDefault().unregister(this);
	}


	@Override
	public void onLikeSuccess(ITweet tweet)
	{
	}


	@Override
	public void onDislikeSuccess(ITweet tweet)
	{
	}


	@Override
	public void onTwitterActionFailed(TwitterActionStatusEvent actionStatusEvent)
	{
	}


	@Override
	public void onResume()
	{
		// Reports this screen to analytics each time the fragment resumes.
		super.onResume();

		// analytics screen tracking
		FirebaseAnalyticsControl.getInstance().setCurrentScreen(getActivity(), "Folowers",
			"FollowersGalleryFragment");
	}


	@Override
	public void onCreateOptionsMenu(@NonNull Menu menu,
		@NonNull MenuInflater inflater)
	{
		// Inflates the shared friends_fragment menu into the options menu.
		inflater.inflate(R.menu.friends_fragment, menu);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();

		switch (id) {
		case android.R.id.home:

			// The back stack is popped only when shouldDisplayHomeUp saw more than one entry, and
			// only if at least one entry remains.
			if (mCanGoBack) {
				Timber.d("Back clicked in followers gallery -> navigate back");

				// Handle up button action
				FragmentManager fm = getFragmentManager();
				if (fm.getBackStackEntryCount() > 0) {
					fm.popBackStack();
				}
			}

			break;
		}

		// Every item, including home, still reaches the superclass, and its result is returned.
		return super.onOptionsItemSelected(item);
	}


	@Override
	public void onRetweetSuccess(ITweet tweet)
	{
	}


	@Override
	public void onFollowSuccess(User friend)
	{
		// Reloads the followers list even when no user comes with the event. The snackbar and
		// analytics need a user's screen name.
		mViewModel.refresh(false);

		if (friend != null) {
			SnackbarUtil.showSnackbarTextShort(mFriendsLayout,
				getString(R.string.status_follow_success, friend.getScreenName()));

			// analytics action
			FirebaseAnalyticsControl.getInstance()
				.logFollowUser(friend.getScreenName());
		}
	}


	@Override
	public void onUnfollowSuccess(User friend)
	{
		// Same refresh as a follow, but the snackbar uses the unfollow string and no analytics
		// event is logged.
		mViewModel.refresh(false);

		if (friend != null) {
			SnackbarUtil.showSnackbarTextShort(mFriendsLayout,
				getString(R.string.status_unfollow_success, friend.getScreenName()));
		}
	}
}
