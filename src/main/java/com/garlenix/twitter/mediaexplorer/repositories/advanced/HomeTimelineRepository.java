/*
 * Serves one account's home timeline from the local database cache and tops it up from the
 * network. userHomeTimeline sets the shared mCurrentOwner and builds a LiveData PagedList over the
 * DAO. The list's boundary callback queues FetchHomeTimelineNextTask on the network executor,
 * either for newer tweets at the front or older ones at the back. readDataFromNetwork pages
 * through the API, keeps only tweets with media, and records the sinceId/maxId bounds in the
 * fetch-status table. A successful network HomeTimelineStatusEvent trims the cache and inserts the
 * new entries. Most other methods read mCurrentOwner, so userHomeTimeline has to run first.
 */
package com.garlenix.twitter.mediaexplorer.repositories.advanced;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.garlenix.twitter.mediaexplorer.AppExecutors;
import com.garlenix.twitter.mediaexplorer.Constants;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.analytics.FirebaseAnalyticsControl;
import com.garlenix.twitter.mediaexplorer.events.HomeTimelineStatusEvent;
import com.garlenix.twitter.mediaexplorer.model.ITweet;
import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.persistence.daos.HomeTimelineDao;
import com.garlenix.twitter.mediaexplorer.persistence.daos.NetworkFetchStatusDao;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.persistence.entities.HomeTimelineEntry;
import com.garlenix.twitter.mediaexplorer.persistence.entities.NetworkFetchStatus;
import com.garlenix.twitter.mediaexplorer.utils.StringUtil;
import com.garlenix.twitter.mediaexplorer.utils.TwitterUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

import twitter4j.MediaEntity;
import twitter4j.Paging;
import twitter4j.RateLimitStatus;
import twitter4j.ResponseList;
import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;

/**
 * This repository should manage all requests to load the users home timeline.
 */
@Singleton
public class HomeTimelineRepository {
  private static final String TAG = "HomeTimelineRepository";

  /**
   * Result of one readDataFromNetwork call. A value of -1 means the bound was never set. maxId is
   * the upper bound for the next older fetch, and sinceId is the newest id seen. tweets holds
   * entries not yet cached and alreadyInCacheTweets holds duplicates. ex keeps a TwitterException
   * that ended the loop, and moreDataAvailable turns false once the API returns an empty page.
   */
  public static class ResultPage {
    public long maxId = -1;
    public long sinceId = -1;
    public List<HomeTimelineEntry> tweets = new ArrayList<>();
    public List<HomeTimelineEntry> alreadyInCacheTweets = new ArrayList<>();
    public TwitterException ex = null;
    public boolean moreDataAvailable = true;

    public ResultPage() {
    }
  }

  /**
   * front and back tell a fetch task which end of the timeline to load.
   */
  public enum StreamPosition  {cache, front, back}

  @NonNull
  private final TwitterExplorerDatabase mDatabase;

  private final HomeTimelineDao mHomeTimelineDao;

  private final NetworkFetchStatusDao mNetworkFetchStatusDao;

  @NonNull
  private final AppExecutors mAppExecutor;

  /**
   * The PagedList's DAO page loads run here one at a time, apart from the app executors.
   */
  private final Executor mFetchExecutor = Executors.newSingleThreadExecutor();

  /**
   * Set by the first real front-load check, so later onItemAtFrontLoaded calls never start another
   * front fetch until userHomeTimeline resets it.
   */
  private boolean mInsertedAtTopCalled = false;

  /**
   * Cleared by onZeroItemsLoaded so that the front callback that follows, once the first rows
   * arrive, only re-arms the flag and does not fetch.
   */
  private boolean mLoadFromTop = false;

  /**
   * Rate limiter with a one-second window, consulted by shouldFetch and fed by rateLimitDetected.
   */
  private final RateLimiter<String> mRepoListRateLimit = new RateLimiter<>(1, TimeUnit.SECONDS);

  private String mCurrentOwner;

  /**
   * Owner screen name mapped to the millisecond time of its last front fetch. An absent key means
   * a front fetch is due.
   */
  private Map<String, Long> mLastLoadedAtTop = new HashMap<>();

