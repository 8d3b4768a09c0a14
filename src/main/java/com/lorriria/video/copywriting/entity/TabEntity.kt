/*
 * A tab with a text title only. Both icon getters return 0.
 */
package com.lorriria.video.copywriting.entity

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * 纯文字标签
 */
class TabEntity(private val title: String) : CustomTabEntity {

    override fun getTabTitle(): String = title

    override fun getTabSelectedIcon(): Int = 0

    override fun getTabUnselectedIcon(): Int = 0
}
