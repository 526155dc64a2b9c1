package com.garlenix.twitter.mediaexplorer.ui.adapters;

import android.net.Uri;

/**
 * A downloaded photo or video. Files read from the download folders carry a file path
 * (getImage), MediaStore entries a content Uri (getUri); the other one is null.
 */
public class DownloadMedia {

    public enum TYPE {
        PHOTO,
        VIDEO
    }

    private final String mImage;
    private final Uri mUri;
    private final String mName;
    private final TYPE mType;
    private long mId;
    private int mWidth;
    private int mHeight;

    public DownloadMedia(String image, String name, TYPE type) {
        mImage = image;
        mUri = null;
        mName = name;
        mType = type;
    }

    public DownloadMedia(Uri uri, String name, TYPE type) {
        mImage = null;
        mUri = uri;
        mName = name;
        mType = type;
    }

    public String getImage() {
        return mImage;
    }

    public Uri getUri() {
        return mUri;
    }

    public TYPE getType() {
        return mType;
    }

    public void setId(long id) {
        mId = id;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }
}
