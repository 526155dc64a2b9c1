/*
 * Holds the two navigation arguments for the tweets gallery screen, a screen-name string and a
 * TwitterUser, in a HashMap keyed by argument name. Instances come from a Bundle or a
 * SavedStateHandle, where both keys are required, or from the Builder. toBundle and
 * toSavedStateHandle write them back out. The screen name may be null, but the user is checked for
 * null wherever it is set.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.garlenix.twitter.mediaexplorer.model.TwitterUser;

import java.io.Serializable;
import java.util.HashMap;

public class TweetsGalleryFragmentArgs implements NavArgs {
  /**
   * The keys are "userScreenName" and "user". The map is raw, so every getter casts its value.
   */
  private final HashMap arguments = new HashMap();

  private TweetsGalleryFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private TweetsGalleryFragmentArgs(HashMap argumentsMap) {
    // Entries are copied, so setters called on the Builder after build do not change an instance
    // already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TweetsGalleryFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TweetsGalleryFragmentArgs __result = new TweetsGalleryFragmentArgs();
    // The class loader is set so the bundle can unmarshal the TwitterUser it holds.
    bundle.setClassLoader(TweetsGalleryFragmentArgs.class.getClassLoader());
    // The key must be present, but the screen name stored under it may be null.
    if (bundle.containsKey("userScreenName")) {
      String userScreenName;
      userScreenName = bundle.getString("userScreenName");
      __result.arguments.put("userScreenName", userScreenName);
    } else {
      throw new IllegalArgumentException("Required argument \"userScreenName\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("user")) {
      TwitterUser user;
      // The type is checked at runtime, and the method throws when TwitterUser is neither
      // Parcelable nor Serializable.
      if (Parcelable.class.isAssignableFrom(TwitterUser.class) || Serializable.class.isAssignableFrom(TwitterUser.class)) {
        user = (TwitterUser) bundle.get("user");
      } else {
        throw new UnsupportedOperationException(TwitterUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (user == null) {
        throw new IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("user", user);
    } else {
      throw new IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TweetsGalleryFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    TweetsGalleryFragmentArgs __result = new TweetsGalleryFragmentArgs();
    // Applies the same required-key and non-null rules as fromBundle. A SavedStateHandle hands
    // back the object directly, so no type check is made.
    if (savedStateHandle.contains("userScreenName")) {
      String userScreenName;
      userScreenName = savedStateHandle.get("userScreenName");
      __result.arguments.put("userScreenName", userScreenName);
    } else {
      throw new IllegalArgumentException("Required argument \"userScreenName\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("user")) {
      TwitterUser user;
      user = savedStateHandle.get("user");
      if (user == null) {
        throw new IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("user", user);
    } else {
      throw new IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getUserScreenName() {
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
    Bundle __result = new Bundle();
    if (arguments.containsKey("userScreenName")) {
      String userScreenName = (String) arguments.get("userScreenName");
      __result.putString("userScreenName", userScreenName);
    }
    if (arguments.containsKey("user")) {
      TwitterUser user = (TwitterUser) arguments.get("user");
      // A null user also takes the Parcelable branch and is stored as a null parcelable.
      // Serializable is used only when TwitterUser is not Parcelable.
      if (Parcelable.class.isAssignableFrom(TwitterUser.class) || user == null) {
        __result.putParcelable("user", (Parcelable) Parcelable.class.cast(user));
      } else if (Serializable.class.isAssignableFrom(TwitterUser.class)) {
        __result.putSerializable("user", (Serializable) Serializable.class.cast(user));
      } else {
        throw new UnsupportedOperationException(TwitterUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("userScreenName")) {
      String userScreenName = (String) arguments.get("userScreenName");
      __result.set("userScreenName", userScreenName);
    }
    if (arguments.containsKey("user")) {
      TwitterUser user = (TwitterUser) arguments.get("user");
      // Uses the same branching as toBundle, writing into a new SavedStateHandle.
      if (Parcelable.class.isAssignableFrom(TwitterUser.class) || user == null) {
        __result.set("user", (Parcelable) Parcelable.class.cast(user));
      } else if (Serializable.class.isAssignableFrom(TwitterUser.class)) {
        __result.set("user", (Serializable) Serializable.class.cast(user));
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
    TweetsGalleryFragmentArgs that = (TweetsGalleryFragmentArgs) object;
    // Both the presence of each key and its value must match. For example, two instances that both
    // hold the key with a null screen name count as equal.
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
    // Combines both values with the multiplier 31, counting null as 0. For example, both values
    // null gives 31 * (31 * 1 + 0) + 0 = 961.
    int result = 1;
    result = 31 * result + (getUserScreenName() != null ? getUserScreenName().hashCode() : 0);
    result = 31 * result + (getUser() != null ? getUser().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TweetsGalleryFragmentArgs{"
        + "userScreenName=" + getUserScreenName()
        + ", user=" + getUser()
        + "}";
  }

  /**
   * Starts either from an existing instance or from the two values, and build copies the current
   * map into a new instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(TweetsGalleryFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(String userScreenName, @NonNull TwitterUser user) {
      this.arguments.put("userScreenName", userScreenName);
      // A null user is rejected here, in setUser and in both factory methods, so getUser on an
      // instance built through them is never null.
      if (user == null) {
        throw new IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("user", user);
    }

    @NonNull
    public TweetsGalleryFragmentArgs build() {
      TweetsGalleryFragmentArgs result = new TweetsGalleryFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setUserScreenName(String userScreenName) {
      this.arguments.put("userScreenName", userScreenName);
      return this;
    }

    @NonNull
    public Builder setUser(@NonNull TwitterUser user) {
      if (user == null) {
        throw new IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("user", user);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getUserScreenName() {
      return (String) arguments.get("userScreenName");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TwitterUser getUser() {
      return (TwitterUser) arguments.get("user");
    }
  }
}
