/*
 * Shows the signed-in account's home timeline as a justified photo grid backed by a paged list,
 * and opens a swipeable fullscreen viewer over a sliding window of those tweets. An account
 * observer from the view model drives the screen: it redirects to login when needed, starts a
 * web-view load of the timeline and subscribes a paged-list observer that fills the adapter.
 * Scrolling near the end and swipe-to-refresh request more entries through the view model, guarded
 * by an in-flight flag that the main-thread EventBus status handler clears. Action results such as
 * like, retweet, follow and download arrive as EventBus events and update snackbars and the
 * viewer's tweet buffer. After remote config is fetched on resume, two promotion dialogs may be
 * shown on a delay, limited by stored display times.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fivehundredpx.greedolayout.GreedoLayoutManager;
import com.fivehundredpx.greedolayout.GreedoSpacingItemDecoration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.garlenix.twitter.mediaexplorer.AppStateManager;
import com.garlenix.twitter.mediaexplorer.Constants;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.ads.AdControl;
import com.garlenix.twitter.mediaexplorer.analytics.FirebaseAnalyticsControl;
import com.garlenix.twitter.mediaexplorer.databinding.FragmentGalleryTweetsBinding;
import com.garlenix.twitter.mediaexplorer.events.HomeTimelineStatusEvent;
import com.garlenix.twitter.mediaexplorer.events.TwitterActionStatusEvent;
import com.garlenix.twitter.mediaexplorer.interfaces.IPermissionCheckCallback;
import com.garlenix.twitter.mediaexplorer.interfaces.ITweetsAdapterCallbacks;
import com.garlenix.twitter.mediaexplorer.interfaces.ITwitterActionCallback;
import com.garlenix.twitter.mediaexplorer.model.ITweet;
import com.garlenix.twitter.mediaexplorer.model.Tweet;
import com.garlenix.twitter.mediaexplorer.model.TwitterUser;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.persistence.entities.HomeTimelineEntry;
import com.garlenix.twitter.mediaexplorer.persistence.entities.User;
import com.garlenix.twitter.mediaexplorer.repositories.loaders.MediaDownloader;
import com.garlenix.twitter.mediaexplorer.repositories.loaders.website.TwitterWebSiteLoader;
import com.garlenix.twitter.mediaexplorer.sharing.SharingUtil;
import com.garlenix.twitter.mediaexplorer.ui.adapters.GalleryViewHolder;
import com.garlenix.twitter.mediaexplorer.ui.adapters.TweetsGalleryPagedListAdapter;
import com.garlenix.twitter.mediaexplorer.ui.dialogs.FollowTwitterChannelDialog;
import com.garlenix.twitter.mediaexplorer.ui.dialogs.TweetDisplayDialog;
import com.garlenix.twitter.mediaexplorer.ui.imageviewer.FullscreenImageToolbar;
import com.garlenix.twitter.mediaexplorer.ui.imageviewer.ImageViewer;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.HomeGalleryViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.ViewModelProviderFactory;
import com.garlenix.twitter.mediaexplorer.utils.MeasureUtils;
import com.garlenix.twitter.mediaexplorer.utils.PermissionChecker;
import com.garlenix.twitter.mediaexplorer.utils.SnackbarUtil;

import dagger.android.support.AndroidSupportInjection;
import dagger.android.support.DaggerFragment;

import es.dmoral.toasty.Toasty;

import im.delight.android.webview.AdvancedWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

import twitter4j.TwitterException;

/**
 * Serves as the callback target of the adapter, the fullscreen viewer and its toolbar at once, so
 * thumbnail taps, page swipes and toolbar buttons all route back here, where mCurrentPagerPosition
 * keeps the grid and the viewer in step.
 */
