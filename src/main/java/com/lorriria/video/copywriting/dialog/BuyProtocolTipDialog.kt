/*
 * Shows a modal confirmation at 75% of the screen width, asking the user to agree to a purchase
 * agreement before opening VIP. The content text is built with SpanUtils: plain agreement wording
 * followed by a pink, clickable agreement title that opens the rule page. The open control calls
 * TipListener.doBuy and then dismisses. The cancel control only dismisses. The companion helper
 * builds the dialog and shows it.
 */
package com.lorriria.video.copywriting.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.activity.PrivacyActivity
import com.lorriria.video.copywriting.databinding.DialogBuyTipsBinding
import com.lorriria.video.copywriting.util.SpanUtils

class BuyProtocolTipDialog(
    context: Context,
    private var mListener: TipListener?
) : Dialog(context, R.style.CustomDialog) {
    /**
     * Filled by getContentView during onCreate, and read afterwards by initEvent and
     * setProtocolStyle.
     */
    private lateinit var mBinding : DialogBuyTipsBinding

    @SuppressLint("InflateParams")
    fun getContentView():View{
        mBinding = DialogBuyTipsBinding.inflate(LayoutInflater.from(context))
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentView())
        setWidth()
        setCanceledOnTouchOutside(false)
        // With both cancel options off, the back key and outside taps are ignored, so the dialog
        // closes only through its two buttons.
        setCancelable(false)
        initEvent()
    }

    private fun setWidth() {
        val windowManager = window?.windowManager
        val defaultDisplay = windowManager?.defaultDisplay
        val params = window?.attributes
        val point = Point()
        defaultDisplay?.getSize(point)
        // Example: a display 1080 px wide gives (1080 * 0.75).toInt() = 810 px.
        params?.width = (point.x * 0.75).toInt()
        window?.attributes = params
    }

    private fun initEvent(){
        setProtocolStyle()
        mBinding.tvCancel.setOnClickListener {
            // Cancel dismisses without telling the listener, so callers cannot tell cancel apart
            // from the dialog never being answered.
            this.dismiss()
        }
        mBinding.tvOpenVip.setOnClickListener {
            mListener?.doBuy()
            this.dismiss()
        }
    }

    private fun setProtocolStyle() {
        val spanUtils = SpanUtils()
        // The colour and the click span are chained after the bracketed agreement title, the part
        // meant to act as the link.
        spanUtils.append("我已阅读并同意").append("《购买协议》").setForegroundColor(
            ContextCompat.getColor(context, R.color.pink_FF938E)
        ).setClickSpan(object : ClickableSpan() {
            // Replaces ClickableSpan's default link styling (link colour plus underline), so the
            // title stays pink with no underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color =
                    ContextCompat.getColor(context, R.color.pink_FF938E)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
               // Opens the rule page through PrivacyActivity.showRule with the VIPRULE constant.
               PrivacyActivity.showRule(context, PrivacyActivity.VIPRULE)
            }
        })
        mBinding.tvContent .text =spanUtils.create()
        // A ClickableSpan only gets taps when the TextView has a LinkMovementMethod; without it,
        // onClick never fires.
        mBinding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        // Hides the background highlight that LinkMovementMethod draws while the link is pressed.
        mBinding.tvContent.highlightColor = Color.TRANSPARENT
    }


    interface TipListener{
        fun doBuy()
    }

    companion object{
        /**
         * 显示dialog
         * @param context
         * @param listener
         */
        fun showDialog(
            context: Context,
            listener: TipListener?
        ){
            BuyProtocolTipDialog(context,listener).show()
        }
    }
}
