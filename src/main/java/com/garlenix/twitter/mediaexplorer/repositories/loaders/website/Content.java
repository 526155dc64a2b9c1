/*
 * Turns one media entry map from tweet JSON into a typed content object. It picks the photo or
 * video subclass by the entry's "type" value; any other type is kept as the raw string in a base
 * instance.
 */
package com.garlenix.twitter.mediaexplorer.repositories.loaders.website;

import java.util.Map;

public class Content {
    public static final String UNKNOWN_CONTENT = "unknown";
    public static final String TWITTER_PHOTO_CONTENT = "photo";
    public static final String TWITTER_VIDEO_CONTENT = "video";

    protected String contentType;
    protected Map<String, Object> origContent;

    public String getContentType() {
        return contentType;
    }

    public Map<String, Object> getOrigContent() {
        return origContent;
    }

    public static Content build(Map<String, Object> contentIn) {
        String type = (String) contentIn.get("type");

        Content content = null;
        // A String switch throws NullPointerException when the entry has no "type" key. Any other
        // value yields a plain Content whose origContent stays null, unlike the two subclasses.
        switch (type) {
            case Content.TWITTER_PHOTO_CONTENT:
                content = ImageContent.build(contentIn);
                break;
            case Content.TWITTER_VIDEO_CONTENT:
                content = VideoContent.build(contentIn);
                break;
            default:
                content = new Content();
                content.contentType = type;
        }

        return content;
    }


}
