/*
 * Builds the navigation action from the users list to the tweets gallery. The static factory
 * returns an empty action, and setUserScreenName and setUser fill an argument map and return the
 * same object for chaining. The navigation component then reads the action id and the Bundle from
 * getArguments. Both arguments are optional: unset ones go into the Bundle as null, and equals and
 * hashCode compare the map's values together with the action id.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.model.TwitterUser;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation action from a list's members or subscribers to the tapped user's gallery.
 */
public class UsersListFragmentDirections {
  private UsersListFragmentDirections() {
  }

  @NonNull
  public static ActionUsersListFragmentToTweetsGalleryFragment actionUsersListFragmentToTweetsGalleryFragment() {
    return new ActionUsersListFragmentToTweetsGalleryFragment();
  }

  public static class ActionUsersListFragmentToTweetsGalleryFragment implements NavDirections {
    /**
     * A key is present only once its setter has run, even if the value set was null. equals tells
     * that case apart from never setting the argument.
     */
    private final HashMap arguments = new HashMap();

    private ActionUsersListFragmentToTweetsGalleryFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionUsersListFragmentToTweetsGalleryFragment setUserScreenName(@Nullable String userScreenName) {
      this.arguments.put("userScreenName", userScreenName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionUsersListFragmentToTweetsGalleryFragment setUser(@Nullable TwitterUser user) {
      this.arguments.put("user", user);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // An unset screen name still puts a null entry, so the receiving side always finds the key.
      if (arguments.containsKey("userScreenName")) {
        String userScreenName = (String) arguments.get("userScreenName");
        __outBundle.putString("userScreenName", userScreenName);
      } else {
        __outBundle.putString("userScreenName", null);
      }
      if (arguments.containsKey("user")) {
        TwitterUser user = (TwitterUser) arguments.get("user");
        // The putter is chosen by TwitterUser's declared interfaces, not by the value. A
        // Parcelable class, or a null user of any class, goes in as a Parcelable; a
        // Serializable-only class goes in as Serializable; anything else throws.
        if (Parcelable.class.isAssignableFrom(TwitterUser.class) || user == null) {
          __outBundle.putParcelable("user", (Parcelable) Parcelable.class.cast(user));
        } else if (Serializable.class.isAssignableFrom(TwitterUser.class)) {
          __outBundle.putSerializable("user", (Serializable) Serializable.class.cast(user));
        } else {
          throw new UnsupportedOperationException(TwitterUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // Never set: stored as a null Serializable under the same key.
        __outBundle.putSerializable("user", null);
      }
      return __outBundle;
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

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionUsersListFragmentToTweetsGalleryFragment that = (ActionUsersListFragmentToTweetsGalleryFragment) object;
      // Two actions are equal only if the same arguments were set, with equal values, and they
      // carry the same action id.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Starts at 1 and folds in each value with 31. With both values null the result is 31 * 961
      // + actionId, that is 29791 plus the id.
      result = 31 * result + (getUserScreenName() != null ? getUserScreenName().hashCode() : 0);
      result = 31 * result + (getUser() != null ? getUser().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionUsersListFragmentToTweetsGalleryFragment(actionId=" + getActionId() + "){"
          + "userScreenName=" + getUserScreenName()
          + ", user=" + getUser()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_UsersListFragment_to_TweetsGalleryFragment;
    }
  }
}
