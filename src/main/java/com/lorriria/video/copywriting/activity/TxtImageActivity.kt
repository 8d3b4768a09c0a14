/*
 * Lets the user pick one image, previews it, and after a gate step runs text extraction on it,
 * then opens the result screen. The picker callback fills mMedia, the shared state every later
 * step reads. The next button shows a tip if mMedia is empty; otherwise it calls showVipDialog
 * with the "funcTxtImage" key. Extraction starts from adCloseCallBack, or from an OK activity
 * result while the user is VIP. The ExtractText listener callbacks then load the image and, if
 * text came back, count the use, open TxtImageResultActivity with the path and close this screen.
 */
package com.lorriria.video.copywriting.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.activity.result.ActivityResultLauncher

import com.bumptech.glide.Glide
import com.zendarel.media.picker.model.MediaModel
import com.zendarel.media.picker.model.MediaPickerParameter
import com.zendarel.media.picker.result.contract.MediaPickerContract
import com.lorriria.video.copywriting.ad.AdActivity
import com.lorriria.video.copywriting.base.ExtractText
import com.lorriria.video.copywriting.databinding.ActivityTxtImageBinding
import com.lorriria.video.copywriting.loginAndVip.UserManager
import com.lorriria.video.copywriting.util.FuncSwitchUtils

/** 图片识图提文字 */
class TxtImageActivity : AdActivity(), ExtractText.ExtractTextListener {
    private lateinit var mBinding: ActivityTxtImageBinding
    private var mMedia: MediaModel? = null
    private lateinit var mPickerMedia: ActivityResultLauncher<MediaPickerParameter>
    private lateinit var mExtractText: ExtractText

    override fun getContentView(): View? {
        mBinding = ActivityTxtImageBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun init() {
        mBinding.topBar.setTitle("图片提取文字")
        mBinding.topBar.addLeftBackImageButton().setOnClickListener { finish() }
        // Results where isPicker is false are ignored, so a cancelled pick keeps the earlier image
        // and mMedia.
        mPickerMedia = registerForActivityResult(MediaPickerContract()) {
            if (it.isPicker) {
                mMedia = it.first
                with(mBinding.qiv2Img) {
                    // Disabling the preview after a pick stops taps on it from reopening the
                    // picker; picking again goes through qtvReselection, which is shown just
                    // below.
                    isEnabled = false
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    Glide.with(mContext).load(mMedia?.path).into(this)
                }
                mBinding.qtvReselection.visibility = View.VISIBLE
            }
        }
        mBinding.qiv2Img.setOnClickListener { mPickerMedia.launch(MediaPickerParameter()) }
        mBinding.qtvReselection.setOnClickListener { mPickerMedia.launch(MediaPickerParameter()) }
        mExtractText = ExtractText(mActivity, mBinding.topBar)
        mExtractText.setListener(this)
        mBinding.qibNext.setOnClickListener {
            // mMedia is still null until a pick succeeds, so the gate is reached only with an
            // image chosen.
            mMedia?.let {
                showVipDialog("funcTxtImage")
            } ?: run { showErrorTip(mBinding.topBar, "请先选择图片") }
        }
    }

    override fun adCloseCallBack() {
        super.adCloseCallBack()
        // Posting to the top bar queue runs extraction later on the main thread, after this
        // callback and the base class's own close handling have finished.
        mBinding.topBar.post { mExtractText.extract(mMedia!!.path) }
    }

    override fun extractBefore() {
        mExtractText.image(mMedia!!.path)
    }

    override fun doExtractSuccess() {
        // Empty text shows the empty-result state and stays on this screen; the use count is added
        // only when text was found.
        if (mExtractText.recordModel.text.isEmpty()) {
            mExtractText.loadResultEmpty()
        } else {
            FuncSwitchUtils.addUseCount("funcTxtImage")
            TxtImageResultActivity.show(mContext, mMedia!!.path)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for this request code, and only for a VIP user, starts extraction by
        // the same path as closing the ad.
        if (requestCode == 100000595 && resultCode == Activity.RESULT_OK) {
            if (UserManager.getInstance().isVip) adCloseCallBack()
        }
    }
}
