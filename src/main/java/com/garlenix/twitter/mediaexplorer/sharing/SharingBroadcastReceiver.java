/*
 * Logs which app a tweet was shared to. createIntent packs the tweet's id, share link, media type
 * and URLs, the action tag and the calling screen into an explicit intent aimed at this receiver.
 * When that intent comes back, onReceive reads the same extras plus Intent.EXTRA_CHOSEN_COMPONENT,
 * which Android supplies when a chooser reports its picked target. It builds an analytics bundle
 * and hands it to FirebaseAnalyticsControl. Both sides rely on the private key constants, so a key
 * renamed on one side breaks the other.
 */
package com.garlenix.twitter.mediaexplorer.sharing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garlenix.twitter.mediaexplorer.Constants;
import com.garlenix.twitter.mediaexplorer.analytics.FirebaseAnalyticsControl;
import com.garlenix.twitter.mediaexplorer.model.ITweet;
import com.garlenix.twitter.mediaexplorer.utils.TwitterUtil;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * BroadcastReceiver that receives the resulting component name of the sharing intent
 */
public class SharingBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "SharingBroadcastReceiver";

    /* Couple of keys used in the intents to identify information about the Tweet being shared */
    private static final String SHARING_TYPE = "SharingType";
    private static final String SHARING_FRAGMENT = "SharingFragment";
    private static final String TWEET_ID = "TweetId";
    private static final String TWEET_URL = "TweetUrl";
    private static final String MEDIA_TYPE = "MediaType";
    private static final String MEDIA_URL = "MediaUrl";
    private static final String MEDIA_URLS = "MediaUrls";

    /* Actions and their Tags */
    public static final String ACTION_SHARE_PHOTO = "share_photo";
    public static final String ACTION_SHARE_VIDEO = "share_video";
    public static final String ACTION_SHARE_TWEET = "share_tweet";
    public static final String ACTION_SHARE_PHOTO_LINK = "share_photo_link";
    public static final String ACTION_SHARE_VIDEO_LINK = "share_video_link";

    /**
     * Each constant maps to one ACTION_ string in getSharingActionTag.
     */
    public enum SHARING_ACTION {
        SHARE_TWEET,
        SHARE_PHOTO, SHARE_VIDEO,
        SHARE_PHOTO_LINK , SHARE_VIDEO_LINK
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extra = intent.getExtras();
        // Without extras nothing is logged.
        if(extra == null) return;

        String sharingType = extra.getString(SHARING_TYPE);
        String sharingFragment = extra.getString(SHARING_FRAGMENT);
        // Bundle.getLong gives 0 when the key is absent, so a missing id is logged as 0.
        Long tweetID = extra.getLong(TWEET_ID);
        String tweetUrl = extra.getString(TWEET_URL);
        String mediaType = extra.getString(MEDIA_TYPE);
        String mediaUrl = extra.getString(MEDIA_URL);
        ArrayList<String> mediaUrls = extra.getStringArrayList(MEDIA_URLS);

        // Use the key android.intent.extra.CHOSEN_COMPONENT to get the selected component
        String sharingPlatform = String.valueOf(intent.getExtras().get(Intent.EXTRA_CHOSEN_COMPONENT));
        // String.valueOf turns a missing component into the text "null" rather than a null
        // reference.
        Timber.d("Shared with " + sharingPlatform);

        Bundle shareBundle = new Bundle();
        // SHARING_TYPE holds the action tag string, such as "share_photo", set by createIntent.
        shareBundle.putString("SHARING_ACTION", sharingType);
        shareBundle.putLong(FirebaseAnalytics.Param.ITEM_ID, tweetID);
        shareBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, mediaType);

        // Only video and photo add a media URL key. Animated GIF and any other type are logged
        // without one, even though createIntent stores a URL for GIFs.
        if(mediaType.equals(Constants.TYPE_VIDEO)){
            shareBundle.putString("MEDIA_VIDEO_URL", mediaUrl);
        } else if(mediaType.equals(Constants.TYPE_PHOTO)) {
            shareBundle.putString("MEDIA_PHOTO_URL", mediaUrl);
        }
        shareBundle.putString("TWEET_URL", tweetUrl);
        shareBundle.putString("SHARING_PLATFORM", sharingPlatform);
        shareBundle.putString("FRAGMENT_NAME", sharingFragment);

        FirebaseAnalyticsControl.getInstance().logShareTweet(shareBundle);
    }

    /**
     * Every current SHARING_ACTION constant returns its own tag, so the trailing null is reached
     * by none of them.
     */
    private static String getSharingActionTag(final SHARING_ACTION action) {
        switch (action) {
            case SHARE_TWEET: return ACTION_SHARE_TWEET;
            case SHARE_PHOTO: return ACTION_SHARE_PHOTO;
            case SHARE_VIDEO: return ACTION_SHARE_VIDEO;
            case SHARE_PHOTO_LINK: return ACTION_SHARE_PHOTO_LINK;
            case SHARE_VIDEO_LINK: return ACTION_SHARE_VIDEO_LINK;
        }
        return null;
    }

    /**
     * triggeredIn is stored under SHARING_FRAGMENT and comes back as FRAGMENT_NAME in the
     * analytics bundle.
     */
    public static Intent createIntent(final Context ctx, final ITweet theTweet, final SHARING_ACTION action, final String triggeredIn) {
        //Prepare intent and add the values to use later on in onReceive();
        Intent broadcastIntent  = new Intent(ctx, SharingBroadcastReceiver.class);

        broadcastIntent.putExtra(SHARING_TYPE, getSharingActionTag(action));
        broadcastIntent.putExtra(SHARING_FRAGMENT, triggeredIn);

        broadcastIntent.putExtra(TWEET_ID, theTweet.getTweetId());
        // The link is built from the author's screen name and the tweet id, so getUser must not be
        // null.
        broadcastIntent.putExtra(TWEET_URL,
                TwitterUtil.getTweetShareLink(theTweet.getUser().getScreenName(), theTweet.getTweetId()));

        broadcastIntent.putExtra(MEDIA_TYPE, theTweet.getMediaType());

        // Video and animated GIF share the video URL, and photo uses the image URL. Any other type
        // stores an empty string, so MEDIA_URL is always present.
        if(theTweet.getMediaType().equals(Constants.TYPE_VIDEO) ||
                theTweet.getMediaType().equals(Constants.TYPE_ANIMATED_GIF)){
            broadcastIntent.putExtra(MEDIA_URL, theTweet.getVideoUrl());
        } else if(theTweet.getMediaType().equals(Constants.TYPE_PHOTO)) {
            broadcastIntent.putExtra(MEDIA_URL, theTweet.getImageUrl());
        } else {
            broadcastIntent.putExtra(MEDIA_URL, "");
        }

        // The cast succeeds only if getMediaUrls returns an ArrayList or null; another List type
        // throws ClassCastException here.
        ArrayList<String> mediaUrls = (ArrayList<String>)theTweet.getMediaUrls();
        broadcastIntent.putStringArrayListExtra(MEDIA_URLS, mediaUrls);

        return broadcastIntent;
    }

}
