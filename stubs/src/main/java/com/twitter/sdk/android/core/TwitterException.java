/*
 * Stand-in for Twitter Kit's TwitterException (library not served here): a small working
 * replacement for the failures reported to a Callback.
 */
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
    public TwitterException(String detailMessage) {
        super(detailMessage);
    }

    public TwitterException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
