/*
 * Shows a live preview of teleprompter settings for one stored text and saves each change. `init`
 * loads the record named by the "id" extra through LitePal and restores every setting from a
 * SharedPreferences store. It then wires the seek bars, the color grid, the ratio group and the
 * reference-line toggle; each change saves its value and, except for speed, posts its key to
 * `SuspendedUtils.suspendUi`. A main-looper Handler scrolls the preview one pixel per message and
 * re-sends itself after `mSpeedValue` milliseconds. `onDestroy` removes any pending scroll
 * message.
 */
package com.lorriria.video.copywriting.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.ad.AdActivity
import com.lorriria.video.copywriting.adapter.ColorAdapter
import com.lorriria.video.copywriting.databinding.ActivityTeleprompterSettingBinding
import com.lorriria.video.copywriting.entity.CopywritingModel
import com.lorriria.video.copywriting.entity.SuspendData
import com.lorriria.video.copywriting.suspension.SuspendedUtils
import com.lorriria.video.copywriting.util.SharedPreferencesUtils
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor
import org.litepal.LitePal

class TeleprompterSettingActivity : AdActivity(), SeekBar.OnSeekBarChangeListener {

    companion object {
        /**
         * Puts the record id under the "id" extra that `init` reads back.
         */
        fun show(context: Context, id: Long) {
            context.startActivity<TeleprompterSettingActivity>("id" to id)
        }
    }

    private lateinit var mBinding: ActivityTeleprompterSettingBinding
    private lateinit var mLineLayoutParams: ViewGroup.MarginLayoutParams
    private lateinit var mColorAdapter: ColorAdapter
    private lateinit var mSpUtils: SharedPreferencesUtils
    private var mTextSize = 20f
    /**
     * Delay in milliseconds between one-pixel scroll steps, computed as 55 - (progress + 1) * 5;
     * progress 0 gives 50, and the default of 45 matches progress 1.
     */
    private var mSpeedValue = 45L //数值越小速度越快
    /**
     * Countdown in seconds, stored and shown exactly as the countdown bar's progress.
     */
    private var mSecond = 3

    override fun getContentView(): View {
        mBinding = ActivityTeleprompterSettingBinding.inflate(
            LayoutInflater.from(mContext)
        )
        return mBinding.root
    }

