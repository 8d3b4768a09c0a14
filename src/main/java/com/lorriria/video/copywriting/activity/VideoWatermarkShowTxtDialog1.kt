package com.lorriria.video.copywriting.activity

/**
 * Wraps showTxtDialog so it can be passed as a plain callback.
 */
class VideoWatermarkShowTxtDialog1(private val activity: VideoWatermarkActivity) : (() -> Unit) {

    override fun invoke() {
        activity.showTxtDialog()
    }
}