  private FirebaseRemoteConfig mFirebaseRemoteConfig;

  /**
   * Local copy of the retweet-filter setting, used to pick the DAO query; refreshNeeded keeps it
   * in step.
   */
  private boolean filterRetweets = false;

  @Inject
  public HomeTimelineRepository(@NonNull final AppExecutors appExecutor,
                                @NonNull final TwitterExplorerDatabase database) {

    mAppExecutor = appExecutor;
    mDatabase = database;
    mHomeTimelineDao = database.homeTimelineDao();
    mNetworkFetchStatusDao = database.networkFetchStatusDao();
    mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    filterRetweets = TwitterExplorerApp.getInstance().getAppStateManager().getFilterRetweetsOnHomeScreen();
    // Registering here keeps onHomeTimelineStatusEvent receiving events for as long as this
    // singleton lives.
    initEventBus();
  }

  private void initEventBus() {
    EventBus.getDefault().register(this);
  }

  /**
   * Does nothing unless clearDBCache is true. Otherwise it removes the stored paging bounds and
   * the cached entries for mCurrentOwner together, on the disk executor.
   */
  public void refreshHomeTimeline(boolean clearDBCache) {
    if (clearDBCache) {
      mAppExecutor.diskIO().execute(() -> {
        mNetworkFetchStatusDao.deleteNetworkStatus(mCurrentOwner);
        mHomeTimelineDao.deleteHomeTimelineEntries(mCurrentOwner);
      });
    }
  }

  /**
   * Flips the local flag when the app setting differs and reports true once per change. The caller
   * must then build a new list through userHomeTimeline, because the query is chosen only at build
   * time.
   */
  public boolean refreshNeeded() {
    if(filterRetweets != TwitterExplorerApp.getInstance().getAppStateManager().getFilterRetweetsOnHomeScreen()) {
      filterRetweets = !filterRetweets;
      return true;
    }
    return false;
  }

  /**
   * Fetch home timeline of current user
   */
  public LiveData<PagedList<ITweet>> userHomeTimeline(@NonNull String owner) {
    // reset flags
    mInsertedAtTopCalled = false;
    // Armed so that the first onItemAtFrontLoaded of the new list may trigger a front fetch.
    mLoadFromTop = true;

    mCurrentOwner = owner;
    // remove refresh time for current user to force refresh
    mLastLoadedAtTop.remove(owner);
    // define the datasource which is always the HomeTimelineDao backed by the database cache
    DataSource.Factory<Integer, ITweet> dataSourceFactory;
    // The identity map only widens each HomeTimelineEntry to ITweet for the PagedList type.
    if(filterRetweets) {
      dataSourceFactory = mHomeTimelineDao.getHomeTimelineWithoutRetweetsLiveData(owner).map(homeTimelineEntry -> homeTimelineEntry);
    }else {
      dataSourceFactory = mHomeTimelineDao.getHomeTimelineLiveData(owner).map(homeTimelineEntry -> homeTimelineEntry);
    }

    // Placeholders are enabled, so the list size reflects the whole cached query; the sizes come
    // from Constants.
    PagedList.Config pagedListConfig =
        (new PagedList.Config.Builder())
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(Constants.HomeTimelineInitialPageSize)
            .setPageSize(Constants.HomeTimelinePageSize)
            .setPrefetchDistance(Constants.HomeTimelinePrefetchDistance)
            .build();

    // The boundary callback is the only place here that starts network loads. The fetch executor
    // runs the database page loads.
    return new LivePagedListBuilder<>(dataSourceFactory, pagedListConfig)
        .setBoundaryCallback(new PagedList.BoundaryCallback<ITweet>() {

          /**
           * This method is called when zero items are returned from an initial load of the
           * PagedList's data source.
           */
          @Override
          public void onZeroItemsLoaded() {
            // An empty cache has no front, so older tweets are fetched from the back instead.
            mLoadFromTop = false;
            loadHomeTimelineBack();
            super.onZeroItemsLoaded();
          }

          /**
           * This method is called when the item at the front of the PagedList is loaded. This is
           * only called when the PagedList is not empty.
           *
           * onItemAtEndLoaded can always be called first. The order in which these methods are
           * called is not significant.
           */
          @Override
          public void onItemAtFrontLoaded(@NonNull ITweet itemAtFront) {

            // Gate trace: after an empty start, the first call only sets mLoadFromTop. After a
            // normal start, the first call sets mInsertedAtTopCalled and fetches if the interval
            // has passed. Every later call takes the first branch.
            if (mLoadFromTop == false || mInsertedAtTopCalled) {
              mLoadFromTop = true;
            } else {
              mInsertedAtTopCalled = true;
              if(isLoadFreshData()) {
                Timber.d("Load fresh data at top for user " + mCurrentOwner);
                loadHomeTimelineFront();
              }
            }
            super.onItemAtFrontLoaded(itemAtFront);
          }

          /**
           * This method is called when the item at the end of the PagedList has been loaded. This
           * is only called when the PagedList is not empty.
           *
           * onItemAtEndLoaded can always be called first. The order in which these methods are
           * called is not significant.
           */
          @Override
          public void onItemAtEndLoaded(@NonNull ITweet itemAtEnd) {
            // Reaching the end of the cached rows queues a fetch of older tweets each time it
            // happens.
            loadHomeTimelineBack();
            super.onItemAtEndLoaded(itemAtEnd);
          }
        }).setFetchExecutor(mFetchExecutor).build();
  }

