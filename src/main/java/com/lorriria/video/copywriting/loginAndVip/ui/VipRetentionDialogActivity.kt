/*
 * Shows a full-screen retention offer for a VIP goods model passed in the intent, with a 60-second
 * countdown that closes the screen unless the user has picked a payment way or started paying. The
 * model fills a one-item list, and the selected item becomes mCurVipModel. Its price feeds the
 * open button's label and the purchase call. Opening VIP passes several checks, then pays at once
 * if the protocol text is selected, or else after the protocol tip dialog's confirm. closeDialog
 * cancels the timer and posts a close event before finishing.
 */
package com.lorriria.video.copywriting.loginAndVip.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.activity.PrivacyActivity
import com.lorriria.video.copywriting.adapter.VipRetentionVipAdapter
import com.lorriria.video.copywriting.databinding.ActivityRetentionDialogBinding
import com.lorriria.video.copywriting.dialog.BuyProtocolTipDialog
import com.lorriria.video.copywriting.entity.event.EventBusBean
import com.lorriria.video.copywriting.entity.event.EventTagConfig
import com.lorriria.video.copywriting.loginAndVip.UserManager
import com.lorriria.video.copywriting.loginAndVip.model.VipGoodsModel
import com.lorriria.video.copywriting.util.SpanUtils
import com.lorriria.video.copywriting.util.click.NoFastClickUtils
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

class VipRetentionDialogActivity : BasePayActivity() {
    private lateinit var mBinding: ActivityRetentionDialogBinding
    /**
     * Set when the payment radio group changes or doOpenVip passes its checks, and never reset, so
     * from then on each timeout restarts the countdown instead of closing.
     */
    private var isHasPay: Boolean = false

    /**
     * Countdown length in milliseconds, which is one minute.
     */
    private val countDownTime: Long = 60000

    companion object {
        const val PARAM_VIP_MODEL = "param_vip_model"

        @JvmStatic
        fun show(context: Context, vipGoodsModel: VipGoodsModel?) {
            // The model travels as an intent extra, so a null model means initViewData fills no
            // list.
            context.startActivity<VipRetentionDialogActivity>(
                PARAM_VIP_MODEL to vipGoodsModel
            )
        }
    }

