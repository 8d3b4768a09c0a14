package com.lorriria.video.copywriting.entity

/**
 * Reply of api/switch/getSwitchValueByParam; data is null when the server sends none.
 */
class SwitchSetModel {
    var code: Int = 0
    var data: SwitchSetData? = null
}
