/*
 * Shows the signed-in account's nickname, username and VIP status, and links to the VIP center,
 * password change and logout. init wires the click handlers once. onResume refills every field
 * from UserManager each time the screen returns, so the fields show UserManager's state as of that
 * resume.
 */
package com.lorriria.video.copywriting.activity

import android.view.LayoutInflater
import android.view.View
import com.lorriria.video.copywriting.base.BaseActivity
import com.lorriria.video.copywriting.databinding.ActivityUserBinding
import com.lorriria.video.copywriting.loginAndVip.UserManager
import com.lorriria.video.copywriting.loginAndVip.ui.ChangePasswordActivity
import com.lorriria.video.copywriting.loginAndVip.ui.VipCenterActivity
import org.jetbrains.anko.startActivity

/**
 * 个人信息: VIP state, continue VIP, change password, log out.
 */
class UserActivity : BaseActivity() {

    private lateinit var mBinding: ActivityUserBinding

    override fun getContentView(): View {
        mBinding = ActivityUserBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun init() {
        mBinding.topBar.setTitle("个人信息")
        mBinding.topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        // No delete-account call exists on the server.
        mBinding.delAccount.visibility = View.GONE
        mBinding.continueVip.setOnClickListener { VipCenterActivity.show(mContext) }
        mBinding.changePassword.setOnClickListener { startActivity<ChangePasswordActivity>() }
        mBinding.loginOut.setOnClickListener {
            UserManager.getInstance().logOut()
            // Closing right after logout matters because the screen has content only for a
            // signed-in user.
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        val manager = UserManager.getInstance()
        // With no current user the screen finishes, and onResume returns before touching any
        // field.
        val user = manager.curUser ?: return finish()
        mBinding.nick.text = user.nickName
        mBinding.username.text = user.username
        mBinding.vipState.text = if (manager.isVip) "会员" else "未开通会员"
        mBinding.vipType.text = manager.vipTypeText
        mBinding.limitDayLayout.visibility = if (manager.isVip) View.VISIBLE else View.GONE
        // The days text is set only for VIP users. For others the row is hidden and
        // vipAvailableDays keeps whatever text it held before.
        if (manager.isVip) mBinding.vipAvailableDays.text = manager.vipDayDesc
        mBinding.continueVip.text = if (manager.isVip) "续费会员" else "开通会员"
    }
}
