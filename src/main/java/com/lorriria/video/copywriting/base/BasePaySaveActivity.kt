/*
 * Drives a save/export screen that sells a VIP plan before saving. Non-VIP users see a plan list
 * (SaveVipView) and a pay bar (SavePayView). For VIP users, initSave hides both views and shows
 * the save button. setSaveVipView must run before any member that touches these views, because
 * both fields are lateinit and throw if read unset. The flow runs as follows: init requests the
 * price config, and request id 10002 fills the plan list. Picking a plan sets mCurVipModel and the
 * price. onPay starts payment. openFuncVipSuccess then shows the save layout or saves. Back
 * presses pick a dialog based on VIP status and mSave.
 */
package com.lorriria.video.copywriting.base

import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.dialog.BuyExitTipsDialog
import com.lorriria.video.copywriting.dialog.CommonTipsDialog
import com.lorriria.video.copywriting.loginAndVip.UserManager
import com.lorriria.video.copywriting.loginAndVip.model.VipGoodsModel
import com.lorriria.video.copywriting.loginAndVip.ui.BasePayActivity
import com.lorriria.video.copywriting.util.click.lastClickTime
import com.lorriria.video.copywriting.view.SavePayView
import com.lorriria.video.copywriting.view.SaveVipView

/**
 * 描述:保存视频 相关
 */
abstract class BasePaySaveActivity : BasePayActivity(), SaveVipView.VipInfoListener,
    SavePayView.VipPayListener {
    private lateinit var mSaveVipInfo: SaveVipView
    private lateinit var mSaveVipPay: SavePayView

    /**
     * Subclasses set this; when true, a VIP user leaves on back without the confirm dialog.
     */
    var mSave = false
        protected set

    protected fun setSaveVipView(saveVipInfo: SaveVipView, saveVipPay: SavePayView) {
        mSaveVipInfo = saveVipInfo
        mSaveVipPay = saveVipPay
    }

    override fun init() {
        super.init()
        // Prices are fetched only for the save or dialog-VIP page types, and only when the user is
        // not VIP.
        if ((pageType == PageTypeEnum.PAGE_TYPE_SAVE.type||pageType == PageTypeEnum.PAGE_TYPE_DIALOG_VIP.type)&& !UserManager.getInstance().isVip) {
            getVipPriceConfig()
        }
    }

    override fun onNetSuccess(redId: Int) {
        when (redId) {
            // Only request id 10002 is handled, by pushing the loaded plans into the plan list;
            // other ids are ignored.
            10002 ->{
                mSaveVipInfo.setVipData(mVipConfigList)
            }
        }
    }


    /**
     * true 显示保存 导出界面
     */
    protected open fun showSave(needSave: Boolean): Boolean {
        // Returns true only for VIP users, after the layout has switched to the save layout and,
        // if needSave is true, a save has run. Non-VIP users get false and the screen is
        // unchanged.
        return if (UserManager.getInstance().isVip) {
            initSave()
            if (needSave) {
                save()
            }
            true
        } else {
            false
        }
    }

    /**
     * 保存界面
     */
    protected open fun initSave() {
        (findViewById<View>(R.id.svContent) as? NestedScrollView)?.run {
            (this.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Anchors the scroll view's bottom to the parent (PARENT_ID is 0) and clears
                // bottomToTop (UNSET is -1), so the content reaches the bottom once the pay views
                // are gone.
                bottomToBottom = 0
                bottomToTop = -1
            }
        }
        mSaveVipInfo.visibility = View.GONE
        mSaveVipPay.visibility = View.GONE
        (findViewById<View>(R.id.clBtnSave) as? LinearLayout)?.run {
            visibility = View.VISIBLE
            this.setOnClickListener {
                val curTime = System.currentTimeMillis()
                // Clicks within 200 ms of the shared lastClickTime are dropped. For example, a
                // click at 1000 ms followed by one at 1150 ms saves once. Checkable views skip
                // this check.
                if (curTime - lastClickTime > 200 || this is Checkable) {
                    lastClickTime = curTime
                    save()
                }
            }
        }
    }

    /**
     * Registers this activity for plan-pick and pay events and passes index, 1 by default, to
     * setBuyKnowText.
     */
    protected fun initVip(index: Int = 1) {
        mSaveVipPay.setVipPayListener(this)
        mSaveVipInfo.setVipInfoListener(this)
        mSaveVipInfo.setBuyKnowText(index)
    }

    override fun onVipCheck(model: VipGoodsModel, position: Int) {
        // mCurVipModel is the plan that onPay later passes to doPay.
        mCurVipModel = model
        mSaveVipPay.setPriceText(model.productPrice)
        mSaveVipPay.setOriginPriceData(model.productOriginalPrice)
    }

    override fun onPay(payWay: String?) {
        // A null or empty selectPrice means no plan data is loaded, so a toast is shown instead of
        // a payment.
        val price = selectPrice
        if (price.isNullOrEmpty()) {
            showErrorToast("会员数据加载失败")
        } else {
            // The first argument is true only when payWay equals "wxpay"; null or any other value
            // gives false.
            doPay(TextUtils.equals(payWay, "wxpay"), mCurVipModel)
        }
    }

    override fun openFuncVipSuccess() {
        // After a purchase, the save page switches to the save layout and saves. Other page types
        // save directly.
        if (pageType==PageTypeEnum.PAGE_TYPE_SAVE.type)showSave(true)
        else save()
    }

    override fun doOnBackPressed() {
        // Non-VIP users get the buy-exit dialog and leave only through its doClose. A VIP user
        // with mSave set goes back at once. Otherwise a confirm dialog comes first.
        if (!UserManager.getInstance().isVip) {
            BuyExitTipsDialog.showVipDialog(mContext, object : BuyExitTipsDialog.VipTipListener {
                override fun doClose() {
                    // The qualified super reaches the parent's back handling, not this override,
                    // so the dialog is not shown again.
                    super@BasePaySaveActivity.doOnBackPressed()
                }
            })
        } else if (mSave) {
            super.doOnBackPressed()
        } else {
            showBack {
                super.doOnBackPressed()
            }
        }
    }

    private fun showBack(event: () -> Unit) {
        CommonTipsDialog.showDialog(mContext,
            "提示",
            backMessage(),
            "狠心放弃",
            rightText = "继续保存",
            rightTextColor = R.color.colorPrimary,
            listener = object : CommonTipsDialog.TipListener {
                // The right button only closes the dialog and keeps the user on the screen.
                override fun doRightEvent(dialog: CommonTipsDialog) {
                    dialog.dismiss()
                }

                override fun doLeftEvent(dialog: CommonTipsDialog) {
                    super.doLeftEvent(dialog)
                    // The left button runs the parent back handling, then finishes the activity.
                    event()
                    finish()
                }
            })
    }

    /**
     * Subclasses override this to change the confirm text shown by showBack.
     */
    protected open fun backMessage(): String {
        return "您确定放保存当前文件吗？"
    }


    /**
     * Called from the save button, from showSave(true) and from non-save pages after a purchase.
     */
    abstract fun save()
}
