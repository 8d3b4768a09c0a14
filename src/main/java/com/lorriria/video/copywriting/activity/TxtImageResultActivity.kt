/*
 * Shows the extracted text in an editable field and relies on TxtResultBaseActivity for loading
 * the record, saving, copying and exporting. The text is saved under type 3, and the copy button
 * passes the same type. Non-VIP users see a blur layer and a tip button that opens
 * VipCenterActivity. A main-thread EventBus subscription reruns initView once UserEvent arrives
 * and the user is VIP, which removes the overlay without reopening the screen. Other screens open
 * it through show, which passes the image path.
 */
package com.lorriria.video.copywriting.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText

import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.base.TxtResultBaseActivity
import com.lorriria.video.copywriting.databinding.ActivityTxtImageResultBinding
import com.lorriria.video.copywriting.loginAndVip.UserManager
import com.lorriria.video.copywriting.loginAndVip.model.UserEvent
import com.lorriria.video.copywriting.loginAndVip.ui.VipCenterActivity
import com.lorriria.video.copywriting.util.click.NoFastClickUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

/** 图片文字提取结果 */
class TxtImageResultActivity : TxtResultBaseActivity() {
    private lateinit var mBinding: ActivityTxtImageResultBinding

    override fun getContentView(): View? {
        mBinding = ActivityTxtImageResultBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun getTopBar(): QMUITopBarLayout { return mBinding.topBar }
    override fun getEditContent(): EditText { return mBinding.etContent }

    override fun init() {
        // When loadRecord returns true, init stops here, and the title, text, saving and buttons
        // are never set up.
        if (loadRecord()) return
        // 初始化标题栏
        mBinding.topBar.setTitle("图片提取结果")
        mBinding.topBar.addLeftBackImageButton().setOnClickListener { finish() }

        mBinding.etContent.setText(mRecordModel.text)
        // Type 3 here and in copySave below should stay equal so the saved entry and the copied
        // entry match.
        saveCopywriting(mRecordModel.text, 3)
        // 初始化按钮
        mBinding.qibCopy.setOnClickListener { copySave(3) }
        mBinding.qibExport.setOnClickListener { exportDoc() }

        initView()
    }

    private fun initView() {
        // The early return lets this method also serve as the unlock step when a VIP event
        // arrives, since it only hides views.
        if (UserManager.getInstance().isVip){
            mBinding.loadingView.hide()
            mBinding.blurView.visibility = View.GONE
            return
        }
        mBinding.loadingView.visibility = View.VISIBLE
        mBinding.blurView.visibility = View.VISIBLE
        mBinding.loadingView.showTipBtn("开通会员后方可查看全部内容", "去开通")
        // 修改文字颜色
        mBinding.loadingView.setTipColor(resources.getColor(R.color.colorPrimary))
        // 修改按钮文字颜色
        mBinding.loadingView.setPermissionBtnColor(resources.getColor(R.color.colorPrimary))
        // 修改按钮边框颜色
        mBinding.loadingView.setPermissionBtnBorderColor(resources.getColor(R.color.colorPrimary))
        // 按钮点击
        mBinding.loadingView.setBtnClickListener {
            // Repeated taps in quick succession are dropped, so only one VipCenterActivity opens.
            if (NoFastClickUtils.isFastClick()) return@setBtnClickListener
            VipCenterActivity.show(mContext)
        }
    }

    /**
     * Runs on the main thread because it touches views; an event while the user is still not VIP
     * leaves the overlay as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doEventMessage(event: UserEvent) { // 用户会员
        if (UserManager.getInstance().isVip) initView()
    }

    companion object {
        fun show(context: Context, path: String) {
            // The image path travels under the "path" extra key, so the reading side must use the
            // same key.
            context.startActivity<TxtImageResultActivity>("path" to path)
        }
    }
}
