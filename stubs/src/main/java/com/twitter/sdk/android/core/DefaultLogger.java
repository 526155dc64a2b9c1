/*
 * Stand-in for Twitter Kit's DefaultLogger (library not served here): a small working replacement
 * writing to logcat from the given level up.
 */
package com.twitter.sdk.android.core;

import android.util.Log;

public class DefaultLogger {
    private final int mLogLevel;

    public DefaultLogger(int logLevel) {
        mLogLevel = logLevel;
    }

    public void d(String tag, String text) {
        if (mLogLevel <= Log.DEBUG) {
            Log.d(tag, text);
        }
    }

    public void e(String tag, String text, Throwable throwable) {
        if (mLogLevel <= Log.ERROR) {
            Log.e(tag, text, throwable);
        }
    }
}
