/*
 * Builds the Mine tab: a four-column grid of entries, plus account and VIP cards filled from
 * UserManager. onItem switches on the same resource id that the adapter holds, so each id is both
 * the row's icon and its action key. refresh rewrites the cards once at setup and again whenever a
 * UserEvent or UserRefreshEvent arrives over EventBus. onResume re-fetches the unread message
 * count into the adapter.
 */
package com.lorriria.video.copywriting.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager

import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.activity.AboutUsActivity
import com.lorriria.video.copywriting.activity.PrivacyActivity
import com.lorriria.video.copywriting.activity.UserActivity
import com.lorriria.video.copywriting.activity.UserInfoCollectActivity
import com.lorriria.video.copywriting.ad.TTAdManagerHolder
import com.lorriria.video.copywriting.adapter.MineAdapter
import com.lorriria.video.copywriting.base.BaseFragment
import com.lorriria.video.copywriting.databinding.FragmentMineBinding
import com.lorriria.video.copywriting.loginAndVip.UserManager
import com.lorriria.video.copywriting.loginAndVip.model.UserEvent
import com.lorriria.video.copywriting.loginAndVip.model.UserRefreshEvent
import com.lorriria.video.copywriting.loginAndVip.ui.LoginIndexActivity
import com.lorriria.video.copywriting.loginAndVip.ui.VipCenterActivity
import com.lorriria.video.copywriting.qmoor.QmoorHelper

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.startActivity

/**
 * 我的: account card, VIP card and the entries list (each row is the mipmap id it shows).
 */
class MineFragment : BaseFragment() {

    private lateinit var mBinding: FragmentMineBinding
    private lateinit var mAdapter: MineAdapter

    override fun getContentView(): View {
        mBinding = FragmentMineBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun initKotlinWidget() {
        // Registering here is what lets the two @Subscribe methods run. Without it, refresh would
        // run only at setup.
        registerEventBus()
        val items = arrayListOf(R.mipmap.icon_set_contact_service, R.mipmap.icon_set_about_us,
            R.mipmap.icon_set_privacy, R.mipmap.icon_set_agreement, R.mipmap.icon_set_sdk_list,
            R.mipmap.icon_set_personal_info)
        // 个性化推荐 only where the channel shows it (see PrivacyActivity's setNotice)
        if (TTAdManagerHolder.opNoticeState()) items.add(R.mipmap.icon_set_ads)
        // The list is built once, so whether the ads entry appears depends on opNoticeState at the
        // time the views are created.
        mAdapter = MineAdapter(items)
        mBinding.recyclerMine.layoutManager = GridLayoutManager(mContext, 4)
        mBinding.recyclerMine.adapter = mAdapter
        // The click hands onItem the item's resource id, not its position. Reordering the list
        // therefore does not change what each entry opens.
        mAdapter.setOnItemClickListener { _, _, position -> onItem(mAdapter.getItem(position)) }
        mBinding.clPersonal.setOnClickListener {
            // Signed-in users open the account screen. Everyone else is sent to the login screen.
            if (UserManager.getInstance().isLogin) startActivity<UserActivity>()
            else LoginIndexActivity.show(mContext, false)
        }
        mBinding.clVip.setOnClickListener { VipCenterActivity.show(mContext) }
        refresh()
    }

    private fun onItem(item: Int) {
        when (item) {
            R.mipmap.icon_set_contact_service -> {
                // The customer service SDK is started only for a signed-in user. Otherwise the
                // login screen opens.
                if (UserManager.getInstance().isLogin) QmoorHelper.getInstance().initSdk()
                else LoginIndexActivity.show(mContext, false)
            }
            R.mipmap.icon_set_about_us -> startActivity<AboutUsActivity>()
            R.mipmap.icon_set_privacy -> PrivacyActivity.showRule(mContext, PrivacyActivity.ShowPolicy)
            R.mipmap.icon_set_agreement -> PrivacyActivity.showRule(mContext, PrivacyActivity.ShowUserAgreement)
            R.mipmap.icon_set_sdk_list -> PrivacyActivity.showRule(mContext, PrivacyActivity.ShowSDKInfoShareList)
            R.mipmap.icon_set_personal_info -> UserInfoCollectActivity.show(mContext)
            R.mipmap.icon_set_ads -> {
                // The toggle writes the opposite of the stored state and then confirms it. For
                // example, when getNoticeState is true, open becomes false and the tip reads
                // 已关闭个性化推荐.
                val open = !TTAdManagerHolder.getNoticeState()
                TTAdManagerHolder.updateNotice(open)
                showNormalTip(mBinding.root, if (open) "已开启个性化推荐" else "已关闭个性化推荐")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the adapter's message count is re-fetched whenever the
        // fragment comes back to the foreground.
        QmoorHelper.getInstance().getUnReadCount { count -> mAdapter.updateMsgNum(count) }
    }

    private fun refresh() {
        val manager = UserManager.getInstance()
        val user = manager.curUser
        // An empty nickname falls back to the username. With no user, the card shows the sign-in
        // prompt.
        mBinding.tvPersonal.text = if (user == null) "登录/注册" else user.nickName.ifEmpty { user.username }
        mBinding.tvVipName.text = if (manager.isVip) manager.vipTypeText else "未开通会员"
        // For non-VIP users the day text is cleared, so no stale count stays visible after the VIP
        // status ends.
        mBinding.tvVipDay.text = if (manager.isVip) manager.vipDayDesc else ""
        mBinding.tvVipForever.text = if (manager.isVip) manager.vipEndTime else "开通会员 畅享全部功能"
        // the label on iv_vip_open, which the binding does not hold
        mBinding.root.findViewById<TextView>(R.id.tv_vip_open).text = if (manager.isVip) "续费会员" else "开通会员"
        // The flag image's selected state follows isVip.
        mBinding.ivVipFlag.isSelected = manager.isVip
    }

    /**
     * Both handlers are delivered on the main thread because refresh writes views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserEvent(event: UserEvent) = refresh()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserRefreshEvent(event: UserRefreshEvent) = refresh()
}
