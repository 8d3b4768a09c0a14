/*
 * Adds activity settings and a local coupon layer on top of the purchase flow. init runs the
 * parent's setup and then refreshData, which starts the activity and price requests side by side,
 * so their callbacks can arrive in either order. Once prices load, updateCurrentCoupon reads the
 * coupon for mCurVipModel from the VipCoupon preferences and passes it to onUpdateCurrentCoupon.
 * updateCouponStatus claims that coupon by stamping a start time, and getCurrentPrice and
 * isHasCoupon read it. A separate VipActivity file holds the first-seen time behind the repeating
 * activity countdown.
 */
package com.lorriria.video.copywriting.loginAndVip.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lorriria.video.copywriting.R;
import com.lorriria.video.copywriting.loginAndVip.model.ActivityConfigModel;
import com.lorriria.video.copywriting.loginAndVip.model.CouponModel;
import com.lorriria.video.copywriting.loginAndVip.model.VipGoodsModel;
import com.rxjava.rxlife.RxLife;

import java.math.BigDecimal;

import rxhttp.wrapper.param.RxHttp;

/**
 * 会员中心基类：活动配置（10001）、会员价格（10002）和优惠券。
 * 服务器没有优惠券接口，优惠券只保存在本机，每个套餐一张：先显示未领取的优惠券，
 * 领取后在 COUPON_TIME 内有效，过期或活动倒计时结束时删除。优惠券只改变显示的价格，
 * 实际支付金额由服务器的订单决定。
 */
public abstract class BaseVipActivity extends BasePayActivity {
    private static final String COUPON_SP = "VipCoupon";
    private static final String ACTIVITY_SP = "VipActivity";
    private static final String KEY_ACTIVITY_START = "activityStartTime";
    //优惠券金额（元）
    private static final String COUPON_PRICE = "5";
    //优惠券领取后的有效时长
    private static final long COUPON_TIME = 30 * 60 * 1000L;

    /**
     * Starts empty so that getters work before the response arrives; its downTimeMills of 0 makes
     * getRemainderTime return 0.
     */
    protected ActivityConfigModel mActivityConfigModel = new ActivityConfigModel();
    /**
     * Holds either an unclaimed template with start time 0 or a claimed coupon read from
     * preferences; it is null before prices load.
     */
    protected CouponModel mCurrentCouponModel;

    @Override
    protected void init() {
        super.init();
        refreshData();
    }

    /**
     * 当前套餐的优惠券变化
     */
    protected void onUpdateCurrentCoupon(CouponModel coupon) {
    }

    /**
     * 请求成功但没有数据
     */
    protected void onNetSuccessNoData(int redId) {
    }

    /**
     * 重新获取活动配置和会员价格
     */
    public void refreshData() {
        // Each request reports on its own, and neither waits for the other.
        getActivityConfig();
        getVipPriceConfig();
    }

    private void getActivityConfig() {
        RxHttp.postForm("api/getActivityConfig")
                .add("appid", APP_ID)
                .add("channel", getString(R.string.channel))
                .asClass(ActivityConfigResp.class)
                .to(RxLife.toMain(this))
                .subscribe(model -> {
                    // Any failure keeps the previous settings and reports 10001 through
                    // onNetSuccessNoData instead.
                    if (model.code == 200 && model.obj != null) {
                        mActivityConfigModel = model.obj;
                        onNetSuccess(10001);
                    } else {
                        onNetSuccessNoData(10001);
                    }
                }, throwable -> onNetSuccessNoData(10001));
    }

    @Override
    protected void onVipPriceConfigLoaded() {
        // The parent's onNetSuccess(10002) runs first, so subclasses see the new prices before the
        // coupon callback.
        super.onVipPriceConfigLoaded();
        updateCurrentCoupon();
    }

