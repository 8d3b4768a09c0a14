/*
 * An AlertDialog that closes only through its two buttons, since back and outside taps are turned
 * off. Each button calls the matching TipListener method and passes the dialog itself.
 */
package com.zendarel.media.picker.utils.permission

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * 权限说明弹框：左键取消，右键继续（申请或前往设置界面），由 TipListener 处理。
 */
class PermissionTipsDialog(
    context: Context,
    title: String,
    message: String,
    leftText: String,
    rightText: String,
    private val listener: TipListener
) : AlertDialog(context) {

    interface TipListener {
        fun doRightEvent(dialog: PermissionTipsDialog)
        fun doLeftEvent(dialog: PermissionTipsDialog)
    }

    init {
        setTitle(title)
        setMessage(message)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setButton(DialogInterface.BUTTON_NEGATIVE, leftText) { _, _ -> listener.doLeftEvent(this) }
        setButton(DialogInterface.BUTTON_POSITIVE, rightText) { _, _ -> listener.doRightEvent(this) }
    }
}
