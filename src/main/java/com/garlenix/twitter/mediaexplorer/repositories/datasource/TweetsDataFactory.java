/*
 * Hands the Paging library a new TweetsDataSource each time create() is called. Each source is
 * built from the injected context, the account manager and whatever owner name is set at that
 * moment. Each new source is also posted to a LiveData, so observers can reach the latest source.
 * Set the owner name before a source is created, because an existing source keeps the name it was
 * built with.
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
public class TweetsDataFactory
        extends DataSource.Factory<Long, Tweet> {
    private static final String TAG = "TweetsDataFactory";

    private final IAccountManager mAccountManager;
    private final Context mContext;
    private final TwitterExplorerDatabase mDatabase;
    /**
     * Holds the most recently created source; it stays empty until create() runs for the first
     * time.
     */
    private MutableLiveData<TweetsDataSource> mLiveDataSource;
    private TweetsDataSource mDataSource;

    private String mTweetOwnerName;

    @Inject
    public TweetsDataFactory(Context context,
                             IAccountManager accountManager,
                             TwitterExplorerDatabase database) {
        mAccountManager = accountManager;

        mContext = context;
        mDatabase = database;
        mLiveDataSource = new MutableLiveData<>();
    }

    /**
     * This only affects sources created after the call. To switch owners, a new source has to be
     * created.
     */
    public void setTweetOwnerName(String userName) {
        mTweetOwnerName = userName;
    }

    public String getTweetOwnerName() {
        return mTweetOwnerName;
    }

    public LiveData<TweetsDataSource> getDataSource() {
        return mLiveDataSource;
    }

    @Override
    public DataSource<Long, Tweet> create() {
        Timber.d("Creating new data source");

        // If setTweetOwnerName was never called, the source is built with a null owner name.
        mDataSource = new TweetsDataSource(mContext, mAccountManager, mTweetOwnerName);

        // postValue can be called from any thread. The update reaches observers later on the main
        // thread, so they may see the new source only after this method has returned.
        mLiveDataSource.postValue(mDataSource);
        return mDataSource;
    }
}
