/*
 * Shows the text of one CopywritingModel row, loaded through LitePal by the "id" extra, in a
 * scrollable TextView. show is the entry point and puts the id into the intent. When the extra is
 * missing, getLongExtra falls back to 0, and the activity closes if LitePal.find returns null.
 */
package com.lorriria.video.copywriting.activity

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import com.lorriria.video.copywriting.ad.AdActivity
import com.lorriria.video.copywriting.databinding.ActivityCopywritingBinding
import com.lorriria.video.copywriting.entity.CopywritingModel
import org.jetbrains.anko.startActivity
import org.litepal.LitePal

class CopywritingActivity : AdActivity() {

    private lateinit var mBinding: ActivityCopywritingBinding

    override fun getContentView(): View {
        mBinding = ActivityCopywritingBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun init() {
        val id = intent.getLongExtra("id", 0)
        val mModel = LitePal.find(CopywritingModel::class.java, id)
        if (mModel == null) {
            finish()
            return
        }

        mBinding.topBar.setTitle("文案详情")
        mBinding.topBar.addLeftBackImageButton().setOnClickListener { finish() }
        mBinding.tvContent.text = mModel.text
        // Lets the TextView scroll its own content without an enclosing ScrollView.
        mBinding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
    }

    companion object {
        fun show(context: Context, id: Long) {
            context.startActivity<CopywritingActivity>("id" to id)
        }
    }
}
