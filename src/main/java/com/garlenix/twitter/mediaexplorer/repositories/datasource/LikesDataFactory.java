/*
 * Builds the paged data source for the logged-in user's liked media and republishes each new
 * source through a LiveData. Callers can then reach the current source, for its load states or
 * refresh, after every rebuild. One shared instance passes the same context, account manager and
 * database to every source it creates.
 */
package com.garlenix.twitter.mediaexplorer.repositories.datasource;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.garlenix.twitter.mediaexplorer.model.Tweet;
import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class LikesDataFactory extends DataSource.Factory {
    private static final String TAG = "LikesDataFactory";

    private final IAccountManager mAccountManager;
    private final Context mContext;
    private final TwitterExplorerDatabase mDatabase;
    private LikesDataSource mDataSource;
    private MutableLiveData<LikesDataSource> mLiveDataSource;

    @Inject
    public LikesDataFactory(Context context, IAccountManager accountManager, TwitterExplorerDatabase database) {
        this.mAccountManager = accountManager;
        this.mContext = context;
        this.mDatabase = database;
        // Starts empty and gets a value only after the first create() call.
        this.mLiveDataSource = new MutableLiveData<>();
    }

    public LiveData<LikesDataSource> getDataSource() {
        return this.mLiveDataSource;
    }

    public DataSource<Long, Tweet> create() {
        Timber.d("Creating new data source");
        this.mDataSource = new LikesDataSource(this.mContext, this.mAccountManager, this.mDatabase);
        // postValue may be called from any thread; observers receive the new source later, on the
        // main thread.
        this.mLiveDataSource.postValue(this.mDataSource);
        return this.mDataSource;
    }
}
