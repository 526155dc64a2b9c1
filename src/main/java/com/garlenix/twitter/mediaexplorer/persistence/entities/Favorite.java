/*
 * Records one favorited media item: a tweet's status JSON, the index of one media item within it,
 * and the owning account's screen name. Both constructors take tweetId from the status, so at
 * construction it matches the stored JSON. equals and hashCode use tweetId and mediaIdx only, so
 * the same media favorited under two accounts compares equal. getTweetData and getTweet parse the
 * JSON again on each call.
 */
package com.garlenix.twitter.mediaexplorer.persistence.entities;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.garlenix.twitter.mediaexplorer.model.Tweet;
import com.garlenix.twitter.mediaexplorer.utils.TwitterUtil;

import twitter4j.Status;

public class Favorite {
    /**
     * Items count as the same row when their ids match. Contents count as unchanged when tweet and
     * media index match, so a change to the status JSON alone is not reported as a content change.
     */
    public static DiffUtil.ItemCallback<Favorite> DIFF_CALLBACK = new DiffUtil.ItemCallback<Favorite>() {
        @Override
        public boolean areItemsTheSame(@NonNull Favorite oldItem, @NonNull Favorite newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull Favorite oldItem, @NonNull Favorite newItem) {
            return oldItem.getTweetId() == newItem.getTweetId() &&
                    oldItem.getMediaIdx() == newItem.getMediaIdx();
        }
    };

    /**
     * Has no initializer, so it is 0 until setId runs.
     */
    private int id;
    @NonNull
    private String accountScreenName; // many-to-many (m->n) relationship
    @NonNull
    private long tweetId;
    @NonNull
    private int mediaIdx;
    @NonNull
    private String status; // TwitterStatus JSON entity

    public Favorite(String accountScreenName, twitter4j.Status status, int mediaIdx) {
        this.status = TwitterUtil.statusToJSONString(status);
        this.accountScreenName = accountScreenName;
        this.tweetId = status.getId();
        this.mediaIdx = mediaIdx;
    }

    /**
     * Parses the JSON only to read the tweet id. The string itself is stored unchanged.
     */
    public Favorite(String accountScreenName, String status, int mediaIdx) {
        this.status = status;
        this.accountScreenName = accountScreenName;
        this.tweetId = TwitterUtil.statusFromJSONString(status).getId();
        this.mediaIdx = mediaIdx;
    }

    @NonNull
    public int getId() {
        return id;
    }

    public void setId(@NonNull int id) {
        this.id = id;
    }

    @NonNull
    public long getTweetId() {
        return tweetId;
    }

    public void setTweetId(@NonNull long tweetId) {
        this.tweetId = tweetId;
    }

    @NonNull
    public int getMediaIdx() {
        return mediaIdx;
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

    public void setStatus(@NonNull String status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Favorite)) {
            return false;
        }
        Favorite other = (Favorite) obj;
        if (other.getTweetId() != getTweetId() ||
                other.getMediaIdx() != getMediaIdx()
        ) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit tweetId into 32 bits by XOR-ing its two halves, then mixes in mediaIdx.
        // It uses the same two fields as equals. Example: tweetId 5 and mediaIdx 1 give 31*5+1 =
        // 156.
        return 31 * (int) (tweetId ^ (tweetId >>> 32)) + mediaIdx;
    }

    public twitter4j.Status getTweetData() {
        if (status != null) {
            return TwitterUtil.statusFromJSONString(status);
        }
        return null;
    }

    /**
     * Wraps the parsed status in a Tweet without passing mediaIdx. Returns null when there is no
     * JSON or parsing yields null.
     */
    public Tweet getTweet() {
        twitter4j.Status status = getTweetData();
        if (status != null) {
            return new Tweet(status);
        }
        return null;
    }
}
