// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, OnPermissionCallback): result of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** permissions: the granted ones; allGranted: whether every requested permission was granted. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** permissions: the denied ones; doNotAskAgain: a denial that only the settings page can undo. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
