/*
 * Supplies the paging library with follower data sources for one user name at a time. The paging
 * library calls create() whenever it needs a fresh source. Each call builds a FollowersDataSource
 * from the injected context, account manager and database plus the current user name, keeps it as
 * the latest source, and posts it to a LiveData so observers can reach that source's load-state
 * streams.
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
public class FollowersDataFactory extends DataSource.Factory<Long, User> {
    private static final String TAG = FollowersDataFactory.class.getSimpleName();

    private final IAccountManager mAccountManager;
    private final Context mContext;
    /**
     * Only create() reads this value, so setUserName must run before a source is built; a later
     * change reaches only sources created after it.
     */
    private String mUserName;
    private MutableLiveData<FollowersDataSource> mLiveDataSource;
    private FollowersDataSource mDataSource;
    private final TwitterExplorerDatabase mDatabase;

    @Inject
    public FollowersDataFactory(Context context,
                                    IAccountManager accountManager,
                                    TwitterExplorerDatabase database) {
        mAccountManager = accountManager;
        mContext = context;
        mDatabase = database;
        mLiveDataSource = new MutableLiveData<>();
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    public String getUserName() {
        return mUserName;
    }

    public LiveData<FollowersDataSource> getDataSource() {
        return mLiveDataSource;
    }

    @Override
    public DataSource<Long, User> create() {
        Timber.d("Creating new data source");
        mDataSource = new FollowersDataSource(mContext, mUserName, mAccountManager, mDatabase);
        // postValue delivers on the main thread later, so observers may see the new source after
        // it has already been returned to the paging library.
        mLiveDataSource.postValue(mDataSource);
        return mDataSource;
    }
}
