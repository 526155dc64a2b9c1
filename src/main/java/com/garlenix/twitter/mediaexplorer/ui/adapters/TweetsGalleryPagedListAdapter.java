/*
 * Pages tweets into a gallery grid and binds each item's media thumbnail through Glide, choosing
 * how to load it by media type. It also feeds per-item aspect ratios to Greedo layout's size
 * calculator. A click on any thumbnail goes to the callbacks' showFullscreen with the bound tweet
 * and its holder. When the paged list is replaced, onCurrentListChanged compares the old and new
 * lists and tells the optional listener whether this was the first load or whether tweets arrived
 * at the front or the back. Stable ids come from each tweet's calcGalleryId, so getItemId and the
 * diff callback must agree on item identity.
 */
package com.garlenix.twitter.mediaexplorer.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fivehundredpx.greedolayout.GreedoLayoutSizeCalculator;
import com.garlenix.twitter.mediaexplorer.Constants;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.databinding.GalleryThumbnailViewBinding;
import com.garlenix.twitter.mediaexplorer.interfaces.ITweetsAdapterCallbacks;
import com.garlenix.twitter.mediaexplorer.model.ITweet;

import java.util.List;

import timber.log.Timber;

import twitter4j.MediaEntity;

public class TweetsGalleryPagedListAdapter extends PagedListAdapter<ITweet, GalleryViewHolder> implements GreedoLayoutSizeCalculator.SizeCalculatorDelegate {
    private final static String TAG = "TweetsGalleryPagedListAdapter";
    /**
     * The single view type, returned for every position by getItemViewType; onCreateViewHolder
     * ignores the type and always inflates the same binding.
     */
    private final int VIEW_TWEET = R.layout.gallery_thumbnail_view;
    private final Context mContext;
    /**
     * Optional listener; while it is null, onCurrentListChanged only calls the superclass and
     * reports nothing.
     */
    private OnNewTweetsLoadedListener mOnNewTweetsLoadedListener;
    private final ITweetsAdapterCallbacks mAdapterCallbacks;

    public TweetsGalleryPagedListAdapter(@NonNull Context context, @NonNull ITweetsAdapterCallbacks adapterCallbacks) {
        super(ITweet.DIFF_CALLBACK);
        mContext = context;
        mAdapterCallbacks = adapterCallbacks;
        // With stable ids, RecyclerView matches views to items through getItemId, so each tweet
        // must keep the same calcGalleryId across list updates.
        setHasStableIds(true);
    }

