/*
 * Runs a paid membership purchase in network steps that share page state. getVipPriceConfig fills
 * mVipConfigList and picks mCurVipModel. doPay sends createOrder for a package, remembers the
 * order number and package in fields, and opens a pay page with startActivityForResult. When that
 * page returns, doOnActivityResult calls queryOrder, which calls updateVip only if the server
 * reports the order paid. Every request goes through RxLife.toMain, so results arrive on the main
 * thread and stop with the page's lifecycle.
 */
package com.lorriria.video.copywriting.loginAndVip.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lorriria.video.copywriting.R;
import com.lorriria.video.copywriting.ad.AdActivity;
import com.lorriria.video.copywriting.loginAndVip.UserManager;
import com.lorriria.video.copywriting.loginAndVip.model.ApiModel;
import com.lorriria.video.copywriting.loginAndVip.model.User;
import com.lorriria.video.copywriting.loginAndVip.model.VipGoodsModel;
import com.lorriria.video.copywriting.util.ToastUtils;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;

import rxhttp.wrapper.param.RxHttp;

/**
 * 会员购买页面的基类：会员价格、下单、打开支付页、回到本页后向服务器查询订单是否已支付，
 * 已支付才开通会员。
 */
public abstract class BasePayActivity extends AdActivity {
    /**
     * Sent as appid on every request made by this page and its subclasses.
     */
    protected static final String APP_ID = "YOUR_APP_ID";
    /**
     * Marks the pay page's result in doOnActivityResult; any other request code goes to the
     * parent.
     */
    private static final int REQUEST_CODE_PAY = 2101;
    //订单已支付
    private static final int PAY_STATUS_PAID = 1;

    /**
     * Numbers each kind of purchase page from 1 to 4; getType returns that number.
     */
    public enum PageTypeEnum {
        PAGE_TYPE_SAVE(1),
        PAGE_TYPE_DIALOG_VIP(2),
        PAGE_TYPE_DIALOG_RETENTION_VIP(3),
        PAGE_TYPE_VIP(4);

        private final int type;

        PageTypeEnum(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Replaced as a whole on each successful price load, and mCurVipModel points into it.
     */
    protected ArrayList<VipGoodsModel> mVipConfigList = new ArrayList<>();
    /**
     * The package shown as selected; it is null until prices load, or when the list comes back
     * empty.
     */
    protected VipGoodsModel mCurVipModel;

    //正在支付的订单
    private String mPayOrderNo;
    /**
     * Set together with mPayOrderNo only once an order exists, so the upgrade uses the package
     * actually paid for even if the selection changed meanwhile.
     */
    private VipGoodsModel mPayVipModel;

    public abstract int getPageType();

    /**
     * 提示依附的控件
     */
    protected abstract View getView();

    @Override
    protected void init() {
        initViewData();
    }

    protected void initViewData() {
    }

    /**
     * Hook for a finished load, told apart by code: 10002 for prices here and 10001 for activity
     * settings in BaseVipActivity.
     */
    protected void onNetSuccess(int redId) {
    }

    /**
     * Default action once the server confirms the upgrade: a toast, then the page closes;
     * subclasses may override it.
     */
    protected void openFuncVipSuccess() {
        ToastUtils.showNormalTip("会员开通成功");
        finish();
    }

    public String getSelectPrice() {
        return mCurVipModel == null ? null : mCurVipModel.getProductPrice();
    }

    protected void showErrorToast(String text) {
        showErrorTip(getView(), text);
    }

    protected void showNormalToast(String text) {
        showNormalTip(getView(), text);
    }

    /**
     * 获取会员价格，默认选中最后一个 isSelect == 1 的套餐（没有则第一个），完成后回调 onNetSuccess(10002)
     */
    public void getVipPriceConfig() {
        RxHttp.postForm("api/getVipPriceConfig")
                .add("appid", APP_ID)
                .add("channel", getString(R.string.channel))
                .asClass(VipPriceConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(model -> {
                    // A failed or empty response keeps the previous list and selection and skips
                    // onVipPriceConfigLoaded; network errors are only printed.
                    if (model.code != 200 || model.obj == null) {
                        return;
                    }
                    mVipConfigList.clear();
                    mVipConfigList.addAll(model.obj);
                    // Reset first so that a selection from an earlier load can't outlive the list
                    // it came from; with isSelect flags 0,1,1 the loop ends on the third package.
                    mCurVipModel = null;
                    for (VipGoodsModel vipGoodsModel : mVipConfigList) {
                        if (vipGoodsModel.getIsSelect() == 1) {
                            mCurVipModel = vipGoodsModel;
                        }
                    }
                    if (mCurVipModel == null && !mVipConfigList.isEmpty()) {
                        mCurVipModel = mVipConfigList.get(0);
                    }
                    // An empty list still reaches this call, with mCurVipModel left null.
                    onVipPriceConfigLoaded();
                }, Throwable::printStackTrace);
    }

    protected void onVipPriceConfigLoaded() {
        onNetSuccess(10002);
    }

    public void doPay(boolean isWechat, VipGoodsModel model) {
        // Passes type 0 to the full overload.
        doPay(isWechat, model, 0);
    }

    /**
     * 向服务器下单并打开支付页，返回本页后查询订单
     */
    public void doPay(boolean isWechat, VipGoodsModel model, int type) {
        if (model == null) {
            showErrorToast("会员数据加载失败");
            return;
        }
        User user = UserManager.getInstance().getCurUser();
        // Without a signed-in user no order is created; the login page opens instead and the
        // purchase does not continue from here.
        if (user == null) {
            LoginIndexActivity.show(mContext, false);
            return;
        }
        // The same string goes to the server and, on the wechat path, to H5PayActivity.
        String payWay = isWechat ? "wxpay" : "alipay";
        showLoading("正在创建订单");
        RxHttp.postForm("api/createOrder")
                .add("appid", APP_ID)
                .add("userId", user.getId())
                .add("username", user.getUsername())
                .add("productId", model.getProductId())
                .add("payWay", payWay)
                .asClass(PayOrderModel.class)
                .to(RxLife.toMain(this))
                .subscribe(order -> {
                    hideLoading();
                    // An order without payUrl counts as failed because there is no page to open;
                    // the server's message is shown when it has one.
                    if (order.code != 200 || order.obj == null || TextUtils.isEmpty(order.obj.payUrl)) {
                        showErrorToast(TextUtils.isEmpty(order.msg) ? "创建订单失败，请重试" : order.msg);
                        return;
                    }
                    // Stored before leaving the page, because the pay page's result comes back
                    // through doOnActivityResult without any order data.
                    mPayOrderNo = order.obj.orderNo;
                    mPayVipModel = model;
                    Intent intent = isWechat
                            ? H5PayActivity.showIntent(mContext, order.obj.payUrl, payWay)
                            : PayAliActivity.Companion.showIntent(mContext, order.obj.payUrl);
                    startActivityForResult(intent, REQUEST_CODE_PAY);
                }, throwable -> {
                    hideLoading();
                    showErrorToast("网络异常，请重试！");
                });
    }

    @Override
    protected void doOnActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PAY) {
            //支付页的返回结果不代表是否已支付，以服务器的订单状态为准
            queryOrder();
        } else {
            super.doOnActivityResult(requestCode, resultCode, data);
        }
    }

