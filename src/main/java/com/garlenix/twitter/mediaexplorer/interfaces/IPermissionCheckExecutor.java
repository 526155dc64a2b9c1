/*
 * Contract for checking a permission before an operation, given a rationale string resource and a
 * callback for the outcome.
 */
package com.garlenix.twitter.mediaexplorer.interfaces;

public interface IPermissionCheckExecutor {
    void executeOperationWithPermissionCheck(final String permission, final int requestCode, final int id,
                                             final int permissionRationaleResource, final IPermissionCheckCallback permissionCheckCallback);
}
