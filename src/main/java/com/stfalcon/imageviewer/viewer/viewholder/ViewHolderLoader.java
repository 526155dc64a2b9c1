/*
 * Produces a DefaultViewHolder for a PhotoView at a given adapter position, and is given an
 * ILoaderCallback.
 */
package com.stfalcon.imageviewer.viewer.viewholder;

import com.github.chrisbanes.photoview.PhotoView;
import com.stfalcon.imageviewer.loader.ILoaderCallback;

public interface ViewHolderLoader<T> {
    DefaultViewHolder<T> loadViewHolder(PhotoView photoView, int position, ILoaderCallback loaderCallback);
}
