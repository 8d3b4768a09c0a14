/*
 * Shows the VIP payment page as a full-screen activity and hands the caller a result. The
 * companion show() opens it for a result under REQUEST_CODE only when UserManager reports a login;
 * otherwise it opens the login screen instead. save() returns RESULT_OK and closes the page. The
 * close icon calls doOnBackPressed through VipPayCloseClickListener, which ignores repeat taps
 * within 200 ms.
 */
package com.lorriria.video.copywriting.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.base.BasePaySaveActivity
import com.lorriria.video.copywriting.databinding.ActivityVipPayBinding
import com.lorriria.video.copywriting.loginAndVip.UserManager
import com.lorriria.video.copywriting.loginAndVip.ui.BasePayActivity
import com.lorriria.video.copywriting.loginAndVip.ui.LoginIndexActivity

class VipPayActivity : BasePaySaveActivity() {
    override fun getPageType(): Int {
        return BasePayActivity.PageTypeEnum.PAGE_TYPE_DIALOG_VIP.type
    }

    private lateinit var mBinding: ActivityVipPayBinding

    override fun getView(): View {
        return mBinding.saveVipPay
    }

    override fun getContentView(): View {
        // mBinding is lateinit, so this must run before getView() or initViewData(); either one
        // would throw if it ran first.
        mBinding = ActivityVipPayBinding.inflate(LayoutInflater.from(mContext));
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.down_in, R.anim.down_silent)
    }

    override fun initViewData() {
        // This makes the window fill the screen in both directions.
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = params
        setSaveVipView(mBinding.saveVipInfo, mBinding.saveVipPay)
        initVip()
        mBinding.iconClose.setOnClickListener(
            VipPayCloseClickListener(
                mBinding.iconClose,
                200L,
                this
            )
        )
    }

    override fun save() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun finish() {
        super.finish()
        // The exit transition is set here, after super.finish(), so it also plays when save()
        // closes the page.
        overridePendingTransition(R.anim.down_silent, R.anim.down_out)
    }

    companion object {
        @JvmStatic
        fun show(context: Activity) {
            if (UserManager.getInstance().isLogin) {
                val intent = Intent(context, VipPayActivity::class.java)
                context.startActivityForResult(
                    intent,
                    REQUEST_CODE
                )
            } else {
                LoginIndexActivity.show(context, false)
            }
        }

        /**
         * The caller matches this code in onActivityResult to tell that this page returned
         * RESULT_OK.
         */
        const val REQUEST_CODE = 100000595
    }

}
