/*
 * Builds navigation requests from the likes gallery to two destinations: a video player that needs
 * one media URL, and a tweets gallery that takes an optional screen name and an optional user. The
 * two static factory methods create action objects whose setters store values in a per-object
 * HashMap keyed by argument name. getArguments copies that map into a Bundle for the navigation
 * framework, and getActionId supplies the action's resource ID. Equality and hashing cover the
 * stored arguments plus the action ID, so two requests built with the same values compare equal.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.model.TwitterUser;

import java.io.Serializable;
import java.util.HashMap;

public class LikesGalleryFragmentDirections {
  /**
   * Not instantiable; callers reach the actions only through the static factory methods.
   */
  private LikesGalleryFragmentDirections() {
  }

  /**
   * The media URL is the only required argument, so it is taken here; passing null throws
   * IllegalArgumentException from the action's constructor.
   */
  @NonNull
  public static ActionLikesGalleryFragmentToVideoPlayerFragment actionLikesGalleryFragmentToVideoPlayerFragment(
      @NonNull String mediaUrl) {
    return new ActionLikesGalleryFragmentToVideoPlayerFragment(mediaUrl);
  }

  /**
   * Starts with no arguments stored; getArguments still writes null entries for both keys, so the
   * destination sees unset values as null.
   */
  @NonNull
  public static ActionLikesGalleryFragmentToTweetsGalleryFragment actionLikesGalleryFragmentToTweetsGalleryFragment(
      ) {
    return new ActionLikesGalleryFragmentToTweetsGalleryFragment();
  }

  public static class ActionLikesGalleryFragmentToVideoPlayerFragment implements NavDirections {
    /**
     * Raw map keyed by argument name; the constructor always stores "mediaUrl", so the key is
     * present for the object's whole life.
     */
    private final HashMap arguments = new HashMap();

    private ActionLikesGalleryFragmentToVideoPlayerFragment(@NonNull String mediaUrl) {
      // The @NonNull annotation is not checked at runtime for Java callers, so this explicit test
      // keeps a null out of the map.
      if (mediaUrl == null) {
        throw new IllegalArgumentException("Argument \"mediaUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaUrl", mediaUrl);
    }

    @NonNull
    public ActionLikesGalleryFragmentToVideoPlayerFragment setMediaUrl(@NonNull String mediaUrl) {
      if (mediaUrl == null) {
        throw new IllegalArgumentException("Argument \"mediaUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaUrl", mediaUrl);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Because the constructor always stores the key, every instance yields a Bundle with exactly
      // one string entry.
      if (arguments.containsKey("mediaUrl")) {
        String mediaUrl = (String) arguments.get("mediaUrl");
        __outBundle.putString("mediaUrl", mediaUrl);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getMediaUrl() {
      return (String) arguments.get("mediaUrl");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionLikesGalleryFragmentToVideoPlayerFragment that = (ActionLikesGalleryFragmentToVideoPlayerFragment) object;
      // Key presence is compared before the value because get returns null both for a missing key
      // and for a key holding null.
      if (arguments.containsKey("mediaUrl") != that.arguments.containsKey("mediaUrl")) {
        return false;
      }
      if (getMediaUrl() != null ? !getMediaUrl().equals(that.getMediaUrl()) : that.getMediaUrl() != null) {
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
      // Standard 31-multiplier hash: with URL hash h and action ID a, the result is 31 * (31 + h)
      // + a, and int overflow simply wraps.
      result = 31 * result + (getMediaUrl() != null ? getMediaUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLikesGalleryFragmentToVideoPlayerFragment(actionId=" + getActionId() + "){"
          + "mediaUrl=" + getMediaUrl()
          + "}";
    }

    @Override
    @IdRes
    public int getActionId() {
      // Resource ID that the navigation controller uses to find this action in the navigation
      // graph.
      return R.id.action_LikesGalleryFragment_to_VideoPlayerFragment;
    }
  }

  public static class ActionLikesGalleryFragmentToTweetsGalleryFragment implements NavDirections {
    /**
     * Both keys are optional and stay absent until their setter is called.
     */
    private final HashMap arguments = new HashMap();

    private ActionLikesGalleryFragmentToTweetsGalleryFragment() {
    }

    @NonNull
    public ActionLikesGalleryFragmentToTweetsGalleryFragment setUserScreenName(
        @Nullable String userScreenName) {
      // Null is accepted and stored as a real entry, so after this call the key counts as present
      // even when its value is null.
      this.arguments.put("userScreenName", userScreenName);
      return this;
    }

    @NonNull
    public ActionLikesGalleryFragmentToTweetsGalleryFragment setUser(@Nullable TwitterUser user) {
      this.arguments.put("user", user);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // An unset screen name is still written as a null string, so the Bundle always carries both
      // keys.
      if (arguments.containsKey("userScreenName")) {
        String userScreenName = (String) arguments.get("userScreenName");
        __outBundle.putString("userScreenName", userScreenName);
      } else {
        __outBundle.putString("userScreenName", null);
      }
      if (arguments.containsKey("user")) {
        TwitterUser user = (TwitterUser) arguments.get("user");
        // Dispatch depends on the declared class, not the instance; a null user takes the
        // Parcelable branch, since casting null cannot fail. A user set to null therefore ends up
        // as a null Parcelable entry and an unset one as a null Serializable entry; both read back
        // as null.
        if (Parcelable.class.isAssignableFrom(TwitterUser.class)
            || user == null) {
          __outBundle.putParcelable("user", (Parcelable) Parcelable.class.cast(user));
        } else if (Serializable.class.isAssignableFrom(TwitterUser.class)) {
          __outBundle.putSerializable("user", (Serializable) Serializable.class.cast(user));
        } else {
          // Reached only for a non-null user when TwitterUser implements neither Parcelable nor
          // Serializable.
          throw new UnsupportedOperationException(TwitterUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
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
      ActionLikesGalleryFragmentToTweetsGalleryFragment that = (ActionLikesGalleryFragmentToTweetsGalleryFragment) object;
      // Presence is compared per key, so an action whose user was set to null is not equal to one
      // whose user was never set.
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
      result = 31 * result + (getUserScreenName() != null ? getUserScreenName().hashCode() : 0);
      // Key presence is not hashed, so the two unequal objects in that case share a hash code,
      // which the equals/hashCode contract permits.
      result = 31 * result + (getUser() != null ? getUser().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLikesGalleryFragmentToTweetsGalleryFragment(actionId=" + getActionId() + "){"
          + "userScreenName=" + getUserScreenName()
          + ", user=" + getUser()
          + "}";
    }

    @Override
    @IdRes
    public int getActionId() {
      // Resource ID that the navigation controller uses to find this action in the navigation
      // graph.
      return R.id.action_LikesGalleryFragment_to_TweetsGalleryFragment;
    }
  }
}
