/*
 * Builds the navigation action from the accounts screen to the OAuth sign-in screen, with one
 * optional boolean argument, initialSignIn. The setter stores the value in a map. getArguments and
 * getInitialSignIn read from that map and fall back to false when it was never set. equals and
 * hashCode compare the argument and the action id, so two fresh instances are equal.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.garlenix.twitter.mediaexplorer.R;

import java.util.HashMap;

public class AccountsFragmentDirections {
  private AccountsFragmentDirections() {
  }

  @NonNull
  public static ActionAccountsFragmentToOAuthWebViewFragment actionAccountsFragmentToOAuthWebViewFragment(
      ) {
    return new ActionAccountsFragmentToOAuthWebViewFragment();
  }

  public static class ActionAccountsFragmentToOAuthWebViewFragment implements NavDirections {
    /**
     * Holds only values passed to setInitialSignIn; a missing key means the argument was never
     * set.
     */
    private final HashMap arguments = new HashMap();

    private ActionAccountsFragmentToOAuthWebViewFragment() {
    }

    @NonNull
    public ActionAccountsFragmentToOAuthWebViewFragment setInitialSignIn(boolean initialSignIn) {
      this.arguments.put("initialSignIn", initialSignIn);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("initialSignIn")) {
        boolean initialSignIn = (boolean) arguments.get("initialSignIn");
        __result.putBoolean("initialSignIn", initialSignIn);
      } else {
        // An unset argument is still written to the Bundle, as false, so the receiving screen
        // always finds the key.
        __result.putBoolean("initialSignIn", false);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getInitialSignIn() {
      if (!arguments.containsKey("initialSignIn")) {
        return false;
      }
      return (boolean) arguments.get("initialSignIn");
    }

    @Override
    public int getActionId() {
      return R.id.action_AccountsFragment_to_OAuthWebViewFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAccountsFragmentToOAuthWebViewFragment that = (ActionAccountsFragmentToOAuthWebViewFragment) object;
      // Presence is compared before value, so an instance with an explicit false is not equal to
      // an unset one, even though both read false.
      if (arguments.containsKey("initialSignIn") != that.arguments.containsKey("initialSignIn")) {
        return false;
      }
      if (getInitialSignIn() != that.getInitialSignIn()) {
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
      // Presence is left out of the hash, which keeps it consistent with equals. Example: true
      // gives 31*(31+1)+actionId = 992+actionId, and false or unset gives 961+actionId.
      result = 31 * result + (getInitialSignIn() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAccountsFragmentToOAuthWebViewFragment(actionId=" + getActionId() + "){"
          + "initialSignIn=" + getInitialSignIn()
          + "}";
    }
  }
}
