package com.lorriria.video.copywriting.entity

import org.litepal.crud.LitePalSupport

/**
 * 文案记录（提取的文字和提词器台本）
 */
class CopywritingModel : LitePalSupport() {

    /**
     * Stays 0 until LitePal assigns an id on save.
     */
    var id: Long = 0

    var text: String = ""

    /** 创建/保存时间（毫秒），默认为创建时刻 */
    var time: Long = System.currentTimeMillis()

    /** 1 链接 2 视频 3 图片 4 音频 */
    var type: Int = 0

    /** 导出的文档路径 */
    var docPath: String = ""

    /** 0 提取的文案 1 提词器台本 */
    var teleprompter: Int = 0

    /** 列表中的选中状态 */
    var check: Boolean = false
}
