/*
 * Shows a modal progress dialog that cannot be closed by touching outside it or by pressing back,
 * so the caller must close it with hideProgress. The constructor's progress is applied when the
 * dialog is first created, and updateProgress changes it afterwards.
 */
package com.lorriria.video.copywriting.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ProgressBar
import com.lorriria.video.copywriting.R

class CommonProgressDialog(
    context: Context,
    private var content: String,
    private var progress: Int = 0
) : Dialog(context, R.style.CustomDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_common_progress)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initViewAndData()
    }

    private fun initViewAndData() {
        findViewById<ProgressBar>(R.id.loading)?.let { pro ->
            pro.progress = progress
        }
    }

    /**
     * 更新进度
     * @param progress 进度（0-100）
     */
    fun updateProgress(progress: Int) {
        // Values outside 0..100, and calls made while the dialog is not showing, are dropped
        // rather than stored.
        if (progress in 0..100 && isShowing) {
            findViewById<ProgressBar>(R.id.loading)?.let { pro ->
                pro.progress = progress
            }
        }
    }

    fun hideProgress() {
        // The guard makes repeated calls harmless.
        if (isShowing) {
            dismiss()
        }
    }
}