    override fun init() {
        // A missing extra reads as 0. If no record matches, the activity finishes and the early
        // return skips all remaining setup, so no listener is attached.
        val id = intent.getLongExtra("id", 0)
        val model: CopywritingModel =
            LitePal.find(CopywritingModel::class.java, id) ?: run {
                finish()
                return
            }
        mBinding.topBar.setTitle("悬浮窗设置")
        mBinding.topBar.addLeftBackImageButton().setOnClickListener { finish() }

        mSpUtils = SharedPreferencesUtils(mContext, "TeleprompterSettings")

        //文本内容
        mBinding.tvContent.text = model.text

        //文本大小
        mTextSize = mSpUtils.getValue("Size", mTextSize)
        mBinding.tvContent.textSize = mTextSize
        mBinding.tvSize.text = mTextSize.toInt().toString()
        // The size bar is offset by 7, so the default of 20 maps to progress 13, mirroring
        // `(progress + 7)` in `onProgressChanged`.
        mBinding.sbSize.progress = (mTextSize - 7).toInt()
        // Progress is restored before the listener is attached, so restoring does not trigger a
        // save or a post.
        mBinding.sbSize.setOnSeekBarChangeListener(this)

        //文本位置
        mBinding.mslContent.post {
            //上下内边距设为滚动区域的高度
            mBinding.tvContent.setPadding(
                mBinding.tvContent.paddingLeft,
                mBinding.mslContent.height,
                mBinding.tvContent.paddingRight,
                mBinding.mslContent.height
            )
        }
        // Delayed so that the padding posted above is applied and the height is measured before
        // the first scroll. The loop starts only after the text is placed at half height, and not
        // once the screen is destroyed.
        mBinding.mslContent.postDelayed({
            //初始位置 滚动到一半高度
            mBinding.mslContent.scrollTo(0, mBinding.mslContent.height / 2)

            if (!isDestroyed) mHandler.start()
        }, 500)

        //滚动速度
        mBinding.sbSpeed.progress = mSpUtils.getValue("Speed", 1)
        mBinding.tvSpeed.text = (mBinding.sbSpeed.progress + 1).toString()
        // With the default progress 1, the label reads 2 and the delay is 55 - 2 * 5 = 45 ms.
        mSpeedValue = 55 - (mBinding.sbSpeed.progress + 1) * 5L
        mBinding.sbSpeed.setOnSeekBarChangeListener(this)

        //倒计时  默认3秒
        mSecond = mSpUtils.getValue("Countdown", mSecond)
        mBinding.tvCountdown.text = mSecond.toString()
        mBinding.sbCountdown.progress = mSecond
        mBinding.sbCountdown.setOnSeekBarChangeListener(this)

        //字体色彩
        mColorAdapter = ColorAdapter(R.layout.item_color)
        // The color is saved and applied only when `updateCheckPosition` returns true for the
        // tapped position.
        mColorAdapter.setOnItemClickListener { _, _, position ->
            if (mColorAdapter.updateCheckPosition(position)) {
                val color = mColorAdapter.getItem(position)
                mSpUtils.putValue("Color", color)
                mBinding.tvContent.textColor = color
                // Only the color at position 1 gets the bg_white10 background; every other
                // position gets bg_black10. The same rule is repeated when the saved color is
                // restored below.
                if (position == 1) {
                    mBinding.mslContent.setBackgroundResource(R.drawable.bg_white10)
                } else {
                    mBinding.mslContent.setBackgroundResource(R.drawable.bg_black10)
                }
                SuspendedUtils.suspendUi.postValue("Color")
            }
        }
        // The grid uses 12 columns, and change animations are turned off before the adapter is
        // set.
        mBinding.recyclerColor.layoutManager = GridLayoutManager(mContext, 12)
        (mBinding.recyclerColor.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        mBinding.recyclerColor.adapter = mColorAdapter
        val color = mSpUtils.getValue("Color", Color.WHITE)
        // The saved color defaults to white and is mapped back to its position in the grid.
        val position = mColorAdapter.getItemPosition(color)
        mBinding.tvContent.textColor = color
        // Restoring the selection here neither saves nor posts, unlike the click handler.
        mColorAdapter.updateCheckPosition(position)
        if (position == 1) {
            mBinding.mslContent.setBackgroundResource(R.drawable.bg_white10)
        } else {
            mBinding.mslContent.setBackgroundResource(R.drawable.bg_black10)
        }

        //视频比例
        val proportion = mSpUtils.getValue("Proportion", R.id.rb_16_9)
        // The saved value is a radio button view id, defaulting to `rb_16_9`. It is checked before
        // the listener is attached, so restoring does not save or post again.
        mBinding.rgProportion.check(proportion)
        // Only the three known button ids are saved and posted; any other id is ignored.
        mBinding.rgProportion.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_16_9 -> {
                    mSpUtils.putValue("Proportion", checkedId)
                    SuspendedUtils.suspendUi.postValue("Proportion")
                }
                R.id.rb_9_16 -> {
                    mSpUtils.putValue("Proportion", checkedId)
                    SuspendedUtils.suspendUi.postValue("Proportion")
                }
                R.id.rb_1_1 -> {
                    mSpUtils.putValue("Proportion", checkedId)
                    SuspendedUtils.suspendUi.postValue("Proportion")
                }
            }
        }

