/*
 * Holds the video player's optional mediaUrl argument in a private map and converts it to and from
 * a Bundle. fromBundle reads what navigation passes in, toBundle writes it back, and the Builder
 * assembles a value for build. Whether the key is present is tracked apart from its value, so an
 * absent URL and one stored as null stay distinct.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class VideoPlayerFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private VideoPlayerFragmentArgs() {
  }

  private VideoPlayerFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static VideoPlayerFragmentArgs fromBundle(Bundle bundle) {
    VideoPlayerFragmentArgs __result = new VideoPlayerFragmentArgs();
    bundle.setClassLoader(VideoPlayerFragmentArgs.class.getClassLoader());
    // A missing key is not an error: the map stays empty, getMediaUrl returns null, and toBundle
    // later writes nothing, so the absence survives a round trip.
    if (bundle.containsKey("mediaUrl")) {
      String mediaUrl;
      mediaUrl = bundle.getString("mediaUrl");
      __result.arguments.put("mediaUrl", mediaUrl);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getMediaUrl() {
    return (String) arguments.get("mediaUrl");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("mediaUrl")) {
      String mediaUrl = (String) arguments.get("mediaUrl");
      __result.putString("mediaUrl", mediaUrl);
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
    VideoPlayerFragmentArgs that = (VideoPlayerFragmentArgs) object;
    // An absent key and a stored null both make getMediaUrl return null, so only this presence
    // check tells the two apart.
    if (arguments.containsKey("mediaUrl") != that.arguments.containsKey("mediaUrl")) {
      return false;
    }
    if (getMediaUrl() != null ? !getMediaUrl().equals(that.getMediaUrl()) : that.getMediaUrl() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getMediaUrl() != null ? getMediaUrl().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "VideoPlayerFragmentArgs{"
        + "mediaUrl=" + getMediaUrl()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(VideoPlayerFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public VideoPlayerFragmentArgs build() {
      // The private constructor copies these entries, so later setter calls on this builder leave
      // instances it has already built unchanged.
      VideoPlayerFragmentArgs result = new VideoPlayerFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setMediaUrl(String mediaUrl) {
      this.arguments.put("mediaUrl", mediaUrl);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getMediaUrl() {
      return (String) arguments.get("mediaUrl");
    }
  }
}
