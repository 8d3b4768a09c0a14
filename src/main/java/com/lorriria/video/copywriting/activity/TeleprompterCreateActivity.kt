/*
 * Lets the user type a teleprompter script and saves it as a CopywritingModel marked with
 * teleprompter = 1. It then hands the saved model's id back to the caller through the activity
 * result.
 */
package com.lorriria.video.copywriting.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import com.lorriria.video.copywriting.ad.AdActivity
import com.lorriria.video.copywriting.databinding.ActivityTeleprompterCreateBinding
import com.lorriria.video.copywriting.entity.CopywritingModel

/**
 * 创建台本
 */
class TeleprompterCreateActivity : AdActivity() {
    private lateinit var mBinding: ActivityTeleprompterCreateBinding

    override fun getContentView(): View {
        mBinding = ActivityTeleprompterCreateBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun init() {
        mBinding.topBar.setTitle("创建台本")
        mBinding.topBar.addLeftBackImageButton().setOnClickListener { finish() }

        mBinding.qibSave.setOnClickListener {
            val content = mBinding.etContent.text.toString()
            // An empty field only shows a tip and keeps the screen open. Whitespace-only text is
            // not empty here, so it is saved.
            if (content.isEmpty()) {
                showErrorTip(mBinding.topBar, "请先输入台本内容")
            } else {
                val model = CopywritingModel()
                model.text = content
                model.teleprompter = 1
                // The id is read only after save(), so the caller gets whatever id the saved model
                // holds.
                model.save()

                val intent = Intent()
                intent.putExtra("id", model.id)
                // The caller reads the new script under the "id" extra, and only when the result
                // is RESULT_OK.
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }
}
