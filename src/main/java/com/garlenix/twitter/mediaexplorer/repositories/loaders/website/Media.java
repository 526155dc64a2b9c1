/*
 * Holds one rendition of a photo (pixel width, height and URL) and parses a media entry map into a
 * map from size to rendition. The original rendition uses the bare "media_url_https" value with
 * dimensions from "original_info". Each named size found under "sizes" gets that same URL with ":"
 * and the size name appended.
 */
package com.garlenix.twitter.mediaexplorer.repositories.loaders.website;

import java.util.HashMap;
import java.util.Map;

public class Media {
    private int width;
    private int height;
    private String url;
    private ImageContent.SIZE size;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    public static Map<ImageContent.SIZE, Media> build(Map<String, Object> mediaIn) {
        Map<ImageContent.SIZE, Media> mediaList = new HashMap<>();

        String mediaUrl = (String)mediaIn.get("media_url_https");
        Map<String, Object> origInfo = (Map<String, Object>)mediaIn.get("original_info");
        // "original_info" is optional; without it the result has no original entry.
        if (origInfo != null) {
            Media m = new Media();
            m.url = mediaUrl;
            // These values are cast to Integer, so they must arrive as integers; a missing key
            // unboxes null and throws NullPointerException.
            m.width = (Integer) origInfo.get("width");
            m.height = (Integer) origInfo.get("height");
            mediaList.put(ImageContent.SIZE.original, m);
        }

        Map<String, Object> sizesList = (Map<String, Object>)mediaIn.get("sizes");
        if (sizesList.containsKey("thumb")) {
            Map<String, Object> sizeCfg = (Map<String, Object>)sizesList.get("thumb");
            Media m = new Media();
            m.url = mediaUrl + ":" + ImageContent.SIZE.thumb.toString();
            m.width = (Integer)sizeCfg.get("w");
            m.height = (Integer)sizeCfg.get("h");
            mediaList.put(ImageContent.SIZE.thumb, m);
        }

        if (sizesList.containsKey("small")) {
            Map<String, Object> sizeCfg = (Map<String, Object>)sizesList.get("small");
            Media m = new Media();
            m.url = mediaUrl + ":" + ImageContent.SIZE.small.toString();
            m.width = (Integer)sizeCfg.get("w");
            m.height = (Integer)sizeCfg.get("h");
            mediaList.put(ImageContent.SIZE.small, m);
        }

        if (sizesList.containsKey("medium")) {
            Map<String, Object> sizeCfg = (Map<String, Object>)sizesList.get("medium");
            Media m = new Media();
            m.url = mediaUrl + ":" + ImageContent.SIZE.medium.toString();
            m.width = (Integer)sizeCfg.get("w");
            m.height = (Integer)sizeCfg.get("h");
            mediaList.put(ImageContent.SIZE.medium, m);
        }

        if (sizesList.containsKey("large")) {
            Map<String, Object> sizeCfg = (Map<String, Object>)sizesList.get("large");
            Media m = new Media();
            m.url = mediaUrl + ":" + ImageContent.SIZE.large.toString();
            m.width = (Integer)sizeCfg.get("w");
            m.height = (Integer)sizeCfg.get("h");
            mediaList.put(ImageContent.SIZE.large, m);
        }

        return mediaList;

    }

}
