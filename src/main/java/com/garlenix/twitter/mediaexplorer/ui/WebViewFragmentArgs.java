/*
 * Holds the web view screen's arguments in a private map and converts them to and from a Bundle:
 * an optional title, plus a required url and useJavascipt flag. fromBundle checks what navigation
 * passes in and throws IllegalArgumentException when url or useJavascipt is missing or url is
 * null. The Builder enforces the same rules through its constructor and setUrl. Every path that
 * creates an instance sets both required keys, so their getters always find a value.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class WebViewFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private WebViewFragmentArgs() {
  }

  private WebViewFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static WebViewFragmentArgs fromBundle(Bundle bundle) {
    WebViewFragmentArgs __result = new WebViewFragmentArgs();
    // Points the bundle at this class's loader before any value is read from it.
    bundle.setClassLoader(WebViewFragmentArgs.class.getClassLoader());
    // The title is optional and may be null; unlike url, it is stored without a null check.
    if (bundle.containsKey("title")) {
      String title;
      title = bundle.getString("title");
      __result.arguments.put("title", title);
    }
    if (bundle.containsKey("url")) {
      String url;
      url = bundle.getString("url");
      // A key that is present with a null value is rejected just like a missing key, so getUrl
      // never returns null on an instance built here.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("url", url);
    } else {
      throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("useJavascipt")) {
      boolean useJavascipt;
      // This is only reached when the key exists, so the false that getBoolean returns for an
      // absent key never serves as a default.
      useJavascipt = bundle.getBoolean("useJavascipt");
      __result.arguments.put("useJavascipt", useJavascipt);
    } else {
      throw new IllegalArgumentException("Required argument \"useJavascipt\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getTitle() {
    return (String) arguments.get("title");
  }

  @SuppressWarnings("unchecked")
  public String getUrl() {
    return (String) arguments.get("url");
  }

  @SuppressWarnings("unchecked")
  public boolean getUseJavascipt() {
    // Casting the map's Boolean to boolean would throw if the key were missing. fromBundle and
    // both Builder constructors always store this key, so it is always present here.
    return (boolean) arguments.get("useJavascipt");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.putString("title", title);
    }
    if (arguments.containsKey("url")) {
      String url = (String) arguments.get("url");
      __result.putString("url", url);
    }
    if (arguments.containsKey("useJavascipt")) {
      boolean useJavascipt = (boolean) arguments.get("useJavascipt");
      __result.putBoolean("useJavascipt", useJavascipt);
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
    WebViewFragmentArgs that = (WebViewFragmentArgs) object;
    // Presence is compared before value for each argument, so an instance with no title does not
    // equal one whose title is stored as null.
    if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
      return false;
    }
    if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
      return false;
    }
    if (arguments.containsKey("useJavascipt") != that.arguments.containsKey("useJavascipt")) {
      return false;
    }
    if (getUseJavascipt() != that.getUseJavascipt()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
    // The flag adds 1 or 0. For example, no title, url "a" and true give ((31*1+0)*31+97)*31+1 =
    // 32799.
    result = 31 * result + (getUseJavascipt() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "WebViewFragmentArgs{"
        + "title=" + getTitle()
        + ", url=" + getUrl()
        + ", useJavascipt=" + getUseJavascipt()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(WebViewFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(String url, boolean useJavascipt) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      this.arguments.put("useJavascipt", useJavascipt);
    }

    public WebViewFragmentArgs build() {
      WebViewFragmentArgs result = new WebViewFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setTitle(String title) {
      this.arguments.put("title", title);
      return this;
    }

    /**
     * Applies the same non-null rule as fromBundle, so a builder never holds a null url at any
     * point.
     */
    @SuppressWarnings("unchecked")
    public Builder setUrl(String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder setUseJavascipt(boolean useJavascipt) {
      this.arguments.put("useJavascipt", useJavascipt);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    public String getUrl() {
      return (String) arguments.get("url");
    }

    @SuppressWarnings("unchecked")
    public boolean getUseJavascipt() {
      return (boolean) arguments.get("useJavascipt");
    }
  }
}
