/*
 * Builds the navigation action from the user-lists gallery to the list-tweets gallery and packs
 * its arguments into a Bundle. The static factory creates an action that carries the required list
 * id. Optional setters chain onto that action and store their values in one shared map, which
 * getArguments reads when the arguments are requested. equals and hashCode compare the same map
 * entries plus the action id, so two actions with identical arguments are interchangeable.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.model.IUserList;
import com.garlenix.twitter.mediaexplorer.model.TwitterUser;

import java.io.Serializable;
import java.util.HashMap;

public class UserListsGalleryFragmentDirections {
  private UserListsGalleryFragmentDirections() {
  }

  /**
   * listId is the only required argument, so it is the sole parameter. The other arguments start
   * unset and are added through the setters on the returned object.
   */
  @NonNull
  public static ActionUserListsGalleryFragmentToListTweetsGalleryFragment actionUserListsGalleryFragmentToListTweetsGalleryFragment(
      long listId) {
    return new ActionUserListsGalleryFragmentToListTweetsGalleryFragment(listId);
  }

  public static class ActionUserListsGalleryFragmentToListTweetsGalleryFragment implements NavDirections {
    /**
     * Stores every argument under its key name. The presence of a key means "set", and both
     * getArguments and equals check for it, so a setter called with null still counts as set
     * because HashMap keeps null values.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Putting listId here means its key is always present, which getListId's unboxing and the
     * listId branch of getArguments both rely on.
     */
    private ActionUserListsGalleryFragmentToListTweetsGalleryFragment(long listId) {
        this.arguments.put("listId", listId);
    }

    /**
     * Each setter stores its value under the matching key and returns this so calls can be
     * chained, as in
     * actionUserListsGalleryFragmentToListTweetsGalleryFragment(id).setList(list).setUser(user).
     */
    @NonNull
    public ActionUserListsGalleryFragmentToListTweetsGalleryFragment setUserScreenName(@Nullable String userScreenName) {
        this.arguments.put("userScreenName", userScreenName);
        return this;
    }

    @NonNull
    public ActionUserListsGalleryFragmentToListTweetsGalleryFragment setUser(@Nullable TwitterUser user) {
        this.arguments.put("user", user);
        return this;
    }

    @NonNull
    public ActionUserListsGalleryFragmentToListTweetsGalleryFragment setListId(long listId) {
        // Replaces the id passed to the factory, since HashMap.put overwrites the existing key.
        this.arguments.put("listId", listId);
        return this;
    }

    @NonNull
    public ActionUserListsGalleryFragmentToListTweetsGalleryFragment setList(
        @Nullable IUserList list) {
        this.arguments.put("list", list);
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
        // Unset userScreenName, user and list are still written as null entries, so the receiver
        // always finds these keys. listId is written only when present, which the constructor
        // ensures.
        Bundle __outBundle = new Bundle();
        if (this.arguments.containsKey("userScreenName")) {
            String userScreenName = (String) this.arguments.get("userScreenName");
            __outBundle.putString("userScreenName", userScreenName);
        } else {
            __outBundle.putString("userScreenName", null);
        }
        if (this.arguments.containsKey("user")) {
            TwitterUser user = (TwitterUser) this.arguments.get("user");
            // A null user goes through putParcelable because there is nothing to serialize.
            // Otherwise the branch depends on whether TwitterUser implements Parcelable or
            // Serializable, and a type implementing neither throws UnsupportedOperationException
            // when the Bundle is built.
            if (Parcelable.class.isAssignableFrom(TwitterUser.class) || user == null) {
                __outBundle.putParcelable("user", (Parcelable) Parcelable.class.cast(user));
            } else if (Serializable.class.isAssignableFrom(TwitterUser.class)) {
                __outBundle.putSerializable("user", (Serializable) Serializable.class.cast(user));
            } else {
                throw new UnsupportedOperationException(TwitterUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            __outBundle.putSerializable("user", null);
        }
        if (this.arguments.containsKey("listId")) {
            long listId = (long) this.arguments.get("listId");
            __outBundle.putLong("listId", listId);
        }
        if (this.arguments.containsKey("list")) {
            IUserList list = (IUserList) this.arguments.get("list");
            // The check is made on the IUserList interface type, so the branch is decided by
            // whether that interface extends Parcelable or Serializable, not by the runtime class
            // of the stored object.
            if (Parcelable.class.isAssignableFrom(IUserList.class) || list == null) {
                __outBundle.putParcelable("list", (Parcelable) Parcelable.class.cast(list));
            } else if (Serializable.class.isAssignableFrom(IUserList.class)) {
                __outBundle.putSerializable("list", (Serializable) Serializable.class.cast(list));
            } else {
                throw new UnsupportedOperationException(IUserList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            __outBundle.putSerializable("list", null);
        }
        return __outBundle;
    }

    /**
     * Returns null when the key was never set, because HashMap.get yields null for a missing key.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getUserScreenName() {
        return (String) this.arguments.get("userScreenName");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TwitterUser getUser() {
        return (TwitterUser) this.arguments.get("user");
    }

    /**
     * Unboxes the stored Long, which works because the constructor always puts listId.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public long getListId() {
        return (long) this.arguments.get("listId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public IUserList getList() {
        return (IUserList) this.arguments.get("list");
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
        ActionUserListsGalleryFragmentToListTweetsGalleryFragment that = (ActionUserListsGalleryFragmentToListTweetsGalleryFragment) object;
        // Each argument is compared twice, first on whether both sides set it and then on its
        // value, so an explicitly set null differs from an unset key.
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
        if (arguments.containsKey("listId") != that.arguments.containsKey("listId")) {
            return false;
        }
        if (getListId() != that.getListId()) {
            return false;
        }
        if (arguments.containsKey("list") != that.arguments.containsKey("list")) {
            return false;
        }
        if (getList() != null ? !getList().equals(that.getList()) : that.getList() != null) {
            return false;
        }
        if (getActionId() != that.getActionId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getUserScreenName() != null ? getUserScreenName().hashCode() : 0);
        result = 31 * result + (getUser() != null ? getUser().hashCode() : 0);
        // Folds the 64-bit id into 32 bits by XOR-ing its halves, as Long.hashCode does. For
        // example, listId 5 gives 5, while listId 4294967297 (2^32 + 1) gives (2^32 + 1) ^ 1 =
        // 2^32, which casts to 0.
        result = 31 * result + (int) (getListId() ^ (getListId() >>> 32));
        result = 31 * result + (getList() != null ? getList().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionUserListsGalleryFragmentToListTweetsGalleryFragment(actionId=" + getActionId() + "){"
            + "userScreenName=" + getUserScreenName()
            + ", user=" + getUser()
            + ", listId=" + getListId()
            + ", list=" + getList()
            + "}";
    }

    @Override
    public int getActionId() {
      // Names the navigation-graph action to perform. Because equals and hashCode include it,
      // actions with equal arguments but different ids never match.
      return R.id.action_UserListsGalleryFragment_to_ListTweetsGalleryFragment;
    }
  }
}
