/*
 * Keeps the signed-in user as one process-wide instance, mirrored as Gson JSON under a single key
 * of a private SharedPreferences file, and switches ads off whenever the user is VIP. initUser
 * restores the cached user and by default asks the server for a fresh copy; the reply goes through
 * saveUser, which updates memory and preferences and posts a UserEvent on EventBus. logOut undoes
 * this, turns ads back on and resets MobileLogin's quick login. getVipEndTime and getVipDayDesc
 * read curUser directly, so a user must have been set by initUser or saveUser first.
 */
package com.lorriria.video.copywriting.loginAndVip;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lorriria.video.copywriting.App;
import com.lorriria.video.copywriting.R;
import com.lorriria.video.copywriting.ad.AdConfig;
import com.lorriria.video.copywriting.entity.event.EventBusBean;
import com.lorriria.video.copywriting.loginAndVip.model.ApiModel;
import com.lorriria.video.copywriting.loginAndVip.model.User;
import com.lorriria.video.copywriting.loginAndVip.model.UserEvent;
import com.lorriria.video.copywriting.loginAndVip.model.UserRefreshEvent;
import com.lorriria.video.copywriting.util.DateUtils;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.observers.ResourceObserver;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

/**
 * 用户管理
 */
public class UserManager {
    /**
     * Sent as the loginType form field; fetchUser resends whatever value the stored user carries.
     */
    public static final String LoginType_normal = "1";//普通输入账号
    public static final String LoginType_wechat = "2";//微信登录
    public static final String LoginType_mobile = "5";//快捷登录
    public static final String LoginType_huawei = "4";//华为快捷登录
    public static final String LoginType_code = "6";//验证码登录

    private static final String SharedName = "userShared";
    private static final String SharedKey = "user";
    /**
     * Null means signed out; isLogin and the defaults of the getters depend on it.
     */
    private User curUser;

    /**
     * Holder idiom: the JVM builds the instance once, on first getInstance, without explicit
     * locking.
     */
    private static final class Holder {
        private static final UserManager userManager = new UserManager();
    }

    private UserManager() {
    }

    public static UserManager getInstance() {
        return Holder.userManager;
    }

    public void initUser() {
        initUser(true);
    }

