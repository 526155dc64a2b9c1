/*
 * Stand-in for Twitter Kit's models.User (library not served here): a small working replacement
 * with the author fields the tweet view shows.
 */
package com.twitter.sdk.android.core.models;

public class User {
    public final String name;
    public final String screenName;

    public User(String name, String screenName) {
        this.name = name;
        this.screenName = screenName;
    }
}
