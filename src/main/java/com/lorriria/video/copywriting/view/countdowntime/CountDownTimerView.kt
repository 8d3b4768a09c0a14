/*
 * Shows a remaining time as hours, minutes and seconds, and counts it down once per second with a
 * CountDownTimer built from the value given to setDownTime. setDownTime must therefore come before
 * startDownTimer. Starting cancels the previous timer, so only one runs at a time.
 */
package com.lorriria.video.copywriting.view.countdowntime

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/**
 * 倒计时文字，显示为 时:分:秒，结束时回调 setDownTimerListener 设置的监听
 */
class CountDownTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var mDownTime = 0L
    private var mListener: (() -> Unit)? = null
    private var mTimer: CountDownTimer? = null

    fun setDownTime(millisecond: Long) {
        mDownTime = millisecond
        showTime(millisecond)
    }

    fun setDownTimerListener(listener: () -> Unit) {
        mListener = listener
    }

    fun startDownTimer() {
        cancelDownTimer()
        mTimer = object : CountDownTimer(mDownTime, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                showTime(millisUntilFinished)
            }

            override fun onFinish() {
                showTime(0)
                // Cleared before the listener runs, so the listener can start a new countdown.
                mTimer = null
                mListener?.invoke()
            }
        }.start()
    }

    fun cancelDownTimer() {
        mTimer?.cancel()
        mTimer = null
    }

    private fun showTime(millisecond: Long) {
        // Rounds up to whole seconds: 1500 ms shows 00:00:02 and 3725000 ms shows 01:02:05. Hours
        // are not wrapped at 24.
        val seconds = (millisecond.coerceAtLeast(0) + 999) / 1000
        text = String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
