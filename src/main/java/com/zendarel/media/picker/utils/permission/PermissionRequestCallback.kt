/*
 * Second step of a two-step request: once the special permissions are all granted it launches the
 * common ones with the same interceptor and callback, or reports success at once when there are
 * none. Denials are passed on unchanged.
 */
package com.zendarel.media.picker.utils.permission

import android.app.Activity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.PermissionFragment

/**
 * 特殊权限申请结果：全部授予后继续申请普通权限，否则把结果交给 callback。
 */
class PermissionRequestCallback(
    private val commonPermissions: ArrayList<String>,
    private val interceptor: PermissionInterceptor,
    private val activity: Activity,
    private val callback: OnPermissionCallback?
) : OnPermissionCallback {

    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        // A partial grant is followed by onDenied for the rest.
        if (!allGranted) return
        if (commonPermissions.isEmpty()) {
            callback?.onGranted(permissions, true)
        } else {
            // With a null callback the common request is not launched at all.
            PermissionFragment.launch(activity, commonPermissions, interceptor, callback ?: return)
        }
    }

    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        callback?.onDenied(permissions, doNotAskAgain)
    }
}
