/*
 * Creates Paging data sources for one user's Twitter lists and keeps the latest one. Callers set
 * the screen name; the Paging library then calls create(), which builds a ListsDataSource for that
 * name, stores it and publishes it through LiveData so observers can reach its load-state streams.
 * triggerRefresh() invalidates the stored source, which leads Paging to call create() again.
 */
package com.garlenix.twitter.mediaexplorer.repositories.datasource;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.garlenix.twitter.mediaexplorer.model.IUserList;
import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class ListsDataFactory extends DataSource.Factory {

    private static final String TAG = "ListsDataFactory";

    private final IAccountManager mAccountManager;
    private final Context mContext;
    private final TwitterExplorerDatabase mDatabase;
    private String mUserName;

    private ListsDataSource mDataSource;
    private MutableLiveData<ListsDataSource> mLiveDataSource;

    @Inject
    public ListsDataFactory(Context context, IAccountManager accountManager, TwitterExplorerDatabase database) {
        mAccountManager = accountManager;
        mContext = context;
        mDatabase = database;
        mLiveDataSource = new MutableLiveData<>();
    }

    /**
     * Only read inside create(), so a new name has no effect until the next source is built, for
     * example after triggerRefresh().
     */
    public void setUserName(String userName) {
        mUserName = userName;
    }

    public String getUserName() {
        return mUserName;
    }

    public LiveData<ListsDataSource> getDataSource() {
        return mLiveDataSource;
    }

    public void triggerRefresh() {
        if (mDataSource != null) {
            mDataSource.refresh();
        }
    }

    @Override
    public DataSource<Long, IUserList> create() {
        Timber.d("Creating new data source");
        mDataSource = new ListsDataSource(mContext, mUserName, mAccountManager, mDatabase);
        // Uses postValue instead of setValue because Paging may call create() off the main thread.
        mLiveDataSource.postValue(mDataSource);
        return mDataSource;
    }
}
