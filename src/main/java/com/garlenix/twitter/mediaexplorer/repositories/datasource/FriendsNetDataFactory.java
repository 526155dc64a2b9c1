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

/**
 * DataSource Factory for friends of a user. This
 * Factory always fetches friends from the internet and not from the database.
 */
@Singleton
public class FriendsNetDataFactory extends DataSource.Factory<Long, User>
{
    private static final String TAG = "FriendsNetDataFactory";

    private final Context mContext;
    private final IAccountManager mAccountManager;
    private final TwitterExplorerDatabase mDatabase;
    private FriendsNetDataSource mDataSource;
    private MutableLiveData<FriendsNetDataSource> mLiveDataSource;
    private String mUserName;


    @Inject
    public FriendsNetDataFactory(Context context,
                                 IAccountManager accountManager,
                                 TwitterExplorerDatabase database)
    {
        mAccountManager = accountManager;
        mContext = context;
        mDatabase = database;

        mLiveDataSource = new MutableLiveData<>();
    }

    /**
     * Set name of the user for which friends should be loaded.
     * @param userName - name of the user for which friends should be loaded
     */
    public void setUserName(String userName)
    {
        mUserName = userName;
    }

    public String getUserName()
    {
        return mUserName;
    }

    public LiveData<FriendsNetDataSource> getDataSource()
    {
        return mLiveDataSource;
    }

    /**
     * The paging library calls this after each invalidation; each new source is posted so
     * observers of getDataSource switch to it.
     */
    @Override
    public DataSource<Long, User> create()
    {
        Timber.d("Creating new data source");

        mDataSource = new FriendsNetDataSource(mContext,mUserName, mAccountManager, mDatabase);
        // postValue delivers later on the main thread, so observers may briefly still see the
        // previous source.
        mLiveDataSource.postValue(mDataSource);
        return mDataSource;
    }

}
