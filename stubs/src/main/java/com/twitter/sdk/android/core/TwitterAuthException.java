/*
 * Stand-in for Twitter Kit's TwitterAuthException (library not served here): a small working
 * replacement reported when an action needs a signed-in Twitter Kit user.
 */
package com.twitter.sdk.android.core;

public class TwitterAuthException extends TwitterException {
    public TwitterAuthException(String detailMessage) {
        super(detailMessage);
    }
}
