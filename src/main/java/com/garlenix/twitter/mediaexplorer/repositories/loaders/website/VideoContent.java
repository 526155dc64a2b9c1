/*
 * Video content that records its type and the raw entry map. build() leaves media, poster, url and
 * provider null, so the getters return null on any instance made through it.
 */
package com.garlenix.twitter.mediaexplorer.repositories.loaders.website;

import java.util.Map;

public class VideoContent extends Content {
    private Media[] media;
    private Media[] poster;
    private String url;
    private String provider;

    public Media[] getMedia() {
        return media;
    }

    public Media[] getPoster() {
        return poster;
    }

    public String getUrl() {
        return url;
    }

    public String getProvider() {
        return provider;
    }

    public static VideoContent build(Map<String, Object> contentIn) {
        VideoContent videoContent = new VideoContent();
        videoContent.contentType = TWITTER_VIDEO_CONTENT;
        videoContent.origContent = contentIn;
        return videoContent;
    }



}
