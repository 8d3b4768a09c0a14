package com.lorriria.video.copywriting.activity

/**
 * Same as VideoWatermarkPickImage1; each instance only forwards to pickerImg.
 */
class VideoWatermarkPickImage2(private val activity: VideoWatermarkActivity) : (() -> Unit) {

    override fun invoke() {
        activity.pickerImg()
    }
}
