/*
 * Serves as a process-wide singleton. Pages share floating-window state through two LiveData
 * channels, so observers react without direct references. The permission helpers gate the window
 * on overlay permission.
 */
package com.lorriria.video.copywriting.suspension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import com.lorriria.video.copywriting.entity.SuspendData

/**
 * 悬浮窗：开关数据、设置变化通知和悬浮窗权限
 */
object SuspendedUtils {

    /** 打开（带文字）或关闭悬浮窗 */
    val suspendData = MutableLiveData<SuspendData>()

    /** 变化的设置项名称：Size / Color / Proportion / ReferenceLine / Countdown */
    val suspendUi = MutableLiveData<String>()

    fun isNull(any: Any?): Boolean = any == null

    /**
     * 已有悬浮窗权限时执行 onGranted，否则打开系统的悬浮窗权限设置页（requestCode 1001）
     */
    fun checkSuspendedWindowPermission(activity: Activity, onGranted: () -> Unit) {
        if (commonROMPermissionCheck(activity)) {
            onGranted()
        } else {
            // onGranted is not run after the settings page, so the activity must check again when
            // request 1001 returns.
            activity.startActivityForResult(
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName)),
                1001
            )
        }
    }

    /**
     * Below API 23 overlay permission comes with install, so only newer versions ask
     * canDrawOverlays.
     */
    fun commonROMPermissionCheck(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)
}
