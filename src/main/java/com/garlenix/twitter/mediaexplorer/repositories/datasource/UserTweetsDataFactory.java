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

/**
 * A factory to create a {@link TweetsDataSource}.
 * <p>
 * A &quot;factory&quot; is an abstraction to hide the actual construction of an object from the
 * user of the object.
 */
@Singleton
public class UserTweetsDataFactory extends DataSource.Factory {
    private static final String TAG = "UserTweetsDataFactory";
    private final IAccountManager mAccountManager;
    private final Context mContext;
    private final TwitterExplorerDatabase mDatabase;
    private MutableLiveData<TweetsDataSource> mLiveDataSource;
    /**
     * Passed unchanged to each new TweetsDataSource. There, null selects the list constructor's
     * behaviour only through the owner-name checks.
     */
    private String mTweetOwnerName; // null if Tweets Gallery
    private TweetsDataSource mDataSource;

    /**
     * Create a UserTweetsDataFactory
     *
     * @param accountManager The account manager
     */
    @Inject
    public UserTweetsDataFactory(Context context, IAccountManager accountManager,
                                 TwitterExplorerDatabase database) {
        super();
        mAccountManager = accountManager;
        mContext = context;
        mDatabase = database;
        mLiveDataSource = new MutableLiveData<>();
    }

    /**
     * Sets the user name for which the tweets should be loaded by this datasource
     *
     * @param userName         The user name
     */
    public void setTweetsGalleryOwnerName(String userName) {
        // Takes effect on the next create(), which runs only after the current source is
        // invalidated.
        mTweetOwnerName = userName;
    }

    /**
     * Get owner name of tweets (null if tweets gallery is shown)
     *
     * @return name of tweets owner
     */
    public String getTweetOwnerName() {
        return mTweetOwnerName;
    }

    /**
     * Emits each newly created source, so observers can follow its load state after refreshes.
     */
    public LiveData<TweetsDataSource> getDataSource() {
        return mLiveDataSource;
    }

    /**
     * Create a new data source.
     *
     * @return DataSource of type TweetsDataSource
     */
    @Override
    public DataSource<Long, Tweet> create() {
        Timber.d("Creating new data source");
        // A new source is needed on every call because an invalidated source cannot be reused.
        mDataSource = new TweetsDataSource(mContext, mAccountManager,
                mTweetOwnerName);
        // create() can run off the main thread, so postValue is used. Observers receive the new
        // source later, not during this call.
        mLiveDataSource.postValue(mDataSource);
        return mDataSource;
    }
}
