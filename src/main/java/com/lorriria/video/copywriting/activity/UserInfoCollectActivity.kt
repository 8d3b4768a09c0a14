/*
 * Shows a screen of links to the personal-information collection rules, each opening
 * PrivacyActivity with its own policy constant. The companion show() gates entry on login, so
 * users who are not logged in are sent to the login screen. All taps go through singleClick, a
 * debounce keyed on the shared lastClickTime.
 */
package com.lorriria.video.copywriting.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import com.lorriria.video.copywriting.base.BaseActivity
import com.lorriria.video.copywriting.databinding.ActivityUserInfoCollectBinding
import com.lorriria.video.copywriting.loginAndVip.UserManager
import com.lorriria.video.copywriting.loginAndVip.ui.LoginIndexActivity
import com.lorriria.video.copywriting.util.lastClickTime
import org.jetbrains.anko.startActivity

/**
 * 个人信息收集清单
 */
class UserInfoCollectActivity : BaseActivity() {

    private lateinit var mBinding: ActivityUserInfoCollectBinding

    /**
     * Assigns mBinding, which init reads, so this must run before init or the lateinit access
     * throws.
     */
    override fun getContentView(): View {
        mBinding = ActivityUserInfoCollectBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun init() {
        mBinding.topBar.setTitle("个人信息收集清单")
        mBinding.topBar.addLeftBackImageButton().singleClick {
            finish()
        }
        setListener()
    }

    private fun setListener() {
        mBinding.tvUserInfo.singleClick {
            PrivacyActivity.showRule(this, PrivacyActivity.PolicyUserInfoList)
        }
        mBinding.tvUserIdCardInfo.singleClick {
            PrivacyActivity.showRule(this, PrivacyActivity.PolicyUserIdCardInfo)
        }
        mBinding.tvUserServiceInfo.singleClick {
            PrivacyActivity.showRule(this, PrivacyActivity.PolicyUserServiceInfo)
        }
        mBinding.tvUserDevice.singleClick {
            PrivacyActivity.showRule(this, PrivacyActivity.PolicyUserDeviceInfo)
        }
    }

    companion object {
        fun show(context: Context) {
            // A logged-out user never reaches this screen from here; LoginIndexActivity opens
            // instead.
            if (UserManager.getInstance().isLogin()) {
                context.startActivity<UserInfoCollectActivity>()
            } else {
                LoginIndexActivity.show(context, false)
            }
        }
    }
}

/**
 * Ignores clicks that follow the previous one within [time] milliseconds;
 * checkable views always pass through.
 */
private inline fun <T : View> T.singleClick(time: Long = 200, crossinline block: (T) -> Unit) {
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        // With time 200, taps at 1000 and 1150 ms: the second (150 apart) is dropped and leaves
        // lastClickTime at 1000, so a tap at 1250 passes.
        if (currentTimeMillis - lastClickTime > time || this is Checkable) {
            lastClickTime = currentTimeMillis
            block(this)
        }
    }
}
