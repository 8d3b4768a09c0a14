/*
 * Hosts three fragment pages behind a custom bottom tab bar and starts app-wide work on launch.
 * init builds the tabs, then creates the pages and links them to the tabs, then initialises the
 * user, fetches feature switches, checks the app version and starts SuspendwindowService. Each
 * time the screen resumes, a VIP user's banner views are cleared.
 */
package com.lorriria.video.copywriting.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.tab.QMUITab
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.ad.AdActivity
import com.lorriria.video.copywriting.adapter.FragmentAdapter
import com.lorriria.video.copywriting.base.BaseFragment
import com.lorriria.video.copywriting.databinding.ActivityMainBinding
import com.lorriria.video.copywriting.fragment.CopywritingFragment
import com.lorriria.video.copywriting.fragment.HomeFragment
import com.lorriria.video.copywriting.fragment.MineFragment
import com.lorriria.video.copywriting.loginAndVip.UserManager
import com.lorriria.video.copywriting.suspension.SuspendwindowService
import com.lorriria.video.copywriting.util.CheckVersionUtils
import com.lorriria.video.copywriting.util.FuncSwitchUtils

class MainActivity : AdActivity() {
    private lateinit var mBinding: ActivityMainBinding
    override fun getContentView(): View {
        mBinding = ActivityMainBinding.inflate(
            LayoutInflater.from(
                mContext
            )
        )
        return mBinding.root
    }

    override fun init() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        initTabs()
        initPages()
        UserManager.getInstance().initUser()
        FuncSwitchUtils.getSwitchValue()
        CheckVersionUtils.checkAppVersion()
        startService(Intent(this,SuspendwindowService::class.java))
    }


    private fun initTabs() {
        // Swiping is turned off, so pages change only through the tabs.
        mBinding.pager.setSwipeable(false)
        val defaultColor = Color.parseColor("#DAE8FF")
        val selectColor = Color.parseColor("#5C99FD")


        val sp2px = QMUIDisplayHelper.sp2px(this, 10)
        val builder: QMUITabBuilder = mBinding.tabs.tabBuilder()

        // A selected icon scale of 1 keeps selected and normal icons the same size, and both text
        // sizes are the same 10sp value.
        builder.setSelectedIconScale(1f).setTextSize(sp2px, sp2px)
            .setColor(defaultColor, selectColor)
            .setDynamicChangeIconColor(false)
            .skinChangeWithTintColor(false)

        mBinding.tabs.addTab(getTab(builder, R.mipmap.tab1_nor, R.mipmap.tab1_sel, "首页"))
        mBinding.tabs.addTab(getTab(builder, R.mipmap.tab2_nor, R.mipmap.tab2_sel, "文案"))
        mBinding.tabs.addTab(getTab(builder, R.mipmap.tab3_nor, R.mipmap.tab3_sel, "我的"))

        // The added tabs are drawn only after this refresh.
        mBinding.tabs.notifyDataChanged()

    }

    private fun getTab(
        builder: QMUITabBuilder,
        normalDrawableId: Int,
        selectedDrawableId: Int,
        title: String
    ): QMUITab {
        // The one builder is reused, so each call replaces the drawables and text set by the
        // previous tab before building.
        return builder.setNormalDrawable(ContextCompat.getDrawable(this, normalDrawableId))
            .setSelectedDrawable(ContextCompat.getDrawable(this, selectedDrawableId))
            .setText(title).build(this)
    }

    private fun initPages() {
        val list = ArrayList<BaseFragment>()
        list.add(HomeFragment())
        list.add(CopywritingFragment())
        list.add(MineFragment())

        // List order must match the tab order added in initTabs: index 0 home, 1 copywriting, 2
        // mine.
        mBinding.pager.adapter = FragmentAdapter(supportFragmentManager, list)
        // With three pages and a limit of 3, every page is kept alive once created, instead of
        // being destroyed when off screen.
        mBinding.pager.offscreenPageLimit = list.size
        // Passing false keeps the tabs built in initTabs instead of rebuilding them from adapter
        // titles.
        mBinding.tabs.setupWithViewPager(mBinding.pager, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so banners are removed as soon as the user is found to be VIP,
        // with no check needed elsewhere.
        if (UserManager.getInstance().isVip()) {
            val childCount = mBinding.bannerView.childCount
            if (childCount > 0) {
                mBinding.bannerView.removeAllViews()
            }
        }
    }


}
