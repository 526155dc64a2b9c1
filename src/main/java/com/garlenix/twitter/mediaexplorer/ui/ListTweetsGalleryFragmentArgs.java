/*
 * Holds the arguments a list tweets gallery screen receives: a required list ID plus an optional
 * user and an optional list. Instances come from fromBundle or fromSavedStateHandle, which fail
 * when listId is missing and store null for a missing optional value, or from the Builder, which
 * starts from a list ID or from a copy of an existing instance. toBundle and toSavedStateHandle
 * write the same map back out under the same keys, so the reading and writing methods must agree
 * on key names and types.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.garlenix.twitter.mediaexplorer.model.IUserList;
import com.garlenix.twitter.mediaexplorer.model.TwitterUser;

import java.io.Serializable;
import java.util.HashMap;

public class ListTweetsGalleryFragmentArgs implements NavArgs {
  /**
   * Raw map with the keys "listId", "user" and "list"; listId is stored as a boxed Long, and every
   * construction path stores it.
   */
  private final HashMap arguments = new HashMap();

  private ListTweetsGalleryFragmentArgs() {
  }

  /**
   * Used by Builder.build; putAll copies the entries into this object's own map, so later Builder
   * changes do not reach the built instance.
   */
  private ListTweetsGalleryFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ListTweetsGalleryFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ListTweetsGalleryFragmentArgs __result = new ListTweetsGalleryFragmentArgs();
    // Setting the class loader before any read lets the Bundle unmarshal app-defined Parcelable or
    // Serializable values such as TwitterUser.
    bundle.setClassLoader(ListTweetsGalleryFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("listId")) {
      long listId;
      listId = bundle.getLong("listId");
      __result.arguments.put("listId", listId);
    } else {
      // listId has no default value, so a missing key is fatal; it is the only required argument.
      throw new IllegalArgumentException("Required argument \"listId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("user")) {
      TwitterUser user;
      // The check depends only on the declared class, so it gives the same result on every call;
      // bundle.get returns whichever form was stored.
      if (Parcelable.class.isAssignableFrom(TwitterUser.class) || Serializable.class.isAssignableFrom(TwitterUser.class)) {
        user = (TwitterUser) bundle.get("user");
      } else {
        throw new UnsupportedOperationException(TwitterUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("user", user);
    } else {
      // A missing optional argument is stored as an explicit null, so after fromBundle all three
      // keys are present.
      __result.arguments.put("user", null);
    }
    if (bundle.containsKey("list")) {
      IUserList list;
      if (Parcelable.class.isAssignableFrom(IUserList.class) || Serializable.class.isAssignableFrom(IUserList.class)) {
        list = (IUserList) bundle.get("list");
      } else {
        throw new UnsupportedOperationException(IUserList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("list", list);
    } else {
      __result.arguments.put("list", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ListTweetsGalleryFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ListTweetsGalleryFragmentArgs __result = new ListTweetsGalleryFragmentArgs();
    if (savedStateHandle.contains("listId")) {
      long listId;
      // The cast unboxes a Long, so the handle must hold a non-null number under this key.
      listId = (long) savedStateHandle.get("listId");
      __result.arguments.put("listId", listId);
    } else {
      throw new IllegalArgumentException("Required argument \"listId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("user")) {
      TwitterUser user;
      // Unlike fromBundle, there is no Parcelable or Serializable check here, because the handle
      // returns the stored object directly.
      user = (TwitterUser) savedStateHandle.get("user");
      __result.arguments.put("user", user);
    } else {
      __result.arguments.put("user", null);
    }
    if (savedStateHandle.contains("list")) {
      IUserList list;
      list = (IUserList) savedStateHandle.get("list");
      __result.arguments.put("list", list);
    } else {
      __result.arguments.put("list", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public long getListId() {
    // Every construction path stores a non-null listId, so this unboxing cast always finds a
    // value.
    return (long) arguments.get("listId");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public TwitterUser getUser() {
    return (TwitterUser) arguments.get("user");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public IUserList getList() {
    return (IUserList) arguments.get("list");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("listId")) {
      long listId = (long) arguments.get("listId");
      __result.putLong("listId", listId);
    }
    if (arguments.containsKey("user")) {
      TwitterUser user = (TwitterUser) arguments.get("user");
      // Same dispatch as the navigation actions: a null value or a Parcelable type goes through
      // putParcelable, a Serializable type through putSerializable, and anything else throws.
      if (Parcelable.class.isAssignableFrom(TwitterUser.class)
          || user == null) {
        __result.putParcelable("user", (Parcelable) Parcelable.class.cast(user));
      } else if (Serializable.class.isAssignableFrom(TwitterUser.class)) {
        __result.putSerializable("user", (Serializable) Serializable.class.cast(user));
      } else {
        throw new UnsupportedOperationException(TwitterUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Reached for instances built with Builder(long) without calling setUser; a null entry is
      // still written so the Bundle always carries the key.
      __result.putSerializable("user", null);
    }
    if (arguments.containsKey("list")) {
      IUserList list = (IUserList) arguments.get("list");
      if (Parcelable.class.isAssignableFrom(IUserList.class)
          || list == null) {
        __result.putParcelable("list", (Parcelable) Parcelable.class.cast(list));
      } else if (Serializable.class.isAssignableFrom(IUserList.class)) {
        __result.putSerializable("list", (Serializable) Serializable.class.cast(list));
      } else {
        throw new UnsupportedOperationException(IUserList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.putSerializable("list", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle key for key but writes into a new SavedStateHandle, so either form can
    // rebuild an equal instance.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("listId")) {
      long listId = (long) arguments.get("listId");
      __result.set("listId", listId);
    }
    if (arguments.containsKey("user")) {
      TwitterUser user = (TwitterUser) arguments.get("user");
      if (Parcelable.class.isAssignableFrom(TwitterUser.class)
          || user == null) {
        __result.set("user", (Parcelable) Parcelable.class.cast(user));
      } else if (Serializable.class.isAssignableFrom(TwitterUser.class)) {
        __result.set("user", (Serializable) Serializable.class.cast(user));
      } else {
        throw new UnsupportedOperationException(TwitterUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("user", null);
    }
    if (arguments.containsKey("list")) {
      IUserList list = (IUserList) arguments.get("list");
      if (Parcelable.class.isAssignableFrom(IUserList.class)
          || list == null) {
        __result.set("list", (Parcelable) Parcelable.class.cast(list));
      } else if (Serializable.class.isAssignableFrom(IUserList.class)) {
        __result.set("list", (Serializable) Serializable.class.cast(list));
      } else {
        throw new UnsupportedOperationException(IUserList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("list", null);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ListTweetsGalleryFragmentArgs that = (ListTweetsGalleryFragmentArgs) object;
    if (arguments.containsKey("listId") != that.arguments.containsKey("listId")) {
      return false;
    }
    if (getListId() != that.getListId()) {
      return false;
    }
    // Presence is checked before the value, so a Builder instance that never set user is not equal
    // to a fromBundle instance whose user key holds null.
    if (arguments.containsKey("user") != that.arguments.containsKey("user")) {
      return false;
    }
    if (getUser() != null ? !getUser().equals(that.getUser()) : that.getUser() != null) {
      return false;
    }
    if (arguments.containsKey("list") != that.arguments.containsKey("list")) {
      return false;
    }
    if (getList() != null ? !getList().equals(that.getList()) : that.getList() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the 64-bit ID into 32 bits by XORing its high and low halves; for example, listId 2^32
    // gives 0x100000001, which casts to 1.
    result = 31 * result + (int) (getListId() ^ (getListId() >>> 32));
    result = 31 * result + (getUser() != null ? getUser().hashCode() : 0);
    result = 31 * result + (getList() != null ? getList().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ListTweetsGalleryFragmentArgs{"
        + "listId=" + getListId()
        + ", user=" + getUser()
        + ", list=" + getList()
        + "}";
  }

  public static final class Builder {
    /**
     * The builder's own map; either constructor path fills listId before any setter runs.
     */
    private final HashMap arguments = new HashMap();

    public Builder(ListTweetsGalleryFragmentArgs original) {
      // Starts from a copy of another instance's arguments, so edits made here leave that instance
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder(long listId) {
      this.arguments.put("listId", listId);
    }

    @NonNull
    public ListTweetsGalleryFragmentArgs build() {
      // The constructor copies this map, so the Builder can keep changing and be built again
      // without affecting instances it already returned.
      ListTweetsGalleryFragmentArgs result = new ListTweetsGalleryFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setListId(long listId) {
      this.arguments.put("listId", listId);
      return this;
    }

    @NonNull
    public Builder setUser(@Nullable TwitterUser user) {
      this.arguments.put("user", user);
      return this;
    }

    @NonNull
    public Builder setList(@Nullable IUserList list) {
      this.arguments.put("list", list);
      return this;
    }

    @SuppressWarnings("unchecked")
    public long getListId() {
      // Reads from the builder's map, so it reflects setListId calls made before build.
      return (long) arguments.get("listId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public TwitterUser getUser() {
      return (TwitterUser) arguments.get("user");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public IUserList getList() {
      return (IUserList) arguments.get("list");
    }
  }
}
