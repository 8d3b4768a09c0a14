/*
 * Shows a modal VIP prompt at 80% of the screen width with a buy control and a close control.
 * Tapping either one calls the matching method on the optional VipTipListener and then dismisses
 * the dialog. onCreate inflates the view binding first, because the later setup steps read views
 * from it. The companion helper builds the dialog and shows it in one call.
 */
package com.lorriria.video.copywriting.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.databinding.DialogVipTips1Binding

class BuyExitTipsDialog(
    context: Context,
    private var mListener: VipTipListener?
) : Dialog(context, R.style.CustomDialog) {
    /**
     * Assigned only in getContentView, so nothing may read it before onCreate has called that
     * method.
     */
    private lateinit var mBinding : DialogVipTips1Binding

    @SuppressLint("InflateParams")
    fun getContentView():View{
        mBinding = DialogVipTips1Binding.inflate(LayoutInflater.from(context))
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentView())
        // Must run after setContentView, so that the width is applied to the window that now holds
        // the content.
        setWidth()
        setCanceledOnTouchOutside(false)
        // With both cancel options off, the back key and outside taps do nothing, so only the two
        // controls can dismiss the dialog.
        setCancelable(false)
        initEvent()
        initview()
    }

    private fun setWidth() {
        val windowManager = window?.windowManager
        val defaultDisplay = windowManager?.defaultDisplay
        val params = window?.attributes
        val point = Point()
        defaultDisplay?.getSize(point)
        // Example: a display 1080 px wide gives (1080 * 0.8).toInt() = 864 px.
        params?.width = (point.x * 0.8).toInt()
        window?.attributes = params
    }

    private fun initEvent(){
        mBinding.ivBuy.setOnClickListener {
            // The listener runs before dismiss, so it is called while the dialog is still showing.
            mListener?.doBuy()
            this.dismiss()
        }
        mBinding.tvClose.setOnClickListener {
            mListener?.doClose()
            this.dismiss()
        }
    }

    private fun initview(){

    }


    interface VipTipListener{
        fun doClose()
        /**
         * doBuy has a default empty body, so implementers must override only doClose.
         */
        fun doBuy(){

        }
    }

    companion object{
        /**
         * 显示dialog
         * @param context
         * @param listener
         */
        fun showVipDialog(
            context: Context,
            listener: VipTipListener?
        ){
            BuyExitTipsDialog(context,listener).show()
        }
    }
}
