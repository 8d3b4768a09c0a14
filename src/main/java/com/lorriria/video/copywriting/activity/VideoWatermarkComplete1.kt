package com.lorriria.video.copywriting.activity

/**
 * Wraps complete so it can be passed as a plain callback.
 */
class VideoWatermarkComplete1(private val activity: VideoWatermarkActivity) : (() -> Unit) {

    override fun invoke() {
        activity.complete()
    }
}
