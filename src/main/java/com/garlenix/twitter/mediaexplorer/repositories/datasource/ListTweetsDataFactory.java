package com.garlenix.twitter.mediaexplorer.repositories.datasource;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.garlenix.twitter.mediaexplorer.model.ITweet;
import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * A factory to create a {@link TweetsDataSource} for the tweets of one user list.
 * <p>
 * Its values are typed as ITweet, so the repository's paged list of a list gallery is a
 * PagedList of ITweet.
 */
@Singleton
public class ListTweetsDataFactory extends DataSource.Factory<Long, ITweet> {
    private final IAccountManager mAccountManager;
    private final Context mContext;
    private final TwitterExplorerDatabase mDatabase;
    private final MutableLiveData<TweetsDataSource> mLiveDataSource;
    /**
     * -1 until a list is set, which the repository reads as "no list yet".
     */
    private long mListId = -1;

    @Inject
    public ListTweetsDataFactory(Context context, IAccountManager accountManager,
                                 TwitterExplorerDatabase database) {
        super();
        mAccountManager = accountManager;
        mContext = context;
        mDatabase = database;
        mLiveDataSource = new MutableLiveData<>();
    }

    /**
     * Sets the list whose tweets the next created data source loads.
     *
     * @param listId id of the list
     */
    public void setListId(long listId) {
        mListId = listId;
    }

    public long getListId() {
        return mListId;
    }

    /**
     * Emits each newly created source, so observers can follow its load state after refreshes.
     */
    public LiveData<TweetsDataSource> getDataSource() {
        return mLiveDataSource;
    }

    /**
     * Create a new data source for the current list.
     *
     * @return DataSource of type TweetsDataSource
     */
    @Override
    @SuppressWarnings("unchecked")
    public DataSource<Long, ITweet> create() {
        Timber.d("Creating new data source for list " + mListId);
        TweetsDataSource dataSource = new TweetsDataSource(mContext, mAccountManager, mListId);
        // create() can run off the main thread, so postValue is used.
        mLiveDataSource.postValue(dataSource);
        // TweetsDataSource yields Tweet items, and every Tweet is an ITweet.
        return (DataSource) dataSource;
    }
}
