/*
 * Asks for a set of permissions in steps and calls havePermission once all of them are held.
 * requestPermissionsTurn first maps the list for the running Android version, then returns at once
 * if nothing is left or everything is granted. Otherwise all-files access is split from the rest:
 * without it the reason popup shows and the common permissions are requested directly; with it a
 * tips dialog comes first and its listener takes over. The one callback ends every path, with a
 * settings dialog after a permanent refusal or a toast otherwise.
 */
package com.zendarel.media.picker.utils.permission

import android.Manifest
import android.app.Activity
import android.os.Build
import android.widget.Toast
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.PermissionFragment
import com.hjq.permissions.XXPermissions

/**
 * 权限申请：先说明原因，特殊权限（所有文件访问）经说明弹框后申请，普通权限随后申请；
 * 全部授予后回调 havePermission()，被永久拒绝时引导前往设置界面。
 */
object MyPermissionsUtils {
    private const val MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE"

    interface HavePermissionListener {
        fun havePermission()
    }

    @JvmStatic
    fun requestPermissionsTurn(
        activity: Activity,
        reason: String,
        listener: HavePermissionListener,
        vararg permissions: String
    ) {
        val all = ArrayList<String>()
        for (permission in permissions) {
            when {
                // Below Android 11 all-files access is the old storage pair.
                permission == MANAGE_EXTERNAL_STORAGE && Build.VERSION.SDK_INT < Build.VERSION_CODES.R -> {
                    all.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                    all.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                // From Android 11 on WRITE_EXTERNAL_STORAGE grants nothing and is refused at once;
                // the app writes its own files into the shared folders without it.
                permission == Manifest.permission.WRITE_EXTERNAL_STORAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {}
                else -> all.add(permission)
            }
        }
        // distinct drops duplicates the mapping can create, e.g. asking for all-files access and
        // READ_EXTERNAL_STORAGE below Android 11 keeps the read permission once.
        val list = all.distinct()
        if (list.isEmpty() || XXPermissions.isGranted(activity, list)) {
            listener.havePermission()
            return
        }
        val interceptor = PermissionInterceptor(reason)
        val callback = object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                // A partial grant is followed by onDenied for the rest.
                if (!allGranted) return
                interceptor.dismissPopupWindow()
                listener.havePermission()
            }

            override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                // On a permanent refusal the popup stays up, and the dialog's listener gets the
                // activity, the refused permissions, the interceptor, this callback and the full
                // list.
                if (doNotAskAgain) {
                    PermissionTipsDialog(
                        activity, "权限说明", "$reason\n\n权限已被拒绝，请前往设置界面手动授予。", "取消", "前往设置",
                        ShowPermissionSettingTipListener(activity, permissions, interceptor, this, list)
                    ).show()
                } else {
                    interceptor.dismissPopupWindow()
                    Toast.makeText(activity, "未获得所需权限", Toast.LENGTH_SHORT).show()
                }
            }
        }
        // list is distinct, so special holds at most the one all-files entry.
        val special = ArrayList(list.filter { it == MANAGE_EXTERNAL_STORAGE })
        val common = ArrayList(list.filter { it != MANAGE_EXTERNAL_STORAGE })
        if (special.isEmpty()) {
            interceptor.showPopupWindow(activity)
            PermissionFragment.launch(activity, common, interceptor, callback)
        } else {
            PermissionTipsDialog(
                activity, "权限说明", "$reason\n\n需要开启“所有文件访问权限”，点击“去开启”后在设置界面中授予。", "取消", "去开启",
                LaunchPermissionTipListener(activity, special, interceptor, common, callback)
            ).show()
        }
    }
}
