/*
 * Stand-in for StfalconImageViewer's page view holder (library not served here): a small working
 * replacement; the viewer creates one per page through a ViewHolderLoader and tells it what
 * happens to the page.
 */
package com.stfalcon.imageviewer.viewer.viewholder;

import android.view.View;

public abstract class DefaultViewHolder<T> {
    public final View itemView;

    public DefaultViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public abstract void bind(int position, T image);

    /**
     * The viewer's dialog was dismissed or its data released.
     */
    public abstract void onDialogClosed();

    /**
     * @param position the viewer's current position
     */
    public abstract void onInBackground(int position);

    public abstract void onInForeground(int position);

    /**
     * The page became the shown page (true) or stopped being it (false).
     */
    public abstract void setIsVisible(boolean isVisible);

    /**
     * The viewer's image list was replaced; this page is about to be rebuilt.
     */
    public void onUpdatedImages() {
    }
}
