/*
 * Holds the arguments for a screen that shows a list's users: a required list id, a required
 * non-null user type string, a required owner flag and an optional list object, all kept in one
 * map keyed by argument name. Instances come from a Bundle or a SavedStateHandle through the two
 * static readers. These throw IllegalArgumentException when a required key is absent or the user
 * type is null. toBundle and toSavedStateHandle write the values back under the same keys, so a
 * read after a write gives an equal object. The nested Builder creates instances in code, and its
 * first constructor demands the three required values.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.garlenix.twitter.mediaexplorer.model.IUserList;

import java.io.Serializable;
import java.util.HashMap;

public class UsersListFragmentArgs implements NavArgs {
  /**
   * The getters cast, and some unbox, values from this map. Every instance made by the readers or
   * the Builder holds the three required keys. The readers also always store "list".
   */
  private final HashMap arguments = new HashMap();

  private UsersListFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private UsersListFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries, so later setter calls on the Builder do not change an instance
    // already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static UsersListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    UsersListFragmentArgs __result = new UsersListFragmentArgs();
    // Lets the Bundle unparcel app classes such as the IUserList value read below.
    bundle.setClassLoader(UsersListFragmentArgs.class.getClassLoader());
    // Presence is checked first because getLong would quietly return 0 for a missing key. Here a
    // missing key throws instead.
    if (bundle.containsKey("listId")) {
      long listId;
      listId = bundle.getLong("listId");
      __result.arguments.put("listId", listId);
    } else {
      throw new IllegalArgumentException("Required argument \"listId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("userType")) {
      String userType;
      userType = bundle.getString("userType");
      // A key that is present but holds null is rejected just like a missing one.
      if (userType == null) {
        throw new IllegalArgumentException("Argument \"userType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("userType", userType);
    } else {
      throw new IllegalArgumentException("Required argument \"userType\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isOwner")) {
      boolean isOwner;
      isOwner = bundle.getBoolean("isOwner");
      __result.arguments.put("isOwner", isOwner);
    } else {
      throw new IllegalArgumentException("Required argument \"isOwner\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("list")) {
      IUserList list;
      // The test is on the declared interface type, not on the stored object. If IUserList extends
      // neither interface, the reader throws even when the value is null.
      if (Parcelable.class.isAssignableFrom(IUserList.class) || Serializable.class.isAssignableFrom(IUserList.class)) {
        list = (IUserList) bundle.get("list");
      } else {
        throw new UnsupportedOperationException(IUserList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("list", list);
    } else {
      // Stores an explicit null, so the key exists and getList returns null.
      __result.arguments.put("list", null);
    }
    return __result;
  }

  @NonNull
  public static UsersListFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    UsersListFragmentArgs __result = new UsersListFragmentArgs();
    if (savedStateHandle.contains("listId")) {
      long listId;
      // The stored Long is unboxed into a primitive.
      listId = savedStateHandle.<Long>get("listId");
      __result.arguments.put("listId", listId);
    } else {
      throw new IllegalArgumentException("Required argument \"listId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("userType")) {
      String userType;
      userType = savedStateHandle.<String>get("userType");
      if (userType == null) {
        throw new IllegalArgumentException("Argument \"userType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("userType", userType);
    } else {
      throw new IllegalArgumentException("Required argument \"userType\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("isOwner")) {
      boolean isOwner;
      isOwner = savedStateHandle.<Boolean>get("isOwner");
      __result.arguments.put("isOwner", isOwner);
    } else {
      throw new IllegalArgumentException("Required argument \"isOwner\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("list")) {
      IUserList list;
      // Unlike fromBundle, the value is taken without any check of what IUserList implements.
      list = savedStateHandle.get("list");
      __result.arguments.put("list", list);
    } else {
      __result.arguments.put("list", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public long getListId() {
    // Unboxes the stored Long.
    return (long) arguments.get("listId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getUserType() {
    return (String) arguments.get("userType");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsOwner() {
    return (boolean) arguments.get("isOwner");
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
    // Each required value is written only if its key is present. "list" is always written, as null
    // when absent. For example, toBundle on args built without setList gives "list" = null, and
    // fromBundle reads that back as a null list with the key present, so the two objects are
    // equal.
    if (arguments.containsKey("listId")) {
      long listId = (long) arguments.get("listId");
      __result.putLong("listId", listId);
    }
    if (arguments.containsKey("userType")) {
      String userType = (String) arguments.get("userType");
      __result.putString("userType", userType);
    }
    if (arguments.containsKey("isOwner")) {
      boolean isOwner = (boolean) arguments.get("isOwner");
      __result.putBoolean("isOwner", isOwner);
    }
    if (arguments.containsKey("list")) {
      IUserList list = (IUserList) arguments.get("list");
      // A null list takes the Parcelable branch whatever IUserList implements.
      if (Parcelable.class.isAssignableFrom(IUserList.class) || list == null) {
        __result.putParcelable("list", Parcelable.class.cast(list));
      } else if (Serializable.class.isAssignableFrom(IUserList.class)) {
        __result.putSerializable("list", Serializable.class.cast(list));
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
    // Mirrors toBundle key for key, so fromSavedStateHandle can read the result.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("listId")) {
      long listId = (long) arguments.get("listId");
      __result.set("listId", listId);
    }
    if (arguments.containsKey("userType")) {
      String userType = (String) arguments.get("userType");
      __result.set("userType", userType);
    }
    if (arguments.containsKey("isOwner")) {
      boolean isOwner = (boolean) arguments.get("isOwner");
      __result.set("isOwner", isOwner);
    }
    if (arguments.containsKey("list")) {
      IUserList list = (IUserList) arguments.get("list");
      if (Parcelable.class.isAssignableFrom(IUserList.class) || list == null) {
        __result.set("list", Parcelable.class.cast(list));
      } else if (Serializable.class.isAssignableFrom(IUserList.class)) {
        __result.set("list", Serializable.class.cast(list));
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
    UsersListFragmentArgs that = (UsersListFragmentArgs) object;
    // Key presence is compared before each value, so a missing key never equals a present one.
    if (arguments.containsKey("listId") != that.arguments.containsKey("listId")) {
      return false;
    }
    if (getListId() != that.getListId()) {
      return false;
    }
    if (arguments.containsKey("userType") != that.arguments.containsKey("userType")) {
      return false;
    }
    if (getUserType() != null ? !getUserType().equals(that.getUserType()) : that.getUserType() != null) {
      return false;
    }
    if (arguments.containsKey("isOwner") != that.arguments.containsKey("isOwner")) {
      return false;
    }
    if (getIsOwner() != that.getIsOwner()) {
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
    // Folds the 64-bit id into 32 bits by XOR-ing its high and low halves. For example, listId 1
    // gives 1, and listId 4294967297 (high half 1, low half 1) gives 0. Different ids can
    // therefore share a hash.
    result = 31 * result + (int) (getListId() ^ (getListId() >>> 32));
    result = 31 * result + (getUserType() != null ? getUserType().hashCode() : 0);
    // The flag contributes 1 for true and 0 for false.
    result = 31 * result + (getIsOwner() ? 1 : 0);
    result = 31 * result + (getList() != null ? getList().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "UsersListFragmentArgs{"
        + "listId=" + getListId()
        + ", userType=" + getUserType()
        + ", isOwner=" + getIsOwner()
        + ", list=" + getList()
        + "}";
  }

  /**
   * Collects arguments in its own map. build copies that map, so one Builder can produce several
   * independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Sets the three required arguments at once, so build always yields them. "list" stays absent
     * until setList is called.
     */
    public Builder(long listId, @NonNull String userType, boolean isOwner) {
      this.arguments.put("listId", listId);
      // listId is stored before this check, but the builder is never returned if it throws.
      if (userType == null) {
        throw new IllegalArgumentException("Argument \"userType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("userType", userType);
      this.arguments.put("isOwner", isOwner);
    }

    public Builder(@NonNull UsersListFragmentArgs original) {
      // Copies every entry, including "list" when the original holds it.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public UsersListFragmentArgs build() {
      UsersListFragmentArgs result = new UsersListFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setListId(long listId) {
      this.arguments.put("listId", listId);
      return this;
    }

    @NonNull
    public Builder setUserType(@NonNull String userType) {
      if (userType == null) {
        throw new IllegalArgumentException("Argument \"userType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("userType", userType);
      return this;
    }

    @NonNull
    public Builder setIsOwner(boolean isOwner) {
      this.arguments.put("isOwner", isOwner);
      return this;
    }

    /**
     * Accepts null and still records the key, which equals treats as different from never setting
     * it.
     */
    @NonNull
    public Builder setList(@Nullable IUserList list) {
      this.arguments.put("list", list);
      return this;
    }

    /**
     * Unboxes like the outer getters. The key is always set by either constructor.
     */
    @SuppressWarnings("unchecked")
    public long getListId() {
      return (long) arguments.get("listId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUserType() {
      return (String) arguments.get("userType");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsOwner() {
      return (boolean) arguments.get("isOwner");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public IUserList getList() {
      return (IUserList) arguments.get("list");
    }
  }
}
