package com.lorriria.video.copywriting.activity

import android.view.View
import android.widget.Checkable

import com.lorriria.video.copywriting.util.click.lastClickTime

class VipPayCloseClickListener(private val view: View, private val time: Long,private val activity: VipPayActivity) :
    View.OnClickListener {
    // Ignores repeated clicks within [time] ms, except on checkable views
    override fun onClick(v: View?) {
        val currentTime: Long = System.currentTimeMillis()
        if (currentTime - view.lastClickTime > time || view is Checkable
        ) {
            // The time is stored on view, not v, so throttling follows the constructor's
            // view.
            view.lastClickTime = currentTime
            // Closing behaves like a back press.
            activity.doOnBackPressed()
        }
    }
}
