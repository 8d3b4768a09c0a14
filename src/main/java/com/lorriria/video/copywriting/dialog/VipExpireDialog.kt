/*
 * Shows a dialog that cannot be cancelled, with a positive button whose background is positiveBg.
 * An accepted click dismisses the dialog and then passes 1 to event.
 */
package com.lorriria.video.copywriting.dialog

import android.app.Dialog
import android.content.Context
import android.widget.Checkable
import android.widget.TextView
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.util.click.lastClickTime

class VipExpireDialog(context: Context, positiveBg: Int = R.drawable.btn_dialog_positive,event:(Int)->Unit = { println(it) }) : Dialog(context, R.style.CustomDialog) {
    init {
        setContentView(R.layout.dialog_vip_expire)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val mTvPositive = findViewById<TextView>(R.id.tvPositive)
        mTvPositive?.setBackgroundResource(positiveBg)
        mTvPositive?.setOnClickListener {
            //如果两次时间间隔大于200毫秒，可以点击
            val currentClickTime = System.currentTimeMillis()
            // Example: last accepted click at 1000 ms and a new one at 1150 ms gives 150, which is
            // not above 200, so it is ignored; Checkable views skip this check.
            if (currentClickTime - it.lastClickTime > 200L || it is Checkable) {
                it.lastClickTime = currentClickTime
                dismiss()
                event(1)
            }
        }
    }
}
