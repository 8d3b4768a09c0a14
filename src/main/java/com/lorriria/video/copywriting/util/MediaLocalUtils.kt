/*
 * Builds MediaModel entries for videos, either from the media store row matching a local file path
 * or from metadata read with MediaMetadataRetriever for a local path or an http(s) URL. Each
 * lookup runs on a new background thread and hands its result to the callback on the main looper.
 * getMediaFromFile delivers a model once its query runs, empty when the row is missing or the file
 * fails the size and duration filters, while getVideoInfo delivers null when the source can't be
 * opened or lacks duration, width or height.
 */
package com.lorriria.video.copywriting.util

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.zendarel.media.picker.model.MediaModel
import com.zendarel.media.picker.utils.MediaUtils
import com.lorriria.video.copywriting.App
import java.io.File
import java.util.HashMap
import kotlin.concurrent.thread

object MediaLocalUtils {

    /**
     * @description:传入的path转换成相册格式的分装类
     */
    @JvmStatic
    fun getMediaFromFile(
        context: Context,
        filePath: String,
        minSize: Int = 1024,
        maxSize: Int = -1,
        callback: (MediaModel) -> Unit
    ) {
        // The existence check and toast run on the caller's thread before any query, so a missing
        // file gets no callback at all.
        val file = File(filePath)
        if (!file.exists()) {
            Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show()
            return  //注意这里的return，如果没有return，下面代码还会执行
        }

        val projection = arrayOf(
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DURATION,
            MediaStore.Files.FileColumns.WIDTH,
            MediaStore.Files.FileColumns.HEIGHT
        )
        // 在子线程中查询，避免主线程卡顿
        thread(true) {
            val m = MediaModel()
            // Rows are matched by exact equality of the DATA column with filePath, so a path
            // spelled differently from the one the media store recorded finds nothing.
            val cursor = context.contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                projection,
                MediaStore.Files.FileColumns.DATA + "=?",
                arrayOf(filePath),
                null
            )

            cursor.use {
                if (it == null || it.moveToFirst().not()) {
                    //查询不到时回调空的model
                    Handler(Looper.getMainLooper()).post { callback(m) }
                    return@thread
                }

                Log.d("testXX", "-----------------getMediaFromFile success -------------")

                // The indices use MediaStore.Images.Media names, which resolve to the same shared
                // media column strings as the Files columns in projection.
                val dataIndex = cursor!!.getColumnIndex(MediaStore.Images.Media.DATA)
                val sizeIndex = cursor.getColumnIndex(MediaStore.Images.Media.SIZE)
                val durationIndex = cursor.getColumnIndex(MediaStore.Images.Media.DURATION)
                val wIndex = cursor.getColumnIndex(MediaStore.Images.Media.WIDTH)
                val hIndex = cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT)


                val path = cursor.getString(dataIndex)
                // A file that fails a check below is answered, like a missing row, with the empty
                // model.
                //判断文件是否存在
                val fileTemp = File(path)
                if (fileTemp.exists().not()) {
                    return@use
                }

                val fileSize = cursor.getLong(sizeIndex)
                // With the default minSize of 1024, a 1000-byte file is rejected; a maxSize of -1
                // turns off the upper bound below.
                if (fileSize < minSize) {
                    //文件过小
                    return@use
                }

                if (maxSize != -1 && fileSize > maxSize) {
                    //文件过大
                    return@use
                }


                val duration = cursor.getLong(durationIndex)
                // A duration of exactly 1000 ms is rejected and 1001 ms is kept.
                if (duration <= 1000L) {
                    //小于1000毫秒，不要了。
                    return@use
                }

                val width = cursor.getInt(wIndex)
                val height = cursor.getInt(hIndex)
                m.width = width
                m.height = height
                m.path = path
                m.name = fileTemp.name
                m.size = fileSize
                m.sizeTransform = MediaUtils.transformSize(fileSize)
                m.duration = duration
                m.durationTransform = MediaUtils.transformTime(duration)
                m.lastModifed = fileTemp.lastModified()
                m.type = 2

            }
            //切回主线程回调
            Handler(Looper.getMainLooper()).post { callback(m) }

        }

    }

    /**
     * 传入url地址，本地存储的地址，拿到视频的格式化数据
     */
    @JvmStatic
    fun getVideoInfo(
        context: Context,
        videoPath: String,
        callback: (MediaModel?) -> Unit
    ) {
        thread(true) {
            val retriever = MediaMetadataRetriever()
            try {
                if (videoPath.startsWith("http:") || videoPath.startsWith("https:")) {
                    // URLs go through the network data source with an empty header map; anything
                    // else is treated as a local file path.
                    retriever.setDataSource(videoPath, HashMap())
                } else {
                    retriever.setDataSource(App.getContext(), Uri.fromFile(File(videoPath)))
                }
            } catch (e: Exception) {
                // A source that cannot be opened gets the same null answer as missing metadata.
                retriever.release()
                Handler(Looper.getMainLooper()).post { callback(null) }
                return@thread
            }

            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            val title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
            val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            // The retriever is released once the four values are read, and also on the failure
            // path above, before any callback.
            retriever.release()

            // Title may be missing; only duration, width and height are required.
            if (TextUtils.isEmpty(duration) || TextUtils.isEmpty(width) || TextUtils.isEmpty(height)) {
                Handler(Looper.getMainLooper()).post { callback(null) }
                return@thread
            }

            val model = MediaModel()
            model.width = width?.toInt() ?: 0
            model.height = height?.toInt() ?: 0
            model.path = videoPath
            model.name = title ?: ""
            model.duration = duration?.toLong() ?: 0
            model.durationTransform = MediaUtils.transformTime(model.duration)
            // For a URL there is no local file, so File.lastModified returns 0.
            model.lastModifed = File(videoPath).lastModified()
            model.type = 2

            Handler(Looper.getMainLooper()).post { callback(model) }
        }
    }
}
