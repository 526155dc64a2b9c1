/*
 * Receives a permission check result, tagged with its request code and id.
 */
package com.garlenix.twitter.mediaexplorer.interfaces;

public interface IPermissionCheckCallback {
    void permissionCheckCallback(int requestCode, final int id, boolean isGranted);
}
