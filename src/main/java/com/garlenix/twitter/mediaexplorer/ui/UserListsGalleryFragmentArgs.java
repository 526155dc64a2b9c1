/*
 * Holds the two optional navigation arguments of the user-lists screen, a screen name and a user
 * object, in a map keyed by their argument names. fromBundle and fromSavedStateHandle build an
 * instance from saved or passed state, and toBundle and toSavedStateHandle write it back. A
 * missing key is stored or written as null, so the getters return null instead of failing. Builder
 * creates instances either empty or copied from an existing one.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.garlenix.twitter.mediaexplorer.model.TwitterUser;

import java.io.Serializable;
import java.util.HashMap;

public class UserListsGalleryFragmentArgs implements NavArgs {
  /**
   * Keys are "userScreenName" and "user"; the values are stored untyped and cast when read.
   */
  private final HashMap arguments = new HashMap();

  private UserListsGalleryFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private UserListsGalleryFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static UserListsGalleryFragmentArgs fromBundle(@NonNull Bundle bundle) {
    UserListsGalleryFragmentArgs __result = new UserListsGalleryFragmentArgs();
    // The class loader is set so that the user object in the bundle can be unmarshalled with this
    // app's classes.
    bundle.setClassLoader(UserListsGalleryFragmentArgs.class.getClassLoader());
    // Both keys are always put, with null when absent, so after fromBundle containsKey is true for
    // each key.
    if (bundle.containsKey("userScreenName")) {
      String userScreenName;
      userScreenName = bundle.getString("userScreenName");
      __result.arguments.put("userScreenName", userScreenName);
      
    }
    else {
      __result.arguments.put("userScreenName", null);
    }
    if (bundle.containsKey("user")) {
      TwitterUser user;
      // The user is read only if TwitterUser is Parcelable or Serializable; otherwise an
      // UnsupportedOperationException is thrown.
      if (Parcelable.class.isAssignableFrom(TwitterUser.class) || Serializable.class.isAssignableFrom(TwitterUser.class)) {
        user = (TwitterUser) bundle.get("user");
      } else {
        throw new UnsupportedOperationException(TwitterUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("user", user);
      
    }
    else {
      __result.arguments.put("user", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static UserListsGalleryFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    UserListsGalleryFragmentArgs __result = new UserListsGalleryFragmentArgs();
    if (savedStateHandle.contains("userScreenName")) {
      String userScreenName;
      userScreenName = savedStateHandle.get("userScreenName");
      __result.arguments.put("userScreenName", userScreenName);
      
    }
    else {
      __result.arguments.put("userScreenName", null);
    }
    if (savedStateHandle.contains("user")) {
      TwitterUser user;
      // No type check is made here; the handle returns whatever object is stored under the key.
      user = savedStateHandle.get("user");
      __result.arguments.put("user", user);
      
    }
    else {
      __result.arguments.put("user", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getUserScreenName() {
    return (String) arguments.get("userScreenName");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public TwitterUser getUser() {
    return (TwitterUser) arguments.get("user");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __outBundle = new Bundle();
    // Absent keys are still written as null, so the bundle always carries both keys.
    if (arguments.containsKey("userScreenName")) {
      String userScreenName = (String) arguments.get("userScreenName");
      __outBundle.putString("userScreenName", userScreenName);
      
    }
    else {
      __outBundle.putString("userScreenName", null);
    }
    if (arguments.containsKey("user")) {
      TwitterUser user = (TwitterUser) arguments.get("user");
      // A null user takes the Parcelable branch, since casting null succeeds for any type.
      if (Parcelable.class.isAssignableFrom(TwitterUser.class) || user == null) {
        __outBundle.putParcelable("user", (Parcelable) Parcelable.class.cast(user));
      } else if (Serializable.class.isAssignableFrom(TwitterUser.class)) {
        __outBundle.putSerializable("user", (Serializable) Serializable.class.cast(user));
      } else {
        throw new UnsupportedOperationException(TwitterUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      
    }
    else {
      __outBundle.putSerializable("user", null);
    }
    return __outBundle;
  }

  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __outSavedStateHandle = new SavedStateHandle();
    if (arguments.containsKey("userScreenName")) {
      String userScreenName = (String) arguments.get("userScreenName");
      __outSavedStateHandle.set("userScreenName", userScreenName);
      
    }
    else {
      __outSavedStateHandle.set("userScreenName", null);
    }
    if (arguments.containsKey("user")) {
      TwitterUser user = (TwitterUser) arguments.get("user");
      // The same Parcelable-or-Serializable choice as in toBundle decides how the user is stored
      // in the handle.
      if (Parcelable.class.isAssignableFrom(TwitterUser.class) || user == null) {
        __outSavedStateHandle.set("user", (Parcelable) Parcelable.class.cast(user));
      } else if (Serializable.class.isAssignableFrom(TwitterUser.class)) {
        __outSavedStateHandle.set("user", (Serializable) Serializable.class.cast(user));
      } else {
        throw new UnsupportedOperationException(TwitterUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      
    }
    else {
      __outSavedStateHandle.set("user", null);
    }
    return __outSavedStateHandle;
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
    UserListsGalleryFragmentArgs that = (UserListsGalleryFragmentArgs) object;
    // Two instances are equal only if both have the same keys present and equal values for each
    // key, with null matching null.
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
    // For example, with both values null the result is 31 * (31 * 1 + 0) + 0 = 961.
    result = 31 * result + (getUserScreenName() != null ? getUserScreenName().hashCode() : 0);
    result = 31 * result + (getUser() != null ? getUser().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "UserListsGalleryFragmentArgs{"
        + "userScreenName=" + getUserScreenName()
        + ", user=" + getUser()
        + "}";
  }

  /**
   * Builder keeps its own map. build copies that map into a new instance, so later setter calls on
   * the builder do not change instances it has already built.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of the original's values, so the original is not changed by the setters.
     */
    public Builder(@SuppressWarnings("unused") @NonNull UserListsGalleryFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * An empty builder builds an instance with neither key, so its getters return null and
     * toBundle writes both keys as null.
     */
    public Builder() {
    }

    @NonNull
    public UserListsGalleryFragmentArgs build() {
      UserListsGalleryFragmentArgs result = new UserListsGalleryFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setUserScreenName(@Nullable String userScreenName) {
      this.arguments.put("userScreenName", userScreenName);
      return this;
    }

    @NonNull
    public Builder setUser(@Nullable TwitterUser user) {
      this.arguments.put("user", user);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getUserScreenName() {
      return (String) arguments.get("userScreenName");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public TwitterUser getUser() {
      return (TwitterUser) arguments.get("user");
    }
  }
}
