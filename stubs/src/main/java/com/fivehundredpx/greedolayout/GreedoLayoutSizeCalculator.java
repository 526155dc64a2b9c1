/*
 * Stand-in for greedo-layout's GreedoLayoutSizeCalculator (library not served here): a small
 * working replacement that splits the items greedily into rows by aspect ratio, computing rows only
 * as far as the layout asks for them.
 */
package com.fivehundredpx.greedolayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GreedoLayoutSizeCalculator {

    public interface SizeCalculatorDelegate {
        /**
         * @return width / height of the item
         */
        double aspectRatioForIndex(int index);
    }

    private final SizeCalculatorDelegate mDelegate;
    private int mContentWidth;
    private int mMaxRowHeight = 600;
    private final List<Integer> mRowStarts = new ArrayList<>();
    private final List<Integer> mRowHeights = new ArrayList<>();
    /** Widths of the items in the computed rows, by position. */
    private final List<Integer> mItemWidths = new ArrayList<>();

    GreedoLayoutSizeCalculator(SizeCalculatorDelegate delegate) {
        mDelegate = delegate;
    }

    void setContentWidth(int contentWidth) {
        if (contentWidth != mContentWidth) {
            mContentWidth = contentWidth;
            invalidateFrom(0);
        }
    }

    void setMaxRowHeight(int maxRowHeight) {
        mMaxRowHeight = maxRowHeight;
    }

    /**
     * Drops the rows holding the position or any later item, and the row ending right before it
     * (it may have been an incomplete last row).
     */
    void invalidateFrom(int position) {
        int keep = 0;
        while (keep < mRowStarts.size() && rowEnd(keep) < position) {
            keep++;
        }
        if (keep < mRowStarts.size()) {
            mItemWidths.subList(mRowStarts.get(keep), mItemWidths.size()).clear();
            mRowStarts.subList(keep, mRowStarts.size()).clear();
            mRowHeights.subList(keep, mRowHeights.size()).clear();
        }
    }

    /**
     * @return whether the row exists, computing rows up to it
     */
    boolean hasRow(int row, int itemCount) {
        while (mRowStarts.size() <= row && mItemWidths.size() < itemCount) {
            computeRow(itemCount);
        }
        return row < mRowStarts.size();
    }

    /**
     * @param position below itemCount
     */
    int rowForPosition(int position, int itemCount) {
        while (mItemWidths.size() <= position) {
            computeRow(itemCount);
        }
        int index = Collections.binarySearch(mRowStarts, position);
        return index >= 0 ? index : -index - 2;
    }

    int rowStart(int row) {
        return mRowStarts.get(row);
    }

    int rowEnd(int row) {
        return row + 1 < mRowStarts.size() ? mRowStarts.get(row + 1) : mItemWidths.size();
    }

    int rowHeight(int row) {
        return mRowHeights.get(row);
    }

    int itemWidth(int position) {
        return mItemWidths.get(position);
    }

    /**
     * Adds items at the max row height until they fill the width, then shrinks the row to the
     * width: height = width / sum of ratios. A last row that can't fill the width keeps the max
     * height.
     */
    private void computeRow(int itemCount) {
        int start = mItemWidths.size();
        List<Double> ratios = new ArrayList<>();
        double ratioSum = 0;
        while (start + ratios.size() < itemCount && (ratios.isEmpty() || ratioSum * mMaxRowHeight < mContentWidth)) {
            double ratio = mDelegate.aspectRatioForIndex(start + ratios.size());
            ratios.add(ratio);
            ratioSum += ratio;
        }
        boolean full = ratioSum * mMaxRowHeight >= mContentWidth;
        int height = full ? (int) Math.round(mContentWidth / ratioSum) : mMaxRowHeight;
        int left = 0;
        for (int i = 0; i < ratios.size(); i++) {
            // The last item of a full row takes what rounding left over.
            int width = full && i == ratios.size() - 1 ? mContentWidth - left : (int) Math.round(ratios.get(i) * height);
            mItemWidths.add(width);
            left += width;
        }
        mRowStarts.add(start);
        mRowHeights.add(height);
    }
}
