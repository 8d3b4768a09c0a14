/*
 * Handles the two buttons of the tip dialog shown before special permissions are requested. The
 * right button dismisses the dialog and launches PermissionFragment for the special list, with a
 * PermissionRequestCallback that carries the common list, interceptor, activity and callback. The
 * left button dismisses the dialog and reports the special list as denied.
 */
package com.zendarel.media.picker.utils.permission

import android.app.Activity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.PermissionFragment

/**
 * 展示特殊权限描叙结束后的事件
 */
class LaunchPermissionTipListener(
    private val activity: Activity,
    private val listSpecialPermission: ArrayList<String>,
    private val interceptor: PermissionInterceptor,
    private val listCommonPermission: ArrayList<String>,
    private val callback: OnPermissionCallback?
) : PermissionTipsDialog.TipListener {

    override fun doRightEvent(dialog: PermissionTipsDialog) {
        dialog.dismiss()
        // Only the special permissions are requested here; the common list goes to the request
        // callback instead.
        PermissionFragment.launch(
            activity, listSpecialPermission, interceptor,
            PermissionRequestCallback(
                listCommonPermission,
                interceptor,
                activity,
                callback
            )
        )
    }

    override fun doLeftEvent(dialog: PermissionTipsDialog) {
        dialog.dismiss()
        // The callback is nullable; when it is null, cancelling only closes the dialog and nothing
        // is reported.
        callback ?: return
        callback.onDenied(listSpecialPermission, false)
    }
}
