/*
 * Shows text in a draggable overlay window and scrolls it automatically, as a service tied to its
 * own lifecycle. It observes SuspendedUtils.suspendData to tear down the window and, when the data
 * is open, rebuild it with the new text, and it observes suspendUi to apply one changed setting.
 * Window size, text size and colour, the reference line and the countdown are read from
 * SharedPreferencesUtils storage when the window is built. Pressing play hides the drag mask and
 * close button and runs the countdown, whose listener starts a Handler loop that scrolls one pixel
 * per message until it is stopped. Close posts a closed SuspendData back through the same LiveData
 * rather than removing the view itself.
 */
package com.lorriria.video.copywriting.suspension

import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.Observer
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.lorriria.video.copywriting.App
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.entity.SuspendData
import com.lorriria.video.copywriting.util.SharedPreferencesUtils
import com.lorriria.video.copywriting.view.CountdownView
import org.jetbrains.anko.find
import org.jetbrains.anko.textColor

class SuspendwindowService: LifecycleService() {

    private var mRootView: View? = null
    private var mContainer: FrameLayout?= null
    private var mScrollView: ScrollView ? = null
    private var mContentView: TextView? = null
    private var mCloseBtn: ImageView? = null
    private var mPlayBtn: ImageView? = null
    private var mMaskView: View? = null
    private var mCountdown: CountdownView? = null
    private var mLineView: View? = null
    /**
     * Assigned only in showFloatView; removeFloatView reaches it only after mRootView has been
     * set, which happens after this assignment.
     */
    private lateinit var windowManager: WindowManager
    private lateinit var mSpUtils: SharedPreferencesUtils
    /**
     * True while playing; toggled by the play button and reset by removeFloatView.
     */
    private var mPlay: Boolean = false
    /**
     * Text from the latest open SuspendData, stored before showFloatView puts it into the view.
     */
    private var mContent: String = ""
    /**
     * Screen width minus 32 dp, used as the long side of every aspect choice; set in showFloatView
     * and reused by refreshUi.
     */
    private var mShowMaxSize: Int = 0

    override fun onCreate() {
        super.onCreate()
        initObserve()
    }

    private fun initObserve() {
        // Must exist before the observers are registered, because both callbacks read settings
        // through it.
        mSpUtils = SharedPreferencesUtils(this, "TeleprompterSettings")
        SuspendedUtils.suspendData.observe(this, Observer {
            // Every emission first removes any current window, so a new open replaces the window
            // instead of adding a second one, and a closed value only removes it.
            removeFloatView()
            if (it.open){
                mContent = it.content
                showFloatView()
            }
        })
        SuspendedUtils.suspendUi.observe(this, Observer {type ->
            refreshUi(type)
        })
    }

    private fun removeFloatView() {
        mPlay = false
        mHandler.stop()
        // The handler is stopped and mPlay reset even when there is no attached window; removeView
        // is skipped when the view is missing or has no window token.
        if (SuspendedUtils.isNull(mRootView) || SuspendedUtils.isNull(mRootView?.windowToken)) return
        if (!SuspendedUtils.isNull(windowManager)) {
            windowManager.removeView(mRootView)
            mRootView = null
        }
    }

