/*
 * Runs at launch to settle the display mode and the re-sign-in flag in AppStateManager. It then
 * starts MainActivity and finishes itself, so this screen does not stay in the back stack.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.garlenix.twitter.mediaexplorer.AppStateManager;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;

public class SplashscreenActivity extends AppCompatActivity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The display mode is settled before MainActivity starts, so that activity opens in the
        // chosen mode.
        initDisplayMode();

        long now = System.currentTimeMillis();
        AppStateManager appStateManager = TwitterExplorerApp.getInstance().getAppStateManager();
        if(!appStateManager.getCorrectlySignedInViaWebSite()) {
            // check whether we need to re-sign in
            if (now >= appStateManager.getLastReSignIn() + (1000 * 60 * 60 * 24)) {
                appStateManager.setNewSignInNeeded(true);
            }
        } else {
            // A correct sign-in through the website clears the flag whatever the elapsed time.
            appStateManager.setNewSignInNeeded(false);
        }

        // start activity
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // close this activity
        finish();
    }

    private void initDisplayMode() {
        int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        AppStateManager appStateManager = TwitterExplorerApp.getInstance().getAppStateManager();
        AppStateManager.DISPLAY_MODE displayMode = appStateManager.getPreferredDisplayMode();
        // On the first run, the system mode is stored as the preference. Any night-mode value
        // other than yes or no leaves the preference at initial, so a later launch tries again.
        if(displayMode.equals(AppStateManager.DISPLAY_MODE.initial)){
            switch (currentNightMode) {
                case Configuration.UI_MODE_NIGHT_NO:
                    appStateManager.setPreferredDisplayMode(AppStateManager.DISPLAY_MODE.light);
                    break;
                case Configuration.UI_MODE_NIGHT_YES:
                    appStateManager.setPreferredDisplayMode(AppStateManager.DISPLAY_MODE.dark);
                    break;
            }
        } else {
            // The stored preference is forced only when it differs from the system mode. When they
            // match, the default night mode is left untouched.
            switch (currentNightMode) {
                case Configuration.UI_MODE_NIGHT_NO:
                    if(displayMode.equals(AppStateManager.DISPLAY_MODE.dark)) {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    }
                    break;
                case Configuration.UI_MODE_NIGHT_YES:
                    if(displayMode.equals(AppStateManager.DISPLAY_MODE.light)) {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    }
                    break;
            }
        }
    }
}
