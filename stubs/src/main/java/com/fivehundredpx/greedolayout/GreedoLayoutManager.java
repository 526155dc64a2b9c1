/*
 * Stand-in for greedo-layout's GreedoLayoutManager (library not served here): a small working
 * replacement laying the items out in rows sized by GreedoLayoutSizeCalculator, scrolling
 * vertically and keeping only the visible rows attached.
 */
package com.fivehundredpx.greedolayout;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class GreedoLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    private final GreedoLayoutSizeCalculator mSizeCalculator;
    /** The attached children are the items of rows mFirstRow..mLastRow, in order. */
    private int mFirstRow = 0;
    private int mLastRow = -1;
    /** Rows from the one holding this position on are recomputed at the next layout. */
    private int mInvalidFrom = 0;
    private int mPendingPosition = RecyclerView.NO_POSITION;
    private int mPendingOffset;

    public GreedoLayoutManager(GreedoLayoutSizeCalculator.SizeCalculatorDelegate sizeCalculatorDelegate) {
        mSizeCalculator = new GreedoLayoutSizeCalculator(sizeCalculatorDelegate);
    }

    public void setMaxRowHeight(int maxRowHeight) {
        mSizeCalculator.setMaxRowHeight(maxRowHeight);
        invalidateRowsFrom(0);
        requestLayout();
    }

    /**
     * @return the first item of the top (possibly partly visible) row, or NO_POSITION
     */
    public int findFirstVisibleItemPosition() {
        return getChildCount() == 0 ? RecyclerView.NO_POSITION : getPosition(getChildAt(0));
    }

    @Override
    public void scrollToPosition(int position) {
        scrollToPositionWithOffset(position, 0);
    }

    /**
     * Puts the row holding the position at offset pixels below the top edge.
     */
    public void scrollToPositionWithOffset(int position, int offset) {
        mPendingPosition = position;
        mPendingOffset = offset;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        mSizeCalculator.invalidateFrom(mInvalidFrom);
        mInvalidFrom = Integer.MAX_VALUE;
        int itemCount = state.getItemCount();
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler);
            mFirstRow = 0;
            mLastRow = -1;
            return;
        }
        mSizeCalculator.setContentWidth(getWidth() - getPaddingLeft() - getPaddingRight());

        // Keep the top row where it is, unless a position was asked for
        int anchor = 0;
        int top = getPaddingTop();
        if (mPendingPosition != RecyclerView.NO_POSITION) {
            anchor = mPendingPosition;
            top += mPendingOffset;
            mPendingPosition = RecyclerView.NO_POSITION;
        } else if (getChildCount() > 0) {
            anchor = getPosition(getChildAt(0));
            top = getDecoratedTop(getChildAt(0));
        }
        detachAndScrapAttachedViews(recycler);

        mFirstRow = mSizeCalculator.rowForPosition(Math.max(0, Math.min(anchor, itemCount - 1)), itemCount);
        mLastRow = mFirstRow - 1;
        int bottom = top;
        while (bottom < getHeight() - getPaddingBottom() && mSizeCalculator.hasRow(mLastRow + 1, itemCount)) {
            bottom += layoutRow(++mLastRow, bottom, false, recycler);
        }
        while (top > getPaddingTop() && mFirstRow > 0) {
            top -= mSizeCalculator.rowHeight(--mFirstRow);
            layoutRow(mFirstRow, top, true, recycler);
        }
        // At the end of the list, pull the rows down over a gap at the bottom
        int gap = getHeight() - getPaddingBottom() - bottom;
        if (gap > 0) {
            scrollVerticallyBy(-gap, recycler, state);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dy == 0) {
            return 0;
        }
        int scrolled;
        if (dy > 0) {
            int limit = getHeight() - getPaddingBottom();
            int bottom = getDecoratedBottom(getChildAt(getChildCount() - 1));
            while (bottom - dy < limit && mSizeCalculator.hasRow(mLastRow + 1, state.getItemCount())) {
                bottom += layoutRow(++mLastRow, bottom, false, recycler);
            }
            scrolled = Math.min(dy, Math.max(0, bottom - limit));
        } else {
            int limit = getPaddingTop();
            int top = getDecoratedTop(getChildAt(0));
            while (top - dy > limit && mFirstRow > 0) {
                top -= mSizeCalculator.rowHeight(--mFirstRow);
                layoutRow(mFirstRow, top, true, recycler);
            }
            scrolled = Math.max(dy, Math.min(0, top - limit));
        }
        offsetChildrenVertical(-scrolled);
        recycleRowsOutside(recycler);
        return scrolled;
    }

    /**
     * @return the row's height
     */
    private int layoutRow(int row, int top, boolean atFront, RecyclerView.Recycler recycler) {
        int height = mSizeCalculator.rowHeight(row);
        int left = getPaddingLeft();
        Rect insets = new Rect();
        int start = mSizeCalculator.rowStart(row);
        for (int position = start; position < mSizeCalculator.rowEnd(row); position++) {
            View view = recycler.getViewForPosition(position);
            if (atFront) {
                addView(view, position - start);
            } else {
                addView(view);
            }
            int width = mSizeCalculator.itemWidth(position);
            calculateItemDecorationsForChild(view, insets);
            view.measure(View.MeasureSpec.makeMeasureSpec(width - insets.left - insets.right, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height - insets.top - insets.bottom, View.MeasureSpec.EXACTLY));
            layoutDecorated(view, left, top, left + width, top + height);
            left += width;
        }
        return height;
    }

    private void recycleRowsOutside(RecyclerView.Recycler recycler) {
        while (mFirstRow < mLastRow && getDecoratedBottom(getChildAt(0)) <= getPaddingTop()) {
            for (int n = mSizeCalculator.rowEnd(mFirstRow) - mSizeCalculator.rowStart(mFirstRow); n > 0; n--) {
                removeAndRecycleViewAt(0, recycler);
            }
            mFirstRow++;
        }
        while (mLastRow > mFirstRow && getDecoratedTop(getChildAt(getChildCount() - 1)) >= getHeight() - getPaddingBottom()) {
            for (int n = mSizeCalculator.rowEnd(mLastRow) - mSizeCalculator.rowStart(mLastRow); n > 0; n--) {
                removeAndRecycleViewAt(getChildCount() - 1, recycler);
            }
            mLastRow--;
        }
    }

    /**
     * Row data changes take effect at the next layout, so scrolling until then still matches the
     * attached rows.
     */
    private void invalidateRowsFrom(int position) {
        mInvalidFrom = Math.min(mInvalidFrom, position);
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        invalidateRowsFrom(0);
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        invalidateRowsFrom(0);
    }

    @Override
    public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
        invalidateRowsFrom(positionStart);
    }

    @Override
    public void onItemsRemoved(RecyclerView recyclerView, int positionStart, int itemCount) {
        invalidateRowsFrom(positionStart);
    }

    @Override
    public void onItemsUpdated(RecyclerView recyclerView, int positionStart, int itemCount) {
        invalidateRowsFrom(positionStart);
    }

    @Override
    public void onItemsMoved(RecyclerView recyclerView, int from, int to, int itemCount) {
        invalidateRowsFrom(Math.min(from, to));
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (getChildCount() == 0) {
            return null;
        }
        return new PointF(0, targetPosition < getPosition(getChildAt(0)) ? -1 : 1);
    }

    /**
     * Offset, extent and range let RecyclerView (and a SwipeRefreshLayout around it) tell whether
     * it can scroll; rows below the last attached one are not computed, so the range counts one
     * more screen while there are more.
     */
    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        int above = 0;
        for (int row = 0; row < mFirstRow; row++) {
            above += mSizeCalculator.rowHeight(row);
        }
        return above + getPaddingTop() - getDecoratedTop(getChildAt(0));
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        int below = getDecoratedBottom(getChildAt(getChildCount() - 1)) - getPaddingTop();
        int more = mSizeCalculator.hasRow(mLastRow + 1, state.getItemCount()) ? computeVerticalScrollExtent(state) : 0;
        return computeVerticalScrollOffset(state) + below + more;
    }
}