    private fun showFloatView(){
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val layoutParams = WindowManager.LayoutParams()
        // Android O and later require TYPE_APPLICATION_OVERLAY for overlays; older versions use
        // TYPE_PHONE.
        layoutParams.type =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager
                .LayoutParams.TYPE_PHONE
        layoutParams.format = PixelFormat.RGBA_8888
        // Touches outside the window pass to whatever lies beneath it, and the overlay never takes
        // key focus.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        // Example: a 1080 px wide screen at 3x density gives 1080 - 96 = 984; 16:9 then yields 984
        // x 553 (553.5 truncated), and 9:16 yields 553 x 984.
        mShowMaxSize = QMUIDisplayHelper.getScreenWidth(App.getContext()) - QMUIDisplayHelper.dpToPx(32)
        when(mSpUtils.getValue("Proportion", R.id.rb_16_9)){
            R.id.rb_16_9 -> {
                layoutParams.width = mShowMaxSize
                layoutParams.height = (mShowMaxSize / 16f * 9).toInt()
            }
            R.id.rb_9_16 -> {
                layoutParams.width = (mShowMaxSize / 16f * 9).toInt()
                layoutParams.height = mShowMaxSize
            }
            R.id.rb_1_1 -> {
                layoutParams.width = mShowMaxSize
                layoutParams.height = mShowMaxSize
            }
        }
        layoutParams.gravity = Gravity.START or Gravity.TOP
        layoutParams.x = QMUIDisplayHelper.dpToPx(16)
        layoutParams.y = QMUIDisplayHelper.dpToPx(90)

        // Must run before initViewEvent and the settings below, because they use the views it
        // looks up.
        initView()
        initViewEvent(layoutParams)
        mContentView?.setTextSize(mSpUtils.getValue("Size", 20f))
        val color = mSpUtils.getValue("Color", Color.WHITE)
        mContentView?.textColor = color
        // Only black text switches the background; any other colour keeps the layout's own
        // background.
        if (color == Color.BLACK) {
            mContainer?.setBackgroundResource(R.drawable.bg_suspend_white)
        }
        // Top and bottom padding equal to the window height let the text start below the visible
        // area and scroll fully out of it at the end.
        mContentView?.setPadding(mContentView?.paddingLeft?:0, layoutParams.height, mContentView?.paddingRight?:0, layoutParams.height)
        mLineView?.visibility = if (!mSpUtils.getValue("ReferenceLine", true)) View.GONE else View.VISIBLE
        val second = mSpUtils.getValue("Countdown", 3)
        // A value of zero or less leaves the CountdownView's own seconds unchanged.
        if (second > 0) mCountdown?.second = second
        windowManager.addView(mRootView, layoutParams)
        mContentView?.text = mContent
        // Posted so the scroll runs after layout, moving the view half the window height into the
        // top padding.
        mScrollView?.post { mScrollView?.scrollTo(0, layoutParams.height/2) }
    }

    private fun initView(){
        val inflater = LayoutInflater.from(this)
        mRootView = inflater.inflate(R.layout.inscription_suspend, null)
        mContainer = mRootView?.find(R.id.fl_container)
        mScrollView = mRootView?.find(R.id.sl_suspend)
        mContentView = mRootView?.find(R.id.tv_content)
        mCountdown = mRootView?.find(R.id.countdown)
        mCloseBtn = mRootView?.find(R.id.iv_close)
        mPlayBtn = mRootView?.find(R.id.iv_play)
        mMaskView = mRootView?.find(R.id.v_mask)
        mLineView = mRootView?.find(R.id.v_line)
    }

