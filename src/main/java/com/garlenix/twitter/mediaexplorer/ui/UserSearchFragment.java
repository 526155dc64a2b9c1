/*
 * Lets the user search accounts and shows the matches in a paged list, and tapping a result
 * navigates to that user's tweet gallery. A confirmed query resets the list and asks
 * SearchViewModel for results. Those results come back through LiveData observers that replace the
 * adapter's data and drive two progress indicators, and scrolling near the end requests the next
 * page. The scroll listener and the response observer share mIsLoading and allUsersRetrieved,
 * which keep one page request in flight and stop requests after the last page. The query and
 * scroll position survive recreation through the saved-instance Bundle, and action events arrive
 * over EventBus only between onStart and onStop.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenix.twitter.mediaexplorer.Constants;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.analytics.FirebaseAnalyticsControl;
import com.garlenix.twitter.mediaexplorer.databinding.FragmentPersistentSearchBinding;
import com.garlenix.twitter.mediaexplorer.events.TwitterActionStatusEvent;
import com.garlenix.twitter.mediaexplorer.interfaces.ITwitterActionCallback;
import com.garlenix.twitter.mediaexplorer.model.ITweet;
import com.garlenix.twitter.mediaexplorer.model.TwitterUser;
import com.garlenix.twitter.mediaexplorer.persistence.entities.User;
import com.garlenix.twitter.mediaexplorer.repositories.ITwitterRepository;
import com.garlenix.twitter.mediaexplorer.ui.adapters.SearchUsersResultsAdapter;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.SearchViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.ViewModelProviderFactory;
import com.garlenix.twitter.mediaexplorer.utils.NetworkState;
import com.garlenix.twitter.mediaexplorer.utils.SnackbarUtil;
import com.garlenix.twitter.mediaexplorer.utils.persistentsearch.AnimationUtils;
import com.garlenix.twitter.mediaexplorer.utils.persistentsearch.HeaderedRecyclerViewListener;
import com.paulrybitskyi.persistentsearchview.PersistentSearchView;
import com.paulrybitskyi.persistentsearchview.listeners.OnSearchConfirmedListener;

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

public class UserSearchFragment extends DaggerFragment implements ITwitterActionCallback {

    private static final String TAG = UserSearchFragment.class.getSimpleName();

    /**
     * Holds the active query. A null or empty value means no search is running, and the scroll
     * listener checks this before requesting more pages.
     */
    private String mUserSearchQuery = null;

    private static final String SAVE_STATE_SEARCH_TERM = "CURRENT_SEARCH_TERM";
    private static final String SAVE_STATE_FIRST_ITEM_POSITION = "CURRENT_FIRST_ITEM_POSITIONS";
    /**
     * mIsLoading is set when a request starts and cleared when a response arrives, so scrolling
     * cannot start a second request in the meantime. allUsersRetrieved turns true once a response
     * reports no next page.
     */
    private boolean mIsLoading, allUsersRetrieved;

    /**
     * Updated on every scroll and saved in onSaveInstanceState, so onResume can scroll back to
     * that row.
     */
    private int mFirstVisibleItemPosition;

    private SearchUsersResultsAdapter mAdapter;
    /**
     * After the first response this refers to the response's own users list rather than this
     * initial ArrayList, so the clear() calls elsewhere empty that list.
     */
    private List<TwitterUser> mSearchResults = new ArrayList<>();

    @Inject ViewModelProviderFactory mProviderFactory;
    SearchViewModel mViewModel;

    private PersistentSearchView mPersistentSearchView;
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private LinearLayout mEmptyViewLayout;
    private RelativeLayout mParentLayout;
    private FragmentPersistentSearchBinding binding;

    public UserSearchFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // mProviderFactory is already filled here because onAttach, which runs before onCreate,
        // performs the injection. The ViewModel is scoped to this fragment, so its query response
        // outlives view recreation.
        mViewModel = new ViewModelProvider(this, mProviderFactory).get(SearchViewModel.class);
    }

    @Override
    public void onAttach(Context context) {
        // Injection must come before super.onAttach so the fields are filled before any later
        // lifecycle step reads them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPersistentSearchBinding.inflate(getLayoutInflater());
        View rootView = binding.getRoot();

        mParentLayout = binding.persistentSearchParentLayout;

        mPersistentSearchView = binding.persistentSearchView;
        mProgressBar = binding.progressBar;
        mRecyclerView = binding.searchResults;
        mEmptyViewLayout = binding.emptyViewLl;

        // With saved state, the query and the scroll position are restored. On a fresh view with
        // no query, the view model's previous response is cleared so old results are not shown.
        // When the fragment object still holds a query from an earlier view, the response is left
        // as it is.
        if (savedInstanceState != null) {
            mFirstVisibleItemPosition = savedInstanceState.getInt(SAVE_STATE_FIRST_ITEM_POSITION);
            mUserSearchQuery = savedInstanceState.getString(SAVE_STATE_SEARCH_TERM);
        } else if (mUserSearchQuery == null) {
            mViewModel.clearQueryResponse();
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The views and the adapter must exist before the observers are attached, because every
        // observer writes to mAdapter.
        initializeComponent();
        initViewModel();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Note that you should save the contents of a view,
        // not (generally) the view instance itself.
        super.onSaveInstanceState(outState);
        Timber.d("TweetsGalleryFragment: onSaveInstanceState");
        outState.putInt(SAVE_STATE_FIRST_ITEM_POSITION, mFirstVisibleItemPosition);
        outState.putString(SAVE_STATE_SEARCH_TERM, mUserSearchQuery);
    }

    private void initializeComponent() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        SearchUsersResultsAdapter.IUserSearchCallback callback = new SearchUsersResultsAdapter.IUserSearchCallback() {
            @Override
            public void showTweetsGallery(TwitterUser user) {
                // Uses the activity's NavController for nav_host_fragment and passes both the
                // screen name and the user object. A null user leaves navigation untouched.
                NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
                if (navController != null) {
                    if (user != null) {
                        UserSearchFragmentDirections.ActionUserSearchFragmentToTweetsGalleryFragment directions = UserSearchFragmentDirections.actionUserSearchFragmentToTweetsGalleryFragment();
                        directions.setUserScreenName(user.getScreenName());
                        directions.setUser(user);
                        navController.navigate(directions);
                    }
                }
            }
        };

        mAdapter = new SearchUsersResultsAdapter(mViewModel, callback);
        mRecyclerView.setAdapter(mAdapter);
        // Shows or hides the search bar as a header through AnimationUtils. The scroll logic that
        // triggers these calls lives in HeaderedRecyclerViewListener.
        mRecyclerView.addOnScrollListener(new HeaderedRecyclerViewListener(this.getContext()) {
            @Override
            public void showHeader() {
                AnimationUtils.showHeader(mPersistentSearchView);
            }

            @Override
            public void hideHeader() {
                AnimationUtils.hideHeader(mPersistentSearchView);
            }
        });

        mPersistentSearchView.setQueryInputHint(getString(R.string.search_hint));
        mProgressBar.setVisibility(View.INVISIBLE);
        mPersistentSearchView.setOnLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mPersistentSearchView.setOnClearInputBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the query to null also stops pagination, since the scroll listener
                // requires a non-empty query. The empty-state view reappears and the search view's
                // busy indicators are hidden.
                mUserSearchQuery = null;
                mSearchResults.clear();
                mAdapter.updated();
                mProgressBar.setVisibility(View.INVISIBLE);
                mEmptyViewLayout.setVisibility(View.VISIBLE);

                mPersistentSearchView.hideLeftButton(true);
                mPersistentSearchView.hideProgressBar();
            }
        });

        mPersistentSearchView.setOnSearchConfirmedListener(new OnSearchConfirmedListener() {
            @Override
            public void onSearchConfirmed(PersistentSearchView searchView, String query) {
                mIsLoading = true;
                hideKeyboard();
                mEmptyViewLayout.setVisibility(View.INVISIBLE);

                // Local results and the view model's response are reset before searching, so a new
                // query never mixes with the pages of the old one.
                mUserSearchQuery = null;
                mSearchResults.clear();
                mAdapter.updated();
                mViewModel.clearQueryResponse();

                // A null or whitespace-only query leaves the list empty and the query null, so no
                // request starts.
                if (query != null) {
                    if (query.trim().length() > 0) {
                        FirebaseAnalyticsControl.getInstance().logSearch(query);
                        mUserSearchQuery = query;
                        doSearch(mUserSearchQuery);
                    }
                }
            }
        });

        // Suggestions, voice input and the left button start disabled or hidden. The search view's
        // progress bar is enabled because setAdapterState shows it during page loads.
        mPersistentSearchView.setSuggestionsDisabled(true);
        mPersistentSearchView.hideLeftButton(true);
        mPersistentSearchView.setVoiceInputButtonEnabled(false);
        mPersistentSearchView.setQueryInputGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        mPersistentSearchView.setProgressBarEnabled(true);

        initScrollListener();
    }

    private void initScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Records the first visible row on every scroll, even when there is no query.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager != null) {
                    mFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    if (!TextUtils.isEmpty(mUserSearchQuery)) {
                        // Allows only one page request at a time and none after the last page.
                        if (!mIsLoading && !allUsersRetrieved) {
                            // Load the next page when the user gets close to the end of the list
                            if (linearLayoutManager.findLastCompletelyVisibleItemPosition() >= (mSearchResults.size() - 10)) {
                                doSearch(mUserSearchQuery);
                            }
                        }
                    }
                }
            }
        });
    }

    private void initViewModel() {
        // The initial-load state drives the centered progress bar, while the paginated state
        // drives the search view's indicators and the adapter.
        mViewModel.initialLoadState().observe(getViewLifecycleOwner(), this::setProgress);

        mViewModel.paginatedLoadState().observe(getViewLifecycleOwner(), this::setAdapterState);

        mViewModel.getQueryResponse().observe(getViewLifecycleOwner(), new Observer<ITwitterRepository.QueryResponse>() {
            @Override
            public void onChanged(ITwitterRepository.QueryResponse queryResponse) {
                // Any response, null included, ends loading. A null response also means there is
                // nothing more to fetch and empties the list.
                mIsLoading = false;
                if (queryResponse == null) {
                    allUsersRetrieved = true;
                    mSearchResults.clear();
                } else {
                    mSearchResults = queryResponse.users;
                    // A nextPage of -1 marks the last page, and any other value lets the scroll
                    // listener ask for more.
                    if (queryResponse.nextPage == -1) {
                        allUsersRetrieved = true;
                    } else {
                        allUsersRetrieved = false;
                    }
                }
                // Runs for every response, so the adapter always shows the list carried by the
                // latest response.
                mAdapter.setData(mSearchResults);
            }
        });
    }

    private void setProgress(NetworkState initialLoadState) {
        // Errors stay on screen in an indefinite snackbar. The rate-limit notice is short, and the
        // bar becomes GONE instead of INVISIBLE.
        switch (initialLoadState.status()) {
            case 1: // success
                mProgressBar.setVisibility(View.INVISIBLE);
                break;
            case 2: // error
                mProgressBar.setVisibility(View.INVISIBLE);
                SnackbarUtil.showSnackbarTextInfinite(mParentLayout, initialLoadState.message());
                break;
            case 3: // rate limit exceeded
                Timber.tag(TAG).i("Rate limit exceeded");
                mProgressBar.setVisibility(View.GONE);
                SnackbarUtil.showSnackbarTextShort(mParentLayout, getString(R.string.error_rate_limit));
                break;
            default: // running
                mProgressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void setAdapterState(NetworkState networkState) {
        // Page loads use the search view's own progress bar and left button instead of the
        // centered bar. Every state, rate limits included, is then forwarded to the adapter.
        switch (networkState.status()) {
            case 1: // success
                mPersistentSearchView.hideLeftButton(true);
                mPersistentSearchView.hideProgressBar();
                break;
            case 2: // error
                mPersistentSearchView.hideLeftButton(true);
                mPersistentSearchView.hideProgressBar();
                SnackbarUtil.showSnackbarTextInfinite(mParentLayout, networkState.message());
                break;
            case 3: // rate limit exceeded
                Timber.tag(TAG).i("Rate limit exceeded");
                mProgressBar.setVisibility(View.GONE);
                SnackbarUtil.showSnackbarTextShort(mParentLayout, getString(R.string.error_rate_limit));
                break;
            default: // running
                mPersistentSearchView.hideLeftButton(false);
                mPersistentSearchView.showProgressBar();
                break;
        }
        mAdapter.setNetworkState(networkState);
    }

    private void doSearch(String userSearchString) {
        // Set here as well because the scroll listener calls this method directly. Only the
        // query-response observer clears it.
        mIsLoading = true;
        mViewModel.searchAllUsers(userSearchString);
    }

    private void hideKeyboard() {
        // The keyboard is dismissed by collapsing the search view, which is skipped when the view
        // is already collapsed.
        if (mPersistentSearchView.isExpanded()) {
            mPersistentSearchView.collapse();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionStatusEvent(TwitterActionStatusEvent actionStatusEvent) {
        // Successful actions go to the callback that matches the action type. A failed download
        // goes to downloadError, and every other failure goes to onTwitterActionFailed.
        // ThreadMode.MAIN delivers the event on the main thread.
        if (actionStatusEvent != null) {
            if (actionStatusEvent.status.equals(ACTION_STATUS.SUCCESS)) {
                if (actionStatusEvent.action.equals(ACTION.LIKE)) {
                    onLikeSuccess(actionStatusEvent.tweet);
                } else if (actionStatusEvent.action.equals(ACTION.DISLIKE)) {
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
            } else if (actionStatusEvent.status.equals(ACTION_STATUS.FAILURE)) {
                if (actionStatusEvent.action.equals(ACTION.DOWNLOAD)) {
                    downloadError(actionStatusEvent.errorType);
                } else {
                    onTwitterActionFailed(actionStatusEvent);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so events reach this fragment only
        // while it is started and the bus drops its reference afterwards.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Collapses the search view when the fragment pauses so the keyboard does not stay open.
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseAnalyticsControl.getInstance().setCurrentScreen(getActivity(), "User Search", "UserSearchFragment");

        // This method only hides the empty view and never shows it, so the view keeps its current
        // state when there are no results.
        if (mSearchResults != null) {
            if (mSearchResults.size() > 0) {
                mEmptyViewLayout.setVisibility(View.INVISIBLE);
            }
        }
        // Position 0 is already the top, so only a later row needs restoring.
        if (mFirstVisibleItemPosition > 0) {
            mRecyclerView.scrollToPosition(mFirstVisibleItemPosition);
        }
    }

    @Override
    public void onLikeSuccess(ITweet tweet) {

    }

    @Override
    public void onDislikeSuccess(ITweet tweet) {

    }

    @Override
    public void onRetweetSuccess(ITweet tweet) {

    }

    @Override
    public void onFollowSuccess(User friend) {

    }

    @Override
    public void onUnfollowSuccess(User friend) {

    }

    @Override
    public void onTwitterActionFailed(TwitterActionStatusEvent actionStatusEvent) {

    }

    @Override
    public void downloadError(Constants.DOWNLOAD_ERROR_TYPE errorType) {
    }

    @Override
    public void downloadSuccess(File file) {
    }

}
