package com.garlenix.twitter.mediaexplorer.utils.persistentsearch;

import com.paulrybitskyi.persistentsearchview.PersistentSearchView;

/**
 * Slides the search header out of the top edge and back.
 */
public class AnimationUtils {
    private static final long HEADER_ANIMATION_DURATION_MS = 250L;

    public static void showHeader(PersistentSearchView persistentSearchView) {
        persistentSearchView.animate().cancel();
        persistentSearchView.animate()
                .translationY(0f)
                .setDuration(HEADER_ANIMATION_DURATION_MS)
                .start();
    }

    /**
     * Moves the view up by its bottom edge, so its top margin is hidden as well.
     */
    public static void hideHeader(PersistentSearchView persistentSearchView) {
        persistentSearchView.animate().cancel();
        persistentSearchView.animate()
                .translationY(-persistentSearchView.getBottom())
                .setDuration(HEADER_ANIMATION_DURATION_MS)
                .start();
    }
}
