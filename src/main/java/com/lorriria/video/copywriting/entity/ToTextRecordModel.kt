/*
 * Stores, through LitePal, one recording-to-text task: its ids, address, path, status, text result
 * and crop flag.
 */
package com.lorriria.video.copywriting.entity

import org.litepal.crud.LitePalSupport

/**
 * 录音转文字记录
 */
class ToTextRecordModel: LitePalSupport() {

    var id:Long = 0

    var taskId = 0L

    var url = ""

    var path = ""

    /**
     *  状态
     */
    var status = 0

    //文字内容
    var text = ""

    //是否30s裁剪完，未裁剪的为false
    var is30sCrop = false

}
