package com.lorriria.video.copywriting.activity

import android.view.View

/**
 * Function-typed wrapper; GONE also removes the sticker from layout.
 */
class VideoWatermarkHideSticker1(private val activity: VideoWatermarkActivity) : (() -> Unit) {

    override fun invoke() {
        hideSticker()
    }

    private fun hideSticker() {
        activity.mBinding.stickerView.visibility = View.GONE
    }
}
