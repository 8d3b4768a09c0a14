package com.lorriria.video.copywriting.activity

/**
 * Same as VideoWatermarkComplete1; it only forwards to complete.
 */
class VideoWatermarkComplete3(private val activity: VideoWatermarkActivity) : (() -> Unit) {

    override fun invoke() {
        activity.complete()
    }
}
