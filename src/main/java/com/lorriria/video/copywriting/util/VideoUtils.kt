/*
 * Extracts preview frames and audio information from video sources. Both getCoverData overloads go
 * through getVideoInfo, which opens the source on a background thread, passes the retriever to a
 * block and then releases it. Frames therefore reach the callback or lambda on that worker thread,
 * not the main thread. selectAudioTrack and hasAudio run synchronously on the caller's thread.
 */
package com.lorriria.video.copywriting.util

import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.lorriria.video.copywriting.App
import java.io.File
import kotlin.concurrent.thread

object VideoUtils {
    /**
     * loadItemFrame is called once for each frame that decodes, and loadOver is called once at the
     * end, both on the worker thread.
     */
    interface LoadCoverBack {
        fun loadItemFrame(bitmap: Bitmap)
        fun loadOver()
    }

    private fun getVideoInfo(videoPath: String, block: (MediaMetadataRetriever) -> Unit) {
        // Runs on a new background thread, so the block and any callbacks it makes run off the
        // main thread. The retriever is released once the block is done.
        thread {
            val retriever = MediaMetadataRetriever()
            // Paths starting with http: or https: use the URL overload with empty headers; all
            // other paths are opened as local files. A source that cannot be opened leaves the
            // retriever without metadata, so the block finds no duration.
            try {
                if (videoPath.startsWith("http:") || videoPath.startsWith("https:")) {
                    retriever.setDataSource(videoPath, HashMap<String, String>())
                } else {
                    retriever.setDataSource(App.getContext(), Uri.fromFile(File(videoPath)))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                block(retriever)
            } finally {
                retriever.release()
            }
        }
    }

    @JvmStatic
    fun getCoverData(videoPath: String, count: Int, callback: LoadCoverBack) {
        getVideoInfo(videoPath) {
            // Duration is in milliseconds. If the metadata is missing, the value is null and no
            // frames are requested.
            val duration = it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
            if (duration != null) {
                // Splitting into count + 1 parts keeps frames away from both ends. For example,
                // duration 10000 and count 4 give step 2000, so frames are taken at 2000, 4000,
                // 6000 and 8000 ms. If the duration is shorter than count + 1 ms, step is 0 and
                // every frame is taken at time 0.
                val step = duration / (count + 1)
                var current = 1
                while (current <= count && current * step < duration) {
                    val bitmap =
                        it.getFrameAtTime(current * step * 1000, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC)
                    if (bitmap != null) callback.loadItemFrame(bitmap)
                    current++
                }
            }
            // Runs even when no duration was found, so callers always get a completion signal.
            callback.loadOver()
        }
    }
    @JvmStatic
    fun getCoverData(videoPath: String, intervalTime: Long, event: (Bitmap) -> Unit) {
        getVideoInfo(videoPath) {
            val duration = it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
            if (duration != null) {
                var current = 1L
                // Frames are taken at each multiple of intervalTime that is strictly before the
                // end. For example, duration 5000 and interval 2000 give frames at 2000 and 4000
                // ms.
                while (current * intervalTime < duration) {
                    val bitmap =
                        it.getFrameAtTime(current * intervalTime * 1000, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC)
                    if (bitmap != null) event(bitmap)
                    current++
                }
            }
        }
    }

    @JvmStatic
    fun selectAudioTrack(extractor: MediaExtractor): Int {
        // Returns the index of the first track whose MIME type is audio, or -1 if there is none.
        for (i in 0 until extractor.trackCount) {
            val mediaFormat = extractor.getTrackFormat(i)
            val mime = mediaFormat.getString(MediaFormat.KEY_MIME)
            if (mime != null && mime.startsWith("audio/")) {
                return i
            }
        }
        return -1
    }

    @JvmStatic
    fun hasAudio(path: String): Boolean {
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(path)
        // The retriever reports "yes" for this key only when the source has an audio stream.
        val hasAudio = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO)
        retriever.release()
        return hasAudio != null && hasAudio == "yes"
    }
}
