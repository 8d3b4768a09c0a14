/*
 * A parsed recognition reply: status code, message, and one text per flash_result entry.
 */
package com.lorriria.video.copywriting.entity

/**
 * 录音文件识别极速版返回实体类（Gson 解析）
 */
class ToTextModel {

    /** 0 为成功 */
    val code: Int = 0

    val message: String? = null

    val flash_result: List<FlashResult>? = null

    class FlashResult {
        /** 该声道的识别结果 */
        val text: String = ""
    }
}
