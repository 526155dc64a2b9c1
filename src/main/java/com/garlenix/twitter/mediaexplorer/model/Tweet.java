/*
 * Tweet model built from a twitter4j Status, one instance per media item: tweet ID plus media
 * index identify it in equals, hashCode and the diff callbacks. Constructors copy user, text,
 * time, retweet origin and media entities; URL getters derive gallery, fullscreen and download
 * links from the chosen media URL, and getVideoUrl picks a playable mp4. As a Parcelable it
 * carries the scalar fields and the nested user and origin tweet, but not the media entity array.
 */
package com.garlenix.twitter.mediaexplorer.model;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.garlenix.twitter.mediaexplorer.Constants;
import com.garlenix.twitter.mediaexplorer.utils.TwitterUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

import twitter4j.MediaEntity;
import twitter4j.Status;

public class Tweet implements ITweet, Parcelable {
    private static final String TAG = "Tweet";

    private long tweetId;
    private TwitterUser mUser;
    private String mText;
    private long mCreatedAt;

    /**
     * Set only for retweets; holds the retweeted status as its own Tweet with the same media
     * index.
     */
    private Tweet mOriginTweet;
    private int mMediaIdx;
    private String mMediaType;

    /**
     * URL of the media item at mMediaIdx, or null when the status has no media entities.
     */
    private String mMediaUrl;
    /**
     * Raw entities from the status, used for sizes, URL lists and video variants; not restored
     * after a Parcel round trip.
     */
    private MediaEntity[] mMediaEntities;

    private boolean isRetweet;
    private boolean isFavorite;

    /**
     * Both callbacks compare only tweet ID and media index, so a change such as the favorite flag
     * is not treated as a content change.
     */
    public static DiffUtil.ItemCallback<Tweet> DIFF_CALLBACK = new DiffUtil.ItemCallback<Tweet>() {
        @Override
        public boolean areItemsTheSame(@NonNull Tweet oldItem, @NonNull Tweet newItem) {
            return oldItem.getTweetId() == newItem.getTweetId() && oldItem.getMediaIdx() == newItem.getMediaIdx();
        }

        @Override
        public boolean areContentsTheSame(@NonNull Tweet oldItem, @NonNull Tweet newItem) {
            return oldItem.getTweetId() == newItem.getTweetId() && oldItem.getMediaIdx() == newItem.getMediaIdx();
        }
    };

    public static final Creator<Tweet> CREATOR = new Creator<Tweet>() {
        @Override
        public Tweet createFromParcel(Parcel in) {
            return new Tweet(in);
        }

        @Override
        public Tweet[] newArray(int size) {
            return new Tweet[size];
        }
    };

    public Tweet(long tweetId) {
        this.tweetId = tweetId;
    }

    /**
     * Builds the item for the first media entity; the user and the retweeted status are converted
     * only when present.
     */
    public Tweet(Status s) {
        this.tweetId = s.getId();
        this.mCreatedAt = s.getCreatedAt().getTime();
        if (s.getUser() != null){
            this.mUser = new TwitterUser(s.getUser());
        }

        if (s.getRetweetedStatus() != null){
            this.mOriginTweet = new Tweet(s.getRetweetedStatus());
        }

        this.isRetweet = s.isRetweet();
        this.isFavorite = s.isFavorited();

        this.mText = s.getText();

        this.mMediaEntities = s.getMediaEntities();
        if ((this.mMediaEntities != null) && (this.mMediaEntities.length > 0)) {
            this.mMediaUrl = mMediaEntities[0].getMediaURL(); //first media URL
        }
        this.mMediaIdx = 0;

        this.mMediaType = TwitterUtil.getMediaType(s);
    }

    /**
     * Builds the item for the media entity at mediaIdx, which must be below the entity count
     * whenever the status has media; the retweet origin is built with the same index.
     */
    public Tweet(Status s, int mediaIdx) {
        this.tweetId = s.getId();
        this.mCreatedAt = s.getCreatedAt().getTime();
        this.mUser = new TwitterUser(s.getUser());

        if (s.getRetweetedStatus() != null){
            this.mOriginTweet = new Tweet(s.getRetweetedStatus(), mediaIdx);
        }

        this.isRetweet = s.isRetweet();
        this.isFavorite = s.isFavorited();

        this.mText = s.getText();
        this.mMediaEntities = s.getMediaEntities();
        if ((this.mMediaEntities != null) && (this.mMediaEntities.length > 0)) {
            this.mMediaUrl = mMediaEntities[mediaIdx].getMediaURL();
        }
        this.mMediaIdx = mediaIdx;
        this.mMediaType = TwitterUtil.getMediaType(s);
    }

