/*
 * Converts dp to whole pixels for the current display.
 */
package com.garlenix.twitter.mediaexplorer.utils;

import android.content.Context;
import android.util.TypedValue;

public class MeasureUtils {

    /**
     * Converts density-independent pixels to pixels of the context's display, rounded.
     */
    public static int dpToPx(Context context, float dp) {
        // The value is scaled by display density, then rounded half up: 3 dp at density 1.5 gives
        // 4.5, returned as 5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int dpToPx(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }
}
