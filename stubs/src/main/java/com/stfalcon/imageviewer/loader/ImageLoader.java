/*
 * Stand-in for StfalconImageViewer's ImageLoader (library not served here): a small working
 * replacement; the viewer asks it to load each page's image into the page's image view.
 */
package com.stfalcon.imageviewer.loader;

import android.widget.ImageView;

public interface ImageLoader<T> {
    void loadImage(ImageView imageView, T image);
}
