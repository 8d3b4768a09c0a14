package com.lorriria.video.copywriting.activity

/**
 * Wraps pickerImg so it can be passed as a plain callback.
 */
class VideoWatermarkPickImage1(private val activity: VideoWatermarkActivity) : (() -> Unit) {

    override fun invoke() {
        activity.pickerImg()
    }
}
