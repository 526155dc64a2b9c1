/*
 * Represents one media item of one tweet in an account's home timeline. It stores the status JSON
 * and cached flags, and answers most ITweet queries through a Tweet built from that status. Both
 * constructors stamp insertedAt with the current time. When a status is given, they then call
 * init, which fills tweetId, the retweet and favorite flags, createdAt and mTweet. Without a
 * status these keep their defaults and mTweet stays null. Equality covers account, tweet id, media
 * index and media type, while ordering uses tweet id alone.
 */
package com.garlenix.twitter.mediaexplorer.persistence.entities;

import androidx.annotation.NonNull;

import com.garlenix.twitter.mediaexplorer.Constants;
import com.garlenix.twitter.mediaexplorer.model.ITweet;
import com.garlenix.twitter.mediaexplorer.model.Tweet;
import com.garlenix.twitter.mediaexplorer.model.TwitterUser;
import com.garlenix.twitter.mediaexplorer.utils.TwitterUtil;

import java.util.List;
import java.util.Map;

import timber.log.Timber;

import twitter4j.MediaEntity;
import twitter4j.Status;

public class HomeTimelineEntry implements ITweet, Comparable<HomeTimelineEntry> {
    private static final String TAG = "HomeTimelineEntry";
    @NonNull
    private String accountScreenName; // many-to-many (m->n) relationship
    @NonNull
    private long tweetId;
    // for each tweet we have inserted media items with indices, to each of these data will be attached
    @NonNull
    private int mediaIdx;
    /**
     * Wall-clock milliseconds at construction, so every new instance gets a fresh time unless
     * setInsertedAt overwrites it.
     */
    @NonNull
    private long insertedAt;
    @NonNull
    private String status; // TwitterStatus JSON entity
    @NonNull
    private boolean isRetweet;
    @NonNull
    private boolean isFavorite;
    @NonNull
    private long createdAt;

    // Intermediate data model for further processing
    Tweet mTweet;

    /**
     * Parses the JSON once and hands the result to init. If parsing yields null, init leaves
     * tweetId, the flags and mTweet at their defaults.
     */
    public HomeTimelineEntry(String accountScreenName, String status, int mediaIdx) {
        this.status = status;
        this.mediaIdx = mediaIdx;
        this.accountScreenName = accountScreenName;
        this.insertedAt = System.currentTimeMillis();
        if (status != null) {
            Status parsedStatus = TwitterUtil.statusFromJSONString(status);
            init(parsedStatus);
        } else Timber.w("Status not provided");
    }

    public HomeTimelineEntry(String accountScreenName, twitter4j.Status status, int mediaIdx) {
        // Serializes the status for storage but passes the given object itself to init instead of
        // parsing the JSON back.
        this.status = TwitterUtil.statusToJSONString(status);
        this.mediaIdx = mediaIdx;
        this.accountScreenName = accountScreenName;
        this.insertedAt = System.currentTimeMillis();
        if (status != null) init(status);
        else Timber.w("Status not provided");
    }

    /**
     * mediaIdx must already be assigned before this runs, because the Tweet is built with it; both
     * constructors set it first. createdAt is copied from the Tweet, so it uses that class's
     * conversion of the creation date.
     */
    private void init(Status status) {
        if (status != null) {
            tweetId = status.getId();
            mTweet = new Tweet(status, mediaIdx);
            isRetweet = status.isRetweet();
            isFavorite = status.isFavorited();
            createdAt = mTweet.getCreatedAt();
        }
    }

    public void setTweetId(@NonNull long tweetId) {
        this.tweetId = tweetId;
    }

    public void setMediaIdx(@NonNull int mediaIdx) {
        this.mediaIdx = mediaIdx;
    }

    @NonNull
    public String getAccountScreenName() {
        return accountScreenName;
    }

    public void setAccountScreenName(@NonNull String accountScreenName) {
        this.accountScreenName = accountScreenName;
    }

    @NonNull
    public String getStatus() {
        return status;
    }

    /**
     * Replaces the stored JSON only. mTweet, tweetId and the cached flags keep their values from
     * construction.
     */
    public void setStatus(@NonNull String status) {
        this.status = status;
    }

    @NonNull
    public long getInsertedAt() { return insertedAt; }

    public void setInsertedAt(@NonNull long insertedAt) {
        this.insertedAt = insertedAt;
    }

    public void setRetweet(@NonNull boolean retweet) {
        isRetweet = retweet;
    }

