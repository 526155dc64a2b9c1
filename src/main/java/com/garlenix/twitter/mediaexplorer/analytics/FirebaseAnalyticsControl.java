/*
 * Sends app usage events to Firebase Analytics, each one gated by a boolean read from Firebase
 * Remote Config at the moment of the call. Callers get the single shared object through
 * getInstance(), which builds it lazily from the application context. Every log method calls
 * useAnalytics() first, then builds a fresh Bundle from the key constants below and the arguments,
 * and hands it to logEvent. When the flag is false nothing is sent, and the arguments are not read
 * at all. setUserId is the only public method that skips the flag check, while logLogin calls it
 * only inside the check.
 */
package com.garlenix.twitter.mediaexplorer.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.garlenix.twitter.mediaexplorer.Constants;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.model.ITweet;
import com.garlenix.twitter.mediaexplorer.model.IUserList;
import com.garlenix.twitter.mediaexplorer.ui.adapters.DownloadMedia;
import com.garlenix.twitter.mediaexplorer.utils.TwitterUtil;

public class FirebaseAnalyticsControl {

    private static final String TAG = FirebaseAnalyticsControl.class.getSimpleName();

    /**
     * Keys for Bundle parameters attached to events. The public ones can also be used by callers,
     * for example to build the Bundle passed to logShareTweet(Bundle). The private ones are
     * written only by methods in this class.
     */
    public static final String PARAM_TWITTER_API_TYPE = "TWITTER_API_TYPE";

    public static final String PARAM_SCREEN_NAME = "SCREEN_NAME";

    public static final String PARAM_SHARING_ACTION = "SHARING_ACTION";
    public static final String PARAM_SHARING_PLATFORM = "SHARING_PLATFORM";

    public static final String PARAM_TWEET_URL = "TWEET_URL";
    public static final String PARAM_MEDIA_TYPE = "MEDIA_TYPE";

    public static final String PARAM_MEDIA_VIDEO_URL = "MEDIA_VIDEO_URL";
    public static final String PARAM_MEDIA_PHOTO_URL = "MEDIA_PHOTO_URL";

    public static final String PARAM_TWITTER_SCREEN_NAME = "TWITTER_SCREEN_NAME";

    public static final String PARAM_FRAGMENT_NAME = "FRAGMENT_NAME";

    public static final String PARAM_LOCAL_ACCOUNT_CNT = "LOCAL_ACCOUNT_COUNTER";

    public static final String PARAM_AD_SOURCE = "ad_source";
    public static final String PARAM_AD_ERROR_CODE = "ad_error_code";
    public static final String PARAM_RATING_ACTION = "rating_action";

    public static final String PARAM_ERROR_SOURCE = "error_source";
    public static final String PARAM_ERROR_CAUSE = "error_cause";

    /**
     * List parameter keys, written by the list gallery methods and by logListCreate and
     * logListUpdate.
     */
    private static final String PARAM_LIST_ID = "LIST_ID";
    private static final String PARAM_LIST_OWNER = "LIST_OWNER";
    private static final String PARAM_LIST_TITLE = "LIST_TITLE";
    private static final String PARAM_LIST_NAME = "LIST_NAME";
    private static final String PARAM_LIST_IS_PUBLIC = "LIST_IS_PUBLIC";

    private static final String PARAM_APP_ERROR_CODE = "app_error_code";

    private static final String PARAM_BILLING_SERVICE_ERROR_CODE = "billing_service_error_code";
    private static final String PARAM_BILLING_SERVICE_ERROR_REASON = "billing_service_error_reason";

    /**
     * Shared by the purchase success, details, error, cancel and consumption methods, so every
     * purchase-related event can be grouped by the same product id key.
     */
    private static final String PARAM_PURCHASE_PRODUCT_ID = "purchase_product_id";
    private static final String PARAM_PURCHASE_ERROR_CODE = "purchase_error_code";

    private static final String PARAM_TWEET_ID = "TWEET_ID";

    public static final String PARAM_API_CALL = "API_CALL";

    private static final String PARAM_WEBSITE_LOADER_ACTION = "WEBSITE_LOADER_ACTION";
    private static final String PARAM_WEBSITE_LOADER_ACTION_STATUS = "WEBSITE_LOADER_ACTION_STATUS";

    private static final String PARAM_FOLLOW_ON_TWITTER_DIALOG_ACTION = "FOLLOW_ON_TWITTER_DIALOG_ACTION";
    private static final String PARAM_SUPPORT_WITH_TWEET_DIALOG_ACTION = "FOLLOW_ON_TWITTER_DIALOG_ACTION";

