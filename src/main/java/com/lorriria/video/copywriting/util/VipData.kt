/*
 * Holds one process-wide VipConfigModel in memory, which is null until the setter stores one.
 */
package com.lorriria.video.copywriting.util

import com.lorriria.video.copywriting.loginAndVip.model.VipConfigModel

object VipData {
    private var vipConfigModel: VipConfigModel? = null

    @JvmStatic
    fun setVipConfigModel(model: VipConfigModel?) {
        vipConfigModel = model
    }

    @JvmStatic
    fun getVipGoodsModel(): VipConfigModel? = vipConfigModel

}