    protected CharSequence setPriceStyle(String price) {
        SpannableString text = new SpannableString("¥" + price);
        // Only the range 0..1, the ¥ sign, shrinks to 60%; for "19.9" the digits keep full size.
        text.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * 使用已领取的优惠券后的价格
     */
    public String getCurrentPrice(String price) {
        if (!isHasCoupon() || TextUtils.isEmpty(price)) {
            return price;
        }
        try {
            // Decimal arithmetic avoids binary rounding. "19.9" minus "5" gives 14.9, and "30.00"
            // gives "25" once trailing zeros are stripped. "3" would go negative, so it shows as
            // "0".
            BigDecimal current = new BigDecimal(price).subtract(new BigDecimal(mCurrentCouponModel.getPrice()));
            if (current.signum() < 0) {
                current = BigDecimal.ZERO;
            }
            return current.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /**
     * 活动倒计时剩余时间（type 1）：从本机第一次看到活动时开始计时，每 downTimeMills 重新开始一轮
     */
    public long getRemainderTime(long downTimeMills, int type) {
        SharedPreferences sp = getSharedPreferences(ACTIVITY_SP, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        long startTime = sp.getLong(KEY_ACTIVITY_START, 0L);
        // A missing start time, or one in the future after the clock was set back, restarts the
        // countdown from now and stores it. Every page using this file shares that time.
        if (startTime <= 0 || startTime > now) {
            startTime = now;
            sp.edit().putLong(KEY_ACTIVITY_START, startTime).apply();
        }
        return getRemainderTime(downTimeMills, type, startTime);
    }

    /**
     * 从 startTime 开始、时长 downTimeMills 的倒计时的剩余时间；type 1 为循环的活动倒计时，type 2 为优惠券
     */
    public long getRemainderTime(long downTimeMills, int type, long startTime) {
        // Treats a missing duration as over, and keeps the modulo below from dividing by zero.
        if (downTimeMills <= 0) {
            return 0;
        }
        // A start time ahead of now counts as zero elapsed.
        long passed = Math.max(0, System.currentTimeMillis() - startTime);
        if (type == 1) {
            // Repeating: with downTimeMills 3,600,000 and 5,400,000 elapsed, 5,400,000 % 3,600,000
            // = 1,800,000 have passed in this round, so 1,800,000 remain. The result never reaches
            // 0 and jumps back to the full length at each round boundary.
            return downTimeMills - passed % downTimeMills;
        }
        // Any other type counts down once and then stays at 0.
        return Math.max(0, downTimeMills - passed);
    }

    /**
     * 当前套餐是否有已领取且未过期的优惠券
     */
    public boolean isHasCoupon() {
        // A start time of 0 means unclaimed, so the template never counts as a held coupon.
        return mCurrentCouponModel != null && mCurrentCouponModel.getCouponStartTime() > 0
                && getRemainderTime(mCurrentCouponModel.getDownTimeMills(), 2, mCurrentCouponModel.getCouponStartTime()) > 0;
    }

    /**
     * 读取当前套餐的优惠券（过期的删除，没有则为未领取的优惠券），回调 onUpdateCurrentCoupon
     */
    public void updateCurrentCoupon() {
        if (mCurVipModel == null) {
            return;
        }
        SharedPreferences sp = getCouponSp();
        // Keys depend only on productId, so each package keeps its own coupon.
        String key = getCouponKey(mCurVipModel);
        CouponModel coupon = null;
        String json = sp.getString(key, "");
        if (!TextUtils.isEmpty(json)) {
            // Unreadable JSON is logged and treated as no coupon.
            try {
                coupon = new Gson().fromJson(json, CouponModel.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        // A stored coupon whose start time is 0 also lands here, because its elapsed time is then
        // measured from the epoch.
        if (coupon != null && getRemainderTime(coupon.getDownTimeMills(), 2, coupon.getCouponStartTime()) <= 0) {
            sp.edit().remove(key).apply();
            coupon = null;
        }
        if (coupon == null) {
            // Builds a fresh template worth COUPON_PRICE that lasts COUPON_TIME once claimed; it
            // is not written to preferences until claimed.
            coupon = new CouponModel();
            coupon.setVipValueByValue(mCurVipModel.getAccName());
            coupon.setPrice(COUPON_PRICE);
            coupon.setDownTimeMills(COUPON_TIME);
            coupon.setRetContent("立减" + COUPON_PRICE + "元");
        }
        mCurrentCouponModel = coupon;
        // Fires on every call that has a selected package, whether the coupon is new, claimed or
        // rebuilt.
        onUpdateCurrentCoupon(coupon);
    }

    /**
     * 领取当前套餐的优惠券
     */
    public void updateCouponStatus() {
        // Claiming again would restart the timer, so a coupon that already has a start time is
        // left alone.
        if (mCurVipModel == null || mCurrentCouponModel == null || mCurrentCouponModel.getCouponStartTime() > 0) {
            return;
        }
        mCurrentCouponModel.setCouponStartTime(System.currentTimeMillis());
        getCouponSp().edit().putString(getCouponKey(mCurVipModel), new Gson().toJson(mCurrentCouponModel)).apply();
        // Reloads through preferences, which apply() has already updated in memory, so the
        // callback receives the claimed coupon.
        updateCurrentCoupon();
    }

    /**
     * 删除当前套餐的优惠券
     */
    public void deleteCurrentCoupon() {
        if (mCurVipModel != null) {
            getCouponSp().edit().remove(getCouponKey(mCurVipModel)).apply();
        }
        mCurrentCouponModel = null;
        // With a package selected, this builds a fresh unclaimed template, so the page can offer
        // the coupon again.
        updateCurrentCoupon();
    }

    /**
     * 删除所有优惠券
     */
    public void deleteAllCoupon() {
        // Unlike deleteCurrentCoupon, this neither rebuilds a template nor calls
        // onUpdateCurrentCoupon, and isHasCoupon stays false until updateCurrentCoupon runs again.
        getCouponSp().edit().clear().apply();
        mCurrentCouponModel = null;
    }

    private SharedPreferences getCouponSp() {
        return getSharedPreferences(COUPON_SP, Context.MODE_PRIVATE);
    }

    private String getCouponKey(VipGoodsModel model) {
        return "coupon_" + model.getProductId();
    }

    public static class ActivityConfigResp {
        int code;
        String msg;
        ActivityConfigModel obj;
    }
}
