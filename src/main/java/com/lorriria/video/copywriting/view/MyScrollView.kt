package com.lorriria.video.copywriting.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * 提词器预览的滚动区域
 */
class MyScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr)
