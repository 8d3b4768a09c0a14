/*
 * Holds the result of parsing a video link: status code, message, video and audio addresses, image
 * list and linkType, which is compared with the two constants below.
 */
package com.lorriria.video.copywriting.entity

/**
 * @des 视频链接解析返回实体类
 */
class ExtractVideoModel {
    /*
     *  解析响应code
     */
    var code: Int = 0
    /*
    解析完成返回的信息
     */
    var message: String = ""
    /*
    视频解析的链接
     */
    var videoUrl: String = ""
    /*
     * 视频链接类型：normal为图片，video为视频
     */
    var linkType: String = ""
    /*
     *  音频链接
     */
    var audioUrl: String = ""
    /*
     *  图片链接集合
     */
    var imageUrlList: ArrayList<String> = ArrayList()

    /**
     * With JvmField, Java code reads these as plain static fields rather than through getters.
     */
    companion object {
        /*
      *  为视频类型
     */
        @JvmField
        val TYPE_VIDEO = "video"
        /*
          如果是类型为 TYPE_IMAGE 即为图片
         */
        @JvmField
        val TYPE_IMAGE = "normal"
    }
}