  /**
   * Takes the owner explicitly, so it works without mCurrentOwner. It runs on a new thread and
   * ignores a null owner.
   */
  public void deleteHomeTimelineCache(String owner) {
    if(owner != null) {
      Thread deleteThread = new Thread(() -> {
        mNetworkFetchStatusDao.deleteNetworkStatus(owner);
        mHomeTimelineDao.deleteHomeTimelineEntries(owner);
      });
      deleteThread.start();
    }
  }

  public void resetRefreshTime() {
    mLastLoadedAtTop.put(mCurrentOwner, System.currentTimeMillis());
  }

  /**
   * Example: a remote-config interval of 15 gives 900000 ms. A last refresh 600000 ms ago is not
   * greater, so it returns false and logs 300 seconds left. 900001 ms ago returns true.
   */
  public boolean isLoadFreshData() {
    boolean loadFreshData = false;
    if (!mLastLoadedAtTop.containsKey(mCurrentOwner)) {
      loadFreshData = true;
      Timber.d("Need to load fresh data at top for user " + mCurrentOwner + "(called for the first time)");
    } else {
      // calculate duration since last refresh has been triggered
      long lastRefresh = mLastLoadedAtTop.get(mCurrentOwner);
      long requiredRefreshIntervalMinutes =
          mFirebaseRemoteConfig.getLong(
              TwitterExplorerApp.getAppContext().getString(R.string.app_rc_load_top_interval_min));

      // The remote-config value is in minutes, so it is converted to milliseconds to compare with
      // currentTimeMillis.
      long requiredRefreshIntervalMillis = requiredRefreshIntervalMinutes * 60L * 1000L;

      if (System.currentTimeMillis() - lastRefresh > requiredRefreshIntervalMillis) {
        // refresh interval elapsed => refresh
        loadFreshData = true;
        Timber.d("Need to load fresh data at top for user " + mCurrentOwner);
      } else {
        long nextFetchAtTop = (requiredRefreshIntervalMillis - (System.currentTimeMillis() - lastRefresh)) / 1000;
        Timber.d("Next fetch of fresh data at top in " + nextFetchAtTop + " seconds for user " + mCurrentOwner);
      }
    }
    return loadFreshData;
  }

  public void loadHomeTimelineFront() {
    // The refresh time is stamped before the task is queued, so the interval counts from the
    // request even if the fetch then fails.
    resetRefreshTime();
    FetchHomeTimelineNextTask homeTimelineNextTask =
        new FetchHomeTimelineNextTask(
            mCurrentOwner, StreamPosition.front, Constants.HomeTimelinePageSizeNet, this, mDatabase);

    mAppExecutor.networkIO().execute(homeTimelineNextTask);

  }