    @Override
    public long getTweetId() {
        return tweetId;
    }

    @Override
    public TwitterUser getUser() {
        return mUser;
    }

    @Override
    public String getText() {
        return mText;
    }

    @Override
    public long getCreatedAt() {
        return mCreatedAt;
    }

    @Override
    public Tweet getOriginTweet() {
        return mOriginTweet;
    }

    @Override
    public int getMediaIdx() {
        return mMediaIdx;
    }

    @Override
    public String getMediaType() {
        return mMediaType;
    }

    @Override
    public boolean isMediaTweet() {
        return !mMediaType.equals(Constants.TYPE_UNKNOWN);
    }

    /**
     * Prefers the stored URL, then the first photo, video or GIF URL among the entities, else
     * null.
     */
    @Override
    public String getImageUrl() {
        if (mMediaUrl != null) return mMediaUrl;

        List<String> urls = getMediaUrls();
        if (urls != null && urls.size() > 0) {
            return urls.get(0);
        }
        return null;
    }

    private MediaEntity.Size getSize(Integer imageType) {
        return mMediaEntities[mMediaIdx].getSizes().get(imageType);
    }

    @Override
    public MediaEntity.Size getGalleryImageSize() {
        return getSize(MediaEntity.Size.SMALL);
    }

    @Override
    public MediaEntity.Size getFullscreenImageSize() {
        return getSize(MediaEntity.Size.MEDIUM);
    }

    @Override
    public MediaEntity.Size getDownloadImageSize() {
        return getSize(MediaEntity.Size.LARGE);
    }

    /**
     * Size suffix appended to the base media URL; the fullscreen and download getters add :medium
     * and :large the same way.
     */
    @Override
    public String getGalleryImageUrl() {
        return mMediaUrl + ":small";
    }

    @Override
    public String getFullscreenImageUrl() {
        return mMediaUrl + ":medium";
    }

    @Override
    public String getDownloadImageUrl() {
        return mMediaUrl + ":large";
    }

    @Override
    public boolean isRetweet() {
        return isRetweet;
    }

    @Override
    public boolean isFavorite() {
        return isFavorite;
    }
    /**
     * Keeps the flag in step between a retweet and its origin, recursing down the origin chain.
     */
    @Override
    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;