    private void queryOrder() {
        // Copied to locals so the callbacks act on the order that was queried, even if a new doPay
        // replaces the fields before the response arrives.
        String orderNo = mPayOrderNo;
        VipGoodsModel vipModel = mPayVipModel;
        // No order number (none created, or already upgraded) means nothing to query.
        if (TextUtils.isEmpty(orderNo) || vipModel == null) {
            return;
        }
        showLoading("正在查询支付结果");
        RxHttp.postForm("api/queryOrder")
                .add("appid", APP_ID)
                .add("orderNo", orderNo)
                .asClass(PayOrderModel.class)
                .to(RxLife.toMain(this))
                .subscribe(order -> {
                    hideLoading();
                    if (order.code == 200 && order.obj != null && order.obj.payStatus == PAY_STATUS_PAID) {
                        // Cleared so that a later queryOrder without a new order returns early
                        // instead of upgrading again.
                        mPayOrderNo = null;
                        updateVip(orderNo, vipModel.getVipType());
                    } else {
                        // A non-200 code, a missing order or any payStatus other than 1 all count
                        // as unpaid, and the order stays pending.
                        showErrorToast("支付未完成");
                    }
                }, throwable -> {
                    hideLoading();
                    showErrorToast("查询支付结果失败，请重试");
                });
    }

    /**
     * 订单已支付：由服务器开通会员，失败时记下订单，下次启动时 UserManager 重试
     */
    private void updateVip(String orderNo, String vipType) {
        User user = UserManager.getInstance().getCurUser();
        // If the user signed out meanwhile, the paid order is neither upgraded nor recorded here.
        if (user == null) {
            return;
        }
        showLoading("正在开通会员");
        RxHttp.postForm("api/updateVip")
                .add("appid", APP_ID)
                .add("username", user.getUsername())
                .add("psw", user.getPassword())
                .add("vipType", vipType)
                .add("orderNo", orderNo)
                .asClass(ApiModel.class)
                .to(RxLife.toMain(this))
                .subscribe(apiModel -> {
                    hideLoading();
                    if (apiModel.getCode() == 200 && apiModel.getObj() != null) {
                        User newUser = apiModel.getObj();
                        // The returned user gets the local password before it is saved, so the
                        // stored record keeps what this request sent as psw.
                        newUser.setPassword(user.getPassword());
                        UserManager.getInstance().saveUser(newUser);
                        openFuncVipSuccess();
                    } else {
                        // Both a server refusal and a network error record the order on the user
                        // through saveOpenVipFailed, so the paid order is kept.
                        saveOpenVipFailed(user, orderNo, vipType);
                        showErrorToast(TextUtils.isEmpty(apiModel.getMsg()) ? "会员开通失败" : apiModel.getMsg());
                    }
                }, throwable -> {
                    hideLoading();
                    saveOpenVipFailed(user, orderNo, vipType);
                    showErrorToast("会员开通失败，请稍后重试");
                });
    }

    private void saveOpenVipFailed(User user, String orderNo, String vipType) {
        user.setOpenVipFaild(true);
        user.setOrderNo(orderNo);
        user.setVipType(vipType);
        UserManager.getInstance().saveUser(user);
    }

    public static class VipPriceConfigModel {
        int code;
        String msg;
        ArrayList<VipGoodsModel> obj;
    }

    /**
     * Fields are filled by asClass. PayOrder serves both createOrder (orderNo, payUrl) and
     * queryOrder (payStatus).
     */
    public static class PayOrderModel {
        int code;
        String msg;
        PayOrder obj;
    }

    public static class PayOrder {
        String orderNo;
        String payUrl;
        int payStatus;
    }
}
