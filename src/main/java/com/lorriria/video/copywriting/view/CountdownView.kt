/*
 * Drives the countdown with one self-reposting Runnable on the view's own message queue. mSecond
 * holds the configured start and mRemain the number still shown, so every restart begins again
 * from mSecond.
 */
package com.lorriria.video.copywriting.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

/**
 * 倒计时数字：downSecond 从 second 开始每秒减一，到 0 时隐藏并回调 setListener 的监听；
 * stopDown 停止并重新显示 second
 */
class CountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    private var mSecond = 3
    private var mRemain = 0
    private var mListener: (() -> Unit)? = null

    private val mTick = object : Runnable {
        override fun run() {
            // With second 3, the text reads 3, 2, 1, and the listener fires 3 s after downSecond.
            mRemain--
            if (mRemain > 0) {
                text = mRemain.toString()
                postDelayed(this, 1000)
            } else {
                finish()
            }
        }
    }

    init {
        text = mSecond.toString()
    }

    var second: Int
        get() = mSecond
        set(value) = setSecond(value, true)

    /**
     * @param show 是否立即显示新的秒数（倒计时或滚动中不显示）
     */
    fun setSecond(second: Int, show: Boolean) {
        mSecond = second
        if (show) {
            text = second.toString()
            visibility = View.VISIBLE
        }
    }

    fun setListener(listener: () -> Unit) {
        mListener = listener
    }

    fun downSecond() {
        // Dropping any pending tick first makes a repeated call restart the count instead of
        // running two ticks at once.
        removeCallbacks(mTick)
        mRemain = mSecond
        // A start of 0 or below finishes at once, synchronously.
        if (mRemain <= 0) {
            finish()
            return
        }
        text = mRemain.toString()
        visibility = View.VISIBLE
        postDelayed(mTick, 1000)
    }

    fun stopDown() {
        removeCallbacks(mTick)
        text = mSecond.toString()
        visibility = View.VISIBLE
    }

    private fun finish() {
        visibility = View.GONE
        mListener?.invoke()
    }
}
