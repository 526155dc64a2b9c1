/*
 * Builds the navigation request that carries a media URL from the downloads gallery to the video
 * player screen. A static factory creates the action object, which keeps the URL in a map under
 * the key "mediaUrl". The navigation component reads the destination from getActionId and the
 * arguments from getArguments as a Bundle. Equality and hashing use only the URL and the action
 * id, so two requests for the same URL compare equal.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.garlenix.twitter.mediaexplorer.R;

import java.util.HashMap;

public class DownloadsGalleryFragmentDirections {
  private DownloadsGalleryFragmentDirections() {
  }

  @NonNull
  public static ActionDownloadsGalleryFragmentToVideoPlayerFragment actionDownloadsGalleryFragmentToVideoPlayerFragment(@NonNull String mediaUrl) {
    return new ActionDownloadsGalleryFragmentToVideoPlayerFragment(mediaUrl);
  }

  public static class ActionDownloadsGalleryFragmentToVideoPlayerFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionDownloadsGalleryFragmentToVideoPlayerFragment(@NonNull String mediaUrl) {
      // The check is explicit because @NonNull is only an annotation and does not stop a null at
      // runtime.
      if (mediaUrl == null) {
        throw new IllegalArgumentException("Argument \"mediaUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaUrl", mediaUrl);
    }

    @NonNull
    public ActionDownloadsGalleryFragmentToVideoPlayerFragment setMediaUrl(@NonNull String mediaUrl) {
      if (mediaUrl == null) {
        throw new IllegalArgumentException("Argument \"mediaUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaUrl", mediaUrl);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Builds a fresh Bundle on each call by copying from the map; a key that is absent from the
      // map is left out of the Bundle rather than stored as null.
      if (arguments.containsKey("mediaUrl")) {
        String mediaUrl = (String) arguments.get("mediaUrl");
        __result.putString("mediaUrl", mediaUrl);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_DownloadsGalleryFragment_to_VideoPlayerFragment;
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
      ActionDownloadsGalleryFragmentToVideoPlayerFragment that = (ActionDownloadsGalleryFragmentToVideoPlayerFragment) object;
      // Presence of the key is compared before the value, because a missing key and a null value
      // both make getMediaUrl return null.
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
      // Starting from 1, the result is 31 times 1 plus the URL's hash, then 31 times that plus the
      // action id; a null URL contributes 0.
      result = 31 * result + (getMediaUrl() != null ? getMediaUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDownloadsGalleryFragmentToVideoPlayerFragment(actionId=" + getActionId() + "){"
          + "mediaUrl=" + getMediaUrl()
          + "}";
    }
  }
}
