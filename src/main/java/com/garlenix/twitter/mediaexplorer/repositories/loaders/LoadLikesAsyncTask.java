/*
 * Downloads the logged-in account's liked tweets from Twitter, newest first, keeps one Favorite
 * per media item, stores them in the local favorites table and posts the collected list to a
 * LiveData. doInBackground pages backwards with a max id: after each response the next request
 * asks for tweets older than the oldest one seen, until an empty response ends the loop. The
 * per-account CacheLoadingStatus holds the page counter and the next max and since ids, persisted
 * after every page so a later run with true can resume. onPostExecute clears the in-progress flag,
 * stamps the refresh time and sets the completion flags.
 */
package com.garlenix.twitter.mediaexplorer.repositories.loaders;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.MutableLiveData;

import com.garlenix.twitter.mediaexplorer.analytics.FirebaseAnalyticsControl;
import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Favorite;
import com.garlenix.twitter.mediaexplorer.repositories.resources.CacheLoadingStatus;
import com.garlenix.twitter.mediaexplorer.utils.TwitterUtil;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import twitter4j.MediaEntity;
import twitter4j.Paging;
import twitter4j.ResponseList;
import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;

/**
 * Parameter true resumes from the saved max id; false or none starts from the newest like.
 */
public class LoadLikesAsyncTask extends AsyncTask<Boolean, Void, Boolean> {

    private static final String TAG = LoadLikesAsyncTask.class.getSimpleName();
    private static final String FAVORITES_CACHE_ID = "FavoritesCache";

    private final TwitterExplorerDatabase mDatabase;
    private final MutableLiveData<LikesResultPage> mFavoritsLiveData;
    private final Context mContext;

    private CacheLoadingStatus mCachingStatus;
    private String mAccountScreenName;
    /**
     * Set only by the catch in doInBackground and read by onPostExecute.
     */
    private Exception mException;


    public LoadLikesAsyncTask(Context context, TwitterExplorerDatabase db,
                              MutableLiveData<LikesResultPage> liveData) {
        mDatabase = db;
        mFavoritsLiveData = liveData;
        mContext = context;
    }

    /**
     * Per-account status under the FavoritesCache id, kept apart from the friends status.
     */
    public static synchronized CacheLoadingStatus getCachingStatus(Context context, String accountName) {
        return CacheLoadingStatus.get(context, FAVORITES_CACHE_ID, accountName);
    }

    public static synchronized void deleteCachingStatus(Context context, String accountName) {
        CacheLoadingStatus.remove(context, FAVORITES_CACHE_ID, accountName);
    }

    @Override
    protected Boolean doInBackground(Boolean... params) {
        boolean result = false;

        boolean reload = false;
        if (params != null && params.length == 1) {
            // initial reload or pagination
            reload = params[0];
        }

        AccessToken twitterToken = null;
        // Without a logged-in account the task returns false without reading or changing any
        // status, and onPostExecute then does nothing because the screen name stays null.
        Account acc = mDatabase.accountDao().getLoggedInAccount();
        if (acc != null) {
            mAccountScreenName = acc.getScreenName();
            twitterToken = new AccessToken(acc.getToken(), acc.getTokenSecret());
        }

        if (twitterToken == null ||
                (mAccountScreenName == null)) {
            return false;
        }
        // The status is read once the account is known, under that account's key.
        mCachingStatus = getCachingStatus(mContext, mAccountScreenName);

        // A fresh load forgets page, max id and since id, so paging starts from the newest like.
        if (!reload) {
            mCachingStatus.setFullyLoaded(false);
            mCachingStatus.setNextPage(LikesResultPage.INITIAL_PAGE);
            mCachingStatus.setNextMaxId(LikesResultPage.INITIAL_MAX_ID);
            mCachingStatus.setNextSinceId(LikesResultPage.INITIAL_SINCE_ID);
        }

        mCachingStatus.setUpdateInProgress(true);
        mCachingStatus.update(mContext);

        LikesResultPage result2Post = new LikesResultPage();
        result2Post.source = LikesResultPage.ResultSource.SOURCE_NET;
        result2Post.favorites = new ArrayList<>();

        long userId = twitterToken.getUserId();

        // Load data
        try {
            Paging paging = new Paging();
            paging.setCount(100);

            if (reload) {
                // initial reload or pagination
                if (mCachingStatus.getNextMaxId() != LikesResultPage.INITIAL_MAX_ID) {
                    paging.setMaxId(mCachingStatus.getNextMaxId());
                }
            }

            boolean hasMoreFavorites = true;
            // Counts pages only for the stored status; requests are steered by max id, not by this
            // number.
            int page = LikesResultPage.INITIAL_PAGE;

            while (hasMoreFavorites) {

                ResponseList<twitter4j.Status> result2 = TwitterUtil.getFavoritesOfUser(twitterToken, userId, paging);

                // Transform twitter status -> DB status -> Business model
                List<Favorite> favs = new ArrayList<>();
                // Only statuses with media yield entries, one per media item with its index, so a
                // tweet with 3 photos gives 3 Favorites sharing one tweet id.
                for (twitter4j.Status s : result2) {
                    // Extract media data
                    MediaEntity[] media = s.getMediaEntities();
                    if (media != null && media.length > 0) {
                        for (int i=0; i<media.length; i++) {
                            Favorite t = new Favorite(mAccountScreenName, s, i);
                            favs.add(t);
                        }
                    }
                }

                // Insert data into DB
                if (favs.size() > 0) {
                    insertIntoCache(favs, paging);
                    result2Post.favorites.addAll(favs);
                    // The next request starts below the oldest collected tweet: if its id is 500,
                    // max id becomes 499, so the next response holds older likes.
                    paging.setMaxId(favs.get(favs.size()-1).getTweetId() - 1);
                } else if (result2.size() > 0) {
                    // page without media: move past it
                    paging.setMaxId(result2.get(result2.size()-1).getId() - 1);
                }

                // Only an empty response ends the loop; a page of statuses without media keeps
                // paging.
                if (result2.size() != 0) {
                    Timber.d("doInBackground: No media data in current page -> load next page");
                    hasMoreFavorites = true;
                    page++;
                    mCachingStatus.setFullyLoaded(false);
                    mCachingStatus.setNextPage(page);
                } else {
                    hasMoreFavorites = false;
                    mCachingStatus.setFullyLoaded(true);
                    mCachingStatus.setNextPage(LikesResultPage.NO_MORE_PAGES);
                }

                // Stored ids span everything collected in this run: since id is the first (newest)
                // favorite, max id one below the oldest. With nothing collected both reset to -1,
                // so a resume would start again from the newest like.
                if (result2Post.favorites.size() > 0) {
                    mCachingStatus.setNextMaxId(result2Post.favorites.get(result2Post.favorites.size()-1).getTweetId() - 1);
                    mCachingStatus.setNextSinceId(result2Post.favorites.get(0).getTweetId());
                } else {
                    mCachingStatus.setNextMaxId(LikesResultPage.INITIAL_MAX_ID);
                    mCachingStatus.setNextSinceId(LikesResultPage.INITIAL_SINCE_ID);
                }
                mCachingStatus.update(mContext);
            }

            result2Post.source = LikesResultPage.ResultSource.SOURCE_NET;
            result2Post.nextPage = LikesResultPage.NO_MORE_PAGES;
            result2Post.fullyLoaded = true;
            // Posted from the background thread with postValue; it holds only the likes fetched in
            // this run.
            mFavoritsLiveData.postValue(result2Post);

            result = true;

        } catch (Exception e) {
            Timber.e("LoadLikesAsyncTask : " + e.getMessage());
            mException = e;
            if (e instanceof TwitterException) {
                // Rate-limit errors are also reported to analytics under the favorites endpoint
                // name.
                if (((TwitterException) e).exceededRateLimitation()) {
                    Timber.e("Rate limit exceeded for current user");
                    FirebaseAnalyticsControl.getInstance().logRateLimitExceeded("/favorites/list (AsyncLoader)", mAccountScreenName);
                }
            }
            result = false;
            // Observers get the likes fetched before the failure, marked incomplete; the saved max
            // id lets a resume continue below them.
            result2Post.fullyLoaded = false;
            mFavoritsLiveData.postValue(result2Post);
        }

        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        if (mAccountScreenName != null) {
            mCachingStatus = getCachingStatus(mContext, mAccountScreenName);
            mCachingStatus.setUpdateInProgress(false);
            mCachingStatus.setLastRefresh(getCurrentTimeSec());

            // With a screen name set, doInBackground either returned true without an exception or
            // stored one and returned false, so either test decides the same way here.
            if (mException == null || result) {
                mCachingStatus.setNextPage(LikesResultPage.NO_MORE_PAGES);
                mCachingStatus.setFullyLoaded(true);
            } else {
                mCachingStatus.setFullyLoaded(false);
            }

            mCachingStatus.update(mContext);
        }
    }

