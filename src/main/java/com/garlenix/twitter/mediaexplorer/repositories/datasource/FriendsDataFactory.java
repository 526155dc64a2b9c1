/*
 * Supplies the paging library with friends data sources. Each create() call, made whenever the
 * paging library needs a fresh source, builds a FriendsDataSource from the injected context,
 * account manager and database. It stores that source as the latest one and posts it to a LiveData
 * so observers can reach the current source. Unlike the followers factory, no user name is passed
 * to the source.
 */
package com.garlenix.twitter.mediaexplorer.repositories.datasource;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.persistence.entities.User;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class FriendsDataFactory extends DataSource.Factory<Long, User> {
    private static final String TAG = FriendsDataFactory.class.getSimpleName();

    private final IAccountManager mAccountManager;
    private final Context mContext;
    private MutableLiveData<FriendsDataSource> mLiveDataSource;
    private FriendsDataSource mDataSource;
    private final TwitterExplorerDatabase mDatabase;

    @Inject
    public FriendsDataFactory(Context context,
                                IAccountManager accountManager,
                                TwitterExplorerDatabase database) {
        mAccountManager = accountManager;
        mContext = context;
        mDatabase = database;
        mLiveDataSource = new MutableLiveData<>();
    }

    public LiveData<FriendsDataSource> getDataSource() {
        return mLiveDataSource;
    }

    @Override
    public DataSource<Long, User> create() {
        Timber.d("Creating new data source");
        mDataSource = new FriendsDataSource(mContext, mAccountManager, mDatabase);
        // The post reaches observers asynchronously on the main thread, possibly after the source
        // has already been returned.
        mLiveDataSource.postValue(mDataSource);
        return mDataSource;
    }
}
