/*
 * Stand-in for StfalconImageViewer's OnImageChangeListener (library not served here): a small
 * working replacement, told the new position when the user pages to another image.
 */
package com.stfalcon.imageviewer.listeners;

public interface OnImageChangeListener {
    void onImageChange(int position);
}
