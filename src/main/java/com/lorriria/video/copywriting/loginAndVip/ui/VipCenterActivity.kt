/*
 * Runs the membership purchase screen, which shows a horizontal list of price plans, a coupon row,
 * an activity countdown with banners, and a pay button. Inherited callbacks fill it in:
 * onNetSuccess with request id 10001 handles activity config and with 10002 handles the plan list,
 * and onUpdateCurrentCoupon handles coupon changes. All of them read shared inherited state:
 * mCurVipModel, mCurrentCouponModel, mActivityConfigModel and mVipConfigList. Two
 * CountDownTimerView timers run in parallel: the activity timer's end deletes all coupons and
 * refreshes data, and the coupon timer's end deletes only the current coupon. Paying requires a
 * payment method and the agreement toggle; leaving as a non-member first shows a retention or exit
 * prompt.
 */
package com.lorriria.video.copywriting.loginAndVip.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.activity.PrivacyActivity
import com.lorriria.video.copywriting.ad.AdConfig
import com.lorriria.video.copywriting.adapter.VipPriceConfigAdapter
import com.lorriria.video.copywriting.databinding.ActivityVipCenterBinding
import com.lorriria.video.copywriting.dialog.BuyExitTipsDialog
import com.lorriria.video.copywriting.dialog.BuyProtocolTipDialog
import com.lorriria.video.copywriting.loginAndVip.UserManager
import com.lorriria.video.copywriting.loginAndVip.model.CouponModel
import com.lorriria.video.copywriting.loginAndVip.model.VipGoodsModel
import com.lorriria.video.copywriting.util.SpanUtils
import com.lorriria.video.copywriting.util.click.NoFastClickUtils
import com.lorriria.video.copywriting.view.countdowntime.CountDownTimerView
import kotlin.jvm.JvmStatic
import org.jetbrains.anko.startActivity

class VipCenterActivity : BaseVipActivity() {

    companion object {

        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(context, VipCenterActivity::class.java)
        }

