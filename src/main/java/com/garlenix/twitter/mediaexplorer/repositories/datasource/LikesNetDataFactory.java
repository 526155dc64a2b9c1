/*
 * Builds LikesNetDataSource instances for a chosen user name and republishes each new source
 * through a LiveData, so callers can reach the current one after every rebuild. The shared
 * instance holds the name and copies it into each source at create(). setUserName must therefore
 * run before the source it should affect is created; a later change affects only sources made
 * afterwards.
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
public class LikesNetDataFactory extends DataSource.Factory {
    private static final String TAG = "LikesNetDataFactory";

    private final IAccountManager mAccountManager;
    private final Context mContext;
    private final TwitterExplorerDatabase mDatabase;
    /**
     * Stays null until setUserName is called; create() passes it along as is.
     */
    private String mUserName;
    private LikesNetDataSource mDataSource;
    private MutableLiveData<LikesNetDataSource> mLiveDataSource;

    @Inject
    public LikesNetDataFactory(Context context, IAccountManager accountManager, TwitterExplorerDatabase database) {
        this.mAccountManager = accountManager;
        this.mContext = context;
        this.mDatabase = database;
        this.mLiveDataSource = new MutableLiveData<>();
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    public String getUserName() {
        return this.mUserName;
    }

    public LiveData<LikesNetDataSource> getDataSource() {
        return this.mLiveDataSource;
    }

    public DataSource<Long, Tweet> create() {
        Timber.d("Creating new data source");
        this.mDataSource = new LikesNetDataSource(this.mContext, this.mUserName, this.mAccountManager, this.mDatabase);
        // postValue may be called from any thread; observers get the new source later, on the main
        // thread.
        this.mLiveDataSource.postValue(this.mDataSource);
        return this.mDataSource;
    }
}
