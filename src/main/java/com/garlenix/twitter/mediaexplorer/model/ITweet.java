package com.garlenix.twitter.mediaexplorer.model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Map;

import twitter4j.MediaEntity;

/**
 * One gallery entry: a tweet paired with one of its media items. A tweet with three images
 * therefore appears as three ITweet values that share a tweet ID.
 */
public interface ITweet {
    /**
     * Tweet ID
     * @return
     */
    long getTweetId();

    /**
     * Tweet user
     * @return
     */
    TwitterUser getUser();

    /**
     * Tweet text
     * @return
     */
    String getText();

    /**
     * Return time of creation
     * @return
     */
    long getCreatedAt();

    /**
     * If Tweet is Retweet - then this points to original tweet
     * @return
     */
    Tweet getOriginTweet();

    /**
     * Tweet may consist multiple image/video objects. This index points to current one.
     * @return
     */
    int getMediaIdx();

    /**
     * Tweet media type
     * @return
     */
    String getMediaType();

    /**
     * Return whether tweet contains media (this information could be inaccurate)
     * @return
     */
    boolean isMediaTweet();

    /**
     * Return URL for image to show in image gallery
     * @return
     */
    String getImageUrl();

    /*
     * Return size object for image needed for gallery
     */
    MediaEntity.Size getGalleryImageSize();

    /*
     * Return size object for image needed for fullscreen view
     */
    MediaEntity.Size getFullscreenImageSize();

    /*
     * Return size object for image needed for downloader
     */
    MediaEntity.Size getDownloadImageSize();

    /**
     * Return URL for image to show in image gallery
     * @return
     */
    String getGalleryImageUrl();

    /**
     * Return URL to show in image fullscreen view
     * @return
     */
    String getFullscreenImageUrl();

    /**
     * Return URL to image to download
     * @return
     */
    String getDownloadImageUrl();

    /**
     * Returns true if this status is a retweet; otherwise false.
     * @return
     */
    boolean isRetweet();

    /**
     * Tells if current account has already put "like" on this tweet.
     * @return
     */
    boolean isFavorite();
    void setFavorite(boolean isFavorite);

    List<String> getMediaUrls();

    /**
     * Return video URL
     * @return
     */
    String getVideoUrl();

    /**
     * Return media sizes map for picture or video entity
     *
     * @return
     */
    Map<Integer, MediaEntity.Size> getMediaSizes();


    /**
     * Calc gallery ID for tweet and media idx
     *
     * @return
     */
    long calcGalleryId();

    /**
     * Identity is screen name, tweet ID and media index. getUser() and its screen name must be
     * non-null here, or the comparison throws.
     */
    DiffUtil.ItemCallback<ITweet> DIFF_CALLBACK = new DiffUtil.ItemCallback<ITweet>() {
        @Override
        public boolean areItemsTheSame(@NonNull ITweet oldItem, @NonNull ITweet newItem) {
            return oldItem.getUser().getScreenName().equals(newItem.getUser().getScreenName()) &&
                    oldItem.getTweetId() == newItem.getTweetId() &&
                    oldItem.getMediaIdx() == newItem.getMediaIdx();
        }

        // Contents also compare media type and gallery URL, so a changed thumbnail URL redraws the
        // item. getMediaType() and getGalleryImageUrl() must not be null.
        @Override
        public boolean areContentsTheSame(@NonNull ITweet oldItem, @NonNull ITweet newItem) {
            return oldItem.getUser().getScreenName().equals(newItem.getUser().getScreenName()) &&
                    oldItem.getTweetId() == newItem.getTweetId() &&
                    oldItem.getMediaIdx() == newItem.getMediaIdx() &&
                    oldItem.getMediaType().equals(newItem.getMediaType()) &&
                    oldItem.getGalleryImageUrl().equals(newItem.getGalleryImageUrl());
        }
    };
}