  public void loadHomeTimelineBack() {
    FetchHomeTimelineNextTask homeTimelineNextTask =
        new FetchHomeTimelineNextTask(
            mCurrentOwner, StreamPosition.back, Constants.HomeTimelinePageSizeNet, this, mDatabase);

    mAppExecutor.networkIO().execute(homeTimelineNextTask);
  }

  /**
   * Returns null if there is no owner, token or token secret. Otherwise it runs a blocking loop of
   * API calls, so it must run off the main thread.
   */
  public ResultPage readDataFromNetwork(
      Account owner, long sinceId, long maxId, int requestedLoadSize) {
    if (owner == null) {
      Timber.e("No owner of hometimeline provide (owner==null)");
      return null;
    }

    Paging paging = new Paging();
    paging.setCount(requestedLoadSize);
    boolean initialLoad = false;

    // initialLoad ends true only when maxId <= 1 and sinceId > 1. Example: maxId -1 and sinceId
    // 500 loads everything newer than 500 with no upper bound. maxId 400 and sinceId 500 is a
    // normal back load.
    if (maxId > 1) {
      paging.setMaxId(maxId);
    } else {
      initialLoad = true;
    }

    if (sinceId > 1) {
      paging.setSinceId(sinceId);
    } else {
      initialLoad = false;
    }

    Timber.d(
        "---> Load tweets from home timeline of owner "
            + owner.getScreenName()
            + ": maxId="
            + maxId
            + " sinceId="
            + sinceId
            + " requestLoadSize="
            + requestedLoadSize);

    if (StringUtil.isNullOrWhitespace(owner.getToken())
        || StringUtil.isNullOrWhitespace(owner.getTokenSecret())) {
      Timber.e("No access token for hometimeline of user " + owner.getScreenName() + " available");
      return null;
    }

    AccessToken accessToken = new AccessToken(owner.getToken(), owner.getTokenSecret());
    ResultPage result = new ResultPage();

    List<twitter4j.Status> tweets;

    int loops = 0;
    boolean continueLoading;

    // result.tweets accumulates across iterations, and each non-empty page moves paging.maxId
    // below the oldest id received.
    do {
      continueLoading = true;
      try {
        ResponseList<twitter4j.Status> responseList =
            TwitterUtil.getHomeTimeline(accessToken, paging);

        if (responseList != null && responseList.size() > 0) {
          loops++;
          tweets = filterMediaEntries(responseList);
          createDBEntries(result, owner.getScreenName(), tweets);

          // Example: a page of ids 900 down to 850 gives maxId 849, so the next request starts
          // just below the oldest tweet.
          result.maxId = responseList.get(responseList.size() - 1).getId() - 1;
          // maxId is set for the next fetch in any case
          paging.setMaxId(result.maxId);

          // first tweet in the returned list is the newest (sinceId = greatest tweet id known)
          if (loops == 1) {
            // Only the first page holds the newest tweet, so later, older pages leave sinceId
            // alone.
            result.sinceId = responseList.get(0).getId();
          }

          /* Now
           * sinceId == greatest tweet id known
           * maxId   == this is the maxId for the next fetch
           */
          if (result.tweets.size() > 0) {
            Timber.d(
                "----> New result with media tweets from network received: sinceId="
                    + result.sinceId
                    + "  maxId="
                    + result.maxId);
          } else {
            // Stops when this page had media tweets but nothing new has been collected so far. A
            // page with no media tweets keeps the loop going.
            if (tweets.size() > 0 && result.tweets.size() == 0) {
              Timber.d("----> No new results from network received ");
              continueLoading = false;
            }

          }

          if (!initialLoad) {
            // For a non-initial load this overrides the stop above. Example: if
            // HomeTimelinePageSizeNet were 20, 12 new entries continue and 25 stop. The count is
            // of media entries, so it can overshoot.
            continueLoading = result.tweets.size() < Constants.HomeTimelinePageSizeNet;
          }

        } else {
          Timber.d("----> No more results from network received ");
          // no more data available
          result.moreDataAvailable = false;
          // An empty or null response ends both kinds of load.
          continueLoading = false;
        }

      } catch (Throwable e) {
        // Any throwable ends the loop, but entries collected so far are still returned. Only a
        // TwitterException is kept in result.ex.
        continueLoading = false;
        if (e instanceof TwitterException) {
          Timber.e("Twitter exception  detected: " + e.getMessage());
          result.ex = (TwitterException) e;
        } else {
          Timber.e("Unexpected exception detected: " + e.getMessage());
        }

        FirebaseAnalyticsControl.getInstance().logError(TAG, "Exception occured: " + e.getMessage());
      }
    } while (continueLoading);


    // update the stored fetch status when the interval has changed
    if (result.maxId != maxId || result.sinceId != sinceId) {
      // read next loading interval
      NetworkFetchStatus status =
          mNetworkFetchStatusDao.getStatus(owner.getScreenName(), NetworkFetchStatus.HomeTimeline);
      // An existing row gets one bound only: sinceId after an initial load, maxId otherwise, so
      // the other end stays as stored. A new row gets both values, which may be -1.
      if (null != status) {
        if (initialLoad && result.sinceId > -1) {
          status.setSinceId(result.sinceId);
        } else if (!initialLoad && result.maxId > -1) {
          status.setMaxId(result.maxId);
        }
        mNetworkFetchStatusDao.update(status);
        Timber.d(
            "----> updating network status: owner= "
                + status.getOwner()
                + " sinceId="
                + status.getSinceId()
                + " maxId="
                + status.getMaxId());

      } else {
        status = new NetworkFetchStatus(owner.getScreenName(), NetworkFetchStatus.HomeTimeline);
        status.setMaxId(result.maxId);
        status.setSinceId(result.sinceId);
        mNetworkFetchStatusDao.insert(status);
        Timber.d(
            "----> inserting network status: owner= "
                + status.getOwner()
                + " sinceId="
                + status.getSinceId()
                + " maxId="
                + status.getMaxId());

      }
    }
    return result;
  }

