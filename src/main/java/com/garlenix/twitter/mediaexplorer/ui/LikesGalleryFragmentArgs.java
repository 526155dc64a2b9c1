/*
 * Carries the likes gallery's optional screen name and user between a Bundle and typed getters.
 * fromBundle copies only the keys present in the incoming Bundle into a private map, and toBundle
 * writes only the keys held back out. The Builder assembles a new map, or edits a copy of an
 * existing one, before build wraps it. Equality and hashing cover both key presence and values;
 * unlike the navigation actions, they include no route id.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.garlenix.twitter.mediaexplorer.model.TwitterUser;

import java.io.Serializable;
import java.util.HashMap;

public class LikesGalleryFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; a missing key means the argument was absent from the source Bundle or
   * never set on the builder.
   */
  private final HashMap arguments = new HashMap();

  private LikesGalleryFragmentArgs() {
  }

  /**
   * Copies the builder's map, so later builder setters do not change the built instance.
   */
  private LikesGalleryFragmentArgs(@SuppressWarnings("unused") @NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LikesGalleryFragmentArgs fromBundle(@NonNull Bundle bundle) {
    LikesGalleryFragmentArgs __result = new LikesGalleryFragmentArgs();
    // Set before reading so the Bundle can rebuild TwitterUser with this app's class loader when
    // it unparcels the value.
    bundle.setClassLoader(LikesGalleryFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("userScreenName")) {
      String userScreenName;
      userScreenName = bundle.getString("userScreenName");
      __result.arguments.put("userScreenName", userScreenName);
    }
    if (bundle.containsKey("user")) {
      TwitterUser user;
      // Both Parcelable and Serializable values are read with the untyped get and a cast; the
      // throw depends only on TwitterUser's declared type.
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
  @NonNull
  public String getUserScreenName() {
    // Yields null when the key was absent from the source Bundle or never set.
    return (String) arguments.get("userScreenName");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public TwitterUser getUser() {
    return (TwitterUser) arguments.get("user");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("userScreenName")) {
      String userScreenName = (String) arguments.get("userScreenName");
      __outBundle.putString("userScreenName", userScreenName);
    }
    if (arguments.containsKey("user")) {
      TwitterUser user = (TwitterUser) arguments.get("user");
      // Parcelable is checked first. A null user also takes this branch, because casting null
      // succeeds, and is stored as a null Parcelable.
      if (Parcelable.class.isAssignableFrom(TwitterUser.class) || user == null) {
        __outBundle.putParcelable("user", (Parcelable) Parcelable.class.cast(user));
      } else if (Serializable.class.isAssignableFrom(TwitterUser.class)) {
        __outBundle.putSerializable("user", (Serializable) Serializable.class.cast(user));
      } else {
        throw new UnsupportedOperationException(TwitterUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outBundle;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    LikesGalleryFragmentArgs that = (LikesGalleryFragmentArgs) object;
    // Instances differ if only one holds the key, even when both values are null.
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
    // With neither argument set, the result goes 1 → 31 → 961; there is no action id term.
    result = 31 * result + (getUserScreenName() != null ? getUserScreenName().hashCode() : 0);
    result = 31 * result + (getUser() != null ? getUser().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LikesGalleryFragmentArgs{"
        + "userScreenName=" + getUserScreenName()
        + ", user=" + getUser()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    /**
     * Starts from a copy of another instance's map, so edits here leave the original unchanged.
     */
    public Builder(@NonNull LikesGalleryFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public LikesGalleryFragmentArgs build() {
      // Each call copies the current map, so repeated builds give independent instances.
      LikesGalleryFragmentArgs result = new LikesGalleryFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setUserScreenName(@NonNull String userScreenName) {
      this.arguments.put("userScreenName", userScreenName);
      return this;
    }

    @NonNull
    public Builder setUser(@NonNull TwitterUser user) {
      this.arguments.put("user", user);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUserScreenName() {
      // Yields null until setUserScreenName is called or the copied instance held the key.
      return (String) arguments.get("userScreenName");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TwitterUser getUser() {
      return (TwitterUser) arguments.get("user");
    }
  }
}
