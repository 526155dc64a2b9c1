/*
 * Stand-in for StfalconImageViewer's OnDismissListener (library not served here): a small working
 * replacement, told when the viewer has been closed.
 */
package com.stfalcon.imageviewer.listeners;

public interface OnDismissListener {
    void onDismiss();
}