  /**
   * Acts only on successful FRONT_NET or BACK_NET events with a non-empty list. The cleanup uses
   * mCurrentOwner, not an owner taken from the event.
   */
  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onHomeTimelineStatusEvent(final HomeTimelineStatusEvent timelineStatusEvent) {
    if (null != timelineStatusEvent) {
      if (timelineStatusEvent.status == HomeTimelineStatusEvent.STATUS.SUCCESS) {
        if (timelineStatusEvent.source == HomeTimelineStatusEvent.SOURCE.FRONT_NET
            || timelineStatusEvent.source == HomeTimelineStatusEvent.SOURCE.BACK_NET) {
          if (null != timelineStatusEvent.tweets && timelineStatusEvent.tweets.size() > 0) {

            // Keep only a maximum of keepCacheEntries entries in database cache
            long keepCacheEntries =
                mFirebaseRemoteConfig.getLong(
                    TwitterExplorerApp.getAppContext()
                        .getString(R.string.app_rc_keep_hometimeline_cache_entries));
            // The limit minus the incoming count is passed. Example: a limit of 500 with 30 new
            // entries passes 470 before the 30 are inserted.
            mHomeTimelineDao.cleanupCache(
                mCurrentOwner, (int) keepCacheEntries - timelineStatusEvent.tweets.size());
            mHomeTimelineDao.insertEntities(timelineStatusEvent.tweets);
          }
          if (timelineStatusEvent.source == HomeTimelineStatusEvent.SOURCE.FRONT_NET) {
            // Only front fetches stamp the logged-in account's home-timeline update time.
            Account account = mDatabase.accountDao().getLoggedInAccount();
            if (account != null) {
              account.setHomeTimelineUpdatedAt(System.currentTimeMillis());
              mDatabase.accountDao().update(account);
            }
          }
        }
      }
    }
  }

