/*
 * Holds two optional navigation arguments, a screen name and a TwitterUser, in a raw map keyed by
 * their names. fromBundle reads only keys present in a Bundle, and toBundle writes back only keys
 * present in the map, so an absent argument stays distinct from one set to null. Builder fills its
 * own map, and build copies it into a new instance. equals checks each key's presence and value;
 * hashCode uses only the values.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.garlenix.twitter.mediaexplorer.model.TwitterUser;

import java.io.Serializable;
import java.util.HashMap;

public class FriendsGalleryFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private FriendsGalleryFragmentArgs() {
  }

  private FriendsGalleryFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static FriendsGalleryFragmentArgs fromBundle(Bundle bundle) {
    FriendsGalleryFragmentArgs __result = new FriendsGalleryFragmentArgs();
    // Sets the class loader so the stored TwitterUser can be rebuilt with this class's loader when
    // it is read back.
    bundle.setClassLoader(FriendsGalleryFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("userScreenName")) {
      String userScreenName;
      userScreenName = bundle.getString("userScreenName");
      __result.arguments.put("userScreenName", userScreenName);
    }
    if (bundle.containsKey("user")) {
      TwitterUser user;
      // Both checks test the TwitterUser type, not the stored value, so the throw happens only if
      // TwitterUser implements neither interface.
      if (Parcelable.class.isAssignableFrom(TwitterUser.class) || Serializable.class.isAssignableFrom(TwitterUser.class)) {
        user = (TwitterUser) bundle.get("user");
      } else {
        throw new UnsupportedOperationException(TwitterUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("user", user);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getUserScreenName() {
    return (String) arguments.get("userScreenName");
  }

  @SuppressWarnings("unchecked")
  public TwitterUser getUser() {
    return (TwitterUser) arguments.get("user");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("userScreenName")) {
      String userScreenName = (String) arguments.get("userScreenName");
      __result.putString("userScreenName", userScreenName);
    }
    if (arguments.containsKey("user")) {
      TwitterUser user = (TwitterUser) arguments.get("user");
      // A null user takes this branch, because casting null succeeds. The key is still written, so
      // a later fromBundle sees it as present with a null value.
      if (Parcelable.class.isAssignableFrom(TwitterUser.class) || user == null) {
        __result.putParcelable("user", Parcelable.class.cast(user));
      } else if (Serializable.class.isAssignableFrom(TwitterUser.class)) {
        __result.putSerializable("user", Serializable.class.cast(user));
      } else {
        throw new UnsupportedOperationException(TwitterUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    FriendsGalleryFragmentArgs that = (FriendsGalleryFragmentArgs) object;
    // Checks presence separately because getUserScreenName returns null both when the key is
    // absent and when it maps to null. Without this check, those two states would compare equal.
    if (arguments.containsKey("userScreenName") != that.arguments.containsKey("userScreenName")) {
      return false;
    }
    if (getUserScreenName() != null ? !getUserScreenName().equals(that.getUserScreenName()) : that.getUserScreenName() != null) {
      return false;
    }
    if (arguments.containsKey("user") != that.arguments.containsKey("user")) {
      return false;
    }
    if (getUser() != null ? !getUser().equals(that.getUser()) : that.getUser() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // When both values are null, the result is 31 * (31 * 1 + 0) + 0 = 961, the same as when both
    // keys are absent. That agrees with equals, since unequal objects may share a hash.
    result = 31 * result + (getUserScreenName() != null ? getUserScreenName().hashCode() : 0);
    result = 31 * result + (getUser() != null ? getUser().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FriendsGalleryFragmentArgs{"
        + "userScreenName=" + getUserScreenName()
        + ", user=" + getUser()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    /**
     * Copies the original's entries, so later setter calls change only this builder, not the
     * original.
     */
    public Builder(FriendsGalleryFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public FriendsGalleryFragmentArgs build() {
      // The constructor copies the map, so setters called after build do not reach the built
      // instance.
      FriendsGalleryFragmentArgs result = new FriendsGalleryFragmentArgs(arguments);
      return result;
    }

    /**
     * Passing null still records the key as present, which toBundle and equals then treat as set.
     */
    public Builder setUserScreenName(String userScreenName) {
      this.arguments.put("userScreenName", userScreenName);
      return this;
    }

    public Builder setUser(TwitterUser user) {
      this.arguments.put("user", user);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getUserScreenName() {
      return (String) arguments.get("userScreenName");
    }

    @SuppressWarnings("unchecked")
    public TwitterUser getUser() {
      return (TwitterUser) arguments.get("user");
    }
  }
}