    public void initUser(boolean needFetch) {
        SharedPreferences p = App.getContext().getSharedPreferences(SharedName, Context.MODE_PRIVATE);
        // After logOut the stored value is "", for which Gson returns null, so curUser becomes
        // null here.
        String userStr = p.getString(SharedKey, "");
        try {
            curUser = new Gson().fromJson(userStr, User.class);
            // Ads are only switched off here, never on; a cached non-VIP user leaves
            // AdConfig.isShowAd untouched.
            if (curUser != null && curUser.getIsVip() == 1) {
                AdConfig.isShowAd = false;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // Passing false restores from preferences without a network call.
        if (needFetch) {
            fetchUser();
        }
    }

    public void saveUser(User user) {
        saveUser(user, true);
    }

    /**
     * needNotify is false only from deleteUserVip, which posts its own event instead of UserEvent.
     */
    private void saveUser(User user, boolean needNotify) {
        if (user == null) {
            return;
        }

        try {
            SharedPreferences p = App.getContext().getSharedPreferences(SharedName, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = p.edit();
            // Memory is updated before the write; apply persists asynchronously, so the change is
            // visible in memory at once.
            this.curUser = user;
            // Like initUser this only clears the ad flag; only logOut sets it back to true.
            if (user.getIsVip() == 1) {
                AdConfig.isShowAd = false;
            }
            edit.putString(SharedKey, new Gson().toJson(user));
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (needNotify) {
            EventBus.getDefault().post(new UserEvent());
        }
    }

    /**
     * Downgrades the cached user locally without a server call and keeps them signed in.
     */
    public void deleteUserVip() {
        User user = getCurUser();
        if (user == null) return;
        user.setIsVip(0);
        saveUser(user, false);

        EventBus.getDefault().post(new EventBusBean(99999));
    }

    public boolean isLogin() {
        return curUser != null;
    }

    /**
     * State is cleared before UserEvent is posted so subscribers already see isLogin() false.
     */
    public void logOut() {
        AdConfig.isShowAd = true;
        curUser = null;
        SharedPreferences p = App.getContext().getSharedPreferences(SharedName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = p.edit();
        edit.putString(SharedKey, "");
        edit.apply();
        EventBus.getDefault().post(new UserEvent());
        MobileLogin.getInstance().clearScripCache();
        MobileLogin.getInstance().initQuickLogin();
    }

    public boolean isVip() {
        if (curUser == null) {
            return false;
        }

        return curUser.getIsVip() == 1;
    }

    public String getUserId() {
        if (curUser == null) {
            return "";
        }
        return curUser.getId();
    }

    /**
     * vipDay is a day count: "30" gives the prefix plus DateUtils.getAfterDay(30), while any
     * negative value such as "-1" means permanent. A non-numeric value throws
     * NumberFormatException, unlike getVipTimes.
     */
    public String getVipEndTime() {
        if (TextUtils.isEmpty(curUser.getVipDay())) {
            return "";
        }

        int vip_days = Integer.parseInt(curUser.getVipDay());

        if (vip_days >= 0) {
            return "有效期至：" + DateUtils.getAfterDay(vip_days);
        } else {
            return "您已是永久会员";
        }
    }

    /**
     * Same rule as getVipEndTime: "15" gives "会员剩余:15天", a negative count gives permanent.
     */
    public String getVipDayDesc() {
        if (TextUtils.isEmpty(curUser.getVipDay())) {
            return "";
        }

        int vip_days = Integer.parseInt(curUser.getVipDay());

        if (vip_days >= 0) {
            return "会员剩余:" + vip_days + "天";
        } else {
            return "会员剩余:永久";
        }
    }

    public String getVipTypeText() {
        if (curUser == null) {
            return "";
        }
        return VipConfig.getVipLableByValue(curUser.getVipType());
    }

    /**
     * With no user in memory this reloads from preferences and starts a server refresh; the count
     * returned comes from the cached copy, and an unparsable value yields 0.
     */
    public int getVipTimes() {
        if (curUser == null) {
            initUser();
            if (curUser == null) {
                return 0;
            }
        }
        int vipTimes = 0;
        if (TextUtils.isEmpty(curUser.vipTimes)) {
            vipTimes = 0;
        } else {
            try {
                vipTimes = Integer.parseInt(curUser.vipTimes);
            } catch (Exception e) {

            }

        }
        return vipTimes;
    }

    public User getCurUser() {
        return curUser;
    }

    /**
     * Needs a stored password to re-authenticate. If an earlier VIP purchase was flagged as failed
     * and still has a type and order number, it retries registering that order; otherwise it logs
     * in again. Either way doFinally posts UserRefreshEvent after success or error.
     */
    private void fetchUser() {
        if (curUser == null || TextUtils.isEmpty(curUser.getPassword())) {
            return;
        }
        if (curUser.isOpenVipFaild() && !TextUtils.isEmpty(curUser.getVipType()) && !TextUtils.isEmpty(curUser.getOrderNo())) {
            RxHttp.postForm("api/updateVip")
                    .add("appid", "YOUR_APP_ID")
                    .add("username", curUser.getUsername())
                    .add("psw", curUser.getPassword())
                    .add("vipType", curUser.getVipType())
                    .add("orderNo", curUser.getOrderNo())
                    .asClass(ApiModel.class)
                    .doFinally(() -> EventBus.getDefault().post(new UserRefreshEvent()))
                    .subscribe(new ResourceObserver<ApiModel>() {
                        @Override
                        public void onNext(@NonNull ApiModel apiModel) {
                            // Only code 200 is applied; any other code leaves the cached user as
                            // it was.
                            if (apiModel.getCode() == 200) {
                                User user = apiModel.getObj();
                                // The server copy carries no usable password for later refreshes,
                                // so the one in memory is copied over before saving.
                                user.setPassword(curUser.getPassword());

                                UserManager.getInstance().saveUser(user);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            // doFinally posts the refresh.
                        }
                    });
        } else {
            RxHttp.postForm("api/doLoginOnNew")
                    .add("appid", "YOUR_APP_ID")
                    .add("username", curUser.getUsername())
                    .add("pwd", curUser.getPassword())
                    .add("loginType", curUser.getLoginType())
                    .add("appname", App.getContext().getString(R.string.app_name))
                    .add("packageName", App.getContext().getPackageName())
                    .asClass(ApiModel.class)
                    .doFinally(() -> EventBus.getDefault().post(new UserRefreshEvent()))
                    .subscribe(new ResourceObserver<ApiModel>() {
                        @Override
                        public void onNext(@NonNull ApiModel apiModel) {
                            if (apiModel.getCode() == 200) {
                                User user = apiModel.getObj();
                                user.setPassword(curUser.getPassword());

                                UserManager.getInstance().saveUser(user);
                            } else if (apiModel.getCode() == -1) {
                                UserManager.getInstance().deleteUserVip();
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            // doFinally posts the refresh.
                        }
                    });
        }
    }
}