    /**
     * Event names passed to logEvent. Any event here sent with an uppercase name is a separate
     * event in the analytics backend from those using lowercase names, so renaming a value starts
     * a new event series.
     */
    public static final String EVENT_ADD_ACCOUNT = "ADD_ACCOUNT";
    public static final String EVENT_FOLLOW_TWITTER_CHANNEL = "FOLLOW_TWITTER_CHANNEL";
    public static final String EVENT_FOLLOW_ON_TWITTER_DIALOG = "FOLLOW_ON_TWITTER_DIALOG";
    public static final String EVENT_SUPPORT_WITH_TWEET = "SUPPORT_WITH_TWEET";
    public static final String EVENT_SUPPORT_WITH_TWEET_DIALOG = "SUPPORT_WITH_TWEET_ON_TWITTER_DIALOG";

    /**
     * Website loader events. Like and dislike outcomes each get their own event name, and they
     * also carry the status string under PARAM_WEBSITE_LOADER_ACTION_STATUS.
     */
    private static final String EVENT_TWITTER_WEBSITE_LOADER = "TWITTER_WEBSITE_LOADER";
    private static final String EVENT_TWITTER_WEBSITE_LOADER_LIKE_SUCCESS = "TWITTER_WEBSITE_LOADER_LIKE_SUCCESS";
    private static final String EVENT_TWITTER_WEBSITE_LOADER_LIKE_ERROR = "TWITTER_WEBSITE_LOADER_LIKE_ERROR";
    private static final String EVENT_TWITTER_WEBSITE_LOADER_DISLIKE_SUCCESS = "TWITTER_WEBSITE_LOADER_DISLIKE_SUCCESS";
    private static final String EVENT_TWITTER_WEBSITE_LOADER_DISLIKE_ERROR = "TWITTER_WEBSITE_LOADER_DISLIKE_ERROR";

    public static final String EVENT_LIKE_TWEET = "LIKE_TWEET";
    public static final String EVENT_SHARE_TWEET = "SHARE_TWEET";
    public static final String EVENT_DOWNLOAD_TWEET = "DOWNLOAD_TWEET";
    public static final String EVENT_RETWEET = "RETWEET";
    public static final String EVENT_PLAY_VIDEO = "PLAY_VIDEO";
    public static final String EVENT_SHOW_TWEET = "SHOW_TWEET";

    public static final String EVENT_SHOW_USER_GALLERY = "SHOW_USER_GALLERY";
    public static final String EVENT_SHOW_HOME_TIMELINE = "SHOW_HOME_TIMELINE";
    public static final String EVENT_SHOW_LIKES = "SHOW_LIKES";
    public static final String EVENT_SHOW_FRIENDS = "SHOW_FRIENDS";
    public static final String EVENT_SHOW_USER_LISTS = "SHOW_USER_LISTS";

    public static final String EVENT_LIST_UPDATE = "LIST_UPDATE";
    public static final String EVENT_LIST_CREATION = "LIST_CREATION";

    public static final String EVENT_SHOW_LIST_TWEETS = "SHOW_LIST_TWEETS";
    public static final String EVENT_SHOW_LIST_MEMBERS= "SHOW_LIST_MEMBERS";
    public static final String EVENT_SHOW_LIST_SUBSCRIBERS = "SHOW_LIST_SUBSCRIBERS";

    public static final String EVENT_SHOW_FOLLOWERS = "SHOW_FOLLOWERS";

    public static final String EVENT_SHOW_DOWNLOAD_GALLERY = "SHOW_DOWNLOAD_GALLERY";

    /**
     * Billing and purchase event names, sent only from the in-app purchase methods below.
     */
    private static final String EVENT_CONSUMPTION_ERROR = "consumption_error";
    private static final String EVENT_BILLING_SERVICE_ERROR = "billing_service_error";
    private static final String EVENT_BILLING_SERVICE_INIT = "billing_service_init";

    private static final String EVENT_PURCHASE_SUCCESS = "purchase_success";
    private static final String EVENT_PURCHASE_ERROR = "purchase_error";
    private static final String EVENT_PURCHASE_CANCELED = "purchase_canceled_by_user";
    private static final String EVENT_PURCHASE_ITEM_DETAILS = "purchase_item_details";

    public static final String EVENT_RATE_LIMIT_EXCEEDED = "RATE_LIMIT_EXCEEDED";

    /**
     * A parameter key, not an event name: logAdAction and logAdError store the action name under
     * it, then both send EVENT_AD_ACTION_TRIGGERED.
     */
    public static final String AD_ACTION = "ad_action";
    public static final String EVENT_AD_ACTION_TRIGGERED = "ad_action_triggered";

