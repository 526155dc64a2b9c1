/*
 * Builds the two navigation requests that leave the home gallery: one to the tweets gallery with
 * an optional screen name and user, and one to the video player with a required media URL. Each
 * action object holds its values in a private map, and the navigation controller reads getActionId
 * for the route and getArguments for a Bundle containing only the keys that were set. The video
 * action takes its URL in the factory call and rejects null there and in setMediaUrl, so its
 * Bundle always has mediaUrl. The tweets action can be sent with no arguments at all.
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

public class HomeGalleryFragmentDirections {
  /**
   * Only the static factories are exposed; the private constructor keeps this holder from being
   * instantiated.
   */
  private HomeGalleryFragmentDirections() {
  }

  @NonNull
  public static ActionHomeGalleryFragmentToTweetsGalleryFragment actionHomeGalleryFragmentToTweetsGalleryFragment(
      ) {
    // No arguments are required, so the action starts empty and callers add values with the
    // chained setters.
    return new ActionHomeGalleryFragmentToTweetsGalleryFragment();
  }

  @NonNull
  public static ActionHomeTimelineGalleryFragmentToVideoPlayerFragment actionHomeTimelineGalleryFragmentToVideoPlayerFragment(
      @NonNull String mediaUrl) {
    // The URL is required up front because the constructor stores it at once and rejects null.
    return new ActionHomeTimelineGalleryFragmentToVideoPlayerFragment(mediaUrl);
  }

  public static class ActionHomeGalleryFragmentToTweetsGalleryFragment implements NavDirections {
    /**
     * Keyed by argument name; whether a key is present decides if it reaches the Bundle and
     * whether two actions are equal.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomeGalleryFragmentToTweetsGalleryFragment() {
    }

    @NonNull
    public ActionHomeGalleryFragmentToTweetsGalleryFragment setUserScreenName(
        @NonNull String userScreenName) {
      arguments.put("userScreenName", userScreenName);
      return this;
    }

    @NonNull
    public ActionHomeGalleryFragmentToTweetsGalleryFragment setUser(@NonNull TwitterUser user) {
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
        // Parcelable is checked first. A null user also lands here because casting null succeeds,
        // so it is stored as a null Parcelable.
        if (Parcelable.class.isAssignableFrom(TwitterUser.class) || user == null) {
          __outBundle.putParcelable("user", (Parcelable) Parcelable.class.cast(user));
        } else if (Serializable.class.isAssignableFrom(TwitterUser.class)) {
          __outBundle.putSerializable("user", (Serializable) Serializable.class.cast(user));
        } else {
          // Depends only on TwitterUser's declared type, so it would fail every call that has a
          // user set.
          throw new UnsupportedOperationException(TwitterUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUserScreenName() {
      // Yields null when setUserScreenName was never called.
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
      ActionHomeGalleryFragmentToTweetsGalleryFragment that = (ActionHomeGalleryFragmentToTweetsGalleryFragment) object;
      // Two actions differ if only one has the key set, even when both values are null.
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
      // With neither argument set, the result goes 1 → 31 → 961 → 29791 + action id.
      int result = 1;
      result = 31 * result + (getUserScreenName() != null ? getUserScreenName().hashCode() : 0);
      result = 31 * result + (getUser() != null ? getUser().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeGalleryFragmentToTweetsGalleryFragment(actionId=" + getActionId() + "){"
          + "userScreenName=" + getUserScreenName()
          + ", user=" + getUser()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the route to the tweets gallery; it takes part in equals and hashCode.
      return R.id.action_HomeGalleryFragment_to_TweetsGalleryFragment;
    }
  }

  public static class ActionHomeTimelineGalleryFragmentToVideoPlayerFragment implements NavDirections {
    /**
     * Holds mediaUrl from construction on, since both write paths reject null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHomeTimelineGalleryFragmentToVideoPlayerFragment(@NonNull String mediaUrl) {
      // Checked at runtime because the annotation alone does not stop a caller from passing null.
      if (mediaUrl == null) {
        throw new IllegalArgumentException("Argument \"mediaUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaUrl", mediaUrl);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHomeTimelineGalleryFragmentToVideoPlayerFragment setMediaUrl(@NonNull String mediaUrl) {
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
      // Always true after construction; the check-then-copy form still keeps the Bundle limited to
      // the keys that are set.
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
      ActionHomeTimelineGalleryFragmentToVideoPlayerFragment that = (ActionHomeTimelineGalleryFragmentToVideoPlayerFragment) object;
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
      // For a URL hash h the result is 31 * (31 + h) + action id; for example, h = 10 gives 1271 +
      // action id.
      result = 31 * result + (getMediaUrl() != null ? getMediaUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeTimelineGalleryFragmentToVideoPlayerFragment(actionId=" + getActionId() + "){"
          + "mediaUrl=" + getMediaUrl()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the route to the video player.
      return R.id.action_HomeTimelineGalleryFragment_to_VideoPlayerFragment;
    }
  }
}