    /**
     * Builds new Favorite objects only for items not yet stored under the same tweet id and media
     * index; returns null for a null or empty list and an empty array when every item is already
     * cached.
     */
    private Favorite[] createDBEntries(List<Favorite> favs) {
        Favorite[] result = null;

        if (favs != null && favs.size() > 0) {
            List<Favorite> newD = new ArrayList<>();
            for (Favorite f : favs) {
                twitter4j.Status s = f.getTweetData();
                Favorite f2 =
                        mDatabase.favoriteDao().
                                getFavoriteByTweetIdAndMediaIdx(mAccountScreenName, s.getId(), f.getMediaIdx());
                if (f2 == null) {
                    newD.add(new Favorite(mAccountScreenName, s, f.getMediaIdx()));
                }
            }
            result = newD.toArray(new Favorite[newD.size()]);
        }

        return result;
    }

    /**
     * Asks deleteRange to clear the cached span between the list's first (newest) and last
     * (oldest) tweet ids, then inserts the entries createDBEntries still finds missing. Returns
     * the inserted array, or null when nothing was inserted.
     */
    private Favorite[] insertIntoCache(List<Favorite> favList, Paging p) {

        Favorite[] r = null;

        if (favList != null && favList.size() > 0) {
            long endStatus = favList.get(0).getTweetId();
            long startStatus = favList.get(favList.size()-1).getTweetId();
            mDatabase.favoriteDao().deleteRange(mAccountScreenName, endStatus, startStatus);
        }

        // Insert into database
        r = createDBEntries(favList);
        if (r != null && r.length > 0) {
            mDatabase.favoriteDao().insertAll(r);
            Timber.d("---> Inserted " + r.length + " new favorites into DB cache");
            return r;
        }

        return null;
    }

    private void clearCache() {
        mDatabase.favoriteDao().deleteFavorites(mAccountScreenName);
    }

    private long getCacheSinceId() {
        long result = -1;

        Favorite f = mDatabase.favoriteDao().getTopEntry(mAccountScreenName);
        if (f != null) {
            return f.getTweetData().getId();
        }

        return result;
    }


    /**
     * Seconds since the epoch, the unit used for lastRefresh.
     */
    private long getCurrentTimeSec() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * True once more than an hour has passed since the stored refresh, e.g. refresh at 1000 and
     * now 4601 gives 3601, so true. mCachingStatus is set only inside doInBackground after an
     * account is found, so this must not run before that.
     */
    boolean shouldFetch() {
        return getCurrentTimeSec() - mCachingStatus.getLastRefresh() > 60*60;
    }
}