  /**
   * Needs at least 50 entries and then logs JSON for three slices: 0–10, 10–40 and 40–50.
   */
  private void createDebugTestData(final List<HomeTimelineEntry> timelineEntries) {
    // Only for debugging
    try {
      if (timelineEntries.size() >= 50) {
        List<twitter4j.Status> statusTestList = new ArrayList<>();
        for (int i = 0; i < timelineEntries.size(); i++) {
          statusTestList.add(
              TwitterUtil.statusFromJSONString(timelineEntries.get(i).getStatus()));
        }

        String json = TwitterUtil.buildJSONStringFromStatusList(statusTestList.subList(0, 10), 0, 10);
        Timber.d(json);

        json = TwitterUtil.buildJSONStringFromStatusList(statusTestList.subList(10, 40), 0, 30);
        Timber.d(json);

        json = TwitterUtil.buildJSONStringFromStatusList(statusTestList.subList(40, 50), 0, 10);
        Timber.d(json);
      }

    } catch (Exception e) {
      Timber.e("Error creating testdata:" + e.getMessage());
    }
  }

  /**
   * Filter all tweets that contain media entities.
   */
  private List<twitter4j.Status> filterMediaEntries(final List<twitter4j.Status> tweets) {
    // A null input gives an empty list. A status is kept only when its media array is non-null and
    // non-empty.
    List<twitter4j.Status> result = new ArrayList<>();
    if (null != tweets) {
      for (twitter4j.Status status : tweets) {
        MediaEntity[] mediaEntities = status.getMediaEntities();
        if (mediaEntities != null) {
          if (mediaEntities.length > 0) {
            result.add(status);
          }
        }
      }
    }
    return result;
  }

  /**
   * Builds one entry per media item with mediaIndex 0..n-1, so a tweet with 3 photos yields
   * indices 0, 1 and 2. Each entry is looked up by (account, tweet id, index) and sorted into the
   * new list or the cached list. Results are appended, so they add up across the fetch loop.
   */
  private void createDBEntries(
      ResultPage result, String account, List<twitter4j.Status> tweets) {
    List<HomeTimelineEntry> newTimelineEntries = new ArrayList<>();
    List<HomeTimelineEntry> alreadyInCacheTweets = new ArrayList<>();

    if (null != tweets && tweets.size() > 0) {
      for (twitter4j.Status status : tweets) {
        MediaEntity[] mediaEntities = status.getMediaEntities();
        if (mediaEntities != null) {
          if (mediaEntities.length > 0) {
            int mediaIndex = 0;
            // for every media entry we create an own entity in db cache
            for (MediaEntity mediaEntity : mediaEntities) {
              // Do not store tweets that already exist in db cache
              boolean containedInCache = null
                  != mHomeTimelineDao.getHomeTimelineElement(
                      account, status.getId(), mediaIndex);

              HomeTimelineEntry entry = new HomeTimelineEntry(account, status, mediaIndex);

              if (!containedInCache) {
                newTimelineEntries.add(entry);
              } else {
                Timber.d(
                    "----> tweet " + status.getId() + " from network already in cache");
                alreadyInCacheTweets.add(entry);
              }
              if (1 < mediaEntities.length) {
                Timber.d(
                    "----> Multiple media entries for home timeline tweet (network)"
                        + status.getId()
                        + ": "
                        + mediaEntity.getMediaURL());
              }
              mediaIndex++;
            }
          }
        }
      }
    }

    result.tweets.addAll(newTimelineEntries);
    result.alreadyInCacheTweets.addAll(alreadyInCacheTweets);
  }

  /**
   * Asks the rate limiter about the given key and logs when it refuses.
   */
  public boolean shouldFetch(String originalData) {
    boolean fetch = mRepoListRateLimit.shouldFetch(originalData);
    if (!fetch) {
      Timber.d("---> Rate limiter says no! -> don't fetch");
    }
    return fetch;
  }

  public void rateLimitDetected(RateLimitStatus rateLimitStatus) {
    Timber.e(
        "Rate limit exceeded: secondsUntilReset="
            + rateLimitStatus.getSecondsUntilReset()
            + " resetTimeInSeconds="
            + rateLimitStatus.getResetTimeInSeconds());

    // Logs the reset details and passes secondsUntilReset to the limiter under mCurrentOwner.
    mRepoListRateLimit.rateLimitHit(mCurrentOwner, rateLimitStatus.getSecondsUntilReset());
  }

}
