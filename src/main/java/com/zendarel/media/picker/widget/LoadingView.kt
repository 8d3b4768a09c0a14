/*
 * An overlay built in code in init that shows either a spinner or a tip with a bordered button.
 * showLoading and showTipBtn switch between the two states and make the view visible; hide removes
 * the whole overlay.
 */
package com.zendarel.media.picker.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorriria.video.copywriting.R

/**
 * 覆盖层：显示加载中，或显示一段提示文字和一个带边框的按钮。
 */
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mProgress = ProgressBar(context)
    private val mTip = TextView(context)
    private val mBtn = TextView(context)
    private val mBtnBorder = GradientDrawable()
    private val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT

    init {
        val density = resources.displayMetrics.density
        // Clickable, so the overlay takes taps on its empty area and views beneath it cannot be
        // tapped while it shows.
        isClickable = true
        mTip.gravity = Gravity.CENTER
        mTip.textSize = 14f
        mTip.setTextColor(ContextCompat.getColor(context, R.color.picker_tip))
        mBtn.gravity = Gravity.CENTER
        mBtn.textSize = 14f
        mBtn.setTextColor(ContextCompat.getColor(context, R.color.picker_primary))
        // 20 dp side and 6 dp top and bottom padding; at density 3 that is 60 and 18 px.
        mBtn.setPadding((20 * density).toInt(), (6 * density).toInt(), (20 * density).toInt(), (6 * density).toInt())
        mBtnBorder.cornerRadius = 16 * density
        // Stroke width is density rounded down, at least 1 px: density 0.75 still gives 1 px,
        // density 2.75 gives 2.
        mBtnBorder.setStroke(density.toInt().coerceAtLeast(1), ContextCompat.getColor(context, R.color.picker_primary))
        mBtn.background = mBtnBorder
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            val padding = (24 * density).toInt()
            setPadding(padding, padding, padding, padding)
            addView(mProgress, LinearLayout.LayoutParams(WRAP, WRAP))
            addView(mTip, LinearLayout.LayoutParams(WRAP, WRAP))
            addView(mBtn, LinearLayout.LayoutParams(WRAP, WRAP).apply {
                topMargin = (16 * density).toInt()
            })
        }
        addView(content, FrameLayout.LayoutParams(WRAP, WRAP, Gravity.CENTER))
        // Starts with only the spinner visible among the children.
        mTip.visibility = View.GONE
        mBtn.visibility = View.GONE
    }

    fun showLoading() {
        visibility = View.VISIBLE
        mProgress.visibility = View.VISIBLE
        mTip.visibility = View.GONE
        mBtn.visibility = View.GONE
    }

    fun hide() {
        visibility = View.GONE
    }

    fun showTipBtn(tip: String, btn: String) {
        visibility = View.VISIBLE
        // The spinner is hidden so only tip and button show; the button's click listener is set
        // separately through setBtnClickListener.
        mProgress.visibility = View.GONE
        mTip.text = tip
        mTip.visibility = View.VISIBLE
        mBtn.text = btn
        mBtn.visibility = View.VISIBLE
    }

    fun setTipColor(color: Int) {
        mTip.setTextColor(color)
    }

    fun setPermissionBtnColor(color: Int) {
        mBtn.setTextColor(color)
    }

    fun setPermissionBtnBorderColor(color: Int) {
        // Same width formula as init, so changing the colour keeps the border width; invalidate
        // redraws the button with the new stroke.
        mBtnBorder.setStroke(resources.displayMetrics.density.toInt().coerceAtLeast(1), color)
        mBtn.invalidate()
    }

    fun setBtnClickListener(listener: View.OnClickListener) {
        mBtn.setOnClickListener(listener)
    }
}