        @JvmStatic
        fun show(context: Context) {
            // Logged-in users open this screen directly; anyone else is sent to
            // LoginIndexActivity.show with true instead.
            if (UserManager.getInstance().isLogin) {
                context.startActivity<VipCenterActivity>()
            } else {
                LoginIndexActivity.show(context, true)
            }
        }
    }

    private lateinit var mBinding: ActivityVipCenterBinding
    /**
     * Set once doOpenVip passes all its checks and never reset here; doOnBackPressed reads it to
     * choose the retention screen over the exit dialog.
     */
    private var isHasClickPay: Boolean = false
    private lateinit var mVipPriceConfigAdapter: VipPriceConfigAdapter

    override fun getContentView(): View {
        // mBinding is lateinit, so getView and every other binding access depend on this having
        // run first.
        mBinding = ActivityVipCenterBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun getView(): View {
        return mBinding.topBar
    }

    override fun initViewData() {
        super.initViewData()
        mBinding.topBar.setTitle("会员中心")
        mBinding.topBar.addLeftImageButton(R.mipmap.icon_back, R.id.top_bar_left_image)
            .setOnClickListener {
                doOnBackPressed()
            }
        mBinding.topBar.updateBottomSeparatorColor(Color.TRANSPARENT)
        initAdapter()
        setProtocolStyle()
    }

    private fun initAdapter() {
        mVipPriceConfigAdapter = VipPriceConfigAdapter()
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        mBinding.rvVipConfig.layoutManager = manager
        mBinding.rvVipConfig.adapter = mVipPriceConfigAdapter
        // A tap moves the check mark, makes the tapped item the current plan, and shows its price.
        // updateCurrentCoupon then re-evaluates the coupon for the new plan. A null price or
        // original price becomes "" through orEmpty.
        mVipPriceConfigAdapter.setOnItemClickListener { _, _, position ->
            manager.scrollToPosition(position)
            mVipPriceConfigAdapter.updateCheckPosition(position)
            mCurVipModel = mVipPriceConfigAdapter.getItem(position)
            mBinding.tvTotalPrice.text = setPriceStyle(mCurVipModel?.productPrice.orEmpty())
            setOriginPriceStyle(mCurVipModel?.productOriginalPrice.orEmpty())
            updateCurrentCoupon()
        }
    }

    /**
     * Three cases: no coupon; a coupon with couponStartTime <= 0, which shows an offer text; and a
     * started coupon, which shows the discounted price and its own countdown. The tag written on
     * tvCouponDesc decides whether tapping viewCoupon claims anything: 0 allows it, 1 blocks it.
     */
    override fun onUpdateCurrentCoupon(coupon: CouponModel?) {
        if (coupon == null) {
            mBinding.viewCoupon.visibility = View.GONE
            mBinding.tvCouponDesc.text = "${mCurVipModel?.accName}暂无优惠券"
            mBinding.tvCouponDesc.tag = 1
            setCouponOverdue()
        } else {
            // On Huawei the ad offer text is replaced by the same no-coupon text, with tag 1, so
            // the row cannot be claimed.
            if (coupon.couponStartTime <= 0) {
                mBinding.viewCoupon.visibility = View.VISIBLE
                //华为渠道不展示“看广告领优惠券，最高享0元购”
                if (AdConfig.isHuawei()) {
                    mBinding.tvCouponDesc.text = "${mCurVipModel?.accName}暂无优惠券"
                    mBinding.tvCouponDesc.tag = 1
                } else {
                    mBinding.tvCouponDesc.text = "看广告领优惠劵，最高享0元购"
                    mBinding.tvCouponDesc.tag = 0
                }
                setCouponOverdue()
            } else {
                mBinding.viewCoupon.visibility = View.VISIBLE
                mBinding.tvCouponDesc.text =
                    "${coupon.vipValueByValue}优惠券立减${coupon.price}"
                mBinding.tvCouponDesc.tag = 1
                // Shows the selected plan's price after the coupon, as computed by
                // getCurrentPrice, rather than the plain plan price.
                val price = getCurrentPrice(getSelectPrice().orEmpty())
                mBinding.tvTotalPrice.text = setPriceStyle(price)
                mBinding.viewTimeTip.visibility = View.VISIBLE
                // Reads downTimeMills from mCurrentCouponModel, not from the coupon parameter; a
                // null model gives 0, which starts no timer.
                startCouponCountDownTime(mCurrentCouponModel?.downTimeMills ?: 0L, mBinding.downTimeViewTip)

                if (mCurVipModel == null || TextUtils.isEmpty(coupon.retContent)) {
                    mBinding.tvCouponTimeTip.text = "距离优惠结束仅剩"
                } else {
                    mBinding.tvCouponTimeTip.text = "${coupon.retContent}"
                }
            }
        }
        // Runs after every branch, so the line under the price always matches the coupon state
        // just applied.
        setOriginPriceStyle(mCurVipModel?.productOriginalPrice.orEmpty())
    }

    /**
     * An empty 10001 response hides the activity countdown and banner.
     */
    override fun onNetSuccessNoData(redId: Int) {
        if(redId==10001){
            setActivityDataVisible();
        }
    }

    override fun onNetSuccess(redId: Int) {
        when (redId) {
            10001 -> {
                //活动页数据
                if (mActivityConfigModel.downTimeMills <= 0) {
                    setActivityDataVisible()
                } else {
                    setActivityDataVisible(true)
                    //开启计时器
                    val time = getRemainderTime(mActivityConfigModel.downTimeMills, 1)
                    var couponTime = 0L
                    // couponTime stays 0 without a coupon, and startCouponCountDownTime returns
                    // immediately on 0.
                    if(mCurrentCouponModel!=null){
                        couponTime=mCurrentCouponModel?.downTimeMills?:0L
                    }
                    startActivityCountDownTime(time, mBinding.downTimeView)
                    startCouponCountDownTime(couponTime, mBinding.downTimeViewTip)

                    Glide.with(this)
                        .load(mActivityConfigModel.saleBanner)
                        .error(R.mipmap.bg_banner1)
                        .placeholder(R.mipmap.bg_banner1)
                        .into(mBinding.ivVipBanner)

                    Glide.with(this)
                        .load(mActivityConfigModel.backgroundUrl)
                        .error(R.mipmap.bg_vip)
                        .placeholder(R.mipmap.bg_vip)
                        .into(mBinding.ivTopBackground)

                    // Loaded as a Bitmap into a custom target because the image becomes the
                    // background of viewCountDown rather than an ImageView's content.
                    Glide.with(mContext).asBitmap()
                        .placeholder(R.mipmap.bg_red_solid)
                        .load(mActivityConfigModel.imageUrl)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                mBinding.viewCountDown.background = BitmapDrawable(resources, resource)
                            }
                        })
                    mBinding.tvActivityTitle.text = "${mActivityConfigModel.activeName}："
                    setOriginPriceStyle(mCurVipModel?.productOriginalPrice.orEmpty())
                }
            }
            10002 -> {
                // return@forEachIndexed only ends the current lambda call, so every item with
                // isSelect == 1 is passed to updateCheckPosition in index order.
                mVipPriceConfigAdapter.setList(mVipConfigList)
                mVipConfigList.forEachIndexed { index, vipGoodsModel ->
                    if (vipGoodsModel.isSelect == 1) {
                        mVipPriceConfigAdapter.updateCheckPosition(index)
                        return@forEachIndexed
                    }
                }
                setOriginPriceStyle(mCurVipModel?.productOriginalPrice.orEmpty())
            }
        }
    }

    override fun getPageType(): Int {
        return PageTypeEnum.PAGE_TYPE_VIP.type
    }

    /**
     * Reverts to the undiscounted selected price and hides and stops the coupon countdown.
     */
    private fun setCouponOverdue(){
        val price = getSelectPrice()
        mBinding.tvTotalPrice.text = setPriceStyle(price.toString())
        mBinding.viewTimeTip.visibility = View.GONE
        mBinding.downTimeViewTip.cancelDownTimer()
    }

    /**
     * A current coupon takes priority and is shown in red without strikethrough; otherwise a
     * non-empty original price is shown in gray with strikethrough; otherwise the view is hidden.
     * The flag is cleared explicitly because the same TextView switches between modes. For
     * example, flags 17 (anti-alias 1 plus strikethrough 16) and ~16 give 1.
     */
    private fun setOriginPriceStyle(originPrice: String) {
        if (mCurrentCouponModel != null && isHasCoupon()) {
            mBinding.tvOriginPrice.text = "优惠券：${mCurrentCouponModel?.retContent}"
            mBinding.tvOriginPrice.setTextColor(ContextCompat.getColor(mContext, R.color.red_FF4A4B))
            mBinding.tvOriginPrice.paintFlags = mBinding.tvOriginPrice.paintFlags.and(
                Paint.STRIKE_THRU_TEXT_FLAG.inv()
            )
            mBinding.tvOriginPrice.visibility = View.VISIBLE

        } else if (!TextUtils.isEmpty(originPrice)) {
            mBinding.tvOriginPrice.text = "原价¥$originPrice"
            mBinding.tvOriginPrice.setTextColor(ContextCompat.getColor(mContext, R.color.gray_95))
            mBinding.tvOriginPrice.paintFlags = mBinding.tvOriginPrice.paintFlags.or(
                Paint.STRIKE_THRU_TEXT_FLAG
            )
            mBinding.tvOriginPrice.visibility = View.VISIBLE
        } else {
            mBinding.tvOriginPrice.visibility = View.GONE
        }
    }

    /**
     * 开启活动计时器
     */
    private fun startActivityCountDownTime(
        millisecond: Long,
        timeView: CountDownTimerView
    ) {
        // Any running activity countdown is cancelled first, so each 10001 response restarts it
        // from the new remainder.
        mBinding.downTimeView.cancelDownTimer()
        timeView.setDownTime(millisecond)
        timeView.setDownTimerListener {
            //倒计时后需要删除数据
            deleteAllCoupon()
            //活动倒计时结束，再刷新一下接口
            refreshData()
        }
        timeView.startDownTimer()
    }

    /**
     * 开启优惠券计时器
     * totalDownTimeMillisecond ：开启整个倒计时
     */
    private fun startCouponCountDownTime(
        totalDownTimeMillisecond: Long,
        timeView: CountDownTimerView
    ) {
        // Nothing starts when the time is zero or negative, or when isHasCoupon is false.
        if (totalDownTimeMillisecond <= 0 || !isHasCoupon()) return
        //优惠券有效时间
        if ( (mCurrentCouponModel?.couponStartTime ?: 0) > 0) {
            mBinding.downTimeViewTip.cancelDownTimer()
            timeView.setDownTime(getRemainderTime(mCurrentCouponModel?.downTimeMills?:0, 2,mCurrentCouponModel?.couponStartTime?:0))
            timeView.setDownTimerListener {
                //倒计时后需要删除数据
                deleteCurrentCoupon()
                //外层倒计时结束，到时候接口回调时候，会将整个数据刷新，所以这里不需要刷新
            }
            timeView.startDownTimer()
        }
    }

    //控制活动倒计时和活动横幅的显示
    private fun setActivityDataVisible(isVisible: Boolean = false) {
        mBinding.viewCountDown.visibility = if (isVisible) View.VISIBLE else View.GONE
        mBinding.ivVipBanner.visibility = if (isVisible) View.VISIBLE else View.GONE
        // Hiding the activity also hides the coupon time tip; showing it leaves that tip as it
        // was.
        if (!isVisible) mBinding.viewTimeTip.visibility = View.GONE
    }

    /**
     * Dispatches on which binding view was clicked; views not listed do nothing.
     */
    fun vipBtnClick(view: View) {
        when (view) {
            mBinding.openVip -> { //开通会员
                doOpenVip(getSelectPrice())
            }
            mBinding.viewCoupon -> { //领取优惠券
                if (NoFastClickUtils.isFastClick()) return
                // Tag 1 means onUpdateCurrentCoupon found nothing claimable, so only tag 0 goes on
                // to claim.
                if (mBinding.tvCouponDesc.tag == 1) return

                showSuccessTip(mBinding.topBar, "优惠券已领取")
                updateCouponStatus()
            }
            mBinding.ivVipBanner -> { //活动横幅
                //活动开启直接走开通会员
                if (mActivityConfigModel.activeType != 3) return
                if (mVipConfigList.isEmpty() || mVipConfigList.size <= 0) {
                    showNormalTip(mBinding.topBar, "会员数据加载失败")
                    return
                }
                doOpenVip(mVipConfigList[0].productPrice, mVipConfigList[0])
            }
            mBinding.buyNow -> { //协议
                PrivacyActivity.showRule(this, PrivacyActivity.VIPRULE)
            }
        }
    }

    //点击开通会员
    private fun doOpenVip(price: String?, vipGoodsModel: VipGoodsModel? = mCurVipModel) {
        // The checks run in order: fast click, already a member, no payment method chosen, missing
        // price. The first one that fails stops the purchase.
        if (NoFastClickUtils.isFastClick()) return

        val isVip = UserManager.getInstance().isVip
        if (isVip) {
            showNormalTip(mBinding.topBar, "您已经是会员了")
            return
        }
        if (!mBinding.rbAlipay.isChecked && !mBinding.rbWechat.isChecked) {
            showNormalTip(mBinding.topBar, "请选择支付方式")
            return
        }
        if (price.isNullOrEmpty()) {
            showErrorToast("会员数据加载失败")
            return
        }

        // Set before the agreement check, so a user who dismisses the agreement dialog still
        // counts as having tried to pay.
        isHasClickPay = true

        if (mBinding.buyNow.isSelected) {
            // true selects WeChat; false means Alipay, since one of the two is known to be
            // checked.
            doPay(mBinding.rbWechat.isChecked, vipGoodsModel)
        } else {
            // If the agreement is not yet accepted, confirming the dialog ticks it and then pays.
            BuyProtocolTipDialog.showDialog(mContext, object : BuyProtocolTipDialog.TipListener {
                override fun doBuy() {
                    mBinding.buyNow.isSelected = true
                    doPay(mBinding.rbWechat.isChecked, vipGoodsModel)
                }

            })
        }
    }

    override fun doOnBackPressed() {
        val isVip = UserManager.getInstance().isVip
        if (!isVip) {
            // A non-member who tried to pay, with a current plan that has a non-empty zPrice, gets
            // the retention screen instead of leaving.
            if (isHasClickPay && mCurVipModel != null && !TextUtils.isEmpty(mCurVipModel?.zPrice)) {
                VipRetentionDialogActivity.show(mContext,mCurVipModel)
                return
            }

            // Only doClose actually leaves; doBuy just calls the listener's inherited default.
            BuyExitTipsDialog.showVipDialog(mContext, object : BuyExitTipsDialog.VipTipListener {
                override fun doBuy() {
                    super.doBuy()
                }

                override fun doClose() {
                    // Calls the base implementation directly; calling this override again would
                    // reopen the dialog instead of leaving.
                    super@VipCenterActivity.doOnBackPressed()
                }

            })
        } else {
            super.doOnBackPressed()
        }
    }

    private fun setProtocolStyle() {
        // The first span toggles buyNow's selected state, which doOpenVip treats as agreement; the
        // second opens the purchase rules.
        val textBuilder = SpanUtils()
        textBuilder.append("我已阅读并同意")
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    mBinding.buyNow.isSelected = !mBinding.buyNow.isSelected
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#737373")
                }
            })
            .append("《购买协议》")
            .setForegroundColor(Color.parseColor("#0B0B0B"))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    PrivacyActivity.showRule(mContext, PrivacyActivity.VIPRULE)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#0B0B0B")
                    ds.isUnderlineText = false
                }
            })
        mBinding.buyNow.text = textBuilder.create()
        // ClickableSpan only receives taps with LinkMovementMethod; the transparent highlight
        // hides the tap flash.
        mBinding.buyNow.movementMethod = LinkMovementMethod.getInstance()
        mBinding.buyNow.highlightColor = Color.TRANSPARENT
    }

    override fun onDestroy() {
        // Both timers are cancelled before destruction so their end listeners cannot delete
        // coupons or refresh data after the screen is gone.
        mBinding.downTimeView?.cancelDownTimer()
        mBinding.downTimeViewTip?.cancelDownTimer()
        super.onDestroy()
    }
}
