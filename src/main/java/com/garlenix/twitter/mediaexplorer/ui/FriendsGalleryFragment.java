/*
 * Shows a grid of Twitter users who are friends either of a screen name passed in the arguments
 * or, when none is given, of the logged-in account. The view model supplies paged lists, which go
 * to UserPagedListAdapter, and load states, which drive the swipe-refresh spinner, the progress
 * bar and snackbars. A floating button opens a dialog that follows a typed screen name. While the
 * fragment is started it is registered on EventBus, and follow and unfollow results arriving as
 * events refresh the list. Injection in onAttach must come before onCreate reads mProviderFactory,
 * and onViewCreated builds the adapter before any observer can submit a list to it.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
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
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.analytics.FirebaseAnalyticsControl;
import com.garlenix.twitter.mediaexplorer.databinding.FragmentGalleryUsersBinding;
import com.garlenix.twitter.mediaexplorer.events.TwitterActionStatusEvent;
import com.garlenix.twitter.mediaexplorer.interfaces.ITwitterActionCallback;
import com.garlenix.twitter.mediaexplorer.model.ITweet;
import com.garlenix.twitter.mediaexplorer.model.TwitterUser;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.persistence.entities.User;
import com.garlenix.twitter.mediaexplorer.ui.adapters.UserPagedListAdapter;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.FriendsPagedListViewModel;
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

public class FriendsGalleryFragment extends DaggerFragment implements ITwitterActionCallback {
  /**
   * Same key that the navigation arguments use, read as a fallback in onViewCreated.
   */
  public static final String ARG_SCREENNAME = "userScreenName";
  private static final String TAG = "FriendsGalleryFragment";
  @Inject
  ViewModelProviderFactory mProviderFactory;
  private FloatingActionButton mFABaddFriend;
  private CoordinatorLayout mFriendsLayout;
  private SwipeRefreshLayout mSwipeRefreshLayout;
  private RecyclerView mRecyclerView;
  private ProgressBar mProgressBar;
  FriendsPagedListViewModel mViewModel;
  private UserPagedListAdapter mAdapter;
  /**
   * True only when the fragment was created without saved state.
   */
  private boolean triggerRefreshOnResume;
  private FragmentGalleryUsersBinding binding;
  private Account mCurrentAccount;
  /**
   * True when no screen name was resolved, meaning the list belongs to the logged-in account; this
   * controls whether the add-friend button is shown.
   */
  private boolean mIsLoggedInUser;
  /**
   * Set by shouldDisplayHomeUp; it hides the add-friend button and enables the home button's back
   * handling.
   */
  private boolean mCanGoBack;
  /**
   * Fetched once at construction; onUnfollowSuccess reads a string from it to compare screen
   * names.
   */
  private FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();


  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

      setHasOptionsMenu(true);

      // A restore from saved state leaves the flag false, and a fresh start sets it true.
      if (savedInstanceState != null) {
          triggerRefreshOnResume = false;
      } else {
          triggerRefreshOnResume = true;
      }

      // The provider is scoped to this fragment, so the same view model and its loaded lists
      // survive a configuration change while the view is rebuilt.
      mViewModel = new ViewModelProvider(this, mProviderFactory).get(FriendsPagedListViewModel.class);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflates with the fragment's own layout inflater and no parent, so the container argument is
    // not used.
    binding = FragmentGalleryUsersBinding.inflate(getLayoutInflater());
    View v = binding.getRoot();
    mFriendsLayout = binding.usersLayout;
    mSwipeRefreshLayout = binding.swipeRefreshUsersGallery;
    mRecyclerView = binding.usersRecyclerView;
    mProgressBar = binding.usersProgress;

    mFABaddFriend = binding.fabAddFriend;
    mFABaddFriend.setOnClickListener(view -> {
      Timber.d("add new friend: ");
      addFriendDialog();
    });
    return v;
  }

  @Override public void onViewCreated(View v, Bundle savedInstanceStated) {
    String userScreenName = null;
    // The Safe Args value is tried first, and the raw bundle key is used only when that yields
    // null. With no arguments at all the name stays null, and the fragment shows the logged-in
    // account's friends.
    if (getArguments() != null) {
      FriendsGalleryFragmentArgs args = FriendsGalleryFragmentArgs.fromBundle(getArguments());
      userScreenName = args.getUserScreenName();

      if (userScreenName == null) {
        userScreenName = getArguments().getString(ARG_SCREENNAME);
        if (userScreenName != null) Timber.d("Displaying favorites of user @" + userScreenName);
      }
    }

    if (userScreenName == null) mIsLoggedInUser = true;
    else mIsLoggedInUser = false;

    // Must run before initViewModel, because the observers registered there call
    // mAdapter.submitList and mAdapter is created here.
    initializeComponent();

    initViewModel(userScreenName);

  }

  public void shouldDisplayHomeUp(){
    // The button is enabled only when more than one entry is on the back stack. A count of 1 gives
    // false and a count of 2 gives true.
    mCanGoBack = getFragmentManager().getBackStackEntryCount()>1;
  }

  private void initViewModel(String userName) {

    // All observers use the view lifecycle owner, so they are removed when the view is destroyed
    // and registered again by the next onViewCreated.
    if (userName != null) {
      FirebaseAnalyticsControl.getInstance().logShowFriendsGallery(userName);
      mViewModel.getFriendsNet(userName).observe(getViewLifecycleOwner(), usersLiveData -> {
        if (usersLiveData != null) {
          mAdapter.submitList(usersLiveData);
        }
      });

      // Both the initial and the paginated load states go to setAdapterState on this path.
      mViewModel.initialLoadState().observe(getViewLifecycleOwner(), this::setAdapterState);
      mViewModel.paginatedLoadState().observe(getViewLifecycleOwner(), this::setAdapterState);

    } else {
      // no user given: show the friends of the logged-in account
      mViewModel.getLoggedInAccount().observe(getViewLifecycleOwner(), new Observer<Account>() {
        @Override
        public void onChanged(Account account) {
          mCurrentAccount = account;
          // With no stored account, the host navigates to the login screen instead of loading a
          // list.
          if (mCurrentAccount == null) {
            Navigation.findNavController(getActivity(),
                R.id.nav_host_fragment).navigate(R.id.LoginFragment);

          } else {

            if (mCurrentAccount != null) {
              FirebaseAnalyticsControl.getInstance()
                  .logShowFriendsGallery(account.getScreenName());

              mViewModel.userFriends(mCurrentAccount.getScreenName())
                  .observe(getViewLifecycleOwner(), usersLiveData -> {
                    if (usersLiveData != null) {
                      mAdapter.submitList(usersLiveData);
                      // the load states below come from the network source, which this path never creates
                      mProgressBar.setVisibility(View.GONE);
                    }
                  });

              // On this path the initial state goes to setProgress, and only paginated loads go to
              // setAdapterState.
              mViewModel.initialLoadState()
                  .observe(getViewLifecycleOwner(), state -> setProgress(state));
              mViewModel.paginatedLoadState()
                  .observe(getViewLifecycleOwner(), state -> setAdapterState(state));
            }

          }
        }
      });

    }
  }

  private void initializeComponent() {
    shouldDisplayHomeUp();

    // The column count comes from an integer resource, so it can differ between resource
    // qualifiers such as screen width.
    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
        getResources().getInteger(R.integer.blogs_grid_num_columns),
        StaggeredGridLayoutManager.VERTICAL);

    mRecyclerView.setLayoutManager(layoutManager);

    // save adapter

    mAdapter = new UserPagedListAdapter(new UserPagedListAdapter.IUserPagedListCallback() {
      // Protected users are not opened; the snackbar shows their screen name in the formatted
      // message.
      @Override public void protectedUserClicked(TwitterUser user) {
        SnackbarUtil.showSnackbarTextShort(mRecyclerView,
            getString(R.string.user_is_protected, user.getScreenName()));
      }

      @Override public void showFriends(String name, TwitterUser userfriend) {
        NavController homeNavController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);

        // Navigates only while this fragment is still the current destination. A second tap that
        // arrives after the first navigation has left the destination would otherwise ask the
        // controller for an action it cannot find there.
        if (homeNavController != null && homeNavController.getCurrentDestination().getId()
            == R.id.FriendsGalleryFragment) {

          FriendsGalleryFragmentDirections.ActionFriendsGalleryFragmentToTweetsGalleryFragment argActionFriendsGalleryFragmentToTweetsGalleryFragment =
              FriendsGalleryFragmentDirections.actionFriendsGalleryFragmentToTweetsGalleryFragment();
          argActionFriendsGalleryFragmentToTweetsGalleryFragment.setUserScreenName(name);
          argActionFriendsGalleryFragmentToTweetsGalleryFragment.setUser(userfriend);
          homeNavController.navigate(argActionFriendsGalleryFragmentToTweetsGalleryFragment);
        }

      }

      @Override public void showFollowers(String name, TwitterUser userfollower) {
        NavController homeNavController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);

        // Checks that the current destination is not null, and navigates only when it is the
        // followers gallery, using that gallery's action and passing the same two arguments.
        if (homeNavController != null && homeNavController.getCurrentDestination() != null
            && homeNavController.getCurrentDestination().getId() == R.id.FollowersGalleryFragment) {

          FollowersGalleryFragmentDirections.ActionFollowersGalleryFragmentToTweetsGalleryFragment argActionFollowersGalleryFragmentToTweetsGalleryFragment =
              FollowersGalleryFragmentDirections.actionFollowersGalleryFragmentToTweetsGalleryFragment();
          argActionFollowersGalleryFragmentToTweetsGalleryFragment.setUserScreenName(name);
          argActionFollowersGalleryFragmentToTweetsGalleryFragment.setUser(userfollower);
          homeNavController.navigate(argActionFollowersGalleryFragmentToTweetsGalleryFragment);
        }
      }
    });

    mRecyclerView.setAdapter(mAdapter);


    // hide the floating button for non-logged-in users
    if (!mIsLoggedInUser) mFABaddFriend.hide();

    initScrollListener();

    if (mSwipeRefreshLayout != null) {
      mSwipeRefreshLayout.setEnabled(true);
      mSwipeRefreshLayout.setRefreshing(false);
      // The listener clears the spinner at once and then calls refresh(false); the load-state
      // observers turn the spinner back on if the refresh reports loading.
      mSwipeRefreshLayout.setOnRefreshListener(() -> {
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
        mViewModel.refresh(false);
      });
    }

    // The button is also hidden whenever there is a screen to go back to, even for the logged-in
    // account, but scrolling to idle can show it again in that case.
    if (mCanGoBack && mFABaddFriend != null) {
      mFABaddFriend.hide();
    }

  }


  private void initScrollListener() {
    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        // The button comes back only when scrolling stops, and only for the logged-in account's
        // list.
        if (mIsLoggedInUser && mFABaddFriend != null
            && newState == RecyclerView.SCROLL_STATE_IDLE) {
          // user stopped scrolling, show fab
          mFABaddFriend.show();
        }
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        super.onScrolled(recyclerView, dx, dy);

        // A downward scroll always hides the button, and an upward one hides it only if it is
        // showing. For example, dy 5 hides it, dy -3 hides it while shown, and dy 0 changes
        // nothing.
        if (mIsLoggedInUser && mFABaddFriend != null && (dy > 0 || (dy < 0
            && mFABaddFriend.isShown()))) {
          // user is scrolling down or up, hide the fab
          mFABaddFriend.hide();
        }

        StaggeredGridLayoutManager layoutManager =
            (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        // Each call returns one position per span of the staggered grid; only the first span's
        // entry is logged.
        int[] firstCompletelyVisibleItemPosition =
            layoutManager.findFirstCompletelyVisibleItemPositions(null);
        int[] lastVisible = layoutManager.findLastCompletelyVisibleItemPositions(null);

        Timber.d("onScrolled:");
        if (firstCompletelyVisibleItemPosition.length > 0) Timber.d(
            "--> firstCompletelyVisibleItemPosition=" + firstCompletelyVisibleItemPosition[0]);
        if (lastVisible.length > 0) Timber.d(
            "--> lastCompletelyVisibleItemPositions=" + lastVisible[0]);
      }
    });
  }

  @Override
  public void onAttach(@NonNull Context context) {
    // Injection runs before super.onAttach, so mProviderFactory is set before onCreate builds the
    // view model.
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  /**
   * EventBus delivers the event on the main thread, so the handlers can touch views directly.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onActionStatusEvent(TwitterActionStatusEvent actionStatusEvent) {

    // Only SUCCESS with FOLLOW or UNFOLLOW, and FAILURE, lead anywhere; other actions and statuses
    // and a null event are ignored.
    if (actionStatusEvent != null) {
      if (actionStatusEvent.status.equals(ITwitterActionCallback.ACTION_STATUS.SUCCESS)) {
        if (actionStatusEvent.action.equals(ITwitterActionCallback.ACTION.FOLLOW)){
          onFollowSuccess(actionStatusEvent.user);
        } else if (actionStatusEvent.action.equals(ITwitterActionCallback.ACTION.UNFOLLOW)){
          onUnfollowSuccess(actionStatusEvent.user);
        }
      } else if (actionStatusEvent.status.equals(ITwitterActionCallback.ACTION_STATUS.FAILURE)) {
        onTwitterActionFailed(actionStatusEvent);
      }
    }
  }


  @Override
  public void onStart() {
    super.onStart();

    EventBus eventBus = EventBus.getDefault();
    // Registration here is paired with unregistration in onStop, so events are received only while
    // the fragment is started and registration never happens twice.
    eventBus.register(this);
  }

  @Override
  public void onStop() {
    super.onStop();

    EventBus eventBus = EventBus.getDefault();
    eventBus.unregister(this);
  }


  @Override
  public void onResume() {
    super.onResume();

    // Runs on each resume, so returning to this screen reports it to analytics again.
    FirebaseAnalyticsControl.getInstance().setCurrentScreen(getActivity(), "Friends", "FriendsGalleryFragment");
  }

  // called because setHasOptionsMenu(true) is set in onCreate
  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.friends_fragment, menu);
  }

  @Override public boolean onOptionsItemSelected(final MenuItem item) {
    int id = item.getItemId();

    // The home button is handled only when there is somewhere to go back to, and at most one entry
    // is popped. The item is still passed on to super, so the return value comes from there.
    if (mCanGoBack && id == android.R.id.home) {
      Timber.d("Back clicked in friends gallery -> navigate back");
      FragmentManager fragmentManager = getFragmentManager();
      if (fragmentManager.getBackStackEntryCount() > 0) {
        fragmentManager.popBackStack();
      }
    }

    return super.onOptionsItemSelected(item);
  }

  private void addFriendDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    builder.setTitle(getString(R.string.action_add_friend));
    builder.setMessage(getString(R.string.enter_screenname));

    // Set up the input
    final EditText input = new EditText(getContext());
    input.setInputType(InputType.TYPE_CLASS_TEXT);
    builder.setView(input);

    // Set up the buttons
    builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
      String screenname = input.getText().toString();

      // A missing "@" is added, so "jack" becomes "@jack" and "@jack" stays the same; an empty
      // input becomes "@" alone.
      if (!screenname.startsWith("@")) {
        screenname = "@" + screenname;
      }
      Timber.d("add friend " + screenname);

      // Nothing is read back here; the list refreshes only when onFollowSuccess runs.
      mViewModel.follow(screenname);
    });
    builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
      }
    });

    builder.show();
  }

  private void setProgress(NetworkState networkState) {

    // Status codes 0 to 3 follow the case comments, and any other value leaves the views as they
    // are. Loading only turns the spinner on and never shows the progress bar.
    switch (networkState.status()) {
      case 0: // loading
        mSwipeRefreshLayout.setRefreshing(true);
        break;
      case 1: // loaded
        mProgressBar.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
        break;
      case 2: // failed
        mProgressBar.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);

        // A failure shows the message carried by the state itself, while a rate limit shows a
        // fixed string resource.
        SnackbarUtil.showSnackbarTextShort(mFriendsLayout, networkState.message());
        break;
      case 3: // rate limit exceeded
        Timber.tag(TAG).i("Rate limit exceeded");
        mProgressBar.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);

        SnackbarUtil.showSnackbarTextShort(mFriendsLayout,
            getString(R.string.error_rate_limit));
        break;
    }
  }

  private void setAdapterState(NetworkState networkState) {
    // Maps the same status codes as setProgress, with the same effects on the spinner, the
    // progress bar and the snackbars.
    switch (networkState.status()) {
      case 0: // loading
        mSwipeRefreshLayout.setRefreshing(true);
        break;

      case 1: // loaded
        mProgressBar.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
        break;

      case 2: // failed
        mProgressBar.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);

        SnackbarUtil.showSnackbarTextShort(mFriendsLayout, networkState.message());
      break;
      case 3: // rate limit exceeded
        Timber.tag(TAG).i("Rate limit exceeded");
        mProgressBar.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);

        SnackbarUtil.showSnackbarTextShort(mFriendsLayout,
            getString(R.string.error_rate_limit));
        break;
    }
  }

  @Override public void onFollowSuccess(User friend) {
    // The refresh runs even when the event carries no user; only the snackbar and the analytics
    // call need one.
    mViewModel.refresh(false);

    if (friend != null) {
      SnackbarUtil.showSnackbarTextShort(mFriendsLayout,
          getString(R.string.status_follow_success, friend.getScreenName()));
      FirebaseAnalyticsControl.getInstance().logFollowUser(friend.getScreenName());
    }
  }

  @Override public void onUnfollowSuccess(User friend) {
    mViewModel.refresh(false);

    if (friend != null) {
      SnackbarUtil.showSnackbarTextShort(mFriendsLayout,
          getString(R.string.status_unfollow_success, friend.getScreenName()));

      // The comparison is exact and case-sensitive against the remote-config value; only a match
      // records in app state that the channel is no longer followed.
      if (mFirebaseRemoteConfig.getString("app_twitter_channel").equals(friend.getScreenName())) {
        // the app's own channel was unfollowed
        TwitterExplorerApp.getInstance().getAppStateManager()
            .setFollowsTwitterChannel(false);
      }
    }
  }

  /**
   * Failures reach this method from onActionStatusEvent but cause no visible reaction; this and
   * the remaining callbacks below do nothing in this fragment.
   */
  @Override public void onTwitterActionFailed(TwitterActionStatusEvent actionStatusEvent) {

  }

  @Override public void onLikeSuccess(ITweet tweet) {

  }

  @Override public void onDislikeSuccess(ITweet tweet) {

  }

  @Override public void onRetweetSuccess(ITweet tweet) {

  }

  @Override public void downloadError(Constants.DOWNLOAD_ERROR_TYPE errorType) {

  }

  @Override public void downloadSuccess(File file) {

  }
}
