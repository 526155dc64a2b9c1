/*
 * Photo content that keeps the raw entry map and an index of the image's renditions by size, which
 * Media.build parses from the same map.
 */
package com.garlenix.twitter.mediaexplorer.repositories.loaders.website;

import java.util.Map;

public class ImageContent extends Content {
    public enum SIZE {
        thumb,
        small,
        medium,
        large,
        original
    }

    private Map<SIZE, Media> mediaMap;

    public Media[] getMedia() {
        // Array order follows HashMap iteration, not the enum's size order, so callers must not
        // assume thumb comes first.
        return mediaMap.values().<Media>toArray(new Media[mediaMap.size()]);
    }

    public Media getMedia(SIZE size) {
        return mediaMap.get(size);
    }

    public static ImageContent build(Map<String, Object> contentIn) {
        ImageContent imageContent = new ImageContent();
        imageContent.contentType = TWITTER_PHOTO_CONTENT;
        imageContent.origContent = contentIn;
        imageContent.mediaMap = Media.build(imageContent.origContent);
        return imageContent;
    }



}