    private fun initViewEvent(layoutParams: WindowManager.LayoutParams){
        // Kept in the listener's closure, so each event compares against the previous event's raw
        // position.
        var lastX = 0
        var lastY = 0
        mMaskView?.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = event.rawX.toInt()
                    lastY = event.rawY.toInt()
                }
                MotionEvent.ACTION_MOVE -> {
                    val x = event.rawX.toInt()
                    val y = event.rawY.toInt()
                    // Raw screen coordinates are used, so the window moves by the finger's travel:
                    // a down at x=100 and a move to x=130 shifts the window 30 px right.
                    val dx = x - lastX
                    val dy = y - lastY
                    lastX = x
                    lastY = y
                    layoutParams.x += dx
                    layoutParams.y += dy
                    windowManager.updateViewLayout(mRootView, layoutParams)
                }
            }
            // Every event is consumed; dragging works only while the mask is visible, which is
            // while paused.
            true
        }

        // Removal happens in the suspendData observer, which calls removeFloatView for this closed
        // value.
        mCloseBtn?.setOnClickListener { SuspendedUtils.suspendData.postValue(SuspendData(false)) }

        mPlayBtn?.setOnClickListener {
            mPlay = !mPlay
            if (mPlay){
                mMaskView?.visibility = View.GONE
                mCloseBtn?.visibility = View.GONE
                mPlayBtn?.setImageResource(R.mipmap.ic_suspend_pause)
                // Restart from the top when the text has already been scrolled to the end
                if ((mScrollView?.getChildAt(0)?.measuredHeight ?: 0) <= (mScrollView?.scrollY ?: 0) + (mScrollView?.height ?: 0)) mScrollView?.scrollTo(0, 0)
                // Scrolling does not begin here; mHandler starts only from the countdown listener
                // set below.
                mCountdown?.downSecond()
            }else{
                // Stops both the scroll loop and any running countdown, so pausing works in either
                // phase.
                mHandler.stop()
                mCountdown?.stopDown()
                mMaskView?.visibility = View.VISIBLE
                mCloseBtn?.visibility = View.VISIBLE
                mPlayBtn?.setImageResource(R.mipmap.ic_suspend_play)
            }
        }

        mCountdown?.setListener {
            mHandler.start()
        }
    }

    // Scrolls the text one pixel per message; the delay shrinks as the speed setting grows
    private val mHandler = object: Handler(Looper.getMainLooper()){
        // Each message scrolls one pixel and schedules the next; when paused or at the end, it
        // jumps back to the top, and in both branches it schedules again, so only stop() ends the
        // loop.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            try {
                mScrollView?.scrollBy(0, 1)
                val measuredHeight = mScrollView?.getChildAt(0)?.measuredHeight ?: 0
                val scrollY = mScrollView?.scrollY?:0
                val scrollHeight = scrollY + (mScrollView?.height ?: 0)
                if (mPlay && measuredHeight > scrollHeight) {
                    start()
                } else {
                    mScrollView?.scrollTo(0, 0)
                    start()
                }
            } catch (e: Exception){
                e.printStackTrace()
            }
        }

        fun start(){
            // Delay in ms is 55 - 5 * (Speed + 1): Speed 0 gives 50, the default 1 gives 45, and 9
            // gives 5.
            sendEmptyMessageDelayed(202, (55 - 5 * (mSpUtils.getValue("Speed", 1) + 1)).toLong())
        }

        fun stop(){
            // 202 is the only message this handler sends, so removing it cancels the pending step.
            removeMessages(202)
        }
    }

    /**
     * Applies the one setting named by type from storage; unknown names do nothing.
     */
    private fun refreshUi(type: String) {
        when(type){
            "Size" -> mContentView?.setTextSize(mSpUtils.getValue(type, 20f))
            "Color" -> {
                val color = mSpUtils.getValue(type, Color.WHITE)
                mContentView?.textColor = color
                if (color == Color.BLACK) {
                    mContainer?.setBackgroundResource(R.drawable.bg_suspend_white)
                }else {
                    mContainer?.setBackgroundResource(R.drawable.bg_suspend_black)
                }
            }
            "Proportion" -> {
                // Returns when no window is shown.
                val layoutParams = mRootView?.layoutParams as WindowManager.LayoutParams? ?: return
                when(mSpUtils.getValue(type, R.id.rb_16_9)){
                    R.id.rb_16_9 -> {
                        layoutParams.width = mShowMaxSize
                        layoutParams.height = (mShowMaxSize / 16f * 9).toInt()
                    }
                    R.id.rb_9_16 -> {
                        layoutParams.width = (mShowMaxSize / 16f * 9).toInt()
                        layoutParams.height = mShowMaxSize
                    }
                    R.id.rb_1_1 -> {
                        layoutParams.width = mShowMaxSize
                        layoutParams.height = mShowMaxSize
                    }
                }
                mRootView?.layoutParams = layoutParams
                // Same padding and scroll position as showFloatView, recomputed for the new
                // height.
                mContentView?.setPadding(mContentView?.paddingLeft?:0, layoutParams.height, mContentView?.paddingRight?:0, layoutParams.height)
                windowManager.updateViewLayout(mRootView, layoutParams)
                mScrollView?.post { mScrollView?.scrollTo(0, layoutParams.height/2) }
            }
            "ReferenceLine" -> mLineView?.visibility = if (!mSpUtils.getValue(type, true)) View.GONE else View.VISIBLE
            "Countdown" -> mCountdown?.setSecond(mSpUtils.getValue(type, 3), !mPlay)
        }
    }

    override fun onDestroy() {
        // The window and its scroll messages go with the service.
        removeFloatView()
        super.onDestroy()
    }
}