    /**
     * Updates the cached flag and also the origin tweet inside mTweet, so anything reading through
     * getOriginTweet sees the same value. When mTweet is null, getOriginTweet returns null and
     * only the cached flag changes.
     */
    @Override
    public void setFavorite(@NonNull boolean isFavorite) {
        this.isFavorite = isFavorite;
        Tweet origTweet = getOriginTweet();
        if (origTweet != null) origTweet.setFavorite(isFavorite);
    }

    public void setCreatedAt(@NonNull long createdAt) {
        this.createdAt = createdAt;
    }

    @NonNull
    public long getTweetId() {
        return tweetId;
    }

    @NonNull
    public int getMediaIdx() {
        return mediaIdx;
    }

    @Override
    public String getText() {
        if (mTweet != null) return mTweet.getText();
        return null;
    }

    /**
     * Falls back to TYPE_UNKNOWN instead of null, so equals can call equals on the result and
     * hashCode gets a stable value for entries without a Tweet.
     */
    @Override
    public String getMediaType() {
        if (mTweet != null) return mTweet.getMediaType();
        return Constants.TYPE_UNKNOWN;
    }

    @Override
    public boolean isMediaTweet() {
        if (mTweet != null) return mTweet.isMediaTweet();
        return false;
    }

    public String getImageUrl() {
        if (mTweet != null) return mTweet.getImageUrl();
        return null;
    }

    public MediaEntity.Size getGalleryImageSize() {
        if (mTweet != null) return mTweet.getGalleryImageSize();
        return null;
    }

    /**
     * Unlike the getters above, this and the following delegates call mTweet directly, so they
     * require an entry built from a status.
     */
    public MediaEntity.Size getFullscreenImageSize() {
        return mTweet.getFullscreenImageSize();
    }

    public MediaEntity.Size getDownloadImageSize() {
        return mTweet.getDownloadImageSize();
    }

    public String getGalleryImageUrl() {
        return mTweet.getGalleryImageUrl();
    }

    public String getFullscreenImageUrl() {
        return mTweet.getFullscreenImageUrl();
    }

    public String getDownloadImageUrl() {
        return mTweet.getDownloadImageUrl();
    }

    public String getVideoUrl() {
        return mTweet.getVideoUrl();
    }

    @Override
    public TwitterUser getUser() {
        return mTweet.getUser();
    }

    /**
     * Returns the cached field rather than asking mTweet, so the value set by setCreatedAt is what
     * callers see.
     */
    @Override
    public long getCreatedAt() {
        return createdAt;
    }


    @Override
    public Tweet getOriginTweet() {
        if (mTweet != null) return mTweet.getOriginTweet();
        return null;
    }

    @Override
    public List<String> getMediaUrls() {
        return mTweet.getMediaUrls();
    }

    @Override
    public boolean isRetweet() {
        return isRetweet;
    }

    @Override
    public boolean isFavorite() {
        return isFavorite;
    }

    @Override
    public Map<Integer, MediaEntity.Size> getMediaSizes() {
        return mTweet.getMediaSizes();
    }

    /**
     * Packs tweet id and media index into one number. For example, tweetId 123 with mediaIdx 2
     * gives 1232. The ids stay distinct between media of a tweet only while mediaIdx is 0 to 9.
     */
    @Override
    public long calcGalleryId() {
        return tweetId * 10 + mediaIdx;
    }

    /**
     * The media type comes from mTweet, so two entries that lack a Tweet both count as
     * TYPE_UNKNOWN for this comparison.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HomeTimelineEntry)) {
            return false;
        }
        HomeTimelineEntry other = (HomeTimelineEntry) obj;
        if (
                    !other.getAccountScreenName().equals(getAccountScreenName()) ||
                    other.getTweetId() != getTweetId() ||
                    other.getMediaIdx() != getMediaIdx() ||
                    !other.getMediaType().equals(getMediaType())
        ) {
            return false;
        }
        return true;
    }

    /**
     * Combines the same four fields as equals with the multiplier 31. tweetId is folded to 32 bits
     * by XOR-ing its halves, and null strings count as 0.
     */
    @Override
    public int hashCode() {
        int result = accountScreenName != null ? accountScreenName.hashCode() : 0;
        result = 31 * result + (int) (tweetId ^ (tweetId >>> 32));
        result = 31 * result + mediaIdx;
        String mediaType = getMediaType();
        result = 31 * result + (mediaType != null ? mediaType.hashCode() : 0);
        return result;
    }

    /**
     * Sorts ascending by tweetId only. Entries that differ just in account or mediaIdx compare as
     * 0, so a sorted set keeps only one of them.
     */
    @Override
    public int compareTo(HomeTimelineEntry o) {
        if (tweetId < o.tweetId) {
            return -1;
        } else
            if (tweetId > o.tweetId) {
                return 1;
            } else {
                return 0;
            }
    }

}