    /**
     * Key for the billing service response code, written only by logInitInAppBillingService.
     */
    private static final String TMT_BILLING_SERVICE_RESPONSE_CODE = "billing_service_response_code";

    public static final String EVENT_RATE_BUTTON_PRESSED = "rate_button";

    public static final String EVENT_ERROR_DETECTED = "ERROR_DETECTED";

    /**
     * Values logRateApp writes under PARAM_RATING_ACTION, one per button number 1, 2 and 3.
     */
    public static final String VALUE_RATING_RATE = "rating_rate";
    public static final String VALUE_RATING_RATE_LATER = "rating_later";
    public static final String VALUE_RATING_RATE_NEVER = "rating_never";

    public static final String INTERSTITIAL_AD_FB_LOADED = "interstitial_ad_fb_loaded";
    public static final String INTERSTITIAL_AD_FB_ERROR = "interstitial_ad_fb_error";
    public static final String INTERSTITIAL_AD_FB_DISPLAYED = "interstitial_ad_fb_displayed";
    public static final String INTERSTITIAL_AD_FB_CLICKED = "interstitial_ad_fb_clicked";

    /**
     * Lazily created in getInstance() and kept for the process lifetime.
     */
    private static FirebaseAnalyticsControl instance = null;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Read by useAnalytics() on every log call, so a newly activated config value takes effect on
     * the next event without recreating this object.
     */
    private FirebaseRemoteConfig mRemoteConfig;

    /**
     * The application context from getInstance(), used only to resolve the string resource that
     * names the Remote Config key.
     */
    private Context mContext;

    /**
     * Private so that getInstance() is the only way to obtain an instance. Both Firebase objects
     * are fetched once here and reused for every event.
     */
    private FirebaseAnalyticsControl(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mRemoteConfig = FirebaseRemoteConfig.getInstance();
        mContext = context;
    }

    /**
     * Creates the instance on first call using TwitterExplorerApp's application context and
     * returns the same object afterwards. There is no locking around the null check.
     */
    public static FirebaseAnalyticsControl getInstance() {
        if (instance == null) {
            instance = new FirebaseAnalyticsControl(TwitterExplorerApp.getAppContext());
        }
        return instance;
    }

    /**
     * Passes the screen name straight to Firebase as the user id, with no Remote Config check, so
     * the id is set even when event logging is turned off.
     */
    public void setUserId(String twitterScreenName){
        mFirebaseAnalytics.setUserId(twitterScreenName);
    }

    /**
     * Looks up the Remote Config key named by the app_rc_use_analytics string resource. If that
     * key has neither an activated nor a default value, Remote Config returns false, and every
     * gated method then sends nothing.
     */
    private boolean useAnalytics(){
        return mRemoteConfig.getBoolean(mContext.getString(R.string.app_rc_use_analytics));
    }

