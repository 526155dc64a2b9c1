/*
 * Declares how the tweet adapter asks its host to open media fullscreen, and defines MediaIdx, a
 * parcelable key that names one media item by tweet ID plus its position inside that tweet.
 */
package com.garlenix.twitter.mediaexplorer.interfaces;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlenix.twitter.mediaexplorer.model.ITweet;
import com.garlenix.twitter.mediaexplorer.ui.adapters.GalleryViewHolder;

public interface ITweetsAdapterCallbacks {
    void showFullscreen(ITweetsAdapterCallbacks.MediaIdx idx, GalleryViewHolder viewHolder);

    /**
     * A tweet can hold several media items, so a key needs both values; tweetId -1 marks a key
     * that has not been set yet.
     */
    class MediaIdx implements Parcelable {
        public long tweetId;
        public int idx;

        public MediaIdx() {
            this.tweetId = -1;
            this.idx = 0;
        }

        public MediaIdx(ITweet tweet) {
            this.tweetId = tweet.getTweetId();
            this.idx = tweet.getMediaIdx();
        }

        public MediaIdx(long tweetId, int idx) {
            this.tweetId = tweetId;
            this.idx = idx;
        }

        public boolean isInitial() {
            return tweetId == -1;
        }

        /**
         * Value equality on both fields; null or any other type gives false.
         */
        public boolean equals(Object anObject) {
            if (anObject == null) return false;
            if (!(anObject instanceof MediaIdx)) return false;

            if (anObject == this) return true;

            MediaIdx t = (MediaIdx) anObject;
            return t.tweetId == tweetId && t.idx == idx;
        }

        /**
         * Matches a tweet against this key by the same two values; a null tweet never matches.
         */
        public boolean isIndexOf(ITweet t) {
            if (t == null) return false;
            return t.getTweetId() == tweetId && t.getMediaIdx() == idx;
        }

        /**
         * Reads fields in the order writeToParcel writes them, long then int; changing one side
         * alone scrambles restored keys.
         */
        protected MediaIdx(Parcel in) {
            tweetId = in.readLong();
            idx = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(tweetId);
            dest.writeInt(idx);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ITweetsAdapterCallbacks.MediaIdx> CREATOR = new Creator<ITweetsAdapterCallbacks.MediaIdx>() {
            @Override
            public ITweetsAdapterCallbacks.MediaIdx createFromParcel(Parcel in) {
                return new MediaIdx(in);
            }

            @Override
            public ITweetsAdapterCallbacks.MediaIdx[] newArray(int size) {
                return new ITweetsAdapterCallbacks.MediaIdx[size];
            }
        };
    }
}
