package com.zendarel.media.picker.utils.permission

import android.app.Activity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionPageCallback
import com.hjq.permissions.XXPermissions

/**
 * 从设置界面返回后：重新检查全部权限，把结果交给 callback。
 */
class PermissionSettingPageCallback(
    private val interceptor: PermissionInterceptor,
    private val callback: OnPermissionCallback?,
    private val allPermissions: List<String>,
    private val activity: Activity
) : OnPermissionPageCallback {

    override fun onGranted() {
        check()
    }

    override fun onDenied() {
        check()
    }

    private fun check() {
        interceptor.dismissPopupWindow()
        val denied = allPermissions.filter { !XXPermissions.isGranted(activity, it) }
        if (denied.isEmpty()) {
            callback?.onGranted(allPermissions, true)
        } else {
            // Coming back from the settings page without granting ends the request here, so the
            // settings tip is not shown again in a loop.
            callback?.onDenied(denied, false)
        }
    }
}
