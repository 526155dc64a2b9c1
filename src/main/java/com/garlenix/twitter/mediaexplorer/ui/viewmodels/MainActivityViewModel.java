/*
 * Schedules, watches and cancels a periodic background job that checks for fresh data, and gives
 * the main screen the signed-in account. The constructor first cancels all work carrying the fetch
 * tag, then keeps a LiveData over work with that same tag. fetchData enqueues one uniquely named
 * periodic request whose repeat interval and first delay come from Firebase Remote Config.
 * cancelWork stops that work by its unique name, while the constructor cancels by tag, so the two
 * calls target the work through different keys.
 */
package com.garlenix.twitter.mediaexplorer.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.notifications.FetchFreshDataWorker;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class MainActivityViewModel extends ViewModel {

    private IAccountManager mAccountManager;
    private WorkManager mWorkManager;
    /**
     * Created once in the constructor and returned by getOutputWorkInfo, so every observer sees
     * the status of all work tagged for the fresh-data check.
     */
    private LiveData<List<WorkInfo>> mSavedWorkInfo;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    @Inject
    public MainActivityViewModel(IAccountManager accountManager) {
        mAccountManager = accountManager;
        mWorkManager = WorkManager.getInstance(TwitterExplorerApp.getAppContext());

        // Each new instance cancels tagged work, so a job left by an earlier instance stays
        // stopped until fetchData is called again.
        mWorkManager.cancelAllWorkByTag("TAG_FETCH_FRESH_DATA");
        mSavedWorkInfo = mWorkManager.getWorkInfosByTagLiveData("TAG_FETCH_FRESH_DATA");

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    }

    public LiveData<Account> getLoggedInAccount() {
        return mAccountManager.getLoggedInAccount();
    }

    /**
     * Failed runs that ask for a retry wait by a linear backoff from a 10 000 ms base, so the
     * delays grow as about 10 s, 20 s, 30 s.
     */
    public void fetchData() {
        // Only run with network, enough battery and enough storage
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .setRequiresStorageNotLow(true)
                .build();

        // Both values are taken as minutes, and getLong yields 0 for a key with no value.
        // WorkManager raises a periodic interval below its 15 minute minimum up to that minimum,
        // so a 0 here still runs every 15 minutes.
        long customInterval = mFirebaseRemoteConfig.getLong(
                TwitterExplorerApp.getAppContext().getString(R.string.app_rc_repeat_fresh_data_check_interval_min)
        );

        long customInitialInterval = mFirebaseRemoteConfig.getLong(
                TwitterExplorerApp.getAppContext().getString(R.string.app_rc_initial_delay_fresh_data_check_interval_min)
        );

        // Periodic request that checks for fresh data
        PeriodicWorkRequest fetchFreshDataWork =
                new PeriodicWorkRequest.Builder(FetchFreshDataWorker.class, customInterval, TimeUnit.MINUTES)
                        .addTag("TAG_FETCH_FRESH_DATA")
                        .setConstraints(constraints)
                        .setInitialDelay(customInitialInterval, TimeUnit.MINUTES)
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
                        .build();

        // Keep already enqueued work instead of replacing it
        mWorkManager.enqueueUniquePeriodicWork(
                "fetch_fresh_data_work_name",
                ExistingPeriodicWorkPolicy.KEEP,
                fetchFreshDataWork
        );
    }

    /**
     * Returns the same LiveData on every call rather than building a new one.
     */
    public LiveData<List<WorkInfo>> getOutputWorkInfo() { return mSavedWorkInfo; }

    /**
     * Cancels only work enqueued under the unique name, which fetchData uses, and leaves other
     * work that only shares the tag.
     */
    public void cancelWork() {
        Timber.i("Cancelling work");

        mWorkManager.cancelUniqueWork("fetch_fresh_data_work_name");
    }
}