        Tweet originTweet = this.getOriginTweet();
        if (originTweet != null) {
            originTweet.setFavorite(isFavorite);
        }
    }


    /**
     * Lists URLs of photo, video and animated_gif entities in entity order and skips other types;
     * the list is never null and is empty when there are no entities.
     */
    @Override
    public List<String> getMediaUrls() {
        List<String> urls = new ArrayList<>();

        if (mMediaEntities != null) {
            for (MediaEntity me : mMediaEntities) {
                switch (me.getType()) {
                    case "photo":
                    case "video":
                    case "animated_gif":
                        urls.add(me.getMediaURL());
                        break;
                }
            }
        }

        return urls;
    }

    /**
     * For video, entities are scanned in order and the scan stops at the first one with an mp4
     * variant, keeping that entity's highest bitrate: variants of 832000 and 2176000 give the
     * 2176000 URL. The query string is cut off, so a URL ending in ?x=1 loses that suffix. With no
     * mp4 found, the first media URL is returned.
     */
    @Override
    public String getVideoUrl() {
        if (getMediaType().equals(Constants.TYPE_VIDEO)) {
            String bestUrl = null;
            for (MediaEntity me : mMediaEntities != null ? mMediaEntities : new MediaEntity[0]) {

                // Reset for each entity, so variants compete only within their own entity; bestUrl
                // carries across entities and ends the scan once set.
                int bestBitrate = 0;
                for (MediaEntity.Variant variant : me.getVideoVariants()) {
                    if (variant.getContentType().equals("video/mp4") && variant.getBitrate() > bestBitrate) {
                        bestUrl = variant.getUrl();
                        bestBitrate = variant.getBitrate();
                    }
                }
                if (bestUrl != null) break;
            }
            if (bestUrl != null) {
                if (bestUrl.contains("?")) {
                    return bestUrl.substring(0, bestUrl.indexOf("?")); // strip query string
                }
                return bestUrl;
            } else {
                List<String> urls = getMediaUrls();
                if (urls.size() > 0) {
                    return urls.get(0);
                } else {
                    return null;
                }
            }
        } if (getMediaType().equals(Constants.TYPE_ANIMATED_GIF)) {
            // Animated GIFs use the entity at the current media index and only its first variant,
            // returned when it is mp4; with no variants the first media URL is used, otherwise
            // null.
            MediaEntity me = mMediaEntities[mMediaIdx];
            MediaEntity.Variant[] variants = me.getVideoVariants();
            if (variants.length > 0) {
                MediaEntity.Variant variant = variants[0];
                if (variant.getContentType().equals("video/mp4")) {
                    return variant.getUrl();
                }
            } else {
                List<String> urls = getMediaUrls();
                if (urls.size() > 0) {
                    return urls.get(0);
                }
            }
        }

        return null;
    }

    /**
     * Classifies a status by its first media entity only; no entities or an unrecognized type
     * gives TYPE_UNKNOWN.
     */
    public static String getMediaType(Status s_) {
        MediaEntity[] mes = s_.getMediaEntities();
        if (mes != null && mes.length > 0) {
            String mediaUrl = mes[0].getMediaURL();

            switch (mes[0].getType()) {
                case "animated_gif":
                    Timber.d("Animated_gif found");
                    return Constants.TYPE_ANIMATED_GIF;
                case "photo":
                    return Constants.TYPE_PHOTO;
                case "video":
                    return Constants.TYPE_VIDEO;
                default:
                    return Constants.TYPE_UNKNOWN;
            }
        }
        return Constants.TYPE_UNKNOWN;
    }

    /**
     * Size map of the current media entity, or null when there are no entities, as after
     * unparceling.
     */
    @Override
    public Map<Integer, MediaEntity.Size> getMediaSizes() {
        if (mMediaEntities != null && mMediaEntities.length > 0) {
            return mMediaEntities[mMediaIdx].getSizes();
        }
        return null;
    }

    /**
     * Packs ID and media index into one long: tweet 42 with index 3 gives 4203; values stay
     * distinct per item while indices stay below 100.
     */
    @Override
    public long calcGalleryId() {
        return tweetId * 100 + mMediaIdx; // dirty.
    }

    /**
     * Identity is tweet ID plus media index, so two items from one tweet differ and copies of the
     * same item match whatever their other fields hold.
     */
    @Override
    public boolean equals(Object anObject) {
        if (anObject == this) return true;
        if (!(anObject instanceof Tweet)) return false;

        Tweet t = (Tweet) anObject;
        return t.getTweetId() == this.getTweetId() && t.getMediaIdx() == this.getMediaIdx();
    }

    /**
     * Same key as equals; the ID is folded to an int as Long.hashCode does, then mixed with the
     * index.
     */
    @Override
    public int hashCode() {
        return 31 * (int) (tweetId ^ (tweetId >>> 32)) + mMediaIdx;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; user and origin tweet come back
     * through readValue with their own class loaders.
     */
    protected Tweet(Parcel in) {
        tweetId = in.readLong();
        mCreatedAt = in.readLong();
        mUser = (TwitterUser) in.readValue(TwitterUser.class.getClassLoader());
        mOriginTweet = (Tweet) in.readValue(Tweet.class.getClassLoader());
        mText = in.readString();
        mMediaType = in.readString();
        mMediaUrl = in.readString();
        mMediaIdx = in.readInt();
        // Newer platform versions read the flag with readBoolean, older ones read a byte and
        // compare it with zero.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isRetweet = in.readBoolean();
        } else {
            isRetweet = in.readByte() != 0;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isFavorite = in.readBoolean();
        } else {
            isFavorite = in.readByte() != 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added here must be read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(tweetId);
        dest.writeLong(mCreatedAt);
        dest.writeValue(mUser);
        dest.writeValue(mOriginTweet);
        dest.writeString(mText);
        dest.writeString(mMediaType);
        dest.writeString(mMediaUrl);
        dest.writeInt(mMediaIdx);
        dest.writeByte((byte) (isRetweet ? 1 : 0));
        dest.writeByte((byte) (isFavorite ? 1 : 0));
    }
}
