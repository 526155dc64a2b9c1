package com.garlenix.twitter.mediaexplorer;

/**
 * App-wide constants. The media types are the type strings of the service's media entities.
 */
public class Constants {
    public static final String TYPE_PHOTO = "photo";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_ANIMATED_GIF = "animated_gif";
    public static final String TYPE_UNKNOWN = "unknown";

    /**
     * Paging of the Room-backed home timeline list.
     */
    public static final int HomeTimelineInitialPageSize = 100;
    public static final int HomeTimelinePageSize = 50;
    public static final int HomeTimelinePrefetchDistance = 10;
    /**
     * Tweets requested per network call (count) and media entries collected per load.
     */
    public static final int HomeTimelinePageSizeNet = 100;

    public static final String VERBOSE_NOTIFICATION_CHANNEL_NAME = "New media notifications";
    public static final String VERBOSE_NOTIFICATION_CHANNEL_DESCRIPTION = "Shows when new media arrived in the home timeline";

    public enum DOWNLOAD_ERROR_TYPE {
        PERMISSIONS_NOT_GRANTED,
        WRITE_TO_STORAGE_FAILED,
        DOWNLOAD_FAILED,
        INVALID_MEDIA_FORMAT,
        FORMAT_NOT_SUPPORTED
    }
}
