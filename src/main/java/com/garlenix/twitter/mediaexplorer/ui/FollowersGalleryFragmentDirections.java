/*
 * Builds the navigation action that leads from the followers gallery to the tweets gallery and
 * carries its two optional arguments, a screen name and a user. A caller gets an empty action from
 * the static factory, chains setUserScreenName and setUser, and passes the action to a
 * NavController. The NavController then reads the destination from getActionId and the values from
 * getArguments. Values stay in a map until getArguments copies them into a new Bundle on each
 * call.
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

public class FollowersGalleryFragmentDirections {
  private FollowersGalleryFragmentDirections() {
  }

  @NonNull
  public static ActionFollowersGalleryFragmentToTweetsGalleryFragment actionFollowersGalleryFragmentToTweetsGalleryFragment(
      ) {
    return new ActionFollowersGalleryFragmentToTweetsGalleryFragment();
  }

  /**
   * Values sit in the raw map under the same keys the bundle uses. This lets an argument set to
   * null be told apart from one never set, and equals relies on that difference.
   */
  public static class ActionFollowersGalleryFragmentToTweetsGalleryFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionFollowersGalleryFragmentToTweetsGalleryFragment(
        ) {
    }

    @NonNull
    public ActionFollowersGalleryFragmentToTweetsGalleryFragment setUserScreenName(
        @Nullable String userScreenName) {
      // Overwrites any earlier value and returns this so that the setters can be chained.
      this.arguments.put("userScreenName", userScreenName);
      return this;
    }

    @NonNull
    public ActionFollowersGalleryFragmentToTweetsGalleryFragment setUser(
        @Nullable TwitterUser user) {
      this.arguments.put("user", user);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Each call builds a new Bundle and always writes both keys: an unset argument goes in as
      // null, so the receiving side finds the key either way.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("userScreenName")) {
        String userScreenName = (String) arguments.get("userScreenName");
        __outBundle.putString("userScreenName", userScreenName);
      } else {
        __outBundle.putString("userScreenName", null);
      }
      if (arguments.containsKey("user")) {
        TwitterUser user = (TwitterUser) arguments.get("user");
        // A null user always takes the Parcelable branch, because casting null succeeds for any
        // type. A non-null user is stored as Parcelable or Serializable depending on which
        // interface TwitterUser implements, and this throws if it implements neither.
        if (Parcelable.class.isAssignableFrom(TwitterUser.class) || user == null) {
          __outBundle.putParcelable("user", (Parcelable) Parcelable.class.cast(user));
        } else if (Serializable.class.isAssignableFrom(TwitterUser.class)) {
          __outBundle.putSerializable("user", (Serializable) Serializable.class.cast(user));
        } else {
          throw new UnsupportedOperationException(TwitterUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset user is stored as a null Serializable under the same key.
        __outBundle.putSerializable("user", null);
      }
      return __outBundle;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getUserScreenName() {
      return (String) arguments.get("userScreenName");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public TwitterUser getUser() {
      return (TwitterUser) arguments.get("user");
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
      ActionFollowersGalleryFragmentToTweetsGalleryFragment that = (ActionFollowersGalleryFragmentToTweetsGalleryFragment) object;
      // Presence is compared before value. An action whose userScreenName was set to null is
      // therefore not equal to one where it was never set, even though both getters return null.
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
      // Combines the values with multiplier 31; with both arguments null this gives
      // 31*(31*(31*1+0)+0)+actionId, which is 29791 plus the action id. Presence is not hashed,
      // which stays consistent with equals because equal actions also have equal values.
      int result = 1;
      result = 31 * result + (getUserScreenName() != null ? getUserScreenName().hashCode() : 0);
      result = 31 * result + (getUser() != null ? getUser().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionFollowersGalleryFragmentToTweetsGalleryFragment(actionId=" + getActionId() + "){"
          + "userScreenName=" + getUserScreenName()
          + ", user=" + getUser()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_FollowersGalleryFragment_to_TweetsGalleryFragment;
    }
  }
}