    override fun getContentView(): View {
        mBinding = ActivityRetentionDialogBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun getView(): View {
        return mBinding.topBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Plays the entry animation here, and finish below plays the matching exit animation.
        overridePendingTransition(R.anim.down_in, R.anim.down_silent)
    }

    override fun initViewData() {
        // Stretches the window to fill the screen in both directions.
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
        // Only a VipGoodsModel extra fills the list. Any other value, or no extra, skips
        // initAdapter and leaves the open button label unset.
        when (val model = intent.getSerializableExtra(PARAM_VIP_MODEL)) {
            is VipGoodsModel -> {
                initAdapter(arrayListOf(model))
            }
        }
        setProtocolStyle()
        startCountDownTime()
        mBinding.rgPayWay.setOnCheckedChangeListener { _, _ ->
            isHasPay = true
        }
    }

    private fun initAdapter(listVip: List<VipGoodsModel>) {
        mBinding.rvVipConfig.layoutManager = LinearLayoutManager(mContext)
        val vipAdapter = VipRetentionVipAdapter()
        mBinding.rvVipConfig.adapter = vipAdapter
        vipAdapter.setList(listVip)
        // Tapping a row moves the check mark, makes that row's model the current one and refreshes
        // the button label with its price and name.
        vipAdapter.setOnItemClickListener { adapter, view, position ->
            vipAdapter.updateCheckPosition(position)
            mCurVipModel = vipAdapter.getItem(position)
            mBinding.openVip.text = "立即${mCurVipModel?.zPrice}元购买${mCurVipModel?.accName}"
        }
        // Preselects the first item, which with the one-item list from initViewData is the passed
        // model.
        mCurVipModel = vipAdapter.getItem(0)
        mBinding.openVip.text = "立即${mCurVipModel?.zPrice}元购买${mCurVipModel?.accName}"
    }

    private fun startCountDownTime() {
        mBinding.downTimeView.setDownTime(countDownTime)
        mBinding.downTimeView.setDownTimerListener {
            // Keep the dialog open while the user is paying, otherwise close it on timeout
            if (isHasPay) {
                // Calls setDownTime and startDownTimer again, so each expiry after payment began
                // adds another full minute.
                startCountDownTime()
            } else {
                closeDialog()
            }
        }
        mBinding.downTimeView.startDownTimer()
    }

    override fun getPageType(): Int {
        return PageTypeEnum.PAGE_TYPE_DIALOG_RETENTION_VIP.type
    }

    override fun onNetSuccess(redId: Int) {

    }

    fun vipBtnClick(view: View) {
        if (view == mBinding.openVip) {
            // An unset current model gives an empty price, which doOpenVip rejects with an error
            // toast.
            doOpenVip(mCurVipModel?.zPrice ?: "")
        } else if (view == mBinding.ivClose) {
            doOnBackPressed()
        }
    }

    override fun doOnBackPressed() {
        closeDialog()
    }

    private fun closeDialog() {
        mBinding.downTimeView.cancelDownTimer()
        // Notifies EventBus subscribers of the close before the activity finishes.
        EventBus.getDefault().post(EventBusBean(EventTagConfig.TAG_VIP_DIALOG_CLOSE))
        finish()
    }

    private fun doOpenVip(price: String, vipModel: VipGoodsModel? = mCurVipModel) {
        // The checks run in order and each one stops the purchase: repeated taps, an existing VIP,
        // no payment way chosen, then a missing price.
        if (NoFastClickUtils.isFastClick()) {
            return
        }
        if (UserManager.getInstance().isVip()) {
            showNormalToast("您已经是会员了")
            return
        }
        if (!mBinding.rbAlipay.isChecked && !mBinding.rbWechat.isChecked) {
            showNormalToast("请选择支付方式")
            return
        }
        if (price.isEmpty()) {
            showErrorToast("会员数据加载失败")
            return
        }
        // Set before paying so that a countdown expiring during payment restarts instead of
        // closing.
        isHasPay = true
        // The protocol text's selected state stands for agreement. If it is unset, the tip
        // dialog's buy action sets it and pays, so later clicks skip the dialog. The first doPay
        // argument is whether the WeChat button is checked.
        if (mBinding.buyNow.isSelected) {
            doPay(mBinding.rbWechat.isChecked, vipModel, 1)
        } else {
            BuyProtocolTipDialog.showDialog(mContext, object : BuyProtocolTipDialog.TipListener {
                override fun doBuy() {
                    mBinding.buyNow.isSelected = true
                    doPay(mBinding.rbWechat.isChecked, vipModel, 1)
                }
            })
        }
    }

    private fun setProtocolStyle() {
        val spannableStringBuilder = SpanUtils()
            .append("我已阅读并同意")
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Clicking the leading text toggles the same selected state that doOpenVip
                    // reads as agreement.
                    mBinding.buyNow.isSelected = !mBinding.buyNow.isSelected
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(mContext, R.color.gray_95)
                }
            })
            .append("《购买协议》")
            .setForegroundColor(ContextCompat.getColor(mContext, R.color.pink_FF938E))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    PrivacyActivity.showRule(mContext, PrivacyActivity.VIPRULE)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(mContext, R.color.pink_FF938E)
                    ds.isUnderlineText = false    // 去掉下划线
                }
            })
            .create()
        mBinding.buyNow.text = spannableStringBuilder
        // LinkMovementMethod lets the clickable spans receive taps, and the transparent highlight
        // hides the press background.
        mBinding.buyNow.movementMethod = LinkMovementMethod.getInstance()
        mBinding.buyNow.highlightColor = Color.TRANSPARENT
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the exit animation applies to this closing activity.
        overridePendingTransition(R.anim.down_silent, R.anim.down_out)
    }

}
