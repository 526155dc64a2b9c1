/*
 * Stand-in for Twitter Kit's Callback (library not served here): a small working replacement;
 * exactly one of its methods is called, on the main thread.
 */
package com.twitter.sdk.android.core;

public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
