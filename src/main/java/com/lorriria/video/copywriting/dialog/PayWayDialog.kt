/*
 * Shows a bottom dialog with two payment choices and reports the choice to the event callback as
 * "wxpay" or "alipay". All setup happens in init, so the views and window settings are ready as
 * soon as the dialog is constructed. Both buttons share the imported lastClickTime, so a tap on
 * either one blocks taps on both for 200 ms.
 */
package com.lorriria.video.copywriting.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.util.click.lastClickTime

class PayWayDialog (context: Context,event:(String)->Unit):Dialog(context ,R.style.CustomDialog){
    init {
        setContentView(R.layout.dialog_pay_way)

        findViewById<TextView>(R.id.tv_pay_wechat).apply {
            // 200ms 内的重复点击不响应
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Example: with lastClickTime at 1000, a tap at 1150 gives 150, which is ignored,
                // while a tap at 1250 gives 250, which is accepted and stores 1250.
                if (currentTimeMillis - lastClickTime > 200L || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    // The dialog is dismissed before the callback, so the callback runs after the
                    // dialog has been asked to close.
                    dismiss()
                    event.invoke("wxpay")
                }
            }
        }

        findViewById<TextView>(R.id.tv_pay_ali).apply {
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 200L || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    dismiss()
                    event.invoke("alipay")
                }
            }
        }

        // Pins the dialog to the bottom at full width and content height, and slides it in with
        // the DialogAnimBottom animation.
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.DialogAnimBottom)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

}
