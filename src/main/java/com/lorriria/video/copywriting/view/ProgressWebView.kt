/*
 * Each progress report from the chrome client is stored in mProgress and triggers an invalidate,
 * and onDraw turns it into a bar as long as that fraction of the view width. No bar is drawn once
 * progress reaches 100. The web view client forwards each finished page to the one stored
 * listener, and a later setOnPageFinishedListener call replaces that listener.
 */
package com.lorriria.video.copywriting.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import com.lorriria.video.copywriting.R

/**
 * 顶部带细进度条的 WebView，开启 JavaScript，页面加载完成时回调 setOnPageFinishedListener 设置的监听
 */
class ProgressWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    /**
     * Starts at 100, so no bar shows before the first progress report.
     */
    private var mProgress = 100
    private var mOnPageFinished: (() -> Unit)? = null
    private val mBarHeight = 3 * resources.displayMetrics.density
    private val mBarPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.colorPrimary)
    }

    init {
        settings.javaScriptEnabled = true
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                mProgress = newProgress
                invalidate()
            }
        }
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                mOnPageFinished?.invoke()
            }
        }
    }

    fun setOnPageFinishedListener(listener: () -> Unit) {
        mOnPageFinished = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mProgress < 100) {
            val left = scrollX.toFloat()
            val top = scrollY.toFloat()
            // The canvas uses content coordinates, so the bar is offset by the scroll position to
            // stay at the visible top. At 40 percent on a 1080 px wide view, it spans 432 px.
            canvas.drawRect(left, top, left + width * mProgress / 100f, top + mBarHeight, mBarPaint)
        }
    }
}