        //参考线
        mBinding.qibReferenceLine.isSelected = mSpUtils.getValue("ReferenceLine", true)
        // Flips the selected state, then shows or hides the line, saves the new state and posts
        // its key.
        mBinding.qibReferenceLine.setOnClickListener {
            mBinding.qibReferenceLine.isSelected = !mBinding.qibReferenceLine.isSelected
            mBinding.vLine.visibility =
                if (mBinding.qibReferenceLine.isSelected) View.VISIBLE else View.GONE
            mSpUtils.putValue("ReferenceLine", mBinding.qibReferenceLine.isSelected)
            SuspendedUtils.suspendUi.postValue("ReferenceLine")
        }
        mBinding.vLine.visibility =
            if (mBinding.qibReferenceLine.isSelected) View.VISIBLE else View.GONE
        mLineLayoutParams = mBinding.vLine.layoutParams as ViewGroup.MarginLayoutParams

        mBinding.qibOpen.setOnClickListener {
            SuspendedUtils.checkSuspendedWindowPermission(this) {
                println("Open: ${model.text}")
                //判断开启悬浮窗
                val data = SuspendedUtils.suspendData.value
                // If the shared data is already open with this same text, only a toast is shown;
                // otherwise a new `SuspendData` carrying this text is posted.
                if (data?.open == true && data.content == model.text) {
                    Toast.makeText(this, "悬浮窗已处于开启状态！", Toast.LENGTH_SHORT).show()
                } else {
                    SuspendedUtils.suspendData.postValue(SuspendData(model.text))
                }
            }
        }
    }

    /**
     * Which setting changed is chosen by comparing `seekBar` with each bar; `fromUser` is not
     * checked.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (seekBar == mBinding.sbSize) {
            mTextSize = (progress + 7).toFloat()
            mSpUtils.putValue("Size", mTextSize)
            mBinding.tvContent.textSize = mTextSize
            mBinding.tvSize.text = mTextSize.toInt().toString()
            SuspendedUtils.suspendUi.postValue("Size")
        } else if (seekBar == mBinding.sbSpeed) {
            // The speed change is saved but nothing is posted. The new delay applies from the next
            // `start()` call, since the message already queued keeps its old delay.
            mSpUtils.putValue("Speed", progress)
            mSpeedValue = (55 - (progress + 1) * 5).toLong()
            mBinding.tvSpeed.text = (progress + 1).toString()
        } else if (seekBar == mBinding.sbCountdown) {
            mSecond = progress
            mSpUtils.putValue("Countdown", mSecond)
            mBinding.tvCountdown.text = mSecond.toString()
            SuspendedUtils.suspendUi.postValue("Countdown")
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }

    /**
     * For request code 1001, the toast appears only when `commonROMPermissionCheck` returns true.
     */
    override fun doOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.doOnActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1001 -> {
                if (SuspendedUtils.commonROMPermissionCheck(this)) {
                    Toast.makeText(this, "悬浮窗权限已经打开", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Each message scrolls one pixel and schedules the next one. Because every message schedules
     * its successor, at most one message is normally pending, and the loop runs until `stop()` is
     * called.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            mBinding.mslContent.scrollBy(0, 1)
            // Scrolling continues while the child's height exceeds `scrollY` plus the viewport
            // height. For example, with a 2000 px child and a 600 px viewport, the view jumps back
            // to 0 once `scrollY` reaches 1400.
            if (mBinding.mslContent.getChildAt(0).measuredHeight > mBinding.mslContent.scrollY + mBinding.mslContent.height) {
                start()
            } else {
                mBinding.mslContent.scrollTo(0, 0)
                start()
            }
        }

        fun start() {
            // Every scroll message uses the single code 201, so `stop()` can remove all pending
            // ones at once.
            sendEmptyMessageDelayed(201, mSpeedValue) //控制移动速度
        }

        fun stop() {
            removeMessages(201)
        }
    }

    override fun onDestroy() {
        // Pending scroll messages are removed before `super.onDestroy()`, so none runs against the
        // views afterwards.
        mHandler.stop()
        super.onDestroy()
    }
}
