/*
 * Describes the navigation action from the settings screen to the web view screen, carrying a URL,
 * a JavaScript flag and an optional title. The arguments live in one untyped map keyed by name:
 * the static factory and the setters fill it, the getters cast values back, and getArguments
 * copies it into the Bundle that navigation passes on. Equality and the hash code cover all three
 * arguments plus the action ID.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.garlenix.twitter.mediaexplorer.R;

import java.util.HashMap;

public class SettingsFragmentDirections {
  private SettingsFragmentDirections() {
  }

  @NonNull
  public static ActionSettingsFragmentToWebviewFragment actionSettingsFragmentToWebviewFragment(
      @NonNull String url, boolean useJavascipt) {
    // Both required arguments are stored here, so url and useJavascipt are always present
    // afterwards.
    return new ActionSettingsFragmentToWebviewFragment(url, useJavascipt);
  }

  public static class ActionSettingsFragmentToWebviewFragment implements NavDirections {
    /**
     * Holds boxed values that the getters cast back, so each key must only ever hold the type its
     * getter expects.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSettingsFragmentToWebviewFragment(@NonNull String url, boolean useJavascipt) {
      // Rejects null at runtime, because the annotation alone does not prevent it.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      this.arguments.put("useJavascipt", useJavascipt);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSettingsFragmentToWebviewFragment setTitle(@Nullable String title) {
      // Storing null still marks the title as present, so equals treats this as different from an
      // instance whose title was never set, even though both getTitle calls return null.
      this.arguments.put("title", title);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSettingsFragmentToWebviewFragment setUrl(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSettingsFragmentToWebviewFragment setUseJavascipt(boolean useJavascipt) {
      this.arguments.put("useJavascipt", useJavascipt);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      } else {
        // The title key is always written, as null when unset, so the destination always finds it.
        __result.putString("title", null);
      }
      // This check always passes, because the constructor stores both url and useJavascipt.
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

    @SuppressWarnings("unchecked")
    @Nullable
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrl() {
      return (String) arguments.get("url");
    }

    @SuppressWarnings("unchecked")
    public boolean getUseJavascipt() {
      // The constructor always stores this key and nothing removes it, so the unboxing always
      // finds a value.
      return (boolean) arguments.get("useJavascipt");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSettingsFragmentToWebviewFragment that = (ActionSettingsFragmentToWebviewFragment) object;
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Combines the same fields as equals with a factor of 31; a null title or URL contributes 0.
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + (getUseJavascipt() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSettingsFragmentToWebviewFragment(actionId=" + getActionId() + "){"
          + "title=" + getTitle()
          + ", url=" + getUrl()
          + ", useJavascipt=" + getUseJavascipt()
          + "}";
    }

    @Override
    public int getActionId() {
      // The ID that the NavController looks up in the navigation graph to perform this action.
      return R.id.action_SettingsFragment_to_WebviewFragment;
    }
  }
}
