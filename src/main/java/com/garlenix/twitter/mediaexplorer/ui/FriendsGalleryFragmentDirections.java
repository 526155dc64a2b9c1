/*
 * Builds the navigation request that moves from the friends gallery to the tweets gallery,
 * carrying an optional screen name and an optional user. A caller gets an action object from the
 * static factory, chains setUserScreenName and setUser onto it, and passes it to the navigation
 * controller. The controller reads getActionId for the route and getArguments for the Bundle.
 * Values stay in a private map until getArguments copies only the keys that were set into a fresh
 * Bundle, so an argument that was never set is absent from the Bundle rather than stored as null.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.model.TwitterUser;

import java.io.Serializable;
import java.util.HashMap;

public class FriendsGalleryFragmentDirections {
  /**
   * Only the static factory is exposed; the private constructor keeps this holder from being
   * instantiated.
   */
  private FriendsGalleryFragmentDirections() {
  }

  @NonNull
  public static ActionFriendsGalleryFragmentToTweetsGalleryFragment actionFriendsGalleryFragmentToTweetsGalleryFragment(
      ) {
    // Both arguments are optional, so the action starts with an empty map and no parameter is
    // required here.
    return new ActionFriendsGalleryFragmentToTweetsGalleryFragment();
  }

  public static class ActionFriendsGalleryFragmentToTweetsGalleryFragment implements NavDirections {
    /**
     * Keyed by argument name; whether a key is present, and not only its value, decides if it is
     * written to the Bundle and whether two actions are equal.
     */
    private final HashMap arguments = new HashMap();

    private ActionFriendsGalleryFragmentToTweetsGalleryFragment() {
    }

    @NonNull
    public ActionFriendsGalleryFragmentToTweetsGalleryFragment setUserScreenName(
        @NonNull String userScreenName) {
      arguments.put("userScreenName", userScreenName);
      return this;
    }

    @NonNull
    public ActionFriendsGalleryFragmentToTweetsGalleryFragment setUser(@NonNull TwitterUser user) {
      arguments.put("user", user);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("userScreenName")) {
        String userScreenName = (String) arguments.get("userScreenName");
        __outBundle.putString("userScreenName", userScreenName);
      }
      if (arguments.containsKey("user")) {
        TwitterUser user = (TwitterUser) arguments.get("user");
        // The Bundle write is chosen by TwitterUser's declared type, and Parcelable wins. A null
        // user also takes this branch because casting null succeeds, so it is stored as a null
        // Parcelable under the key.
        if (Parcelable.class.isAssignableFrom(TwitterUser.class) || user == null) {
          __outBundle.putParcelable("user", (Parcelable) Parcelable.class.cast(user));
        } else if (Serializable.class.isAssignableFrom(TwitterUser.class)) {
          __outBundle.putSerializable("user", (Serializable) Serializable.class.cast(user));
        } else {
          // Reached only when TwitterUser is neither Parcelable nor Serializable, a condition of
          // the type itself, so every call with a user set would fail the same way.
          throw new UnsupportedOperationException(TwitterUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUserScreenName() {
      // The map lookup yields null when setUserScreenName was never called.
      return (String) arguments.get("userScreenName");
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      ActionFriendsGalleryFragmentToTweetsGalleryFragment that = (ActionFriendsGalleryFragmentToTweetsGalleryFragment) object;
      // Two actions differ if one has the key and the other does not, even when both values are
      // null.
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
      // With neither argument set, both terms add 0: the result goes 1 → 31 → 961 → 29791 + action
      // id.
      int result = 1;
      result = 31 * result + (getUserScreenName() != null ? getUserScreenName().hashCode() : 0);
      result = 31 * result + (getUser() != null ? getUser().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionFriendsGalleryFragmentToTweetsGalleryFragment(actionId=" + getActionId() + "){"
          + "userScreenName=" + getUserScreenName()
          + ", user=" + getUser()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of this navigation action; equals, hashCode and toString all include it.
      return R.id.action_FriendsGalleryFragment_to_TweetsGalleryFragment;
    }
  }
}
