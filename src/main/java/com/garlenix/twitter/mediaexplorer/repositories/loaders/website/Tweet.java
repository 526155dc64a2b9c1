/*
 * Builds a tweet model from one decoded tweet JSON map. It copies the id, user id, text, counts
 * and favorite flag, and turns each entry under entities.media into Content through Content.build.
 * The query methods scan that content array in order and answer from the first matching photo: the
 * small rendition gives the thumbnail and aspect ratio, and the large rendition gives the
 * fullscreen URL. Favorite and bookmark flags can be changed after building; bookmark is never
 * read from the map.
 */
package com.garlenix.twitter.mediaexplorer.repositories.loaders.website;

import java.util.Map;

import net.minidev.json.JSONArray;

public class Tweet {
    private String id;
    private String userId;
    private String text;

    private int retweetCnt;
    private int favoriteCnt;
    private int replyCnt;
    private int quoteCnt;

    /**
     * Null when the map has no entities.media list; otherwise it holds one entry per media item,
     * in list order.
     */
    private Content[] content;

    private boolean isFavorite;
    private boolean isBookmark;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getText() {
        return text;
    }

    public int getRetweetCnt() {
        return retweetCnt;
    }

    public int getFavoriteCnt() {
        return favoriteCnt;
    }

    public int getReplyCnt() {
        return replyCnt;
    }

    public int getQuoteCnt() {
        return quoteCnt;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public boolean isBookmark() {
        return isBookmark;
    }

    public void setBookmark(boolean bookmark) {
        isBookmark = bookmark;
    }

    public static Tweet build(Map<String, Object> tweetIn) {
        Tweet t = new Tweet();
        t.id = (String)tweetIn.get("id_str");
        t.userId = (String)tweetIn.get("user_id_str");
        t.text = (String)tweetIn.get("full_text");

        if (tweetIn.containsKey("favorited")) {
            // The value is cast to boolean, so a key that is present with a null value throws. An
            // absent key means not favorited.
            t.isFavorite = (boolean) tweetIn.get("favorited");
        } else {
            t.isFavorite = false;
        }

        if (tweetIn.containsKey("retweet_count")) {
            // Each count stays 0 when its key is absent. Casting an Object to int needs an
            // Integer, so a Long value from the parser would throw ClassCastException.
            t.retweetCnt = (int) tweetIn.get("retweet_count");
        }

        if (tweetIn.containsKey("favorite_count")) {
            t.favoriteCnt = (int) tweetIn.get("favorite_count");
        }

        if (tweetIn.containsKey("reply_count")) {
            t.replyCnt = (int) tweetIn.get("reply_count");
        }

        if (tweetIn.containsKey("quote_count")) {
            t.quoteCnt = (int) tweetIn.get("quote_count");
        }

        if (tweetIn.containsKey("entities")) {
            Map<String, Object> entitiesList = (Map<String, Object>) tweetIn.get("entities");
            if (entitiesList.containsKey("media")) {
                // The media value must be a json-smart JSONArray; any other list type fails this
                // cast.
                JSONArray mediaList = (JSONArray) entitiesList.get("media");
                if (mediaList != null) {
                    t.content = new Content[mediaList.size()];

                    for (int i = 0; i < mediaList.size(); i++) {
                        Map<String, Object> mediaInfo = (Map<String, Object>)mediaList.get(i);
                        t.content[i] = Content.build(mediaInfo);
                    }
                }
            }
        }

        return t;
    }

    /**
     * Both photo and video entries count here. Entries of other types, built as plain Content, do
     * not.
     */
    public boolean hasMediaContent() {
        if (content != null) {
            for (Content item:content) {
                if (item instanceof ImageContent) {
                    return true;
                }

                if (item instanceof VideoContent) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Unlike hasMediaContent, a photo counts here only if it parsed at least one rendition.
     */
    public boolean hasImageContent() {
        if (content == null) {
            return false;
        }
        for (Content item:content) {
            if (item instanceof ImageContent) {
                Media[] mediaList = ((ImageContent)item).getMedia();
                if ((mediaList != null) && (mediaList.length > 0)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns the URL of the first photo that has a small rendition, skipping photos without one.
     * Returns null when no photo has one.
     */
    public String getThumbnailUrl() {
        if (content == null) {
            return null;
        }
        for (Content item:content) {
            if (item instanceof ImageContent) {
                Media m = ((ImageContent)item).getMedia(ImageContent.SIZE.small);
                if (m != null) {
                    return m.getUrl();
                }
            }
        }

        return null;
    }

    public String getFullscreenUrl() {
        if (content == null) {
            return null;
        }
        for (Content item:content) {
            if (item instanceof ImageContent) {
                Media m = ((ImageContent)item).getMedia(ImageContent.SIZE.large);
                if (m != null) {
                    return m.getUrl();
                }
            }
        }

        return null;
    }

    /**
     * Reports the type of the first photo or video entry. If content holds only other types,
     * "unknown" is returned.
     */
    public String getMediaType() {
        if (content != null) {
            for (Content item : content) {
                if (item instanceof ImageContent) {
                    return Content.TWITTER_PHOTO_CONTENT;
                } else if (item instanceof VideoContent) {
                    return Content.TWITTER_VIDEO_CONTENT;
                }
            }
        }

        return Content.UNKNOWN_CONTENT;
    }

    /**
     * Width over height of the first photo's small rendition. For example, 680 by 453 gives about
     * 1.501. The cast to double keeps the fraction, since 680/453 in integers would be 1. When no
     * such rendition exists, 1.53 is returned.
     */
    public double getMediaAspectRatio() {
        if (content == null) {
            return 1.53d;
        }
        for (Content item:content) {
            if (item instanceof ImageContent) {
                Media m = ((ImageContent)item).getMedia(ImageContent.SIZE.small);
                if (m != null) {
                    return ((double)m.getWidth()) / m.getHeight();
                }
            }
        }

        return 1.53d;
    }

    public boolean hasVideoContent() {
        return false;
    }

    public String getVideoUrl() {
        return null;
    }
}
