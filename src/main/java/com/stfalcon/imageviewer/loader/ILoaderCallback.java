/*
 * Callback with one method for a successful load and one for a failed load.
 */
package com.stfalcon.imageviewer.loader;

public interface ILoaderCallback {
    void loadSuccess();
    void loadFailed();
}
