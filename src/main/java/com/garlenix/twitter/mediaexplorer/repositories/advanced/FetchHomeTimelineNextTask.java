/*
 * Runs one page fetch of an owner's home timeline, either older (back) or newer (front) than what
 * is already known, and reports the outcome only through HomeTimelineStatusEvent posts on the
 * default EventBus. It first derives a sinceId or maxId bound from the stored network fetch
 * status, or else from the top or bottom cached timeline entry. It then asks the repository
 * whether fetching is allowed before calling readDataFromNetwork with that bound. Success events
 * carry the tweets, their count and a media URL total, while failure events single out rate
 * limiting. Any exception inside the fetch becomes a FAILURE event.
 */
package com.garlenix.twitter.mediaexplorer.repositories.advanced;

import com.garlenix.twitter.mediaexplorer.analytics.FirebaseAnalyticsControl;
import com.garlenix.twitter.mediaexplorer.events.HomeTimelineStatusEvent;
import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.persistence.daos.HomeTimelineDao;
import com.garlenix.twitter.mediaexplorer.persistence.daos.NetworkFetchStatusDao;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.persistence.entities.HomeTimelineEntry;
import com.garlenix.twitter.mediaexplorer.persistence.entities.NetworkFetchStatus;

import org.greenrobot.eventbus.EventBus;

/**
 * Nothing is returned from run; callers learn the result only by subscribing to the posted events,
 * and the caller chooses the thread.
 */
public class FetchHomeTimelineNextTask implements Runnable {
    private static final String TAG = FetchHomeTimelineNextTask.class.getSimpleName();

    private final String mOwner;
    private final HomeTimelineRepository.StreamPosition mTimlelinePosition;
    private final int mRequestSize;
    private final HomeTimelineDao mHomeTimelineDao;
    private final HomeTimelineRepository mHomeTimelineRepository;
    private final NetworkFetchStatusDao mNetworkFetchStatusDao;
    private final TwitterExplorerDatabase mDatabase;

    public FetchHomeTimelineNextTask(final String owner, final HomeTimelineRepository.StreamPosition timelinePosition,
                               final int requestSize, final HomeTimelineRepository homeTimelineRepo,
                               final TwitterExplorerDatabase database) {
        mHomeTimelineRepository = homeTimelineRepo;
        mDatabase = database;
        mHomeTimelineDao = database.homeTimelineDao();
        mNetworkFetchStatusDao = database.networkFetchStatusDao();
        mOwner = owner;
        mTimlelinePosition = timelinePosition;
        mRequestSize = requestSize;
    }

