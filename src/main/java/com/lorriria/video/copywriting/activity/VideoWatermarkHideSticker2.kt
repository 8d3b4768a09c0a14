package com.lorriria.video.copywriting.activity

import android.view.View

/**
 * Same as VideoWatermarkHideSticker1; GONE, not INVISIBLE, frees its layout space.
 */
class VideoWatermarkHideSticker2(private val activity: VideoWatermarkActivity) : (() -> Unit) {

    override fun invoke() {
        hideSticker()
    }

    private fun hideSticker() {
        activity.mBinding.stickerView.visibility = View.GONE
    }
}
