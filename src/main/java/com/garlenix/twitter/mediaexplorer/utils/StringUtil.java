package com.garlenix.twitter.mediaexplorer.utils;

public class StringUtil {

    /**
     * True for null, the empty string and strings of whitespace only.
     */
    public static boolean isNullOrWhitespace(String s) {
        return s == null || s.trim().isEmpty();
    }
}
