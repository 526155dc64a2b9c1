/*
 * Carries the single navigation argument initialSignIn for the OAuth fragment in a key-to-value
 * map and converts it to and from a Bundle or a SavedStateHandle. Every path that reads from
 * outside or writes out puts in true when the key is missing. A Builder copies the map, so built
 * instances and the builder don't share state. equals and hashCode compare only key presence and
 * the boolean value.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class OAuthWebViewFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by the argument name "initialSignIn", holding a boxed Boolean.
   */
  private final HashMap arguments = new HashMap();

  private OAuthWebViewFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private OAuthWebViewFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later changes to the Builder's map don't reach this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OAuthWebViewFragmentArgs fromBundle(@NonNull Bundle bundle) {
    OAuthWebViewFragmentArgs __result = new OAuthWebViewFragmentArgs();
    // The class loader is set before reading so the bundle can unparcel its values.
    bundle.setClassLoader(OAuthWebViewFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("initialSignIn")) {
      boolean initialSignIn;
      initialSignIn = bundle.getBoolean("initialSignIn");
      __result.arguments.put("initialSignIn", initialSignIn);
    } else {
      __result.arguments.put("initialSignIn", true);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OAuthWebViewFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    OAuthWebViewFragmentArgs __result = new OAuthWebViewFragmentArgs();
    if (savedStateHandle.contains("initialSignIn")) {
      boolean initialSignIn;
      initialSignIn = savedStateHandle.get("initialSignIn");
      __result.arguments.put("initialSignIn", initialSignIn);
    } else {
      __result.arguments.put("initialSignIn", true);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getInitialSignIn() {
    // Unboxing needs the key present: instances from fromBundle or fromSavedStateHandle always
    // have it, but a Builder never given setInitialSignIn builds args whose getter throws
    // NullPointerException.
    return (boolean) arguments.get("initialSignIn");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (this.arguments.containsKey("initialSignIn")) {
      boolean initialSignIn;
      initialSignIn = (boolean) this.arguments.get("initialSignIn");
      __result.putBoolean("initialSignIn", initialSignIn);
    } else {
      __result.putBoolean("initialSignIn", true);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (this.arguments.containsKey("initialSignIn")) {
      boolean initialSignIn;
      initialSignIn = (boolean) this.arguments.get("initialSignIn");
      __result.set("initialSignIn", initialSignIn);
    } else {
      __result.set("initialSignIn", true);
    }
    return __result;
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
    OAuthWebViewFragmentArgs that = (OAuthWebViewFragmentArgs) object;
    // Checks key presence first, so an instance lacking the key differs from any that has it, and
    // the getter below isn't reached.
    if (this.arguments.containsKey("initialSignIn") != that.arguments.containsKey("initialSignIn")) {
      return false;
    }
    if (getInitialSignIn() != that.getInitialSignIn()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Example: true gives 31 * 1 + 1 = 32 and false gives 31.
    result = 31 * result + (getInitialSignIn() ? 1 : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "OAuthWebViewFragmentArgs{"
        + "initialSignIn=" + getInitialSignIn()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull OAuthWebViewFragmentArgs original) {
      // Copies the original's entries so the builder can change them without touching the
      // original.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public OAuthWebViewFragmentArgs build() {
      OAuthWebViewFragmentArgs result = new OAuthWebViewFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setInitialSignIn(boolean initialSignIn) {
      this.arguments.put("initialSignIn", initialSignIn);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getInitialSignIn() {
      return (boolean) arguments.get("initialSignIn");
    }
  }
}
