/*
 * Shows the request reason as a bar across the top of the activity while a permission request
 * runs, and removes it on demand. One instance holds at most one popup at a time.
 */
package com.zendarel.media.picker.utils.permission

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.hjq.permissions.OnPermissionInterceptor

/**
 * 权限申请拦截器：申请期间在页面顶部展示申请原因。
 */
class PermissionInterceptor(private val reason: String) : OnPermissionInterceptor {
    private var mPopupWindow: PopupWindow? = null

    fun showPopupWindow(activity: Activity) {
        // Any earlier popup is closed first, so repeated calls never stack bars.
        dismissPopupWindow()
        val decorView = activity.window?.decorView ?: return
        // Without a window token (page not attached yet) the popup cannot be shown.
        if (decorView.windowToken == null) return
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        val text = TextView(activity).apply {
            text = reason
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#CC000000"))
            setPadding(padding, padding, padding, padding)
        }
        mPopupWindow = PopupWindow(text, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // Not touchable, so the bar takes no taps meant for the page.
            isTouchable = false
            showAtLocation(decorView, Gravity.TOP, 0, 0)
        }
    }

    /**
     * Also works when no popup is shown; it then only clears the field.
     */
    fun dismissPopupWindow() {
        mPopupWindow?.let { if (it.isShowing) it.dismiss() }
        mPopupWindow = null
    }
}
