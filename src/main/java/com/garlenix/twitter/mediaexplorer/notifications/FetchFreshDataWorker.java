/*
 * Runs as a WorkManager background job that pulls newer home-timeline tweets for every stored
 * account, unless the app is in the foreground. getFreshData picks a since-id for the account from
 * the stored fetch status or the newest cached tweet. It reads from the network, trims the cache,
 * stores new tweets and rewrites tweets that were already cached. doWork posts a notification only
 * for the logged-in account, and only when the fetch brought media URLs. The run reports failure
 * if any account's fetch fails or anything throws; otherwise it reports success.
 */
package com.garlenix.twitter.mediaexplorer.notifications;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.garlenix.twitter.mediaexplorer.Constants;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.analytics.FirebaseAnalyticsControl;
import com.garlenix.twitter.mediaexplorer.events.HomeTimelineStatusEvent;
import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.persistence.daos.AccountDao;
import com.garlenix.twitter.mediaexplorer.persistence.daos.HomeTimelineDao;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.persistence.entities.HomeTimelineEntry;
import com.garlenix.twitter.mediaexplorer.persistence.entities.NetworkFetchStatus;
import com.garlenix.twitter.mediaexplorer.repositories.advanced.HomeTimelineRepository;

import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class FetchFreshDataWorker extends Worker  {
    private final TwitterExplorerDatabase mAppDatabase;
    private final AccountDao mAccountDAO;
    private final HomeTimelineDao mHomeTimelineDAO;
    private final HomeTimelineRepository mHomeTimelineRepository;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    /**
     * Dependencies come from static accessors on TwitterExplorerApp, so the application must
     * already have set up its database and repository when WorkManager builds this worker.
     */
    public FetchFreshDataWorker(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params);
        Timber.i("FetchFreshDataWorker initialized");
        mAppDatabase = TwitterExplorerApp.getAppDatabase();
        mAccountDAO = mAppDatabase.accountDao();
        mHomeTimelineDAO = mAppDatabase.homeTimelineDao();
        mHomeTimelineRepository = TwitterExplorerApp.getHomeTimelineRepository();
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    }

    @NonNull
    @Override
    public Result doWork() {


        Context applicationContext = getApplicationContext();
        // WorkManager background processes shouldn't fetch data
        // when app is in foreground
       boolean isAppInForeground = TwitterExplorerApp.isAppInForeground();
        // A foreground run returns success without doing any work, so WorkManager records it as
        // done rather than failed.
        if (!isAppInForeground) {

            Timber.i("Fetching fresh data from Twitter");


            try {

                // get all available accounts and check if there is new data for each account
                //  -> only send notification for the currently selected account
                List<Account> allAccounts = mAccountDAO.getAllAccounts();
                // Counts accounts whose fetch did not succeed; the loop keeps going for the rest,
                // so one failing account does not stop the others from being updated.
                int nrFailedToFetchData = 0;
                for (Account acc : allAccounts) {
                    HomeTimelineStatusEvent fetchResult = getFreshData(acc);
                    if(fetchResult.status == HomeTimelineStatusEvent.STATUS.SUCCESS) {
                        if(fetchResult.tweets != null && fetchResult.tweets.size() > 0) {
                            // Sums media URLs over the entries the DAO returns for the time of the
                            // last interactive update, not just this fetch. This sum becomes the
                            // number in the notification text, so it can exceed what was just
                            // fetched; for example 4 earlier media plus 2 new would show 6.
                            List<HomeTimelineEntry> entriesFromLastInteractionUpdate = mHomeTimelineDAO.getHomeTimelineElementFreshEntries(acc.getScreenName(), acc.getHomeTimelineUpdatedAt());
                            int mediaUrlCnt = 0;
                            if(entriesFromLastInteractionUpdate != null) {
                                for (HomeTimelineEntry entry : entriesFromLastInteractionUpdate) {
                                    mediaUrlCnt += entry.getMediaUrls().size();
                                }
                            }
                            Timber.d("---> found (at " + new Date(System.currentTimeMillis()) + ") " +  fetchResult.tweets.size() + " new tweets for account " +  acc.getScreenName() + " mediaUrlCnt = " + fetchResult.mediaUrlCnt);
                            Timber.d("---> last interactive update: " + new Date(acc.getHomeTimelineUpdatedAt()) +  " tweets inserted since than: " +  entriesFromLastInteractionUpdate.size() + " media elements=" + mediaUrlCnt);

                            // The decision to notify uses only the media count of the tweets
                            // fetched in this run, while the message text uses the larger
                            // accumulated count.
                            if(acc.isLoggedIn() && fetchResult.mediaUrlCnt > 0) {
                                String title = applicationContext.getString(R.string.new_data_available_title, acc.getScreenName());
                                // makeStatusNotification always posts with notification id 1, so a
                                // newer notification replaces an older one instead of stacking.
                                WorkerUtils.makeStatusNotification(title,
                                        applicationContext.getString(R.string.new_data_available, mediaUrlCnt),
                                        applicationContext);
                            } else {
                                if (!acc.isLoggedIn()) {
                                    Timber.d("---> not the currently logged in account. Don't display notification");
                                } else {
                                    Timber.d("---> no new media URLs from network. Don't display notification");
                                }
                            }
                        } else {
                            Timber.d("---> no fresh data from network");
                        }
                    } else {
                        Timber.e("Couldn't read fresh data from network for user " +  acc.getScreenName() + ": " + fetchResult.status);
                        nrFailedToFetchData++;
                    }

                }


                // Any failed or rate-limited account marks the whole run as failed, even though
                // data for the other accounts has already been stored.
                if(nrFailedToFetchData > 0) {
                    return Result.failure();
                }
                return Result.success();

            } catch (Throwable throwable) {
                throwable.printStackTrace();
                Timber.e("Error fetching data: %s", throwable);
                return Result.failure();
            }
        } else {
            Timber.i("App is in foreground -> WorkManager Worker doesn't fetch data");
            return Result.success();
        }
    }



    /**
     * Returns a status event; tweets, tweetCnt and mediaUrlCnt are filled only on success with a
     * non-null tweet list.
     */
    private HomeTimelineStatusEvent getFreshData(Account currentAccount) {
        HomeTimelineStatusEvent fetchResult = new HomeTimelineStatusEvent();
        fetchResult.source = HomeTimelineStatusEvent.SOURCE.FRONT_NET;
        NetworkFetchStatus statusEntry = mAppDatabase.networkFetchStatusDao().getStatus(currentAccount.getScreenName(), NetworkFetchStatus.HomeTimeline);
        // Stays -1 when there is neither a stored fetch status nor any cached tweet, and is passed
        // to the repository in that form.
        long sinceId = -1;
        if (statusEntry != null) {
            sinceId = statusEntry.getSinceId();
        } else {
            HomeTimelineEntry entry = mHomeTimelineDAO.getTopEntry(currentAccount.getScreenName());
            if(entry != null) {
                sinceId = entry.getTweetId();
            }
        }
        Timber.i("--> requesting data for user " + currentAccount.getScreenName() + " sinceId=" + sinceId);
        // read the latest data since last update (sinceId)
        HomeTimelineRepository.ResultPage resultPage = mHomeTimelineRepository.readDataFromNetwork(currentAccount, sinceId, -1L, Constants.HomeTimelinePageSizeNet);
        if(resultPage.ex == null) {
            fetchResult.status = HomeTimelineStatusEvent.STATUS.SUCCESS;
            if (resultPage.tweets != null) {
                if(resultPage.tweets.size() > 0) {
                    Timber.d("---> received fresh data from network (insert into db): tweet count=" + resultPage.tweets.size());
                    // look how many entries we are keeping in the cache
                    long cntEntriesToKeep = mFirebaseRemoteConfig.getLong(TwitterExplorerApp.getAppContext().getString(R.string.app_rc_keep_hometimeline_cache_entries));
                    // For example, keeping 500 with 20 new tweets gives 480, so room is left for
                    // the insert; 30 new tweets with 20 to keep gives -10.
                    int insertCnt = (int) cntEntriesToKeep - resultPage.tweets.size();
                    // The cleanup runs before the insert so the tweets just received cannot be
                    // among the entries it removes.
                    mHomeTimelineDAO.cleanupCache(currentAccount.getScreenName(), insertCnt);
                    mHomeTimelineDAO.insertEntities(resultPage.tweets);
                }
                // write back the tweets already in the DB
                if(resultPage.alreadyInCacheTweets.size() > 0) {
                    // Tweets the repository found already cached are updated in place rather than
                    // inserted again.
                    for(HomeTimelineEntry entry: resultPage.alreadyInCacheTweets) {
                        mHomeTimelineDAO.update(entry);
                    }
                }
                // A successful page with a null tweet list leaves tweets null, which doWork logs
                // as no fresh data.
                fetchResult.tweets = resultPage.tweets;
                fetchResult.tweetCnt = resultPage.tweets.size();
                for(HomeTimelineEntry entry : resultPage.tweets) {
                    fetchResult.mediaUrlCnt += entry.getMediaUrls().size();
                }
            }
        } else {
            if(resultPage.ex.exceededRateLimitation()) {

                FirebaseAnalyticsControl.getInstance().logRateLimitExceeded("/statuses/home_timeline", currentAccount.getScreenName());

                // A rate-limited fetch is logged to analytics and reported to the repository with
                // the limit status, and doWork counts it as a failure like any other non-success
                // status.
                fetchResult.status = HomeTimelineStatusEvent.STATUS.RATE_LIMITED;
                mHomeTimelineRepository.rateLimitDetected(resultPage.ex.getRateLimitStatus());
            } else {
                fetchResult.status = HomeTimelineStatusEvent.STATUS.FAILURE;
            }
        }
        return fetchResult;
    }



    /**
     * Called when WorkManager has decided to stop this work. This is generally as a result of it no
     * longer meeting the constraints or exhausting all of its allotted retries, if they exist.
     */
    @Override
    public void onStopped() {
        // The superclass handler runs first; this override only adds a log line.
        super.onStopped();
        Timber.i("OnStopped called for this worker");
    }
}
