/*
 * Stand-in for Twitter Kit's Twitter (library not served here): a small working replacement that
 * keeps the configuration the tweet-ui stand-ins log through.
 */
package com.twitter.sdk.android.core;

public class Twitter {
    private static Twitter sInstance;

    private final DefaultLogger mLogger;

    private Twitter(TwitterConfig config) {
        mLogger = config.logger;
    }

    public static synchronized void initialize(TwitterConfig config) {
        sInstance = new Twitter(config);
    }

    public static synchronized Twitter getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("Must initialize Twitter before using getInstance()");
        }
        return sInstance;
    }

    public DefaultLogger getLogger() {
        return mLogger;
    }
}
