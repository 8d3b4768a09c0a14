/*
 * Stores, through LitePal, the local path of a file saved from a parsed link, along with a
 * temp-path flag, id and time. getFileName leaves name extraction to FileUtils.
 */
package com.lorriria.video.copywriting.entity

import com.lorriria.video.copywriting.util.FileUtils
import org.litepal.crud.LitePalSupport

/**
 * @des 链接提取的视频 转 保存的 文件历史记录
 */
class LinkVideoHistoryModel(var videoLocalPath: String, var isTempPath: Boolean = false) : LitePalSupport() {
    /*
    文件id
     */
    var id: Long = 0
    /*
   文件建立时间
    */
    var time: Long = 0

    /*
   从路径获取文件名
    */
    fun getFileName(): String {
        return FileUtils.getFileName(videoLocalPath)
    }

}
