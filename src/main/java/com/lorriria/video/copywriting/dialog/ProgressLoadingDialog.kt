/*
 * Shows a full-width loading dialog with a tip text, cancellable only when isCancelable is true.
 * onCreate reads contentView, which inflates the layout and sets mBinding, so the tip text can
 * only be set after that read.
 */
package com.lorriria.video.copywriting.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.databinding.ProgressDialogBinding

/**
 * des : 提示加载中的dialog
 */
class ProgressLoadingDialog(
    var mContext: Context,
    private val tipsContent: String = "请稍后...",
    private val isCancelable: Boolean? = false
) : Dialog(mContext, R.style.LoadingDialog) {
    //mBinding为全局的binding，方便使用
    private lateinit var mBinding: ProgressDialogBinding
    /**
     * Each read inflates a fresh layout and replaces mBinding, so a second read would leave
     * mBinding pointing at a view that is not on screen.
     */
    val contentView: View
        get() {
            mBinding= ProgressDialogBinding.inflate(LayoutInflater.from(context))
            return mBinding.root
        }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(contentView)
        val lp = window?.attributes
        lp?.width = QMUIDisplayHelper.getScreenWidth(mContext)
        // A null flag counts as false, so the default dialog ignores both outside touches and the
        // back key.
        setCanceledOnTouchOutside(isCancelable == true)
        setCancelable(isCancelable == true)
        mBinding.tvTipsContent.text = tipsContent
    }
}
