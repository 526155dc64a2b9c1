/*
 * Builds the navigation action that opens the tweets gallery with two optional arguments: a screen
 * name string and a TwitterUser. Chained setters record the arguments in a map. Navigation later
 * reads them through getArguments, which turns them into a Bundle and adds a null entry for any
 * argument never set. equals and hashCode compare the argument values together with the fixed
 * action id.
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

public class UserSearchFragmentDirections {
  private UserSearchFragmentDirections() {
  }

  @NonNull
  public static ActionUserSearchFragmentToTweetsGalleryFragment actionUserSearchFragmentToTweetsGalleryFragment(
      ) {
    return new ActionUserSearchFragmentToTweetsGalleryFragment();
  }

  @SuppressWarnings("unchecked")
  public static class ActionUserSearchFragmentToTweetsGalleryFragment implements NavDirections {
    /**
     * Keyed by argument name. Whether a key is present matters as well as its value, because
     * equals compares presence separately.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionUserSearchFragmentToTweetsGalleryFragment() {
    }

    @NonNull
    public ActionUserSearchFragmentToTweetsGalleryFragment setUserScreenName(
        @Nullable String userScreenName) {
      this.arguments.put("userScreenName", userScreenName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionUserSearchFragmentToTweetsGalleryFragment setUser(@Nullable TwitterUser user) {
      this.arguments.put("user", user);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // If the screen name was never set, a null string is still stored, so the Bundle always
      // holds the key.
      if (arguments.containsKey("userScreenName")) {
        String userScreenName = (String) arguments.get("userScreenName");
        __result.putString("userScreenName", userScreenName);
      } else {
        __result.putString("userScreenName", null);
      }
      if (arguments.containsKey("user")) {
        TwitterUser user = (TwitterUser) arguments.get("user");
        // A null user takes the Parcelable branch whatever TwitterUser implements, since a null
        // needs no type. A non-null user is stored as Serializable only when TwitterUser is not
        // Parcelable. If it is neither, the call throws.
        if (Parcelable.class.isAssignableFrom(TwitterUser.class) || user == null) {
          __result.putParcelable("user", Parcelable.class.cast(user));
        } else if (Serializable.class.isAssignableFrom(TwitterUser.class)) {
          __result.putSerializable("user", Serializable.class.cast(user));
        } else {
          throw new UnsupportedOperationException(TwitterUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset user becomes an explicit null entry, the same as for the screen name above.
        __result.putSerializable("user", null);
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

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionUserSearchFragmentToTweetsGalleryFragment that = (ActionUserSearchFragmentToTweetsGalleryFragment) object;
      if (arguments.containsKey("userScreenName") != that.arguments.containsKey("userScreenName")) {
        return false;
      }
      if (getUserScreenName() != null ? !getUserScreenName().equals(that.getUserScreenName()) : that.getUserScreenName() != null) {
        return false;
      }
      // Calling setUser(null) gives an action that is not equal to one where setUser was never
      // called, even though getUser returns null for both.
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
      // The two hash values are folded with the factor 31 in wrapping int arithmetic. With both
      // arguments null the result is 31*(31*(31*1+0)+0)+actionId = 29791 + actionId. Key presence
      // is ignored here, which still agrees with equals.
      result = 31 * result + (getUserScreenName() != null ? getUserScreenName().hashCode() : 0);
      result = 31 * result + (getUser() != null ? getUser().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionUserSearchFragmentToTweetsGalleryFragment(actionId=" + getActionId() + "){"
          + "userScreenName=" + getUserScreenName()
          + ", user=" + getUser()
          + "}";
    }

    @Override
    public int getActionId() {
      // Every instance returns this same id, so two instances can differ only in their arguments.
      return R.id.action_UserSearchFragment_to_TweetsGalleryFragment;
    }
  }
}
