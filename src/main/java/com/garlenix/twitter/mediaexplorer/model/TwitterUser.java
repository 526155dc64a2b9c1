/*
 * Parcelable snapshot of a Twitter account taken from a twitter4j User: identity, profile text,
 * image URLs, counters, protected flag and the most recent tweet. The constructor reads each value
 * once, so later changes to the source are not reflected; the Parcel constructor and writeToParcel
 * must list fields in the same order.
 */
package com.garlenix.twitter.mediaexplorer.model;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import twitter4j.User;

public class TwitterUser implements Parcelable {
    private long mId;
    private String mScreenName;
    private String mName;
    private String mDescription;
    private String mProfileUrl;
    private String mProfileImage400x400Url;
    private String mProfileBanner600x200Url;
    /**
     * Latest status of the account as a Tweet, null when the source user carried none.
     */
    private Tweet mLastTweet;
    private int mFriendsCnt;
    private int mFollowersCnt;
    private int mFavouritesCnt;
    private int mListCnt;
    private int mTweetsCnt;
    private boolean isProtected;

    /**
     * The statuses count becomes mTweetsCnt and the listed count becomes mListCnt; the last tweet
     * is converted only when the user has a status.
     */
    public TwitterUser(User user_) {
        mId = user_.getId();
        mScreenName = user_.getScreenName();
        mName = user_.getName();
        mDescription = user_.getDescription();
        mProfileUrl = user_.getProfileImageURL();
        mProfileImage400x400Url = user_.get400x400ProfileImageURL();
        mProfileBanner600x200Url = user_.getProfileBanner600x200URL();
        mFriendsCnt = user_.getFriendsCount();
        mFollowersCnt = user_.getFollowersCount();
        mFavouritesCnt = user_.getFavouritesCount();
        mTweetsCnt = user_.getStatusesCount();
        mListCnt = user_.getListedCount();
        isProtected = user_.isProtected();

        if (user_.getStatus() != null) {
            mLastTweet = new Tweet(user_.getStatus());
        }
    }

    public long getId() {
        return mId;
    }
    public String getScreenName() {
        return mScreenName;
    }
    public String getName() {
        return mName;
    }
    public String getDescription() {
        return mDescription;
    }
    public String getProfileUrl() { return mProfileUrl; }
    public String get400x400ProfileImageURL() {
        return mProfileImage400x400Url;
    }
    public String getProfileBanner600x200Url() {return mProfileBanner600x200Url;}
    public int getFriendsCount() {
        return mFriendsCnt;
    }
    public int getFavouritesCount() {
        return mFavouritesCnt;
    }
    public int getFollowersCount() {
        return mFollowersCnt;
    }
    public Tweet getLastTweet() {
        return mLastTweet;
    }
    /**
     * Number of lists the account appears on, taken from the listed count.
     */
    public int getListCnt() {
        return mListCnt;
    }
    public int getTweetsCnt() {
        return mTweetsCnt;
    }
    public boolean isProtected() {
        return isProtected;
    }

    /**
     * Restores fields in write order; the last tweet comes back through readValue, which needs the
     * Tweet class loader to rebuild it.
     */
    protected TwitterUser(Parcel in) {
        mId = in.readLong();
        mScreenName = in.readString();
        mName = in.readString();
        mDescription = in.readString();
        mProfileUrl = in.readString();
        mProfileImage400x400Url = in.readString();
        mProfileBanner600x200Url = in.readString();
        mLastTweet = (Tweet) in.readValue(Tweet.class.getClassLoader());
        mFriendsCnt = in.readInt();
        mFollowersCnt = in.readInt();
        mFavouritesCnt = in.readInt();
        mListCnt = in.readInt();
        mTweetsCnt = in.readInt();

        // Mirrors the version check in writeToParcel, so both sides agree on boolean or byte for
        // the flag on a given platform.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            isProtected = in.readBoolean();
        } else {
            isProtected = in.readByte() != 0;
        }

    }

    /**
     * Parcel factory used by the platform, and by readValue in Tweet, to rebuild users.
     */
    public static final Creator<TwitterUser> CREATOR = new Creator<TwitterUser>() {
        @Override
        public TwitterUser createFromParcel(Parcel in) {
            return new TwitterUser(in);
        }

        @Override
        public TwitterUser[] newArray(int size) {
            return new TwitterUser[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The nested last tweet is written with writeValue, which records its type and allows null;
     * that tweet in turn writes its own user and origin.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeString(mScreenName);
        dest.writeString(mName);
        dest.writeString(mDescription);
        dest.writeString(mProfileUrl);
        dest.writeString(mProfileImage400x400Url);
        dest.writeString(mProfileBanner600x200Url);
        dest.writeValue(mLastTweet);
        dest.writeInt(mFriendsCnt);
        dest.writeInt(mFollowersCnt);
        dest.writeInt(mFavouritesCnt);
        dest.writeInt(mListCnt);
        dest.writeInt(mTweetsCnt);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            dest.writeBoolean(isProtected);
        } else {
            dest.writeByte((byte) (isProtected ? 1 : 0));
        }

    }
}
