package com.garlenix.twitter.mediaexplorer.persistence.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * The web site cookies of one account for one URL, as the cookie header string.
 */
@Entity(tableName = "cookie_table", primaryKeys = {"screenName", "url"})
public class Cookie {
    @NonNull
    private String screenName;
    @NonNull
    private String url;
    private String cookie;

    public Cookie(@NonNull String screenName, @NonNull String url, String cookie) {
        this.screenName = screenName;
        this.url = url;
        this.cookie = cookie;
    }

    @NonNull
    public String getScreenName() {
        return screenName;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    public String getCookie() {
        return cookie;
    }
}
