package com.lorriria.video.copywriting.activity

/**
 * Same as VideoWatermarkShowTxtDialog1; it only forwards to showTxtDialog.
 */
class VideoWatermarkShowTxtDialog2(private val activity: VideoWatermarkActivity) : (() -> Unit) {

    override fun invoke() {
        activity.showTxtDialog()
    }
}
