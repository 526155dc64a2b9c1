/*
 * Stand-in for Twitter Kit's Result (library not served here): a small working replacement
 * carrying the loaded data.
 */
package com.twitter.sdk.android.core;

public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
