/*
 * Stores, through LitePal, a saved video file's path, id, time and size, plus text forms of the
 * time and size. These text forms start empty, and nothing here keeps them in step with the
 * numbers. getFileName leaves name extraction to FileUtils.
 */
package com.lorriria.video.copywriting.entity

import com.lorriria.video.copywriting.util.FileUtils
import org.litepal.crud.LitePalSupport

/**
 * @des 视频转 保存的 文件历史记录
 */
class VideoHistoryModel(var videoLocalPath: String) : LitePalSupport() {
    /*
   文件id
    */
    var id: Long = 0
    /*
   文件建立时间
    */
    var time: Long = 0

    /*
     * 文件大小
     */
    var size: Long = 0
    /*
    文件时间的文本描述
     */
    var timeDesc: String = ""
    /*
     * 文件大小的文本描述
     */
    var sizeDesc: String = ""

    /*
 从路径获取文件名
  */
    fun getFileName(): String {
        return FileUtils.getFileName(videoLocalPath)
    }
}