    public void setOnNewTweetsLoadedListener(OnNewTweetsLoadedListener listener) {
        mOnNewTweetsLoadedListener = listener;
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GalleryThumbnailViewBinding binding = GalleryThumbnailViewBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GalleryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final GalleryViewHolder holder, int position) {
        // The item can be null, for example for a position whose page is not loaded yet; the else
        // branch then only logs and leaves the holder as it was.
        final ITweet tweet = super.getItem(position);
        if (tweet != null) {
            // Records which tweet this holder shows right now; the asynchronous Glide targets
            // below compare against it and drop bitmaps that arrive after the holder was rebound
            // to another tweet.
            holder.status = tweet;
            if (tweet.getMediaType().equals(Constants.TYPE_PHOTO)) {
                holder.thumbnailView.setOnClickListener(view -> mAdapterCallbacks.showFullscreen(new ITweetsAdapterCallbacks.MediaIdx(tweet), holder));
                String galleryImageUrl = tweet.getGalleryImageUrl();
                if (galleryImageUrl != null) {
                    RequestOptions options = new RequestOptions()
                            .fitCenter()
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.drawable.ic_warning);

                    // Photos load straight into the ImageView, and a quarter-size thumbnail
                    // request is shown first; a failed load shows ic_warning.
                    Glide.with(mContext).load(galleryImageUrl).apply(options).thumbnail(0.25f).into(holder.thumbnailView);
                }
            } else if (tweet.getMediaType().equals(Constants.TYPE_VIDEO)) {
                // Start player in fullscreen
                holder.thumbnailView.setOnClickListener(view -> {
                    Timber.tag(TAG).i("Clicked video -> play video in fullscreen currently not supported");
                    mAdapterCallbacks.showFullscreen(new ITweetsAdapterCallbacks.MediaIdx(tweet), holder);
                });
                if (tweet.isMediaTweet()) {
                    String galleryImageUrl = tweet.getGalleryImageUrl();
                    if (galleryImageUrl != null) {
                        RequestOptions options = new RequestOptions()
                                .fitCenter()
                                .skipMemoryCache(false)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .error(R.drawable.ic_warning);
                        // Videos load as a Bitmap into a custom target rather than into the view,
                        // so showPlayerSymbol can overlay a player marker on the frame; because
                        // that target is not bound to the view, a stale result is possible.
                        Glide
                                .with(mContext)
                                .asBitmap()
                                .load(galleryImageUrl)
                                .apply(options)
                                .thumbnail(0.25f)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap drawable, Transition<? super Bitmap> transition) {
                                        // Reference comparison: if the holder now shows a
                                        // different tweet, this late bitmap would overwrite the
                                        // wrong thumbnail, so it is discarded.
                                        if (holder.status != tweet) {
                                            return;
                                        }
                                        holder.showPlayerSymbol(mContext, drawable, 0, 0);
                                    }
                                });
                    }
                }
            } else if (tweet.getMediaType().equals(Constants.TYPE_ANIMATED_GIF)) {
                // Start player in fullscreen
                holder.thumbnailView.setOnClickListener(view -> {
                    Timber.tag(TAG).i("Clicked video -> play video in fullscreen currently not supported");
                    mAdapterCallbacks.showFullscreen(new ITweetsAdapterCallbacks.MediaIdx(tweet), holder);
                });
                if (tweet.isMediaTweet()) {
                    String galleryImageUrl = tweet.getGalleryImageUrl();
                    if (galleryImageUrl != null) {
                        RequestOptions options = new RequestOptions()
                                .fitCenter()
                                .skipMemoryCache(false)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .error(R.drawable.ic_warning);

                        // Animated GIFs use the same bitmap-target path as videos, including the
                        // stale-holder check, so the overlay marks them as playable.
                        Glide.with(mContext).asBitmap().load(galleryImageUrl).apply(options).thumbnail(0.25f).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap drawable, Transition<? super Bitmap> transition) {
                                if (holder.status != tweet) {
                                    return;
                                }
                                holder.showPlayerSymbol(mContext, drawable, 0, 0);
                            }
                        });
                    }
                }
            }
        } else {
            Timber.e("onBindViewHolder: tweet is null at " + position);
        }
    }

    @SuppressWarnings("unused")
    public PagedList<ITweet> getTweets() {
        PagedList<ITweet> currentList = super.getCurrentList();
        return currentList != null ? currentList : null;
    }

    @Override
    public ITweet getItem(int position) {
        // Out-of-range positions return null instead of letting the superclass throw;
        // onBindViewHolder calls super.getItem directly and does not pass through this check.
        if (position < 0 || position >= super.getItemCount()) {
            return null;
        }

        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        if (position < 0 || position >= super.getItemCount()) {
            return -1L;
        } else {
            // An out-of-range position or an unloaded item yields -1; otherwise the id comes from
            // calcGalleryId.
            return (super.getItem(position) != null) ? super.getItem(position).calcGalleryId(): -1L;
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public double aspectRatioForIndex(int index) {
        // The layout can ask past the end of the list; those cells get a square ratio of 1.0. A
        // negative index is not checked here.
        if (index >= getItemCount()) {
            return 1.0;
        }

        if (super.getItem(index) != null) {
            MediaEntity.Size imageSize = super.getItem(index).getGalleryImageSize();
            if (imageSize != null) {
                // Width over height of the gallery image, for example 1200x800 gives 1.5.
                return ((double) imageSize.getWidth()) / imageSize.getHeight();
            }
        }

        // Fallback ratio when the item is not loaded or has no known image size.
        return 1.53;
    }

    @Override
    public void onCurrentListChanged(@Nullable PagedList<ITweet> previousList,
                                     @Nullable PagedList<ITweet> currentList) {
        super.onCurrentListChanged(previousList, currentList);
        if (mOnNewTweetsLoadedListener != null) {
            // Fired on every list change before the more specific callbacks.
            mOnNewTweetsLoadedListener.onAdapterContentChanged();

            if (previousList == null) {
                // No previous list means this is the first list submitted, so it is reported as
                // the initial load.
                mOnNewTweetsLoadedListener.onTweetsInitialLoad(currentList);
            } else if (currentList != null && currentList.size() > 0 && previousList.size() > 0 && previousList.size() <= currentList.size()) {
                // For example, going from 20 to 40 tweets gives a difference of 20.
                int tweetsDiff = currentList.size() - previousList.size();
                try {
                    // If the first tweet changed, newer tweets were put in front of the old ones;
                    // if it is the same, the new tweets were appended at the back. A null or
                    // failing item at index 0 lands in the catch and is reported through onError.
                    if (previousList.get(0).getTweetId() != super.getItem(0).getTweetId()) {
                        mOnNewTweetsLoadedListener.onTweetsLoadedFront(previousList, currentList, tweetsDiff);
                    } else {
                        mOnNewTweetsLoadedListener.onTweetsLoadedBack(previousList, currentList, tweetsDiff);
                    }
                } catch (Exception e) {
                    Timber.e("Something strange happened:" + e.getMessage());
                    mOnNewTweetsLoadedListener.onError();
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TWEET;
    }

    /**
     * Implemented by the screen hosting the gallery and notified from onCurrentListChanged.
     */
    public interface OnNewTweetsLoadedListener {
        void onAdapterContentChanged();
        void onError();
        void onTweetsInitialLoad(List<ITweet> tweets);
        void onTweetsLoadedFront(List<ITweet> currentFirstPageTweets, List<ITweet> currentTweets, int tweetsCntDiff);
        void onTweetsLoadedBack(List<ITweet> currentFirstPageTweets, List<ITweet> currentTweets, int tweetsCntDiff);
    }
}
