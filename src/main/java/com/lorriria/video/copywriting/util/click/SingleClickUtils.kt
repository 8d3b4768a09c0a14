/*
 * Debounces clicks on any View by keeping the time of the last accepted click in the view's own
 * tag, so each view has its own timer.
 */
package com.lorriria.video.copywriting.util.click

import android.view.View
import android.widget.Checkable

fun <T : View> T.singleClick(time: Long = 200, block: (T) -> Unit) {
    setOnClickListener {
        val curTime = System.currentTimeMillis()
        // A click runs only if more than time ms have passed since the last accepted one. For
        // example, with 200, clicks at 1000 and 1150 ms run once. Checkable views are never
        // throttled.
        if (curTime - lastClickTime > time || this is Checkable) {
            lastClickTime = curTime
            block(this)
        }
    }
}

fun <T : View> T.singleClick(onClickListener: View.OnClickListener, time: Long = 200) {
    setOnClickListener {
        val curTime = System.currentTimeMillis()
        if (curTime - lastClickTime > time || this is Checkable) {
            lastClickTime = curTime
            onClickListener.onClick(this)
        }
    }
}

/**
 * A missing or non-Long tag reads as 0, so the first click always passes.
 */
var <T : View> T.lastClickTime: Long
    set(value) = setTag(1766613352, value)
    get() = getTag(1766613352) as? Long ?: 0
