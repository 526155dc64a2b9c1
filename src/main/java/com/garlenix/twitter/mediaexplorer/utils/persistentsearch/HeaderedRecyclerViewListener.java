package com.garlenix.twitter.mediaexplorer.utils.persistentsearch;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenix.twitter.mediaexplorer.utils.MeasureUtils;

/**
 * Hides a header when the list is scrolled down and shows it again when scrolled up, each once
 * the scroll in that direction passes a small threshold.
 */
public abstract class HeaderedRecyclerViewListener extends RecyclerView.OnScrollListener {
    private static final int SCROLL_THRESHOLD_DP = 20;

    private final int mScrollThreshold;
    private int mScrolledDistance = 0;
    private boolean mHeaderVisible = true;

    public HeaderedRecyclerViewListener(Context context) {
        mScrollThreshold = MeasureUtils.dpToPx(context, SCROLL_THRESHOLD_DP);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (mHeaderVisible && mScrolledDistance > mScrollThreshold) {
            hideHeader();
            mHeaderVisible = false;
            mScrolledDistance = 0;
        } else if (!mHeaderVisible && mScrolledDistance < -mScrollThreshold) {
            showHeader();
            mHeaderVisible = true;
            mScrolledDistance = 0;
        }

        // Only movement against the current state counts towards the threshold.
        if ((mHeaderVisible && dy > 0) || (!mHeaderVisible && dy < 0)) {
            mScrolledDistance += dy;
        }
    }

    public abstract void showHeader();

    public abstract void hideHeader();
}
