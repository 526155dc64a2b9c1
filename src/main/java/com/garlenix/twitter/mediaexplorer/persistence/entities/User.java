/*
 * Describes a Twitter user linked to an account screen name. It holds name, screen name, profile
 * image URL, the user's raw JSON, a position and two timestamps. The twitter4j constructor, which
 * build also uses, fills every field from the user object. The two JSON constructors store only
 * the JSON, the account and optionally the position, leaving the other strings null and the
 * numbers 0 until setters run. equals, hashCode and DIFF_CALLBACK's content check use account and
 * screen name, while its identity check uses id.
 */
package com.garlenix.twitter.mediaexplorer.persistence.entities;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.garlenix.twitter.mediaexplorer.model.TwitterUser;

import twitter4j.TwitterException;
import twitter4j.TwitterObjectFactory;

// Named "User" because the model class "TwitterUser" already exists.
public class User {
    /**
     * Items count as the same row when ids match. Contents count as the same when account and
     * screen name match, and that comparison calls equals on both strings, so they must be set.
     */
    public static DiffUtil.ItemCallback<User> DIFF_CALLBACK = new DiffUtil.ItemCallback<User>() {
        @Override
        public boolean areItemsTheSame(@NonNull User oldItem, @NonNull User newItem) {
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(@NonNull User oldItem, @NonNull User newItem) {
            return oldItem.accountScreenName.equals(newItem.accountScreenName) &&
                oldItem.screenName.equals(newItem.screenName);
        }
    };
    @NonNull
    private int id;
    @NonNull
    private String accountScreenName; // many-to-many (m->n) relationship
    @NonNull
    private String name;
    @NonNull
    private String screenName; // screen_name in json
    @NonNull
    private String profileImageUrl;
    @NonNull
    private String user; // JSON representation of this user
    @NonNull
    private int position; // internal position. Can serve for business logic
    @NonNull
    private long lastRefresh; // last refresh with Twitter
    @NonNull
    private long updated; // last update in the timeline

    /**
     * updated becomes the creation time, in epoch milliseconds, of the status twitter4j attaches
     * to the user, or 0 when none is attached. lastRefresh is set to the current time.
     */
    public User(int position, String accountScreenName, twitter4j.User user) {
        this.position = position;
        this.accountScreenName = accountScreenName;
        this.name = user.getName();
        this.screenName = user.getScreenName();
        // Stores the original-size profile image URL that twitter4j derives.
        this.profileImageUrl = user.getOriginalProfileImageURL();
        this.lastRefresh = System.currentTimeMillis();
        if (user.getStatus() != null)
            this.updated = user.getStatus().getCreatedAt().getTime();
        else this.updated = 0;
        this.user = userToJSONString(user);
    }

    /**
     * Does not parse the JSON, so name, screenName and profileImageUrl stay null and both
     * timestamps stay 0.
     */
    public User(int position, String accountScreenName, String user) {
        this.user = user;
        this.position = position;
        this.accountScreenName = accountScreenName;
    }

    /**
     * Same as the constructor above, except position also stays 0.
     */
    public User(String accountScreenName, String user) {
        this.user = user;
        this.accountScreenName = accountScreenName;

    }

    public void setId(@NonNull int id) {
        this.id = id;
    }

    @NonNull
    public int getId() {
        return id;
    }

    @NonNull
    public int getPosition() {
        return position;
    }

    public void setPosition(@NonNull int position) {
        this.position = position;
    }

    @NonNull
    public String getAccountScreenName() {
        return accountScreenName;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public String getScreenName() {
        return screenName;
    }

    @NonNull
    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setAccountScreenName(@NonNull String accountScreenName) {
        this.accountScreenName = accountScreenName;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public void setScreenName(@NonNull String screenName) {
        this.screenName = screenName;
    }

    public void setProfileImageUrl(@NonNull String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    @NonNull
    public String getUser() {
        return user;
    }

    public void setUser(@NonNull String user) {
        this.user = user;
    }

    @NonNull
    public long getLastRefresh() {
        return lastRefresh;
    }

    public void setLastRefresh(@NonNull long lastRefresh) {
        this.lastRefresh = lastRefresh;
    }

    @NonNull
    public long getUpdated() {
        return updated;
    }

    public void setUpdated(@NonNull long updated) {
        this.updated = updated;
    }

    /**
     * Produces the same result as calling the twitter4j constructor directly.
     */
    public static User build(int position, String accountName, twitter4j.User user) {
        User result = new User(position, accountName, user);
        user.getStatus();
        return result;
    }

    /**
     * Parses the JSON on every call. If parsing fails, userFromJSONString returns null and that
     * null is passed to the TwitterUser constructor.
     */
    public TwitterUser getUserData() {
        if (user != null) {
            return new TwitterUser(userFromJSONString(user));
        }
        return null;
    }

    /**
     * Private copies of the same JSON conversion Account offers. A TwitterException while parsing
     * becomes null.
     */
    private static final String userToJSONString(twitter4j.User user) {
        return TwitterObjectFactory.getRawJSON(user);
    }

    private static final twitter4j.User userFromJSONString(String userJson) {
        try {
            return TwitterObjectFactory.createUser(userJson);
        } catch (TwitterException e) {
            return null;
        }
    }
    /**
     * Ignores id, position, profile data and timestamps, so two rows for the same account and
     * screen name are equal. It calls equals on the other object's fields, so those must be
     * non-null.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof User)) {
            return false;
        }
        User other = (User) obj;
        if (!other.accountScreenName.equals(accountScreenName) ||
                !other.screenName.equals(screenName)
        ) {
            return false;
        }
        return true;
    }

    /**
     * Hashes the same two fields as equals, counting null as 0.
     */
    @Override
    public int hashCode() {
        int result = accountScreenName != null ? accountScreenName.hashCode() : 0;
        result = 31 * result + (screenName != null ? screenName.hashCode() : 0);
        return result;
    }
}
