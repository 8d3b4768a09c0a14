/*
 * Turns a picked audio file into text. A picker result stores the file in mMedia. The extract
 * button opens showVipDialog, and adCloseCallBack then starts ExtractText on that path.
 * ExtractText calls back into extractBefore, which crops the audio, and then into
 * doExtractSuccess, which opens the result screen or reports an empty result. onActivityResult
 * handles two request codes and reaches the same adCloseCallBack path only for a VIP user.
 */
package com.lorriria.video.copywriting.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.zendarel.media.picker.model.MediaModel
import com.zendarel.media.picker.model.MediaPickerParameter
import com.zendarel.media.picker.result.contract.MediaPickerContract
import com.lorriria.video.copywriting.ad.AdActivity
import com.lorriria.video.copywriting.base.ExtractText
import com.lorriria.video.copywriting.databinding.ActivityTxtAudioBinding
import com.lorriria.video.copywriting.loginAndVip.UserManager
import com.lorriria.video.copywriting.util.FuncSwitchUtils

/**
 * 音频提取文字
 */
class TxtAudioActivity : AdActivity(), ExtractText.ExtractTextListener {
    private lateinit var mBinding: ActivityTxtAudioBinding
    private lateinit var mExtractText: ExtractText

    private lateinit var mPickerMedia: ActivityResultLauncher<MediaPickerParameter>
    /**
     * Set only by a successful pick. adCloseCallBack, extractBefore and doExtractSuccess all read
     * it, so they must not run before a pick.
     */
    private lateinit var mMedia: MediaModel
    private lateinit var mLauncher: ActivityResultLauncher<Intent>

    override fun getContentView(): View {
        mBinding = ActivityTxtAudioBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun init() {
        mBinding.topBar.setTitle("音频提取文字")
        mBinding.topBar.addLeftBackImageButton().setOnClickListener { finish() }

        mPickerMedia = registerForActivityResult(MediaPickerContract()) { result ->
            if (result.isPicker) {
                mMedia = result.first
                // After the first pick, the placeholder image is hidden. Picking again then goes
                // through qtvReselection, which opens the same single-column audio picker.
                mBinding.ivAudio.visibility = View.GONE
                mBinding.tvAudio.visibility = View.VISIBLE
                mBinding.tvAudio.text = mMedia.name
                mBinding.qtvReselection.visibility = View.VISIBLE
            }
        }
        mBinding.ivAudio.setOnClickListener {
            val param = MediaPickerParameter().spanCount(1).audio()
            mPickerMedia.launch(param)
        }

        mBinding.qtvReselection.setOnClickListener {
            val param = MediaPickerParameter().spanCount(1).audio()
            mPickerMedia.launch(param)
        }

        mExtractText = ExtractText(mActivity, mBinding.topBar)
        mExtractText.setListener(this)

        mBinding.qibExtract.setOnClickListener {
            // Checking isInitialized stops the lateinit from being read before any audio is
            // chosen.
            if (::mMedia.isInitialized) {
                // This is the same key that addUseCount increments after a successful, non-empty
                // extraction.
                showVipDialog("funcTxtAudio")
            } else {
                showErrorTip(mBinding.topBar, "请先选择音频")
            }
        }

        mLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                UserManager.getInstance().isVip()
            }
        }
    }

    override fun adCloseCallBack() {
        super.adCloseCallBack()
        // post queues the extraction on the view's message loop, so it runs after the base
        // callback has returned.
        mBinding.topBar.post {
            mExtractText.extract(mMedia.path)
        }
    }

    override fun extractBefore() {
        // The path and duration of the picked media are passed on so the audio can be cropped
        // before extraction.
        mExtractText.audioCrop(mMedia.path, mMedia.duration)
    }

    override fun doExtractSuccess() {
        // An empty result shows the empty state instead, and the use count is not incremented.
        if (mExtractText.recordModel.text.isEmpty()) {
            mExtractText.loadResultEmpty()
        } else {
            FuncSwitchUtils.addUseCount("funcTxtAudio")
            TxtResultActivity.show(mActivity, mMedia.path, 4)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100000595) {
            if (resultCode == RESULT_OK) {
                // For this code, extraction continues only when the result is RESULT_OK and the
                // user is VIP. Otherwise the screen stays open.
                if (UserManager.getInstance().isVip()) {
                    adCloseCallBack()
                }
            }
        } else if (requestCode == 199952) {
            // For this code, every outcome except RESULT_OK from a VIP user closes the screen.
            if (resultCode != RESULT_OK) {
                finish()
            } else if (UserManager.getInstance().isVip()) {
                adCloseCallBack()
            } else {
                finish()
            }
        }
    }

}
