/*
 * Debounces clicks per view: each listener compares the current time with the last accepted click,
 * kept as a view tag, and runs the handler only when more than time ms have passed.
 */
package com.lorriria.video.copywriting.util

import android.view.View
import android.widget.Checkable

/**
 * 给控件设置短时间内多次点击无效
 */
fun <T : View> T.singleClick(time: Long = 200, block: (T) -> Unit) {
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        // With time 200, clicks at 1000 and 1201 run and one at 1150 is dropped. Checkable views
        // run on every click, so every toggle reaches the handler.
        if (currentTimeMillis - lastClickTime > time || this is Checkable) {
            this.lastClickTime = currentTimeMillis
            block(this)
        }
    }
}
/**
 * 给控件设置短时间内多次点击无效
 */
fun <T : View> T.singleClick(onClickListener: View.OnClickListener, time: Long = 200) {
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime > time || this is Checkable) {
            this.lastClickTime = currentTimeMillis
            onClickListener.onClick(this)
        }
    }
}
/**
 * 最后一次点击时间
 */
var <T : View> T.lastClickTime: Long
    get() = (getTag(1766613352) as? Long) ?: 0
    set(lastClickTime) = setTag(1766613352, lastClickTime)