public class HomeGalleryFragment extends DaggerFragment implements
        ITweetsAdapterCallbacks, IPermissionCheckCallback,
        ImageViewer.IImageViewerCallbacks,
        FullscreenImageToolbar.IImageToolbarCallbacks, ITwitterActionCallback {
  private static final String TAG = "HomeGalleryFragment";
  /**
   * Bundle keys for the state read back in onCreate; onSaveInstanceState writes the pager
   * position, the pager media index, the fullscreen flag and the navigation flag.
   */
  private static final String SAVE_STATE_PAGER_POSITION =
          "CURRENT_PAGER_POSITIONS";
  private static final String SAVE_STATE_FIRST_ITEM_POSITION =
          "CURRENT_FIRST_ITEM_POSITIONS";
  private static final String SAVE_STATE_PAGER_TWEET_ID =
          "CURRENT_PAGER_TWEET_ID";
  private static final String SAVE_STATE_FULLSCREEN = "IS_FULLSCREEN";
  private static final String SAVE_GREDO_LAYOUT_STATE = "GREDO_LAYOUT_STATE";
  private static final String SAVE_STATE_NAVIGATION_TRIGGERED =
          "NAVIGATION_TRIGGERED";

  /**
   * Set from the logged-in account LiveData; null until the first emission, and onPause and
   * onResume skip saving and reloading while it is null.
   */
  private Account mCurrentAccount;

  private RecyclerView mRecyclerView;
  private CoordinatorLayout mHomeLayout;
  private ProgressBar mProgressBar;
  private GreedoLayoutManager mGreedoLayoutManager;
  private TweetsGalleryPagedListAdapter mTweetsAdapter;
  private ImageViewer mImageViewer;
  private HomeGalleryViewModel mViewModel;
  private SwipeRefreshLayout mSwipeRefreshLayout;
  /**
   * True when onCreate received saved state; in that case the account observer skips restarting
   * the web-view timeline load.
   */
  private boolean mConfigurationChangeDetected;
  /**
   * Adapter index of the tweet shown in the fullscreen viewer, also the grid position restored
   * after each list submission; shifted forward when tweets are inserted at the front.
   */
  private int mCurrentPagerPosition;
  /**
   * Identifies the viewed media independently of list position; restored from saved state and used
   * to reopen the viewer once the paged list has been submitted.
   */
  private ITweetsAdapterCallbacks.MediaIdx mCurrentPagerTweetMediaIdx;
  /**
   * Whether the fullscreen viewer is shown or should be reopened; it is carried across navigation
   * to another screen through mNavigationTriggered.
   */
  private boolean mIsFullScreen;
  private PermissionChecker mPermissionChecker;
  /**
   * Tweet whose download waits for the storage permission result; cleared when a download succeeds
   * or fails.
   */
  private ITweet mCurrentDownloadTweet;
  private LinearLayout mGalleryAdLayout;
  private AdView mGalleryAdView;
  /**
   * Set before leaving for another screen from the viewer so that dismissal keeps the buffer and
   * fullscreen state; onResume turns it back into mIsFullScreen and clears it.
   */
  private boolean mNavigationTriggered;
  private MenuItem mScrollToTopMenuItem;
  /**
   * Cleared once a back load reports no tweets and no more data, which stops scroll-triggered
   * paging for this fragment instance.
   */
  private boolean mHasMorePosts = true;
  /**
   * In-flight guard shared by front and back loads; set when a request is issued and cleared by
   * onHomeTimelineStatusEvent on any status other than LOADING.
   */
  private boolean mIsRequesting = false;
  private boolean mInitialFadeInDone = false;
  /**
   * Set when a back load was rate limited; the scroll listener issues its back load only while
   * this flag is set, and clears it first.
   */
  private boolean mRetryAfterRateLimitHit = false;
  private AppStateManager mAppStateMgr;
  private AdvancedWebView mWebView;
  /**
   * Tracks which of the grid and the shared web view is visible; the switch menu item flips it.
   */
  private  boolean mGalleryDisplayed;
  /**
   * The channel and tweet id below are defaults used until remote config is fetched and activated
   * in onResume.
   */
  private FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
  private String mAppTwitterChannel = "exampleappchannel";
  private long mSupportTweetId = 1365323402534400007L;

  /**
   * Restores viewer state before the view model is created; injection runs in onAttach, which
   * precedes onCreate, so mProviderFactory is already set when the ViewModelProvider is built.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    mAppStateMgr = TwitterExplorerApp.getInstance().getAppStateManager();
    mCurrentPagerPosition = 0;
    // A default index stands for no selected media; the list observer checks isInitial() before
    // reopening the viewer with it.
    mCurrentPagerTweetMediaIdx = new ITweetsAdapterCallbacks.MediaIdx();
    if (savedInstanceState != null) {
      mCurrentPagerPosition = savedInstanceState.getInt(SAVE_STATE_PAGER_POSITION);
      mCurrentPagerTweetMediaIdx = savedInstanceState.getParcelable(SAVE_STATE_PAGER_TWEET_ID);
      mIsFullScreen = savedInstanceState.getBoolean(SAVE_STATE_FULLSCREEN);
      mNavigationTriggered = savedInstanceState.getBoolean(SAVE_STATE_NAVIGATION_TRIGGERED);
      mConfigurationChangeDetected = true;
    } else {
      mConfigurationChangeDetected = false;
    }
    // The view model is scoped to this fragment, so it survives configuration changes together
    // with its scroll and load flags.
    mViewModel = new ViewModelProvider(this, mProviderFactory).get(HomeGalleryViewModel.class);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.hometimeline_fragment, menu);
  }

  /**
   * Both items are hidden on each prepare; the scroll listener later shows the scroll-to-top item
   * when the first visible position is above zero, while the switch item stays hidden here.
   */
  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    mScrollToTopMenuItem = menu.findItem(R.id.action_scroll_top);
    if (mScrollToTopMenuItem != null) {
      mScrollToTopMenuItem.setVisible(false);
    }
    MenuItem switchDisplayItem = menu.findItem(R.id.action_switch);
    if ( switchDisplayItem != null) {
      switchDisplayItem.setVisible(false);
    }
    super.onPrepareOptionsMenu(menu);
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handle item selection
    switch (item.getItemId()) {
      // Snaps the target row to the top edge; the view model gets the current first tweet id and
      // position 0 before the scroll starts, so a save during the animation already records the
      // top.
      case R.id.action_scroll_top:
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
          @Override
          protected int getVerticalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
          }
        };
        smoothScroller.setTargetPosition(0);
        mViewModel.setScrolledTweetId(getTopTweetId());
        mViewModel.setScrolledTweetListPosition(0);
        mGreedoLayoutManager.startSmoothScroll(smoothScroller);
        return super.onOptionsItemSelected(item);
      // Swaps visibility between the grid and the app-wide web view; when no web view exists the
      // event is still consumed and nothing changes.
      case R.id.action_switch:
        if (mWebView != null) {
          if (mGalleryDisplayed) {
            mRecyclerView.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            mGalleryDisplayed = false;
          } else {
            mWebView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mGalleryDisplayed = true;
          }
        }
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }


  /**
   * Filled by AndroidSupportInjection in onAttach.
   */
  @Inject
  ViewModelProviderFactory mProviderFactory;

  private FragmentGalleryTweetsBinding binding;

  @Override
  public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                           Bundle savedInstanceState) {
    // The binding fields captured here are the views that every other method works on.
    binding = FragmentGalleryTweetsBinding.inflate(getLayoutInflater());
    View view = binding.getRoot();
    mHomeLayout = binding.tweetsGalleryLayout;
    mSwipeRefreshLayout = binding.swiperefreshTweetsGallery;
    mRecyclerView = binding.tweetsRecyclerView;
    mProgressBar = binding.tweetsProgress;
    mGalleryAdLayout = binding.galleryViewBannerAdLayout;
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Components must exist before initViewModel, because the account observer touches the
    // adapter, the swipe layout and the recycler view.
    initializeComponent();
    initViewModel(false);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (outState != null) {
      outState.putInt(SAVE_STATE_PAGER_POSITION, mCurrentPagerPosition);
      outState.putParcelable(SAVE_STATE_PAGER_TWEET_ID,
              mCurrentPagerTweetMediaIdx);
      outState.putBoolean(SAVE_STATE_FULLSCREEN, mIsFullScreen);
      outState.putBoolean(SAVE_STATE_NAVIGATION_TRIGGERED, mNavigationTriggered);
    }
  }

  @Override
  public void onAttach(Context context) {
    // Injection happens before super.onAttach so the injected factory is available by the time
    // onCreate runs.
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
  }

  /**
   * Wires adapter, layout manager, spacing, scroll listener, swipe-to-refresh, load callbacks and
   * the ad banner, in that order.
   */
  private void initializeComponent() {
    mWebView = TwitterExplorerApp.getInstance().getMainWebView();
    // Reset so the first onResume after view creation restores the scroll position instead of
    // reloading; onPause sets it back to true.
    mViewModel.setLoadFreshDataOnResume(false);
    mTweetsAdapter = new TweetsGalleryPagedListAdapter(getContext(), this);
    // Stable ids let the grid keep item identity across list submissions.
    mTweetsAdapter.setHasStableIds(true);
    mTweetsAdapter.notifyDataSetChanged();
    // The Greedo layout manager is built from the adapter so it can size its justified rows from
    // the adapter's items.
    mGreedoLayoutManager = new GreedoLayoutManager(mTweetsAdapter);
    mPermissionChecker = new PermissionChecker(this);

    // set row height
    int maxRowHeightPx = MeasureUtils.dpToPx(getContext(), getResources().getInteger(R.integer.photo_max_row_height));
    mGreedoLayoutManager.setMaxRowHeight(maxRowHeightPx);

    // set spacing
    int spacingPx = MeasureUtils.dpToPx(getContext(), 5.0F);
    mRecyclerView.addItemDecoration(new GreedoSpacingItemDecoration(spacingPx));

    mRecyclerView.setLayoutManager(mGreedoLayoutManager);
    mRecyclerView.setAdapter(mTweetsAdapter);
    initScrollListener();

    if (mSwipeRefreshLayout != null) {
      mSwipeRefreshLayout.setEnabled(true);
      mSwipeRefreshLayout.setRefreshing(false);
      // The refresh spinner colour reflects website sign-in: red when
      // getCorrectlySignedInViaWebSite is false, yellow when it is true.
      if (!mAppStateMgr.getCorrectlySignedInViaWebSite()) {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.progressbar_red));
      } else {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.progressbar_yellow));
      }
      // The spinner is turned on only when a front request was actually sent; marking the top
      // insertion as already displayed suppresses the new-tweets toast for a refresh the user
      // started.
      mSwipeRefreshLayout.setOnRefreshListener(() -> {
        boolean requestSent = loadFreshDataFront();
        if (requestSent) {
          mViewModel.setInsertedAtTopAlreadyDisplayed(true);
          mSwipeRefreshLayout.setRefreshing(true);
        }
      });
    }

    // Adapter load callbacks mainly stop the refresh spinner; front inserts also keep the viewer
    // on the same tweet.
    mTweetsAdapter.setOnNewTweetsLoadedListener(new TweetsGalleryPagedListAdapter.OnNewTweetsLoadedListener() {
      @Override
      public void onTweetsInitialLoad(final List<ITweet> tweets) {
        int loadedTweetsCnt = (tweets!= null ? tweets.size() : 0);
        Timber.d("Adapter Initial Load: tweets size="+loadedTweetsCnt);
        // An empty initial load leaves the spinner running until a status event or a later load
        // stops it.
        if (loadedTweetsCnt > 0) {
          if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
          }
        }
      }
      @Override
      public void onTweetsLoadedFront(List<ITweet> loaded_tweets, List<ITweet> tweets, int newItems) {
        int loadedTweetsCnt = (loaded_tweets!= null ? loaded_tweets.size() : 0);
        int availTweetsCnt = (tweets!= null ? tweets.size() : 0);
        Timber.d("Adapter Top Load: tweets size="+availTweetsCnt + "  loaded="+loadedTweetsCnt + " new items: "+newItems);
        if (mSwipeRefreshLayout != null) {
          mSwipeRefreshLayout.setRefreshing(false);
        }
        // Prepending shifts every index, so the pager position moves by the insert count; for
        // example viewing position 7 when 3 tweets arrive at the top gives position 10, which the
        // grid then scrolls to.
        if (mIsFullScreen && (newItems > 0)) {
          mCurrentPagerPosition += newItems;
          scrollToPosition(mCurrentPagerPosition);
        }
      }

      @Override
      public void onTweetsLoadedBack(List<ITweet> loaded_tweets, List<ITweet> tweets, int newItems) {
        int loadedTweetsCnt = (loaded_tweets!= null ? loaded_tweets.size() : 0);
        int availTweetsCnt = (tweets!= null ? tweets.size() : 0);
        Timber.d("Adapter Back Load:  tweets size="+availTweetsCnt + "  loaded="+loadedTweetsCnt + " new items: "+newItems + ")");
        if (mSwipeRefreshLayout != null) {
          mSwipeRefreshLayout.setRefreshing(false);
        }
      }

      @Override
      public void onError() {
        if (mSwipeRefreshLayout != null) {
          mSwipeRefreshLayout.setRefreshing(false);
        }
      }

      @Override
      public void onAdapterContentChanged() {
      }
    });
    // Banner ads are set up only when AdControl allows ads for this context.
    if (AdControl.showAds(getContext())) {
      initGalleryBannerAds();
    }
  }

  /**
   * -1 means the default snackbar colour; onActionStatusEvent sets it before the like and dislike
   * success handlers read it.
   */
  private int mSnackBarBackgroundColor = -1;

  /**
   * Marks the top insertion as shown before displaying, so the status handler does not show it
   * again; the toast is placed at the top centre, 250 px down.
   */
  private synchronized void showToastNewTweetsLoaded() {
    mViewModel.setInsertedAtTopAlreadyDisplayed(true);
    String toastMsg = getString(R.string.toast_msg_new_tweets_available);
    Toast toast = Toasty.custom(getContext(), toastMsg, R.drawable.ic_arrow_upward_white_24dp, R.color.colorPrimary, 0, false, true);
    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 250);
    toast.show();
  }

  /**
   * Formats the inserted count into the string resource and shows a short toast with a downward
   * arrow.
   */
  private void showToastNewTweetsBottom(Integer nNewItems) {
    String toastMsg = getString(R.string.toast_msg_inserted_back,nNewItems);
    Toasty.custom(getContext(), toastMsg, R.drawable.ic_arrow_downward_white_24dp, R.color.colorPrimary, android.widget.Toast.LENGTH_SHORT, true, true).show();
  }

  /**
   * Issues a back load only when no request is in flight; the progress bar shown here is hidden by
   * onHomeTimelineStatusEvent.
   */
  private void loadDataBack() {
    if (!mIsRequesting) {
      mIsRequesting = true;
      Timber.d("loadDataBack: requesting data at back");
      if (mProgressBar != null) mProgressBar.setVisibility(View.VISIBLE);
      mViewModel.loadHomeTimelineBack();
    } else {
      Timber.d("loadDataBack: request already in progress");
    }
  }

  /**
   * Returns the view model's answer to whether a front request was sent; when a request is already
   * running it returns false, and the swipe listener then leaves the spinner off.
   */
  private boolean loadFreshDataFront() {
    if (!mIsRequesting) {
      mIsRequesting = true;
      Timber.d("loadDataBack: requesting data at front");
      return mViewModel.loadHomeTimelineFront();
    } else {
      Timber.d("loadFreshDataFront: request already in progress");
    }
    return false;
  }

  /**
   * Looks the tweet up by its first media entry, index 0.
   */
  private int getListPositionOfTweet(long tweetId) {
    ITweetsAdapterCallbacks.MediaIdx mediaIdx = new ITweetsAdapterCallbacks.MediaIdx(tweetId, 0);
    return getPositionTweet(mediaIdx);
  }

  /**
   * Linear scan of the adapter tweets with MediaIdx.isIndexOf; null placeholders are skipped but
   * still counted so the result matches adapter positions, and -1 means not found. For example
   * [null, A, B] searched for B returns 2.
   */
  private int getPositionTweet(ITweetsAdapterCallbacks.MediaIdx mediaIdx) {
    int tweetPosition = 0;
    if (mTweetsAdapter.getTweets() != null && mTweetsAdapter.getTweets().size() >= 0) {
      for (ITweet tweet: mTweetsAdapter.getTweets()) {
        if (tweet != null) {
          if (mediaIdx.isIndexOf(tweet)) {
            return tweetPosition;
          }
        }
        tweetPosition++;
      }
    }
    return -1;
  }

  /**
   * Returns -1 when the list is empty or the first slot is a null placeholder.
   */
  private long getTopTweetId() {
    if (mTweetsAdapter.getTweets() != null && mTweetsAdapter.getTweets().size() > 0) {
      ITweet firstTweet = mTweetsAdapter.getTweets().get(0);
      if (firstTweet != null) {
        return  firstTweet.getTweetId();
      }
    }
    return -1;
  }

  /**
   * On every scroll event the first visible tweet is recorded in the view model, the scroll-to-top
   * item is updated after a delay, and more entries may be requested at the back.
   */
  private void initScrollListener() {
    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        final int firstVisibleItem = mGreedoLayoutManager.findFirstVisibleItemPosition();
        // The holder is null when the first visible position has no bound view yet, and status is
        // null for placeholders; both cases skip the update.
        GalleryViewHolder holder =
                (GalleryViewHolder)mRecyclerView.findViewHolderForAdapterPosition(firstVisibleItem);
        if (holder != null) {
          if (holder.status != null) {
            long currentTweetId = holder.status.getTweetId();
            mViewModel.setScrolledTweetId(currentTweetId);
            int currentPosition = getListPositionOfTweet(currentTweetId);
            // Only positions found in the adapter list are stored, and storing one also marks the
            // user as having interacted.
            if (currentPosition >= 0) {
              mViewModel.setCurrentUserInteracted(true);
              mViewModel.setScrolledTweetListPosition(currentPosition);
            }
          }
        }

        // The menu change is deferred 500 ms on the current thread's looper; each posted task uses
        // the firstVisibleItem captured at its scroll event, and the tasks run in posting order.
        new Handler().postDelayed(() -> {
          if (firstVisibleItem > 0) {
            long currentTweetId = mViewModel.getScrolledTweetId();
            Timber.d("onScrolled: first visible item position = " + firstVisibleItem +
                    "  available tweets = " + mTweetsAdapter.getTweets().size() +
                    "  loaded tweets = " + mTweetsAdapter.getCurrentList().size() +
                    " first visible tweet = " + currentTweetId);
            if (mScrollToTopMenuItem != null) {
              mScrollToTopMenuItem.setVisible(true);
            }
          } else {
            if (mScrollToTopMenuItem != null) {
              mScrollToTopMenuItem.setVisible(false);
            }
          }
        }, 500);

        // Prefetch test: the last visible index reaches within the prefetch distance of the end;
        // for example first visible 40 plus 8 visible children is 48, which meets it with 50 items
        // if the distance were 2 or more.
        if (!mIsRequesting && mHasMorePosts) {
          int visibleItems = mGreedoLayoutManager.getChildCount();
          int totalItems = mGreedoLayoutManager.getItemCount();
          if (firstVisibleItem + visibleItems >= totalItems - Constants.HomeTimelinePrefetchDistance) {
            if (mHasMorePosts && !mIsRequesting && mTweetsAdapter != null) {
              // The scroll position is persisted to app state before any back request is
              // considered.
              saveCurrentScrollPosition();
              // A back load from here runs only after a rate-limited back request set the retry
              // flag; clearing the flag first makes one scroll issue one retry.
              if (mRetryAfterRateLimitHit) {
                mRetryAfterRateLimitHit = false;
                Timber.d("request more timeline entries: ");
                Timber.d(" ---> pastVisibleItems = " + firstVisibleItem +
                        "  visibleItemCount = " + visibleItems +
                        "  totalItemCount  = " + totalItems);
                loadDataBack();
              }
            }
          }
        }
      }
    });
  }

  /**
   * Runs for each new PagedList; once the adapter has committed it, the saved grid position is
   * restored and, when state says the viewer was open on a real media index, the viewer is
   * reopened there.
   */
  private Observer<PagedList<ITweet>> mPagedListObserver = new Observer<PagedList<ITweet>>() {
    @Override
    public void onChanged(final PagedList<ITweet> pagedList) {
      if (pagedList != null) {
        Timber.d("Observer updating hometimeline: " + pagedList.size() + " items");
        mTweetsAdapter.submitList(pagedList, () -> {
          // Marks data as present so onResume can choose between reloading and restoring the
          // scroll position.
          mViewModel.setDataLoadedForUser(true);
          if (mCurrentPagerPosition >= 0) {
            Timber.d("onResume: scrolling to position:" + mCurrentPagerPosition);
            scrollToPosition(mCurrentPagerPosition);
          }
          if (mIsFullScreen) {
            if (mCurrentPagerTweetMediaIdx != null && !mCurrentPagerTweetMediaIdx.isInitial()) {
              showFullscreen(mCurrentPagerTweetMediaIdx, null);
            }
          }
        });
      }
    }
  };

  /**
   * Re-subscribes to the logged-in account; removing earlier observers first keeps repeated calls
   * from onResume from stacking observers. With reset true, the old paged list is detached and the
   * adapter emptied before the timeline LiveData is requested again.
   */
  private void initViewModel(boolean reset) {
    mRecyclerView.setVisibility(View.VISIBLE);

    mViewModel.getLoggedInAccount().removeObservers(getViewLifecycleOwner());
    mViewModel.getLoggedInAccount().observe(getViewLifecycleOwner(), new Observer<Account>() {
      @Override
      public void onChanged(Account account) {
        Account previousAccount = mCurrentAccount;
        mCurrentAccount = account;

        boolean newSignInNeeded = mAppStateMgr.getNewSignInNeeded();
        // A null account or a flagged re-sign-in sends the user to the login screen and returns,
        // so the rest of the observer can rely on a non-null account.
        if (mCurrentAccount == null || newSignInNeeded) {
          FirebaseAnalyticsControl.getInstance().logReSignInNeeded();
          NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
          navController.navigate(R.id.LoginFragment);
          return;
        }

        // The gallery view is logged to analytics only when the screen name differs from the
        // previous emission.
        if (previousAccount == null || !previousAccount.getScreenName().equals(account.getScreenName())) {
          FirebaseAnalyticsControl.getInstance().logShowHomeTimelineGallery(account.getScreenName());
        }

        if (mSwipeRefreshLayout != null) {
          mSwipeRefreshLayout.setRefreshing(true);
        }


        mGalleryDisplayed = true;
        if (mWebView == null) {
          mWebView = TwitterExplorerApp.getInstance().getMainWebView();
        }

        // The web-view load runs only on a fresh create, not after recreation from saved state;
        // every status update reapplies visibility from mGalleryDisplayed.
        if (!mConfigurationChangeDetected) {
          mWebView.setVisibility(View.GONE);
          mRecyclerView.setVisibility(View.VISIBLE);
          mViewModel.loadHomeTimelineViaWebView(mCurrentAccount.getScreenName()).observe(getViewLifecycleOwner(), status -> {
            if (mGalleryDisplayed) {
              mWebView.setVisibility(View.GONE);
              mRecyclerView.setVisibility(View.VISIBLE);
              if (status.equals(TwitterWebSiteLoader.TWITTER_WEBSITE_STATUS.homeTimelineLoaded)) {
                Timber.tag(TAG).i("User signed in and home timeline successfully loaded");
              } else if (status.equals(TwitterWebSiteLoader.TWITTER_WEBSITE_STATUS.homeTimelineLoadingFailed)){
                Timber.tag(TAG).i(getString(R.string.no_user_signed_in));
              }
            } else {
              mWebView.setVisibility(View.VISIBLE);
              mRecyclerView.setVisibility(View.GONE);
            }
          });
        }

        mInitialFadeInDone = false;
        if (reset) {
          // Detaching the shared observer before clearing keeps the old list from being
          // resubmitted while the new one is set up.
          mViewModel.removeObserverFromUserHomeTimelineLiveData(mPagedListObserver);
          mTweetsAdapter.submitList(null);
        }
        // The same observer instance is used each time, so a later reset can detach it by
        // reference.
        mViewModel.userHomeTimeline(mCurrentAccount.getScreenName(), reset)
                .observe(getViewLifecycleOwner(), mPagedListObserver);
      }
    });
  }

  /**
   * Ids of 0 or less are ignored, and a tweet found at position 0 or not found at all causes no
   * scroll.
   */
  private void scrollToTweet(final long lastTweetId) {
    if (lastTweetId > 0) {
      int lastTweetPosition = 0;
      lastTweetPosition = getPositionTweet(new ITweetsAdapterCallbacks.MediaIdx(lastTweetId, 0));
      if (lastTweetPosition > 0) {
        Timber.d("--- > scrolling to position:" + lastTweetPosition);
        if (mGreedoLayoutManager != null) {
          mGreedoLayoutManager.scrollToPosition(lastTweetPosition);
        }
      }
    }
  }

  /**
   * Negative positions, such as the -1 returned when a tweet is not found, are ignored.
   */
  private void scrollToPosition(final int position) {
    if (position >= 0) {
      Timber.d("---> scroll to position " + position);
      if (mGreedoLayoutManager != null) {
        mGreedoLayoutManager.scrollToPosition(position);
      }
    }
  }

  /**
   * Copies entries into a new ITweet list, which works because each HomeTimelineEntry is an
   * ITweet; a null input gives null. The stream path needs API 24 (N) or later, older devices use
   * the loop.
   */
  private List<ITweet> convertToTweets(final List<HomeTimelineEntry> timelineTweets) {
    List<ITweet> tweets = null;
    if (timelineTweets != null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        tweets = timelineTweets.stream().collect(Collectors.toList());
      } else {
        tweets = new ArrayList<>();
        for (ITweet tweet : timelineTweets) {
          tweets.add(tweet);
        }
      }
    }
    return tweets;
  }

  /**
   * Initializes the Mobile Ads SDK, then obtains the banner from AdControl; the banner layout is
   * revealed only after an ad has loaded.
   */
  private void initGalleryBannerAds() {
    // Initialize the Mobile Ads SDK for the gallery banner ads for the home timeline.
    MobileAds.initialize(getContext(), initializationStatus -> {
      Timber.d("Initialization for home timeline gallery banner ads completed: ");
    });
    mGalleryAdView = AdControl.getBannerAdsHomeTimeline(getContext(), mGalleryAdLayout, new AdListener() {
      @Override
      public void onAdLoaded() {
        if (mGalleryAdLayout != null) {
          mGalleryAdLayout.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  /**
   * Delivered on the main thread by EventBus. LOADING only shows the progress bar; every other
   * status ends the request by hiding progress and spinner and clearing mIsRequesting, which
   * allows the next load.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onHomeTimelineStatusEvent(HomeTimelineStatusEvent tweetsStatusEvent) {
    if (tweetsStatusEvent != null) {
      if (tweetsStatusEvent.status == HomeTimelineStatusEvent.STATUS.LOADING) {
        if (mProgressBar != null) mProgressBar.setVisibility(View.VISIBLE);
      } else {
        if (tweetsStatusEvent.status == HomeTimelineStatusEvent.STATUS.SUCCESS) {
          if (tweetsStatusEvent.source == HomeTimelineStatusEvent.SOURCE.FRONT_NET) {
            Timber.d("Inserted "+tweetsStatusEvent.tweetCnt+" items at front  (mediaUrlCnt="+tweetsStatusEvent.mediaUrlCnt+")");
            // The toast appears only when the front insert carried media URLs and the insertion
            // was not already shown, for instance by a user refresh; a front result with no tweets
            // resets the count to 0.
            if (tweetsStatusEvent.tweetCnt > 0) {
              mViewModel.setMediaUrlsInsertedAtTop(tweetsStatusEvent.mediaUrlCnt);
              if (mViewModel.getMediaUrlsInsertedAtTop() > 0 && !mViewModel.insertedAtTopAlreadyDisplayed()) {
                showToastNewTweetsLoaded();
              }
            } else {
              mViewModel.setMediaUrlsInsertedAtTop(0);
            }
          } else if (tweetsStatusEvent.source == HomeTimelineStatusEvent.SOURCE.BACK_NET) {
            if (tweetsStatusEvent.tweetCnt > 0) {
              Timber.d("Inserted " + tweetsStatusEvent.tweetCnt + " items at back");
            } else {
              // No tweets and moreDataAvailable false ends paging at the back; no tweets with more
              // data available leaves paging enabled.
              if (!tweetsStatusEvent.moreDataAvailable) {
                Timber.d("No more items at back");
                mHasMorePosts = false;
              } else {
                Timber.d("No new items -> maybe local rate limiter said \"No\" to requesting new data");
              }
            }
          }
        } else if (tweetsStatusEvent.status == HomeTimelineStatusEvent.STATUS.FAILURE) {
          SnackbarUtil.showSnackbarTextShort(mHomeLayout, getString(R.string.error_loading_tweets));
        } else if (tweetsStatusEvent.status == HomeTimelineStatusEvent.STATUS.RATE_LIMITED) {
          SnackbarUtil.showSnackbarTextShort(mHomeLayout, getString(R.string.error_rate_limit));
          Timber.e("Rate limit exceeded!");
          // Only back loads set the retry flag; the scroll listener retries when the user next
          // scrolls near the end.
          if (tweetsStatusEvent.source == HomeTimelineStatusEvent.SOURCE.BACK_NET) {
            Timber.e("--> occurred when loading at back. Retry later");
            mRetryAfterRateLimitHit = true;
          }
        }
        // The view model's top-loading flag is released only for front network results.
        if (tweetsStatusEvent.source == HomeTimelineStatusEvent.SOURCE.FRONT_NET) {
          mViewModel.setLoadingAtTopRunning(false);
        }
        if (mProgressBar != null) mProgressBar.setVisibility(View.GONE);
        if (mSwipeRefreshLayout != null) {
          mSwipeRefreshLayout.setRefreshing(false);
        }
        mIsRequesting = false;
      }
    }
  }

  /**
   * Dispatches action results to the ITwitterActionCallback methods. For like and dislike success
   * the snackbar colour is chosen first, using the success colour when the action went through the
   * website loader. Download, like and dislike failures have their own handlers; any other failed
   * action goes to onTwitterActionFailed.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onActionStatusEvent(TwitterActionStatusEvent actionStatusEvent) {
    if (actionStatusEvent != null) {
      if (actionStatusEvent.status.equals(ACTION_STATUS.SUCCESS)) {
        // The actions
        if (actionStatusEvent.action.equals(ACTION.LIKE)) {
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
        } else if (actionStatusEvent.action.equals(ACTION.FOLLOW)) {
          onFollowSuccess(actionStatusEvent.user);
        } else if (actionStatusEvent.action.equals(ACTION.UNFOLLOW)) {
          onUnfollowSuccess(actionStatusEvent.user);
        } else if (actionStatusEvent.action.equals(ACTION.DOWNLOAD)) {
          downloadSuccess(actionStatusEvent.file);
        }
      } else if (actionStatusEvent.status.equals(ACTION_STATUS.FAILURE)) {
        // The error actions
        if (actionStatusEvent.action.equals(ACTION.DOWNLOAD)) {
          downloadError(actionStatusEvent.errorType);
        } else if (actionStatusEvent.action.equals(ACTION.LIKE)) {
          likeError(actionStatusEvent);
        } else if (actionStatusEvent.action.equals(ACTION.DISLIKE)) {
          dislikeError(actionStatusEvent);
        } else {
          onTwitterActionFailed(actionStatusEvent);
        }
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registration follows the started state, so status and action events posted while the
    // fragment is stopped are not delivered to it.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
    // An open viewer is told it went to the background; onResume brings it back to the foreground.
    if (mIsFullScreen) {
      if (mImageViewer != null) {
        mImageViewer.inBackground();
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    FirebaseAnalyticsControl.getInstance().setCurrentScreen(getActivity(), "Home Timeline", "HomeGalleryFragment");
    if (mIsFullScreen) {
      if (mImageViewer != null) {
        mImageViewer.inForeground();
      }
    }

    // if there is no account the app will redirect to the login page via the observer
    if (mCurrentAccount != null && mViewModel.isDataLoadedForUser()) {
      Timber.d("onResume brought app to foreground (was opened before)");
      // On return with data already loaded: when onPause armed a fresh load and
      // shouldLoadFreshAtTop agrees, the timeline is reset and reloaded; when no fresh load is
      // armed, the grid scrolls to the stored position.
      if (mViewModel.isLoadFreshDataOnResume()) {
        if (mViewModel.shouldLoadFreshAtTop()) {
          initViewModel(true);
        }
      } else {
        scrollToPosition(mViewModel.getScrolledTweetListPosition());
      }
    } else {
      Timber.d("onResume brought app to foreground (after start)");
    }
    // Coming back from a screen opened from the viewer restores fullscreen mode, so the next list
    // submission reopens the viewer.
    if (mNavigationTriggered) {
      mIsFullScreen = true;
      mNavigationTriggered = false;
    }
    // Remote config overrides the channel and the support tweet id; an empty id string keeps the
    // current value. Both dialog checks run only after a successful fetch and activate.
    mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
      if (task.isSuccessful()) {
        mAppTwitterChannel = mFirebaseRemoteConfig.getString("app_twitter_channel");
        String tweetIdStr = mFirebaseRemoteConfig.getString("app_support_tweet_id");
        if (tweetIdStr != null && !tweetIdStr.equals("")) {
          // A non-numeric value makes Long.parseLong throw NumberFormatException inside this
          // listener.
          mSupportTweetId = Long.parseLong(tweetIdStr);
        }
        // Follow is checked first; if it passes it stores its display time, and the support check
        // then finds a display within 24 hours, so at most one of the two dialogs is scheduled per
        // resume.
        displayFollowTwitterChannelDialog();
        displaySupportWithTweetDialog();
      }
    });
  }

  /**
   * The dialog appears 5000 ms after a positive check; isAdded and getContext guard against the
   * fragment having been detached in between. A retweet is sent through the view model and its
   * result returns as an action event handled in onRetweetSuccess.
   */
  private void displaySupportWithTweetDialog() {
    if (supportWithTweetShouldBeDisplayed(mSupportTweetId)) {
      final Handler handler = new Handler(Looper.getMainLooper());
      handler.postDelayed(() -> {
        if (isAdded() && getContext() != null) {
          FirebaseAnalyticsControl.getInstance().logSupportsWithTweetDialogDisplay(FirebaseAnalyticsControl.PROMOTE_ON_TWITTER_DIALOG_ACTIONS.DIALOG_DISPLAYED);
          TweetDisplayDialog tweetDisplayDialog = new TweetDisplayDialog();
          tweetDisplayDialog.showDialog(mSupportTweetId, getContext(), new TweetDisplayDialog.ITweetDisplayDialogInterface() {
            @Override
            public void retweetPressed() {
              Timber.d("I will retweet later");
              FirebaseAnalyticsControl.getInstance().logSupportsWithTweetDialogDisplay(FirebaseAnalyticsControl.PROMOTE_ON_TWITTER_DIALOG_ACTIONS.RETWEET_PRESSED);
              Tweet tweet = new Tweet(mSupportTweetId);
              mViewModel.retweet(tweet);
            }

            @Override
            public void laterPressed() {
              Timber.d("I'll retweet later");
              FirebaseAnalyticsControl.getInstance().logSupportsWithTweetDialogDisplay(FirebaseAnalyticsControl.PROMOTE_ON_TWITTER_DIALOG_ACTIONS.LATER_PRESSED);
            }
          });
        }
      }, 5 * 1000);
    }
  }

  /**
   * No dialog if any promotion was shown in the last 24 hours, if this tweet id is already
   * recorded as supported, or if the session count is 10 or less. Otherwise the remote interval
   * applies, where 0 falls back to 4 days, 345,600,000 ms. A true result also stores now as the
   * last display time, so the check has a side effect.
   */
  private boolean supportWithTweetShouldBeDisplayed(final long tweetId) {
    if (promotionDialogDisplayedToday()) return false;
    long lastRetweeted = mAppStateMgr.getSupportedWithTweet();
    if (lastRetweeted == tweetId) {
      return false;
    }
    long sessionCounter = mAppStateMgr.getSessionCounter();
    if (sessionCounter <= 10) {
      return false;
    }
    long lastDisplayed = mAppStateMgr.getSupportDialogLastDisplayMs();
    long displayInterval = mFirebaseRemoteConfig.getLong("support_dialog_display_interval_ms");
    if (displayInterval == 0) {
      displayInterval = 4 * 24 * 60 * 60 * 1000;
    }
    // For example, last shown 5 days ago with the 4-day default: lastDisplayed is below now minus
    // 345,600,000, so the method returns true.
    if (lastDisplayed < System.currentTimeMillis() - displayInterval) {
      mAppStateMgr.setSupportDialogLastDisplayMs(System.currentTimeMillis());
      return true;
    }
    return false;
  }

  /**
   * Same delayed pattern as the support dialog; the follow request is sent only for a non-empty
   * channel name, and onFollowSuccess records the follow when the returned name matches.
   */
  private void displayFollowTwitterChannelDialog() {
    if (followChannelDialogShouldBeDisplayed()) {
      final Handler handler = new Handler(Looper.getMainLooper());
      handler.postDelayed(() -> {
        if (isAdded() && getContext() != null) {
          FollowTwitterChannelDialog followTwitterChannelDialog = new FollowTwitterChannelDialog();
          FirebaseAnalyticsControl.getInstance().logFollowAppTwitterChannelDialogDisplay(FirebaseAnalyticsControl.PROMOTE_ON_TWITTER_DIALOG_ACTIONS.DIALOG_DISPLAYED);
          followTwitterChannelDialog.showDialog(getContext(), new FollowTwitterChannelDialog.IFollowTwitterChannelDialogInterface() {
            @Override
            public void followPressed() {
              Timber.d("I will follow the twitter channel");
              FirebaseAnalyticsControl.getInstance().logFollowAppTwitterChannelDialogDisplay(FirebaseAnalyticsControl.PROMOTE_ON_TWITTER_DIALOG_ACTIONS.FOLLOW_PRESSED);
              if (mAppTwitterChannel != null && !mAppTwitterChannel.equals("")) {
                mViewModel.follow(mAppTwitterChannel);
              }
            }

            @Override
            public void laterPressed() {
              Timber.d("I'll follow later");
              FirebaseAnalyticsControl.getInstance().logFollowAppTwitterChannelDialogDisplay(FirebaseAnalyticsControl.PROMOTE_ON_TWITTER_DIALOG_ACTIONS.LATER_PRESSED);
            }
          });
        }
      }, 5 * 1000);
    }
  }

  /**
   * Same gates as the support dialog, except it is skipped when the channel is already followed
   * and the default interval when the remote value is 0 is 3 days, 259,200,000 ms. A true result
   * stores now as the follow dialog's last display time.
   */
  private boolean followChannelDialogShouldBeDisplayed() {
    if (promotionDialogDisplayedToday()) return false;
    boolean followsTwitterChannel = mAppStateMgr.getFollowsTwitterChannel();
    if (followsTwitterChannel) {
      return false;
    }
    long sessionCounter = mAppStateMgr.getSessionCounter();
    if (sessionCounter <= 10) {
      return false;
    }
    long lastDisplayed = mAppStateMgr.getFollowDialogLastDisplayMs();
    long displayInterval = mFirebaseRemoteConfig.getLong("follow_dialog_display_interval_ms");
    if (displayInterval == 0) {
      displayInterval = 3 * 24 * 60 * 60 * 1000;
    }
    if (lastDisplayed < System.currentTimeMillis() - displayInterval) {
      mAppStateMgr.setFollowDialogLastDisplayMs(System.currentTimeMillis());
      return true;
    }
    return false;
  }

  /**
   * Takes the later of the two stored display times, so showing either dialog blocks both for
   * 86,400,000 ms; for example a follow dialog shown 10 hours ago makes this true.
   */
  private boolean promotionDialogDisplayedToday() {
    long lastFollowDisplayedMs = mAppStateMgr.getFollowDialogLastDisplayMs();
    long lastSupportDisplayedMs = mAppStateMgr.getSupportDialogLastDisplayMs();
    long lastDisplayed = Math.max(lastFollowDisplayedMs, lastSupportDisplayedMs);

    long oneDayAgo = System.currentTimeMillis() - 24 * 60 * 60 * 1000;
    return (lastDisplayed >= oneDayAgo);
  }

  @Override
  public void onPause() {
    // Arms a fresh-data check for the next resume, resets the refresh time and marks the viewer
    // closed so showFullscreen can open it again later.
    super.onPause();
    mViewModel.setLoadFreshDataOnResume(true);
    mViewModel.resetRefreshTime();
    mViewModel.setImageViewerOpen(false);

    // if there is no account the app will redirect to the login page via the observer
    if (mCurrentAccount != null) {
      // Saving needs the account's screen name, hence the null check.
      saveCurrentScrollPosition();
    }
  }

  /**
   * Persists the view model's scrolled tweet id and list position under the current screen name;
   * requires mCurrentAccount to be non-null.
   */
  private void saveCurrentScrollPosition() {
    long scrolledTweetId =  mViewModel.getScrolledTweetId();
    int currentPosition = mViewModel.getScrolledTweetListPosition();
    Timber.d("Saving current scroll position tweet first visible tweet " + scrolledTweetId + " at position=" + currentPosition);
    mAppStateMgr.setLastHomeTimelineTweet(mCurrentAccount.getScreenName(), scrolledTweetId);
    mAppStateMgr.setLastHomeTimelinePosition(mCurrentAccount.getScreenName(), currentPosition);
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The viewer is closed together with the view so it does not remain open over a grid that no
    // longer exists.
    if (mIsFullScreen && mImageViewer != null) {
      Timber.d("onDestroyView: Closing image viewer in fullscreen");
      mImageViewer.closeViewer();
    }
  }

  /**
   * Images download from getDownloadImageUrl; videos and animated GIFs switch to getVideoUrl and
   * stop early when MediaDownloader does not support the format. Snackbars need the viewer toolbar
   * and are skipped without it. A null URL reports a missing link instead of downloading.
   */
  private void downloadCurrentMediaData(ITweet tweet) {
    if (tweet != null) {
      String mediaUrl = tweet.getDownloadImageUrl();
      if (tweet.getMediaType().equals(Constants.TYPE_VIDEO) || tweet.getMediaType().equals(Constants.TYPE_ANIMATED_GIF)) {
        mediaUrl = tweet.getVideoUrl();
        if (mImageViewer != null && mImageViewer.getToolbar() != null) {
          if (!MediaDownloader.isSupportedVideoType(mediaUrl)) {
            SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.status_download_video_format_not_supported));
            return;
          }
          SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.status_download_started));
        }
      }
      if (mediaUrl != null) {
        Timber.d("Downloading " + mediaUrl);
        mViewModel.downloadMedia(tweet, tweet.getMediaType(), mediaUrl, mPermissionChecker);
      } else {
        if (mImageViewer != null && mImageViewer.getToolbar() != null) {
          SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.status_download_no_download_link));
        }
      }
    } else {
      Timber.e("downloadCurrentMediaData: tweet is null");
    }
  }

  @Override
  public void onRequestPermissionsResult(final int requestCode,
                                         final String[] permissions,
                                         final int[] grantResults) {
    // Forwards the system result to PermissionChecker, which reports back through
    // permissionCheckCallback.
    mPermissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void permissionCheckCallback(final int requestCode,
                                      final int operationCode,
                                      final boolean permissionAlreadyGranted) {
    // 201 and 3 are the request and operation codes passed in onDownloadClicked, so only that
    // storage request resumes the pending download.
    if (requestCode == 201 && operationCode == 3) {
      downloadCurrentMediaData(mCurrentDownloadTweet);
    }
  }

  public PermissionChecker getPermissionChecker() {
    return mPermissionChecker;
  }

  //
  // TwitterActionStatusEvent handlers
  //

  // The success events
  @Override
    public void onRetweetSuccess(final ITweet tweet) {
    // Retweeting the configured support tweet is recorded in app state, which makes
    // supportWithTweetShouldBeDisplayed decline for that id. The snackbar goes to the viewer
    // toolbar when one exists, otherwise to the grid.
    if (tweet != null &&tweet.getTweetId() == mSupportTweetId) {
      TwitterExplorerApp.getInstance().getAppStateManager().setSupportedWithTweet(mSupportTweetId);
      FirebaseAnalyticsControl.getInstance().logSupportsWithTweet(mSupportTweetId);
    }
    Timber.tag(TAG).i(getString(R.string.status_retweet_success));
    if (isAdded()) {
      if (mImageViewer != null && mImageViewer.getToolbar() != null) {
        SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.status_retweet_success));
      } else if (mRecyclerView != null) {
        SnackbarUtil.showSnackbarTextShort(mRecyclerView, getString(R.string.status_retweet_success));
      }
    }
  }

  /**
   * The snackbar uses the colour picked in onActionStatusEvent; afterwards every buffered copy of
   * the tweet is marked favorite and the buffer is pushed to the viewer so its like state matches.
   */
  @Override
  public void onLikeSuccess(final ITweet tweet) {
    if (isAdded()) {
      if (mImageViewer != null && mImageViewer.getToolbar() != null) {
        if (mSnackBarBackgroundColor != -1) {
          SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.status_like_success), mSnackBarBackgroundColor);
        } else {
          SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.status_like_success));
        }
      }
    }
    // synchronize the image viewer view model
    for (ITweet itweet : mImageViewerTweetsBuffer) {
      if (itweet.getTweetId() == tweet.getTweetId()) {
        itweet.setFavorite(true);
      }
    }
    if (isAdded()) {
      if (mImageViewer != null) {
        mImageViewer.updateTweets(mImageViewerTweetsBuffer);
      }
    }
    Timber.tag(TAG).i(getString(R.string.status_like_success));
  }

  /**
   * Shows the rate-limit text when the exception carries HTTP status 429, otherwise a generic
   * error; buffered copies of the tweet get favorite set to false and the viewer is refreshed from
   * the buffer.
   */
  private void likeError(TwitterActionStatusEvent actionStatusEvent) {
    Timber.tag(TAG).i("Like failed for tweet " + actionStatusEvent.tweet.getTweetId());
    if (isAdded()) {
      if (mImageViewer != null && mImageViewer.getToolbar() != null) {
        if (actionStatusEvent.exception != null && actionStatusEvent.exception.getStatusCode() == 429) {
          SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.error_rate_limit));
        } else {
          SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.status_operation_error));
        }
      }
    }
    if (actionStatusEvent.tweet != null) {
      for (ITweet iTweet : mImageViewerTweetsBuffer) {
        if (iTweet.getTweetId() == actionStatusEvent.tweet.getTweetId()) {
          iTweet.setFavorite(false);
        }
      }
    }
    if (mImageViewer != null) {
      mImageViewer.updateTweets(mImageViewerTweetsBuffer);
    }
    if (isAdded() && actionStatusEvent.exception != null) {
      Timber.tag(TAG).i("--> "+actionStatusEvent.exception.getErrorMessage() + " (errorCode="+ actionStatusEvent.exception.getErrorCode());
    }
  }

  /**
   * Mirrors onLikeSuccess, with the buffered copies set to not favorite.
   */
  @Override
    public void onDislikeSuccess(final ITweet tweet) {
    if (isAdded()) {
      if (mImageViewer != null && mImageViewer.getToolbar() != null) {
        if (mSnackBarBackgroundColor != -1) {
          SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.status_dislike_success), mSnackBarBackgroundColor);
        } else {
          SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.status_dislike_success));
        }
      }
    }
    // synchronize the image viewer view model
    for (ITweet itweet : mImageViewerTweetsBuffer) {
      if (itweet.getTweetId() == tweet.getTweetId()) {
        itweet.setFavorite(false);
      }
    }
    if (mImageViewer != null) {
      mImageViewer.updateTweets(mImageViewerTweetsBuffer);
    }
    Timber.tag(TAG).i(getString(R.string.status_dislike_success));
  }

  /**
   * Shows the rate-limit text for HTTP status 429, otherwise a generic error, and logs the
   * exception's message and error code while the fragment is attached.
   */
  private void dislikeError(TwitterActionStatusEvent actionStatusEvent) {
    Timber.tag(TAG).i("Dislike failed for tweet " + actionStatusEvent.tweet.getTweetId());
    if (isAdded()) {
      if (mImageViewer != null && mImageViewer.getToolbar() != null) {
        if (actionStatusEvent.exception != null && actionStatusEvent.exception.getStatusCode() == 429) {
          SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.error_rate_limit));
        } else {
          SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.status_operation_error));
        }
      }
    }
    if (isAdded() && actionStatusEvent.exception != null) {
      Timber.tag(TAG).i("--> "+actionStatusEvent.exception.getErrorMessage() + " (errorCode="+ actionStatusEvent.exception.getErrorCode());
    }
  }

  /**
   * Following the app's configured channel is stored in app state, which makes
   * followChannelDialogShouldBeDisplayed return false from then on.
   */
  @Override
  public void onFollowSuccess(final User user) {
    if (isAdded() && mHomeLayout != null) {
      SnackbarUtil.showSnackbarTextShort(mHomeLayout, getString(R.string.status_follow_success, user.getScreenName()));
    }
    if (mAppTwitterChannel.equals(user.getScreenName())) {
      TwitterExplorerApp.getInstance().getAppStateManager().setFollowsTwitterChannel(true);
      FirebaseAnalyticsControl.getInstance().logFollowAppTwitterChannel();
    }
  }

  @Override
  public void onUnfollowSuccess(final User user) {

  }

  @Override
  public void onTwitterActionFailed(TwitterActionStatusEvent actionStatusEvent) {
    // Every failed action of this kind shows a generic error on the viewer toolbar when it exists.
    if (isAdded()) {
      if (mImageViewer != null && mImageViewer.getToolbar() != null) {
        SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.status_operation_error));
      }
    }
    // For retweets, error code 327 leads to the tweet id being stored as supported, so the support
    // dialog is no longer offered for it, and the grid shows the already-retweeted message.
    if (actionStatusEvent.action.equals(ACTION.RETWEET)) {
      // catch the error that user has already retweeted the tweet
      if (actionStatusEvent.exception != null && actionStatusEvent.exception instanceof TwitterException) {
        Timber.tag(TAG).e("retweet failed with exception: " + actionStatusEvent.exception.getErrorMessage());
        int errorCode = actionStatusEvent.exception.getErrorCode();
        if (errorCode == 327 && actionStatusEvent.tweet != null) {
          TwitterExplorerApp.getInstance().getAppStateManager().setSupportedWithTweet(actionStatusEvent.tweet.getTweetId());
          if (isAdded()) {
            if (mRecyclerView != null) {
              SnackbarUtil.showSnackbarTextShort(mRecyclerView, getString(R.string.status_already_retweeted));
            }
          }
        }
      }
    } else {
      Timber.tag(TAG).i(getString(R.string.status_operation_error));
    }
  }

  //
  // Download status callbacks
  //

  @Override
  public void downloadSuccess(File file) {
    // Clearing the pending tweet ends the permission and download cycle begun in
    // onDownloadClicked.
    mCurrentDownloadTweet = null;
    if (isAdded()) {
      if (mImageViewer != null && mImageViewer.getToolbar() != null) {
        SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.status_downloaded_media_success));
      }
    }
    Timber.tag(TAG).i(getString(R.string.status_downloaded_media_success));
  }

  @Override
  public void downloadError(Constants.DOWNLOAD_ERROR_TYPE downloadErrorType) {
    // Cleared on failure as well, so a later permission result cannot restart an old download.
    mCurrentDownloadTweet = null;
    if (isAdded()) {
      if (mImageViewer != null && mImageViewer.getToolbar() != null) {
        SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.status_downloaded_media_error));
      }
    }
    Timber.tag(TAG).i(getString(R.string.status_downloaded_media_error));
  }

  /**
   * Sliding window of adapter tweets handed to the viewer; like and dislike results edit these
   * objects and push them back with updateTweets.
   */
  private List<ITweet> mImageViewerTweetsBuffer = new ArrayList<>();

  /**
   * ITweet Adapter callback: Show fullscreen image
   */
  @Override
  public void showFullscreen(ITweetsAdapterCallbacks.MediaIdx mediaIdx, GalleryViewHolder galleryViewHolder) {
    // The view model's open flag blocks re-entry until dismissal or onPause. An unknown media
    // index falls back to position 0. The window starts up to 5 tweets before the current one:
    // position 12 gives startWindow 7, startPosInWindow 5 and sublist(7, 18), 11 tweets with the
    // current one at index 5; position 3 gives startWindow 0, index 3 and sublist(0, 9).
    if (!mViewModel.isImageViewerOpen()) {
      mViewModel.setImageViewerOpen(true);
      mCurrentPagerTweetMediaIdx = mediaIdx;
      mCurrentPagerPosition = getPositionTweet(mediaIdx);
      mCurrentPagerPosition = Math.max(mCurrentPagerPosition, 0);

      mIsFullScreen = true;
      // A null holder, as when the list observer reopens the viewer, gives no hero view.
      ImageView heroView = (galleryViewHolder != null ? galleryViewHolder.thumbnailView : null);

      FirebaseAnalyticsControl.getInstance().setCurrentScreen(getActivity(), "Home Gallery Image Viewer", "ImageViewer");
      int startPosInWindow = 5;
      int startWindow = Math.max(0, mCurrentPagerPosition - startPosInWindow);
      if (mCurrentPagerPosition - startPosInWindow < 0) {
        startPosInWindow = mCurrentPagerPosition;
      }
      mImageViewerTweetsBuffer.clear();
      // the window always reaches up to 5 tweets after the current one
      mImageViewerTweetsBuffer.addAll(mTweetsAdapter.getTweets().subList(startWindow, Math.min(mTweetsAdapter.getTweets().size(), mCurrentPagerPosition + 5 + 1)));
      mImageViewer = new ImageViewer(getContext());
      mImageViewer.openViewerWithTweets(heroView, startPosInWindow, mImageViewerTweetsBuffer, this, this);
    }
  }

  /**
   * ITweet ImageViewer callback: Image viewer has been closed
   */
  @Override
  public void onImageViewerDismissed() {
    // When dismissal comes from navigating away, the buffer and fullscreen flag are kept so the
    // viewer can be rebuilt on return; otherwise the viewer data and the buffer are released.
    mViewModel.setImageViewerOpen(false);
    if (!mNavigationTriggered) {
      mIsFullScreen = false;
      mImageViewer.releaseData();
      mImageViewerTweetsBuffer.clear();
    }
    FirebaseAnalyticsControl.getInstance().setCurrentScreen(getActivity(), "Home Timeline", "HomeGalleryFragment");
  }

  /**
   * The navigation flag is set before viewer data is released so the dismissal callback keeps
   * fullscreen state; a navigation exception is logged to analytics and reported on the toolbar.
   */
  private void navigateToGallery(final TwitterUser user) {
    if (isAdded() && getActivity() != null) {
      try {
        mNavigationTriggered = true;
        mImageViewer.releaseData();

        HomeGalleryFragmentDirections.ActionHomeGalleryFragmentToTweetsGalleryFragment action =
                HomeGalleryFragmentDirections.actionHomeGalleryFragmentToTweetsGalleryFragment();
        action.setUserScreenName(user.getScreenName());
        action.setUser(user);
        NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
        navController.navigate(action);
      } catch (Exception e) {
        FirebaseAnalyticsControl.getInstance().logError(getClass().getSimpleName(), e.getMessage());
        if (mImageViewer.getToolbar() != null) {
          SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.error_navigate_to_gallery));
        }
      }
    }
  }

  /**
   * Only media tweets of video or animated-GIF type navigate, with the video URL as the
   * destination argument; the navigation flag is set before releasing viewer data for the same
   * reason as in navigateToGallery.
   */
  private void navigateToVideoPlayer(final ITweet tweet) {
    if (isAdded() && getActivity() != null) {
      if (!tweet.isMediaTweet() || !(tweet.getMediaType().equals(Constants.TYPE_VIDEO) || tweet.getMediaType().equals(Constants.TYPE_ANIMATED_GIF))) {
        return;
      }
      mNavigationTriggered = true;
      mImageViewer.releaseData();

      HomeGalleryFragmentDirections.ActionHomeTimelineGalleryFragmentToVideoPlayerFragment action =
              HomeGalleryFragmentDirections.actionHomeTimelineGalleryFragmentToVideoPlayerFragment(tweet.getVideoUrl());
      try {
        NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
        navController.navigate(action);
      } catch (Exception e) {
        FirebaseAnalyticsControl.getInstance().logError(getClass().getSimpleName(), e.getMessage());
        if (mImageViewer.getToolbar() != null) {
          SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.error_navigate_to_video));
        }
      }
    }
  }

  /**
   * Number of tweets kept loaded beyond the viewed one, matching the window of 5 built in
   * showFullscreen.
   */
  private int displayedAtBegin = 5;

  /**
   * Extends the buffer as the user swipes. Moving right advances the pager position and appends
   * adapter tweet pager+5 when buffer size minus the reported index is 5; e.g. buffer 11, index 6,
   * pager 12 to 13: 11-6=5 and 18 below the size appends tweets[18]. Moving left onto index 4
   * prepends adapter tweet pager-6 when that index is non-negative; e.g. pager 12 prepends
   * tweets[6] and the returned index becomes 5.
   */
  @Override
  public int onImageViewerImageChange(int currentItemPosition, Object item, ImageViewer.MoveDirection direction) {
    List<ITweet> tweets = mTweetsAdapter.getTweets();
    int currentItemPositionNew = currentItemPosition;

    boolean changed = false;
    if (direction.equals(ImageViewer.MoveDirection.right)) {
      mCurrentPagerPosition++;
      if (tweets != null && (mCurrentPagerPosition + displayedAtBegin  < tweets.size())) {
        if (mImageViewerTweetsBuffer.size() - currentItemPosition == displayedAtBegin) {
          ITweet tweet = tweets.get(mCurrentPagerPosition + displayedAtBegin);
          mImageViewerTweetsBuffer.add(tweet);
          changed = true;
        }
      }
    } else {
      if (currentItemPosition == 4) {
        int insertPosition = mCurrentPagerPosition - 1 - displayedAtBegin;
        if (insertPosition >= 0) {
          ITweet tweet = tweets.get(insertPosition);
          mImageViewerTweetsBuffer.add(0, tweet);
          changed = true;
          currentItemPositionNew += 1;
        } else {
          mCurrentPagerPosition--;
        }
      } else {
        mCurrentPagerPosition--;
      }
    }
    if (changed) {
      // A changed index tells the viewer where the current item moved after a front insert.
      if (currentItemPosition != currentItemPositionNew) {
        mImageViewer.updateTweets(mImageViewerTweetsBuffer, currentItemPositionNew );
      } else {
        mImageViewer.updateTweets(mImageViewerTweetsBuffer);
      }
    }
    // The media index is rebuilt from the shown tweet so saved state reopens on it, and the
    // toolbar is told the current tweet changed.
    if (item != null && item instanceof ITweet) {
      ITweet tweet = (ITweet)item;
      String mediaUrl = tweet.getFullscreenImageUrl();
      mCurrentPagerTweetMediaIdx = new ITweetsAdapterCallbacks.MediaIdx(tweet);
      Timber.i("show media " +mediaUrl + " in fullscreen");
      if (mImageViewer != null && mImageViewer.getToolbar() != null) {
        mImageViewer.getToolbar().currentTweetChanged(tweet);
      }
    }
    // The grid follows the viewer, so closing the viewer leaves the last viewed tweet in view.
    if (mCurrentPagerPosition >= 0) {
      scrollToPosition(mCurrentPagerPosition);
    }
    return currentItemPositionNew;
  }


  /**
   * Requires mCurrentPagerPosition to be a valid adapter index; otherwise get throws
   * IndexOutOfBoundsException.
   */
  @Override
  public ITweet getCurrentTweet() {
    return mTweetsAdapter.getTweets().get(mCurrentPagerPosition);
  }


  @Override
  public String getCurrentMediaType() {
    return getCurrentTweet().getMediaType();
  }

  /**
   * The listed actions are enabled on this screen; any other action reports false.
   */
  @Override
  public boolean actionSupported(Action action) {
    switch (action) {
      case ShowTweetText:
      case Like:
      case ShowOriginAccount:
      case Download:
      case Retweet:
      case PlayVideo:
      case Share:
        return true;
      default:
        return false;
    }
  }

  /**
   * The request result comes back as an action event that updates the buffer; here the viewer is
   * refreshed from the buffer only while fullscreen.
   */
  @Override
  public void onLikeClicked(ITweet tweet, ITweet retweetedTweet, boolean like) {
    if (tweet != null) {
      if (like) {
        mViewModel.likeTweet(tweet, retweetedTweet);
      } else {
        mViewModel.dislikeTweet(tweet, retweetedTweet);
      }
      // synchronize the image viewer view model
      if (mImageViewer != null) {
        if (mIsFullScreen) {
          mImageViewer.updateTweets(mImageViewerTweetsBuffer);
        }
      }
    } else {
      Timber.e("onLikeClicked: tweet is null");
    }
  }

  /**
   * The viewer progress is shown before the share dialog and hidden by either callback, which
   * posts to the UI thread before touching views.
   */
  @Override
  public void onShareClicked(final ITweet tweet) {
    if (tweet != null) {
      Timber.d("onClick: share tweet media of tweet" + tweet.getTweetId());
      SharingUtil sharingUtil = new SharingUtil(getContext(), mCurrentAccount, new SharingUtil.ISharingCallbacks() {
        @Override
        public PermissionChecker getPermissionChecker() {
          return mPermissionChecker;
        }

        @Override
        public String getFragmentName() {
          return TAG;
        }

        @Override
        public void onSuccess() {
          Timber.d("Sharing tweet data was successful");
          if (isAdded()) {
            getActivity().runOnUiThread(() -> {
              if (mImageViewer != null) {
                mImageViewer.hideProgress();
              }
            });
          }
        }

        @Override
        public void onError(SharingUtil.ERROR_CODES code) {
          Timber.d("Sharing tweet data failed");
          if (isAdded()) {
            getActivity().runOnUiThread(() -> {
              if (mImageViewer != null) {
                mImageViewer.hideProgress();
              }
              SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.share_sharing_failed));
            });
          }
        }
      });
      if (mImageViewer != null) {
        mImageViewer.showProgress();
      }
      sharingUtil.showShareDialog(tweet);
    } else {
      Timber.e("onShareClicked: tweet is null");
    }
  }

  /**
   * The result arrives later through onRetweetSuccess or onTwitterActionFailed.
   */
  @Override
  public void onRetweetClicked(final ITweet tweet) {
    if (tweet != null) {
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
    if (tweet != null) {
      if (tweet != null && tweet.isMediaTweet() && (tweet.getMediaType().equals(Constants.TYPE_VIDEO) || tweet.getMediaType().equals(Constants.TYPE_ANIMATED_GIF))) {
        Timber.d("onClick: play video for tweet " + tweet.getTweetId());
        navigateToVideoPlayer(tweet);
      }
    } else {
      Timber.e("onPlayVideoClicked: tweet is null");
    }
  }

  /**
   * Null or empty text calls showTweetButton(false, null) instead of displaying an empty text.
   */
  @Override
  public void onShowTweetClicked(final ITweet tweet) {
    if (tweet != null) {
      Timber.d("onClick: show tweet " + tweet.getTweetId() + " at position " + mCurrentPagerPosition);
      String text = tweet.getText();
      if (mImageViewer != null && mImageViewer.getToolbar() != null) {
        if (text != null && !text.isEmpty()) {
          mImageViewer.getToolbar().displayTweetText(text);
        } else {
          mImageViewer.getToolbar().showTweetButton(false, null);
        }
      }
    } else {
      Timber.e("onShowTweetClicked: tweet is null");
    }
  }

  /**
   * Tweets from the signed-in account show a snackbar instead of navigating to that account's
   * gallery.
   */
  @Override
  public void onShowOriginAccountClicked(final ITweet tweet) {
    if (tweet != null) {
      TwitterUser user = tweet.getUser();
      Timber.d("onClick: show tweet origin account " + user.getScreenName());
      if (user.getScreenName().equals(mCurrentAccount.getScreenName())){
        if (mImageViewer.getToolbar() != null) {
          SnackbarUtil.showSnackbarTextShort(mImageViewer.getToolbar().getToolbarView(), getString(R.string.status_same_origin, mCurrentAccount.getScreenName()));
        }
      } else {
        navigateToGallery(user);
      }
    } else {
      Timber.e("onShowOriginAccountClicked: tweet is null");
    }
  }

  /**
   * With app-specific storage the download starts at once; otherwise the tweet is parked in
   * mCurrentDownloadTweet and the download runs from permissionCheckCallback after the
   * WRITE_EXTERNAL_STORAGE check.
   */
  @Override
  public void onDownloadClicked(final ITweet tweet) {
    if (tweet != null) {
      Timber.d("onClick: download media " + tweet.getTweetId() + " at position " + mCurrentPagerPosition);
      if (TwitterExplorerApp.useAppSpecificStorage()) {
        downloadCurrentMediaData(tweet);
      } else {
        mCurrentDownloadTweet = tweet;
        mPermissionChecker.executeOperationWithPermissionCheck(Manifest.permission.WRITE_EXTERNAL_STORAGE, 201, 3, R.string.permission_write_external_sd, this);
      }
    } else {
      Timber.e("onDownloadClicked: tweet is null");
    }
  }

}
