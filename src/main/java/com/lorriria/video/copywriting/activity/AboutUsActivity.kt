/*
 * Builds the about-us screen: getContentView inflates the view binding and returns its root, then
 * init fills in the title bar, a back button, the version label and the customer-service rows.
 * init reads mBinding, so it relies on getContentView having run first.
 */
package com.lorriria.video.copywriting.activity

import android.view.LayoutInflater
import android.view.View
import com.lorriria.video.copywriting.base.BaseActivity
import com.lorriria.video.copywriting.databinding.ActivityAboutUsBinding
import com.lorriria.video.copywriting.loginAndVip.LoginConfig

class AboutUsActivity : BaseActivity() {

    /**
     * Assigned only in getContentView; as a lateinit property, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: ActivityAboutUsBinding

    override fun getContentView(): View {
        mBinding = ActivityAboutUsBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun init() {
        mBinding.topBar.setTitle("关于我们")
        mBinding.topBar
            .addLeftBackImageButton()
            .setOnClickListener { onBackPressed() }

        // The version label is a fixed literal, so it has to be edited by hand to match a new
        // build.
        mBinding.tvAppVersion.text = "V1.5.1"

        // Both customer-service views are toggled together; GONE removes them from the layout, so
        // no empty space is left when ShowQQ is false.
        if (LoginConfig.ShowQQ) {
            mBinding.tvCustomerService.visibility = View.VISIBLE
            mBinding.tvServiceDes.visibility = View.VISIBLE
            mBinding.tvCustomerService.text = "客服QQ: ${LoginConfig.ServiceQQ}"
            mBinding.tvServiceDes.text = "客服工作时间：工作日9:00-12:00,14:00-18:00。" +
                    "\n非工作日或者节假日时间可以qq留言，客服小姐姐看到消息后会第一时间为您解决处理哦！"
        } else {
            mBinding.tvCustomerService.visibility = View.GONE
            mBinding.tvServiceDes.visibility = View.GONE
        }
    }
}
