/*
 * Runs an operation behind an Android runtime permission check for a host activity or fragment.
 * executeOperationWithPermissionCheck stores the request code, operation code and callback, then
 * asks mayUsePermission whether the permission is already held. If it is, the stored state is
 * cleared and the callback runs at once with true. Otherwise a system request or a rationale
 * dialog starts, and the host must forward its onRequestPermissionsResult here so that a matching
 * grant runs the stored callback. Only one pending request is kept, a new call overwrites it, and
 * a denial never reaches the callback.
 */
package com.garlenix.twitter.mediaexplorer.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.interfaces.IPermissionCheckCallback;
import com.garlenix.twitter.mediaexplorer.interfaces.IPermissionCheckExecutor;

public class PermissionChecker implements IPermissionCheckExecutor {
    private static final String LOGTAG = "PermissionChecker";

    private AppCompatActivity mActivity;
    private Fragment mFragment;

    /**
     * -1 in both codes means no request is pending.
     */
    private int mPermissionCheckRequestCode = -1;
    private int mPermissionCheckOperationCode = -1;
    private IPermissionCheckCallback mPermissionCheckCallback;

    public PermissionChecker(AppCompatActivity activity) {
        mActivity = activity;
    }

    public PermissionChecker(Fragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void executeOperationWithPermissionCheck(final String permission, final int requestCode,
                                                    final int operationCode, final int permissionRationalMessage,
                                                    @NonNull IPermissionCheckCallback permissionCheckCallback) {

        // remember the request and operation code and the callback
        this.mPermissionCheckRequestCode = requestCode;
        this.mPermissionCheckOperationCode = operationCode;
        this.mPermissionCheckCallback = permissionCheckCallback;

        // On false the stored codes and callback stay set, waiting for onRequestPermissionsResult.
        if (mayUsePermission(permission, requestCode, permissionRationalMessage)) {
            //  if permission previously granted, we can carry on with the logic
            mPermissionCheckRequestCode = -1;
            mPermissionCheckOperationCode = -1;
            mPermissionCheckCallback = null;
            permissionCheckCallback.permissionCheckCallback(requestCode, operationCode, true);
        }
    }

    /**
     * Returns true only when the permission is already granted. On false it has usually started a
     * request, either directly or through the rationale dialog; the final fallback branch starts
     * none.
     */
    private boolean mayUsePermission(final String permission, final int requestCode,
                                     final int permissionRationaleMessage) {
        // permissions are always allowed for API lower than 23
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // Each constructor sets only one host, so exactly one of these branches applies.
        if(mActivity != null) {
            if (mActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                if (mActivity.shouldShowRequestPermissionRationale(permission)) {
                    // permission previously denied, show info and ask again
                    showPermissionRationalDialog(permission, requestCode, permissionRationaleMessage);
                } else {
                    // no permission granted yet, ask directly
                    mActivity.requestPermissions(new String[] {permission}, requestCode);
                }
            }
        } else if(mFragment != null && mFragment.getActivity() != null) {
            if (mFragment.getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                if (mFragment.shouldShowRequestPermissionRationale(permission)) {
                    // permission previously denied, show info and ask again
                    showPermissionRationalDialog(permission, requestCode, permissionRationaleMessage);
                } else {
                    // no permission granted yet, ask directly
                    mFragment.requestPermissions(new String[] {permission}, requestCode);
                }
            }
        } else {
            // we seem to have lost the connection to the app, check if permission granted in the background
            if(TwitterExplorerApp.getAppContext()
                    .checkPermission(permission, Process.myPid(), Process.myUid())
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }

        return false;
    }

    /**
     * The request starts only when the user presses the positive button; dismissing the dialog
     * leaves the pending state unanswered.
     */
    private void showPermissionRationalDialog(final String permission, final int requestCode,
                                              final int permissionRationaleMessage) {
        if(mActivity != null) {
            new AlertDialog.Builder(mActivity)
                    .setTitle(R.string.permission_needed_title)
                    .setMessage(permissionRationaleMessage)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Guards the call to requestPermissions, which exists only from API 23
                            // onward.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                mActivity.requestPermissions(new String[]{permission}, requestCode);
                            }
                        }
                    }).show();
        } else if(mFragment != null) {
            new AlertDialog.Builder(mFragment.getActivity())
                    .setTitle(R.string.permission_needed_title)
                    .setMessage(permissionRationaleMessage)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                mFragment.requestPermissions(new String[]{permission}, requestCode);
                            }
                        }
                    }).show();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[]permissions, int[] grantResults) {
        // Results for other request codes are ignored, so the host can forward every result here.
        if (requestCode == mPermissionCheckRequestCode) {
            // handle permission grant or denied
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // remember the operation code and reset the other two
                int operationCode = mPermissionCheckOperationCode;
                mPermissionCheckRequestCode = -1;
                mPermissionCheckOperationCode = -1;
                IPermissionCheckCallback permissionCheckCallback = mPermissionCheckCallback;
                mPermissionCheckCallback = null;

                permissionCheckCallback.permissionCheckCallback(requestCode, operationCode, true);
            }
        }
    }
}