    @Override
    public void run() {
        // -1 marks an unset bound; for a back position only maxId can be filled and for a front
        // position only sinceId, so the other stays -1.
        long sinceId = -1;
        long maxId = -1;

        NetworkFetchStatus fetchStatus = mNetworkFetchStatusDao.getStatus(mOwner, NetworkFetchStatus.HomeTimeline);
        if (fetchStatus != null) {
            // Ids from a saved fetch status are used exactly as stored, with no adjustment.
            if(mTimlelinePosition.equals(HomeTimelineRepository.StreamPosition.back)) {
                maxId = fetchStatus.getMaxId();
            } else if(mTimlelinePosition.equals(HomeTimelineRepository.StreamPosition.front)) {
                sinceId = fetchStatus.getSinceId();
            }
        } else {
            if (mTimlelinePosition.equals(HomeTimelineRepository.StreamPosition.back)) {
                HomeTimelineEntry entry = mHomeTimelineDao.getBottomEntry(mOwner);
                if (entry != null) {
                    // Subtracting one keeps the already cached bottom tweet out of the request,
                    // since a max id bound includes its own id; for example, a bottom entry of
                    // 1000 gives maxId 999.
                    maxId = entry.getTweetId() - 1;
                }
            } else if (mTimlelinePosition.equals(HomeTimelineRepository.StreamPosition.front)) {
                HomeTimelineEntry entry = mHomeTimelineDao.getTopEntry(mOwner);
                if (entry != null) {
                    // The top id is used unchanged because a since id bound already excludes that
                    // tweet.
                    sinceId = entry.getTweetId();
                }
            }
        }

        try {
            HomeTimelineRepository.ResultPage resultPage = null;
            if (mHomeTimelineRepository.shouldFetch(mOwner)) {
                // LOADING is posted before the account lookup and network call so listeners can
                // show progress while the request runs.
                HomeTimelineStatusEvent event = new HomeTimelineStatusEvent();
                event.status = HomeTimelineStatusEvent.STATUS.LOADING;
                EventBus.getDefault().post(event);

                Account acct = mDatabase.accountDao().getAccountByScreenName(mOwner);
                resultPage = mHomeTimelineRepository.readDataFromNetwork(acct, sinceId, maxId, mRequestSize);
                // A null page and a page carrying an exception both fall through to the failure
                // branch below.
                if (resultPage != null && resultPage.ex == null) {
                    HomeTimelineStatusEvent statusEvent = new HomeTimelineStatusEvent();
                    statusEvent.moreDataAvailable = resultPage.moreDataAvailable;
                    statusEvent.status = HomeTimelineStatusEvent.STATUS.SUCCESS;
                    if (resultPage.tweets != null) {
                        statusEvent.tweets = resultPage.tweets;
                        statusEvent.tweetCnt = resultPage.tweets.size();
                        for (HomeTimelineEntry entry : resultPage.tweets) {
                            // Media counts are summed across all tweets; two tweets with 1 and 3
                            // media URLs give mediaUrlCnt 4.
                            statusEvent.mediaUrlCnt += entry.getMediaUrls().size();
                        }
                    }
                    if(mTimlelinePosition.equals(HomeTimelineRepository.StreamPosition.back)) {
                        statusEvent.source = HomeTimelineStatusEvent.SOURCE.BACK_NET;
                    } else  if(mTimlelinePosition.equals(HomeTimelineRepository.StreamPosition.front)) {
                        statusEvent.source = HomeTimelineStatusEvent.SOURCE.FRONT_NET;
                    }

                    EventBus.getDefault().post(statusEvent);
                } else {
                    HomeTimelineStatusEvent statusEvent = new HomeTimelineStatusEvent();
                    if(mTimlelinePosition.equals(HomeTimelineRepository.StreamPosition.back)) {
                        statusEvent.source = HomeTimelineStatusEvent.SOURCE.BACK_NET;
                    } else  if(mTimlelinePosition.equals(HomeTimelineRepository.StreamPosition.front)) {
                        statusEvent.source = HomeTimelineStatusEvent.SOURCE.FRONT_NET;
                    }
                    // In this branch a non-null page always has ex set, because the success test
                    // above failed.
                    if(resultPage != null && resultPage.ex.exceededRateLimitation()) {
                        // Besides the RATE_LIMITED event, the limit is logged to analytics under
                        // the home_timeline endpoint name and its status is handed to the
                        // repository.
                        FirebaseAnalyticsControl.getInstance().logRateLimitExceeded("/statuses/home_timeline", mOwner);
                        statusEvent.status = HomeTimelineStatusEvent.STATUS.RATE_LIMITED;
                        mHomeTimelineRepository.rateLimitDetected(resultPage.ex.getRateLimitStatus());
                    } else {
                        statusEvent.status = HomeTimelineStatusEvent.STATUS.FAILURE;
                    }

                    EventBus.getDefault().post(statusEvent);
                }
            } else {
                // When the repository declines to fetch, this SUCCESS carries no tweets, counts or
                // moreDataAvailable, so listeners receive no new data.
                HomeTimelineStatusEvent statusEvent = new HomeTimelineStatusEvent();
                statusEvent.status = HomeTimelineStatusEvent.STATUS.SUCCESS;
                if(mTimlelinePosition.equals(HomeTimelineRepository.StreamPosition.back)) {
                    statusEvent.source = HomeTimelineStatusEvent.SOURCE.BACK_NET;
                } else  if(mTimlelinePosition.equals(HomeTimelineRepository.StreamPosition.front)) {
                    statusEvent.source = HomeTimelineStatusEvent.SOURCE.FRONT_NET;
                }
                EventBus.getDefault().post(statusEvent);
            }
        } catch (Exception e) {
            // Any exception from the lookup, network call or analytics ends here as a FAILURE
            // event with no source set; the id computation above runs outside this try.
            HomeTimelineStatusEvent statusEvent = new HomeTimelineStatusEvent();
            statusEvent.status = HomeTimelineStatusEvent.STATUS.FAILURE;
            EventBus.getDefault().post(statusEvent);
        }
    }
}