    /**
     * Reports the visible screen to Firebase only when the flag is on. screenClassOverride is
     * passed through unchanged.
     */
    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride){
        if(useAnalytics()) {
            mFirebaseAnalytics.setCurrentScreen(activity, screenName, screenClassOverride);
        }
    }

    /**
     * Sets the user id before logging so the LOGIN event is attributed to that screen name. The
     * method parameter is always the literal "Twitter".
     */
    public void logLogin(String twitterScreenName) {
        if(useAnalytics()) {
            setUserId(twitterScreenName);
            Bundle bundle = new Bundle();
            bundle.putString(PARAM_TWITTER_SCREEN_NAME, twitterScreenName);
            bundle.putString(FirebaseAnalytics.Param.METHOD, "Twitter");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
        }
    }

    /**
     * Same parameters as logLogin but sent as SIGN_UP, and it does not set the user id.
     */
    public void logSignUp(String twitterScreenName) {
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putString(PARAM_TWITTER_SCREEN_NAME, twitterScreenName);
            bundle.putString(FirebaseAnalytics.Param.METHOD, "Twitter");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
        }
    }

    /**
     * Custom ADD_ACCOUNT event. The local account count is stored as an int, so analytics can tell
     * the first added account from later ones.
     */
    public void logAddAccount(String twitterScreenName, int localAccountCounter) {
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putString(PARAM_TWITTER_SCREEN_NAME, twitterScreenName);
            bundle.putString(FirebaseAnalytics.Param.METHOD, "Twitter");
            bundle.putInt(PARAM_LOCAL_ACCOUNT_CNT, localAccountCounter);
            mFirebaseAnalytics.logEvent(EVENT_ADD_ACCOUNT, bundle);
        }
    }

    public void logSearch(String searchTerm) {
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, searchTerm);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundle);
        }
    }

    /**
     * Following a user is reported as the standard JOIN_GROUP event, with the followed user's
     * screen name used as the group id.
     */
    public void logFollowUser(String userScreenName) {
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, userScreenName);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);
        }
    }

    /**
     * Sends the event with an empty Bundle, so only the event name and count are recorded.
     */
    public void logFollowAppTwitterChannel() {
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent(EVENT_FOLLOW_TWITTER_CHANNEL, bundle);
        }
    }

    /**
     * The tweet id is stored as a decimal string rather than a long, e.g. 1234 becomes "1234".
     */
    public void logSupportsWithTweet(long tweetId) {
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putString(PARAM_TWEET_ID, String.valueOf(tweetId));
            mFirebaseAnalytics.logEvent(EVENT_SUPPORT_WITH_TWEET, bundle);
        }
    }

    /**
     * Each constant's name() becomes the logged parameter value, so renaming a constant changes
     * what appears in analytics. Both promote dialog methods take this type.
     */
    public enum PROMOTE_ON_TWITTER_DIALOG_ACTIONS {
        DIALOG_DISPLAYED,
        FOLLOW_PRESSED,
        LATER_PRESSED,
        RETWEET_PRESSED
    }

    /**
     * Records one step of the follow-on-Twitter dialog, e.g. FOLLOW_PRESSED is logged as the
     * string "FOLLOW_PRESSED". dialogAction must be non-null because name() is called on it.
     */
    public void logFollowAppTwitterChannelDialogDisplay(PROMOTE_ON_TWITTER_DIALOG_ACTIONS dialogAction) {
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putString(PARAM_FOLLOW_ON_TWITTER_DIALOG_ACTION, dialogAction.name());
            mFirebaseAnalytics.logEvent(EVENT_FOLLOW_ON_TWITTER_DIALOG, bundle);
        }
    }

    /**
     * Same pattern as the follow dialog, with the same enum, but sent under the support-with-tweet
     * dialog event name.
     */
    public void logSupportsWithTweetDialogDisplay(PROMOTE_ON_TWITTER_DIALOG_ACTIONS dialogAction) {
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putString(PARAM_SUPPORT_WITH_TWEET_DIALOG_ACTION, dialogAction.name());
            mFirebaseAnalytics.logEvent(EVENT_SUPPORT_WITH_TWEET_DIALOG, bundle);
        }
    }

    /**
     * Uses the general website loader event and marks the action as "ReSignIn" under
     * PARAM_WEBSITE_LOADER_ACTION.
     */
    public void logReSignInNeeded() {
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putString(PARAM_WEBSITE_LOADER_ACTION, "ReSignIn");
            mFirebaseAnalytics.logEvent(EVENT_TWITTER_WEBSITE_LOADER, bundle);
        }
    }

    /**
     * Each of the four website loader outcome methods sends its own event name and repeats the
     * outcome as a status string, e.g. "DislikeSuccess".
     */
    public void logWebSiteLoaderDislikeSuccess() {
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putString(PARAM_WEBSITE_LOADER_ACTION_STATUS, "DislikeSuccess");
            mFirebaseAnalytics.logEvent(EVENT_TWITTER_WEBSITE_LOADER_DISLIKE_SUCCESS, bundle);
        }
    }

    public void logWebSiteLoaderDislikeError() {
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putString(PARAM_WEBSITE_LOADER_ACTION_STATUS, "DislikeError");
            mFirebaseAnalytics.logEvent(EVENT_TWITTER_WEBSITE_LOADER_DISLIKE_ERROR, bundle);
        }
    }

    public void logWebSiteLoaderLikeSuccess() {
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putString(PARAM_WEBSITE_LOADER_ACTION_STATUS, "LikeSuccess");
            mFirebaseAnalytics.logEvent(EVENT_TWITTER_WEBSITE_LOADER_LIKE_SUCCESS, bundle);
        }
    }

    public void logWebSiteLoaderLikeError() {
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putString(PARAM_WEBSITE_LOADER_ACTION_STATUS, "LikeError");
            mFirebaseAnalytics.logEvent(EVENT_TWITTER_WEBSITE_LOADER_LIKE_ERROR, bundle);
        }
    }

    /**
     * A null tweet is ignored. Otherwise getMediaType() must return non-null, since equals is
     * called on it. One media URL is chosen by type: video and animated GIF store the video URL
     * under PARAM_MEDIA_VIDEO_URL, photo stores the image URL under PARAM_MEDIA_PHOTO_URL, and any
     * other type stores no URL. The caller's API type string is attached unchanged.
     */
    public void logLikeTweet(ITweet tweet, String twitterApiType) {
        if(useAnalytics()) {
            if (tweet != null) {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(tweet.getTweetId()));
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, tweet.getMediaType());
                bundle.putString(PARAM_TWITTER_API_TYPE, twitterApiType);
                if (tweet.getMediaType().equals(Constants.TYPE_VIDEO)) {
                    bundle.putString(PARAM_MEDIA_VIDEO_URL, tweet.getVideoUrl());
                } else if (tweet.getMediaType().equals(Constants.TYPE_PHOTO)) {
                    bundle.putString(PARAM_MEDIA_PHOTO_URL, tweet.getImageUrl());
                } else if (tweet.getMediaType().equals(Constants.TYPE_ANIMATED_GIF)) {
                    bundle.putString(PARAM_MEDIA_VIDEO_URL, tweet.getVideoUrl());
                }
                mFirebaseAnalytics.logEvent(EVENT_LIKE_TWEET, bundle);
            }
        }
    }

    /**
     * Same id, content type and media URL selection as logLikeTweet, but without the API type
     * parameter.
     */
    public void logShowTweet(ITweet tweet) {
        if(useAnalytics()) {
            if (tweet != null) {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(tweet.getTweetId()));
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, tweet.getMediaType());

                if (tweet.getMediaType().equals(Constants.TYPE_VIDEO)) {
                    bundle.putString(PARAM_MEDIA_VIDEO_URL, tweet.getVideoUrl());
                } else if (tweet.getMediaType().equals(Constants.TYPE_PHOTO)) {
                    bundle.putString(PARAM_MEDIA_PHOTO_URL, tweet.getImageUrl());
                } else if (tweet.getMediaType().equals(Constants.TYPE_ANIMATED_GIF)) {
                    bundle.putString(PARAM_MEDIA_VIDEO_URL, tweet.getVideoUrl());
                }
                mFirebaseAnalytics.logEvent(EVENT_SHOW_TWEET, bundle);
            }
        }
    }

    /**
     * Logs only for tweets whose type equals TYPE_VIDEO. An animated GIF tweet, although it has a
     * video URL, produces no event here.
     */
    public void logPlayVideo(ITweet tweet){
        if(useAnalytics()) {
            if (tweet != null && tweet.getMediaType().equals(Constants.TYPE_VIDEO)) {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(tweet.getTweetId()));
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, tweet.getMediaType());
                bundle.putString(PARAM_MEDIA_VIDEO_URL, tweet.getVideoUrl());
                mFirebaseAnalytics.logEvent(EVENT_PLAY_VIDEO, bundle);
            }
        }
    }

    /**
     * Same Bundle layout as logShowTweet, sent as DOWNLOAD_TWEET. A null tweet logs nothing.
     */
    public void logDownloadTweet(ITweet tweet) {
        if(useAnalytics()) {
            if (tweet != null) {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(tweet.getTweetId()));
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, tweet.getMediaType());
                if (tweet.getMediaType().equals(Constants.TYPE_VIDEO)) {
                    bundle.putString(PARAM_MEDIA_VIDEO_URL, tweet.getVideoUrl());
                } else if (tweet.getMediaType().equals(Constants.TYPE_PHOTO)) {
                    bundle.putString(PARAM_MEDIA_PHOTO_URL, tweet.getImageUrl());
                } else if (tweet.getMediaType().equals(Constants.TYPE_ANIMATED_GIF)) {
                    bundle.putString(PARAM_MEDIA_VIDEO_URL, tweet.getVideoUrl());
                }
                mFirebaseAnalytics.logEvent(EVENT_DOWNLOAD_TWEET, bundle);
            }
        }
    }

    /**
     * Same Bundle layout as logShowTweet, sent as RETWEET.
     */
    public void logRetweet(ITweet tweet) {
        if(useAnalytics()) {
            if (tweet != null) {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(tweet.getTweetId()));
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, tweet.getMediaType());
                if (tweet.getMediaType().equals(Constants.TYPE_VIDEO)) {
                    bundle.putString(PARAM_MEDIA_VIDEO_URL, tweet.getVideoUrl());
                } else if (tweet.getMediaType().equals(Constants.TYPE_PHOTO)) {
                    bundle.putString(PARAM_MEDIA_PHOTO_URL, tweet.getImageUrl());
                } else if (tweet.getMediaType().equals(Constants.TYPE_ANIMATED_GIF)) {
                    bundle.putString(PARAM_MEDIA_VIDEO_URL, tweet.getVideoUrl());
                }
                mFirebaseAnalytics.logEvent(EVENT_RETWEET, bundle);
            }
        }
    }

    /**
     * Sends the caller's Bundle as is under SHARE_TWEET, so it carries only the keys the caller
     * put in it.
     */
    public void logShareTweet(Bundle bundle) {
        if(useAnalytics()) {
            mFirebaseAnalytics.logEvent(EVENT_SHARE_TWEET, bundle);
        }
    }

    /**
     * Besides the usual id, type and media URL, it builds the tweet link from the author's screen
     * name and tweet id, so tweet.getUser() must be non-null. Platform and fragment name are
     * stored as given.
     */
    public void logShareTweet(ITweet tweet, String shareTo, String fragmentName) {
        if(useAnalytics()) {
            if (tweet != null) {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(tweet.getTweetId()));
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, tweet.getMediaType());
                if (tweet.getMediaType().equals(Constants.TYPE_VIDEO)) {
                    bundle.putString(PARAM_MEDIA_VIDEO_URL, tweet.getVideoUrl());
                } else if (tweet.getMediaType().equals(Constants.TYPE_PHOTO)) {
                    bundle.putString(PARAM_MEDIA_PHOTO_URL, tweet.getImageUrl());
                } else if (tweet.getMediaType().equals(Constants.TYPE_ANIMATED_GIF)) {
                    bundle.putString(PARAM_MEDIA_VIDEO_URL, tweet.getVideoUrl());
                }
                bundle.putString(PARAM_TWEET_URL, TwitterUtil.getTweetShareLink(tweet.getUser().getScreenName(), tweet.getTweetId()));

                bundle.putString(PARAM_SHARING_PLATFORM, shareTo);
                bundle.putString(PARAM_FRAGMENT_NAME, fragmentName);

                mFirebaseAnalytics.logEvent(EVENT_SHARE_TWEET, bundle);
            }
        }
    }

    /**
     * Logged under the same SHARE_TWEET event as tweet shares. These events have no ITEM_ID and
     * carry PARAM_MEDIA_TYPE instead, which maps PHOTO and VIDEO to the shared type constants and
     * anything else to TYPE_UNKNOWN. downloadMedia must be non-null.
     */
    public void logShareMedia(DownloadMedia downloadMedia, String shareTo, String fragmentName) {
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            if (downloadMedia.getType() == DownloadMedia.TYPE.PHOTO) {
                bundle.putString(PARAM_MEDIA_TYPE, Constants.TYPE_PHOTO);
            } else if (downloadMedia.getType() == DownloadMedia.TYPE.VIDEO) {
                bundle.putString(PARAM_MEDIA_TYPE, Constants.TYPE_VIDEO);
            } else {
                bundle.putString(PARAM_MEDIA_TYPE, Constants.TYPE_UNKNOWN);
            }

            bundle.putString(PARAM_SHARING_PLATFORM, shareTo);
            bundle.putString(PARAM_FRAGMENT_NAME, fragmentName);

            mFirebaseAnalytics.logEvent(EVENT_SHARE_TWEET, bundle);
        }
    }

    /**
     * Each gallery-view method below stores the screen name under PARAM_SCREEN_NAME and differs
     * only in the event name it sends.
     */
    public void logShowHomeTimelineGallery(String twitterScreenName) {
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putString(PARAM_SCREEN_NAME, twitterScreenName);
            mFirebaseAnalytics.logEvent(EVENT_SHOW_HOME_TIMELINE, bundle);
        }
    }

    public void logShowUserGallery(String twitterScreenName) {
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putString(PARAM_SCREEN_NAME, twitterScreenName);
            mFirebaseAnalytics.logEvent(EVENT_SHOW_USER_GALLERY, bundle);
        }
    }

    public void logShowDownloadGallery(String twitterScreenName) {
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putString(PARAM_SCREEN_NAME, twitterScreenName);
            mFirebaseAnalytics.logEvent(EVENT_SHOW_DOWNLOAD_GALLERY, bundle);
        }
    }

    public void logShowFriendsGallery(String twitterScreenName) {
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putString(PARAM_SCREEN_NAME, twitterScreenName);
            mFirebaseAnalytics.logEvent(EVENT_SHOW_FRIENDS, bundle);
        }
    }

    public void logShowFollowersGallery(String twitterScreenName) {
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putString(PARAM_SCREEN_NAME, twitterScreenName);
            mFirebaseAnalytics.logEvent(EVENT_SHOW_FOLLOWERS, bundle);
        }
    }

    public void logShowLikesGallery(String twitterScreenName) {
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putString(PARAM_SCREEN_NAME, twitterScreenName);
            mFirebaseAnalytics.logEvent(EVENT_SHOW_LIKES, bundle);
        }
    }

    /**
     * Logs the product id of a completed purchase under the lowercase purchase_success event.
     */
    public void logInAppPurchaseSuccess(String itemId) {
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putString(PARAM_PURCHASE_PRODUCT_ID, itemId);
            mFirebaseAnalytics.logEvent(EVENT_PURCHASE_SUCCESS, bundle);
        }
    }

    public void logInAppPurchaseDetails(String itemId) {
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putString(PARAM_PURCHASE_PRODUCT_ID, itemId);
            mFirebaseAnalytics.logEvent(EVENT_PURCHASE_ITEM_DETAILS, bundle);
        }
    }

    /**
     * Error code is stored as an int under purchase_error_code, alongside the product id.
     */
    public void logInAppPurchaseError(int errorCode, String itemId) {
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putInt(PARAM_PURCHASE_ERROR_CODE, errorCode);
            bundle.putString(PARAM_PURCHASE_PRODUCT_ID, itemId);
            mFirebaseAnalytics.logEvent(EVENT_PURCHASE_ERROR, bundle);
        }
    }

    /**
     * Same event as the two-argument overload, plus the billing service's reason text, so both
     * error variants can be filtered together by event name.
     */
    public void logInAppPurchaseError(int errorCode, String billingServiceErrorReason, String itemId) {
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putInt(PARAM_PURCHASE_ERROR_CODE, errorCode);
            bundle.putString(PARAM_BILLING_SERVICE_ERROR_REASON, billingServiceErrorReason);
            bundle.putString(PARAM_PURCHASE_PRODUCT_ID, itemId);
            mFirebaseAnalytics.logEvent(EVENT_PURCHASE_ERROR, bundle);
        }
    }

    public void logInAppPurchaseUserCanceled(String itemId) {
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putString(PARAM_PURCHASE_PRODUCT_ID, itemId);
            mFirebaseAnalytics.logEvent(EVENT_PURCHASE_CANCELED, bundle);
        }
    }

    /**
     * Records the billing setup result under the billing service init event. The reason string is
     * stored even when it is null.
     */
    public void logInitInAppBillingService(int responseCode, String billingServiceErrorReason){
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putInt(TMT_BILLING_SERVICE_RESPONSE_CODE, responseCode);
            bundle.putString(PARAM_BILLING_SERVICE_ERROR_REASON, billingServiceErrorReason);
            mFirebaseAnalytics.logEvent(EVENT_BILLING_SERVICE_INIT, bundle);
        }
    }

    /**
     * Reuses the purchase error code and product id keys but sends consumption_error, keeping
     * consumption failures apart from purchase failures.
     */
    public void logInAppConsumptionError(int errorCode, String itemId) {
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putInt(PARAM_PURCHASE_ERROR_CODE, errorCode);
            bundle.putString(PARAM_PURCHASE_PRODUCT_ID, itemId);
            mFirebaseAnalytics.logEvent(EVENT_CONSUMPTION_ERROR, bundle);
        }
    }

    /**
     * Stores two separate int codes, one from the billing service and one from the app, under
     * distinct keys.
     */
    public void logInAppBillingServiceError(int billingServiceErrorCode, int appErrorCode) {
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putInt(PARAM_BILLING_SERVICE_ERROR_CODE, billingServiceErrorCode);
            bundle.putInt(PARAM_APP_ERROR_CODE, appErrorCode);
            mFirebaseAnalytics.logEvent(EVENT_BILLING_SERVICE_ERROR, bundle);
        }
    }

    /**
     * Records which API call hit the rate limit and for which screen name.
     */
    public void logRateLimitExceeded(String apiCall, String twitterScreenName) {
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putString(PARAM_API_CALL, apiCall);
            bundle.putString(PARAM_SCREEN_NAME, twitterScreenName);
            mFirebaseAnalytics.logEvent(EVENT_RATE_LIMIT_EXCEEDED, bundle);
        }
    }

    /**
     * A null source is replaced by "unknown", so the ad_source key is always present.
     */
    public void logAdAction(String actionName, String source) {
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putString(AD_ACTION, actionName);
            if(source!=null){
                bundle.putString(PARAM_AD_SOURCE, source);
            }else{
                bundle.putString(PARAM_AD_SOURCE, "unknown");
            }
            mFirebaseAnalytics.logEvent(EVENT_AD_ACTION_TRIGGERED, bundle);
        }
    }

    /**
     * Sent under the same event as logAdAction and distinguished only by the extra ad_error_code
     * int. A null source also becomes "unknown" here.
     */
    public void logAdError(String actionName, int errorCode, String source) {
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putString(AD_ACTION, actionName);
            if(source!=null){
                bundle.putString(PARAM_AD_SOURCE, source);
            }else{
                bundle.putString(PARAM_AD_SOURCE, "unknown");
            }
            bundle.putInt(PARAM_AD_ERROR_CODE, errorCode);
            mFirebaseAnalytics.logEvent(EVENT_AD_ACTION_TRIGGERED, bundle);
        }
    }

    /**
     * Maps the button number to a rating value: 1 gives "rating_rate", 2 gives "rating_later", 3
     * gives "rating_never", and any other number, such as 0, is logged as "unknown".
     */
    public void logRateApp(int rateButton){
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putString(PARAM_RATING_ACTION, rateButton == 1 ? VALUE_RATING_RATE :
                    rateButton == 2 ? VALUE_RATING_RATE_LATER : rateButton == 3 ? VALUE_RATING_RATE_NEVER : "unknown");
            mFirebaseAnalytics.logEvent(EVENT_RATE_BUTTON_PRESSED, bundle);
        }
    }

    /**
     * Both strings are stored as given, so null values are passed to the Bundle unchanged.
     */
    public void logError(String source, String cause){
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putString(PARAM_ERROR_SOURCE, source);
            bundle.putString(PARAM_ERROR_CAUSE, cause);
            mFirebaseAnalytics.logEvent(EVENT_ERROR_DETECTED, bundle);
        }
    }

    public void logShowUserListsGallery(String twitterScreenName) {
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putString(PARAM_SCREEN_NAME, twitterScreenName);
            mFirebaseAnalytics.logEvent(EVENT_SHOW_USER_LISTS, bundle);
        }
    }

    /**
     * The list id is always stored as a long. Title and owner are added only when non-null, so a
     * null leaves the key absent rather than storing a null value.
     */
    public void logShowListGallery(long listId, String listTitle, String listOwnerScreenName) {
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putLong(PARAM_LIST_ID, listId);
            if (listTitle != null) {
                bundle.putString(PARAM_LIST_TITLE, listTitle);
            }
            if (listOwnerScreenName != null) {
                bundle.putString(PARAM_LIST_OWNER, listOwnerScreenName);
            }
            mFirebaseAnalytics.logEvent(EVENT_SHOW_LIST_TWEETS, bundle);
        }
    }

    /**
     * Same Bundle rules as logShowListGallery, sent as SHOW_LIST_MEMBERS.
     */
    public void logShowListMembers(long listId, String listTitle, String listOwnerScreenName) {
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putLong(PARAM_LIST_ID, listId);
            if (listTitle != null) {
                bundle.putString(PARAM_LIST_TITLE, listTitle);
            }
            if (listOwnerScreenName != null) {
                bundle.putString(PARAM_LIST_OWNER, listOwnerScreenName);
            }
            mFirebaseAnalytics.logEvent(EVENT_SHOW_LIST_MEMBERS, bundle);
        }
    }

    /**
     * Same Bundle rules as logShowListGallery, sent as SHOW_LIST_SUBSCRIBERS.
     */
    public void logShowListSubscribers(long listId, String listTitle, String listOwnerScreenName) {
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putLong(PARAM_LIST_ID, listId);
            if (listTitle != null) {
                bundle.putString(PARAM_LIST_TITLE, listTitle);
            }
            if (listOwnerScreenName != null) {
                bundle.putString(PARAM_LIST_OWNER, listOwnerScreenName);
            }
            mFirebaseAnalytics.logEvent(EVENT_SHOW_LIST_SUBSCRIBERS, bundle);
        }
    }

    /**
     * userList and its getUser() must be non-null. The list's visibility is stored as a boolean,
     * and the owner's screen name is stored under the same LIST_OWNER key the gallery events use.
     */
    public void logListCreate(IUserList userList) {
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putString(PARAM_LIST_OWNER, userList.getUser().getScreenName());
            bundle.putString(PARAM_LIST_NAME, userList.getName());
            bundle.putBoolean(PARAM_LIST_IS_PUBLIC, userList.isPublic());
            mFirebaseAnalytics.logEvent(EVENT_LIST_CREATION, bundle);
        }
    }

    /**
     * Same Bundle layout as logListCreate, sent as LIST_UPDATE, so both can be compared by owner,
     * name and visibility.
     */
    public void logListUpdate(IUserList userList) {
        if(useAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putString(PARAM_LIST_OWNER, userList.getUser().getScreenName());
            bundle.putString(PARAM_LIST_NAME, userList.getName());
            bundle.putBoolean(PARAM_LIST_IS_PUBLIC, userList.isPublic());
            mFirebaseAnalytics.logEvent(EVENT_LIST_UPDATE, bundle);
        }
    }

}
