/*
 * Holds one user list's data: its names, counts, owner, URI and flags. It is filled through
 * setters, read through the IUserList getters and ordered by numeric id. It crosses Android
 * component boundaries as a Parcel. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them. Both choose the boolean encoding with the same SDK check.
 */
package com.garlenix.twitter.mediaexplorer.model;

import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class TwitterUserList implements IUserList, Parcelable {

    private long id;
    private String name;
    private String fullName;
    private String slug;
    private String description;
    private int subscriberCount;
    private int memberCount;
    private Uri uri;
    /** Whether the list is a public or private list. */
    private boolean mode;

    private TwitterUser user;
    private boolean following;
    private Date createdAt;
    private static final long serialVersionUID = 449418980060197008L;

    @Override
    public int compareTo(IUserList o) {
        // The long difference of the two ids is clamped into int range so the sign of the result
        // survives; for example ids 5_000_000_000 and 1 give 4_999_999_999, which returns
        // Integer.MAX_VALUE instead of a truncated and possibly negative int.
        long l = id - o.getId();
        if (l < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        if (l > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        return (int) l;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getFullName() {
        return fullName;
    }

    @Override
    public String getSlug() {
        return slug;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public int getSubscriberCount() {
        return subscriberCount;
    }

    @Override
    public int getMemberCount() {
        return memberCount;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    /**
     * Returns the raw mode flag, so passing true to setMode marks the list as public and false as
     * private.
     */
    @Override
    public boolean isPublic() {
        return mode;
    }

    @Override
    public TwitterUser getUser() {
        return user;
    }

    @Override
    public boolean isFollowing() {
        return following;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    /**
     * No-argument constructor for building an instance field by field through the setters.
     */
    public TwitterUserList() {
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public void setSubscriberCount(int subscriberCount) {
        this.subscriberCount = subscriberCount;
    }

    @Override
    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    @Override
    public void setMode(boolean mode) {
        this.mode = mode;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setUser(TwitterUser user) {
        this.user = user;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Rebuilds an instance from a Parcel; each read must match the type and position of the
     * corresponding write in writeToParcel, or every later field is read from the wrong bytes.
     */
    protected TwitterUserList(Parcel in) {
        id = in.readLong();
        name = in.readString();
        fullName = in.readString();
        slug = in.readString();
        description = in.readString();
        subscriberCount = in.readInt();
        memberCount = in.readInt();
        uri = in.readParcelable(Uri.class.getClassLoader());
        // On Android Q and later a boolean is read with readBoolean, otherwise as a single byte
        // where any non-zero value means true; writeToParcel uses the same branch, so both sides
        // agree on one device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mode = in.readBoolean();
        } else {
            mode = in.readByte() != 0x00;
        }
        // readValue pairs with writeValue, which stores a type tag before the value, so a null
        // user is restored as null.
        user = (TwitterUser) in.readValue(TwitterUser.class.getClassLoader());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            following = in.readBoolean();
        } else {
            following = in.readByte() != 0x00;
        }
        createdAt = new Date(in.readLong());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(fullName);
        dest.writeString(slug);
        dest.writeString(description);
        dest.writeInt(subscriberCount);
        dest.writeInt(memberCount);
        // The flags argument is passed on so the Uri is written under the same parcelable flags as
        // this object.
        dest.writeParcelable(uri, flags);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dest.writeBoolean(mode);
        } else {
            dest.writeByte((byte) (mode ? 0x01 : 0x00));
        }
        dest.writeValue(user);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dest.writeBoolean(following);
        } else {
            dest.writeByte((byte) (following ? 0x01 : 0x00));
        }
        // createdAt is written as epoch milliseconds and must be set before writing, because
        // getTime() is called on it directly.
        dest.writeLong(createdAt.getTime());
    }

    /**
     * Parcel uses this creator to rebuild instances and typed arrays when unparceling; it is
     * reached through the Parcelable mechanism rather than by direct calls.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<TwitterUserList> CREATOR = new Parcelable.Creator<TwitterUserList>() {
        @Override
        public TwitterUserList createFromParcel(Parcel in) {
            return new TwitterUserList(in);
        }

        @Override
        public TwitterUserList[] newArray(int size) {
            return new TwitterUserList[size];
        }
    };
}
