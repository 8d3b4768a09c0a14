/*
 * Shows a general two-button modal whose title, message, button labels and button colours are all
 * set by the caller, at 75% of the screen width. onCreate inflates the binding and then fills the
 * views. Each button calls its TipListener method with this dialog and then dismisses. The
 * companion showDialog mirrors the constructor's defaults, so callers can build and show the
 * dialog in one call.
 */
package com.lorriria.video.copywriting.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.databinding.DialogTipsBinding
import org.jetbrains.anko.textColor

/**
 * leftTextColor and rightTextColor are colour resource IDs, not ARGB values, because they are
 * resolved through ContextCompat.getColor. Because content has no default and follows title,
 * callers that skip title need named arguments.
 */
class CommonTipsDialog(
    context: Context,
    private val title:String = "提示",
    private val content:String,
    private val leftText:String = "取消",
    private val leftTextColor:Int= R.color.black,
    private val rightText:String = "确认",
    private val rightTextColor:Int= R.color.black,
    private var mListener: TipListener?
) : Dialog(context, R.style.CustomDialog) {
    private lateinit var mBinding: DialogTipsBinding
    /**
     * doLeftEvent has a default empty body, so only doRightEvent must be implemented. Both methods
     * receive the dialog, so the handler can use the instance that was tapped.
     */
    interface TipListener{
        fun doLeftEvent(dialog: CommonTipsDialog){

        }
        fun doRightEvent(dialog: CommonTipsDialog)
    }

    @SuppressLint("InflateParams")
    fun getContentView():View{
        mBinding = DialogTipsBinding.inflate(LayoutInflater.from(context))
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentView())
        //设置dialog的宽度为屏幕宽度的75%
        setWidth()
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // Runs after setContentView, because it reads mBinding, which getContentView assigns.
        initViewAndData()
    }

    private fun initViewAndData() {
        mBinding.tvTitle.text = this.title
        mBinding.tvContent.text = this.content
        mBinding.tvLeftBtn.text = this.leftText
        // An ID that is not a colour resource makes getColor throw when the dialog is created.
        mBinding.tvLeftBtn.textColor = ContextCompat.getColor(context,leftTextColor)
        mBinding.tvRightBtn.text = this.rightText
        mBinding.tvRightBtn.textColor = ContextCompat.getColor(context,rightTextColor)
        mBinding.tvLeftBtn.setOnClickListener {
            // The listener is called before dismiss, while the dialog is still showing.
            mListener?.doLeftEvent(this)
            dismiss()
        }
        mBinding.tvRightBtn.setOnClickListener {
            mListener?.doRightEvent(this)
            dismiss()
        }
    }

    /**
     * 设置dialog的宽度
     */
    private fun setWidth() {
        val windowManager = window?.windowManager
        val defaultDisplay = windowManager?.defaultDisplay
        val params = window?.attributes
        val point = Point()
        defaultDisplay?.getSize(point)
        // Example: a display 720 px wide gives (720 * 0.75).toInt() = 540 px.
        params?.width = (point.x * 0.75).toInt()
        window?.attributes = params
    }

    companion object{
        /**
         * 显示dialog
         * @param context
         * @param listener
         */
        fun showDialog(
            context: Context,
            title: String = "提示",
            content: String,
            leftText: String = "取消",
            leftTextColor: Int= R.color.black,
            rightText: String= "确认",
            rightTextColor: Int= R.color.black,
            listener: TipListener?
        ){
            // Example: showDialog(ctx, content = "...", listener = l) keeps the default title,
            // labels and black colours.
            CommonTipsDialog(context,title,content,leftText,leftTextColor,rightText,rightTextColor,listener).show()
        }
    }
}
