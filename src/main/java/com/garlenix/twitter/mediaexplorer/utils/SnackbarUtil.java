/*
 * Static helpers that show a text Snackbar anchored to the given view, either short, long, or
 * until the user dismisses it. The short variant can also take a background colour.
 */
package com.garlenix.twitter.mediaexplorer.utils;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.garlenix.twitter.mediaexplorer.R;

public class SnackbarUtil {

    /**
     * color is applied directly as a tint, so it must be a resolved colour int, not a resource id.
     */
    public static void showSnackbarTextShort(View resultLayout, String text, int color) {
        Snackbar s = Snackbar.make(resultLayout, text, Snackbar.LENGTH_SHORT);
        s.setBackgroundTint(color);
        s.show();
    }

    public static void showSnackbarTextShort(View resultLayout, String text) {
        Snackbar.make(resultLayout, text, Snackbar.LENGTH_SHORT).show();
    }

    public static void showSnackbarTextLong(View resultLayout, String text) {
        Snackbar.make(resultLayout, text, Snackbar.LENGTH_LONG).show();
    }

    /**
     * An indefinite Snackbar never times out, so a close action is added as the user's way to
     * dismiss it.
     */
    public static void showSnackbarTextInfinite(View resultLayout, String text) {
        final Snackbar snack = Snackbar.make(resultLayout, text, Snackbar.LENGTH_INDEFINITE);
        snack.setAction(resultLayout.getContext().getString(R.string.snackbar_action_close),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isShown skips dismissing a Snackbar that is already gone.
                        if (snack != null && snack.isShown()) {
                            snack.dismiss();
                        }
                    }
                });
        snack.show();
    }
}
