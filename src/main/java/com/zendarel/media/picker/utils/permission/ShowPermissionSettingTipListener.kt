/*
 * Handles the buttons of the dialog that offers the settings page after a denial. The right button
 * dismisses the dialog and opens the system permission page for deniedPermissions, and the result
 * goes to a PermissionSettingPageCallback that also receives allPermissions.
 */
package com.zendarel.media.picker.utils.permission

import android.app.Activity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * 权限拒绝后展示前往设置界面弹出框
 */
class ShowPermissionSettingTipListener(
    private val activity: Activity,
    private val deniedPermissions: List<String>,
    private val interceptor: PermissionInterceptor,
    private val callback: OnPermissionCallback?,
    private val allPermissions: List<String>
) : PermissionTipsDialog.TipListener {

    override fun doRightEvent(dialog: PermissionTipsDialog) {
        dialog.dismiss()
        XXPermissions.startPermissionActivity(
            activity,
            deniedPermissions,
            PermissionSettingPageCallback(
                interceptor,
                callback,
                allPermissions,
                activity
            )
        )
    }

    /**
     * Cancelling closes the interceptor's popup window and the dialog without calling the
     * callback.
     */
    override fun doLeftEvent(dialog: PermissionTipsDialog) {
        interceptor.dismissPopupWindow()
        dialog.dismiss()
    }
}
