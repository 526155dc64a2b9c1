/*
 * Stand-in for Twitter Kit's TwitterConfig (library not served here): a small working replacement
 * holding the logger and the app's API keys.
 */
package com.twitter.sdk.android.core;

import android.content.Context;
import android.util.Log;

public class TwitterConfig {
    final DefaultLogger logger;
    final TwitterAuthConfig twitterAuthConfig;

    private TwitterConfig(Builder builder) {
        logger = builder.logger;
        twitterAuthConfig = builder.twitterAuthConfig;
    }

    public static class Builder {
        private DefaultLogger logger = new DefaultLogger(Log.INFO);
        private TwitterAuthConfig twitterAuthConfig;

        /**
         * The context is not needed by these stand-ins: tweets are loaded over plain HTTP.
         */
        public Builder(Context context) {
        }

        public Builder logger(DefaultLogger logger) {
            this.logger = logger;
            return this;
        }

        public Builder twitterAuthConfig(TwitterAuthConfig authConfig) {
            this.twitterAuthConfig = authConfig;
            return this;
        }

        public TwitterConfig build() {
            return new TwitterConfig(this);
        }
    }
}
