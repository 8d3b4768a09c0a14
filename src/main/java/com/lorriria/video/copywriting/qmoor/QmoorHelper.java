/*
 * Sets up a customer-service chat SDK for the app's current user. A lazily created singleton
 * configures the SDK helper once, on first access. initSdk uploads device and account details and
 * then opens the chat session. getUnReadCount asks the service for the user's unread message
 * count. Both public methods identify the user the same way: the username for normal logins,
 * otherwise the nickname, plus the user id.
 */
package com.lorriria.video.copywriting.qmoor;

import android.os.Build;

import com.m7.imkfsdk.KfStartHelper;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.requesturl.RequestUrl;
import com.lorriria.video.copywriting.App;
import com.lorriria.video.copywriting.R;
import com.lorriria.video.copywriting.loginAndVip.UserManager;
import com.lorriria.video.copywriting.loginAndVip.model.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 七陌客服助手
 */
public class QmoorHelper {

    //初始化用到的appId
    private final String accessId = "YOUR_QMOOR_ACCESS_ID";

    //sdk初始化
    private KfStartHelper mHelper;

    /**
     * The Holder class is only initialised on the first call, so the constructor and SDK
     * configuration run once, lazily, and the JVM's class initialisation makes that thread-safe.
     */
    public static QmoorHelper getInstance() {
        return Holder.INSTANCE ;
    }

    private static class Holder {
        private static final QmoorHelper INSTANCE = new QmoorHelper() ;
    }

    private QmoorHelper() {
        initKfHelper() ;
    }

    private void initKfHelper() {
        mHelper = KfStartHelper.getInstance() ;
        RequestUrl.setRequestBasic(RequestUrl.TENCENT_REQUEST) ;
        mHelper.setImageLoader(new GlideImageLoader());
    }



    /**
     * 初始化七陌sdk
     */
    public void initSdk() {

        // Callers must ensure a current user exists before calling this, because the user is used
        // without a login check here, unlike in getUnReadCount.
        User curUser = UserManager.getInstance().getCurUser() ;
        // Custom parameters are pushed before initSdkChat starts the session.
        setOtherParams(curUser);
        // A normal-login user is shown by username; for example, a user with a different login
        // type is shown by nickname instead.
        String userName = UserManager.LoginType_normal.equals(curUser.getLoginType()) ? curUser.getUsername() : curUser.getNickName() ;
        mHelper.initSdkChat(accessId , userName, curUser.getId());

    }

    /**
     * 获取未读消息条数
     */
    public void getUnReadCount(IMChatManager.HttpUnReadListen listen) {
        //用户未登录，则直接取消访问
        if (!UserManager.getInstance().isLogin()) {
            // The listener is never called in this case, so a caller waiting for a count gets no
            // callback at all.
            return ;
        }
        User curUser = UserManager.getInstance().getCurUser() ;
        String userName = UserManager.LoginType_normal.equals(curUser.getLoginType()) ? curUser.getUsername() : curUser.getNickName() ;
        // Uses the same access id, name rule and user id as initSdk.
        IMChatManager.getInstance().getMsgUnReadCountFromService(accessId , userName, curUser.getId(), listen);
    }


    /**
     * 设置用户自定义参数
     */
    private void setOtherParams(User user) {
        //创建JSONObject对象
        JSONObject info = new JSONObject();

        try {
            info.put("包名", "com.lorriria.video.copywriting");
            info.put("App版本", "v1.5.1");
            info.put("App名称", App.getContext().getString(R.string.app_name));
            info.put("公司", App.getContext().getString(R.string.companyname));
            info.put("渠道", App.getContext().getString(R.string.channel));

            info.put("手机型号", Build.MODEL);
            info.put("手机类型", Build.BRAND);
            info.put("手机系统版本", Build.VERSION.RELEASE);
            info.put("AndroidSDK" , Build.VERSION.SDK_INT);

            info.put("用户ID", user.getId());
            info.put("用户名", user.getUsername());
            info.put("用户昵称", user.getNickName());
            // VIP status comes from UserManager at call time, not from the passed user object.
            info.put("会员用户", UserManager.getInstance().isVip() ? "是" : "不是");
            info.put("用户登录方式", getLoginType(user.getLoginType()));

            IMChatManager.getInstance().setUserOtherParams("", info, false, null);
        } catch (JSONException e) {
            // If any put fails, nothing is sent to the SDK, and initSdk still goes on to start the
            // chat.
            e.printStackTrace();
        }
    }

    /**
     * Maps the stored login-type code to a readable label, for example "2" gives the WeChat label;
     * any other code gives the unknown label, while a null type throws NullPointerException
     * because a String switch dereferences it.
     */
    private String getLoginType(String type) {
        switch (type) {
            case "1" :
                return "账号登录" ;
            case "2" :
                return "微信登录" ;
            case "3" :
                return "QQ登录" ;
            case "4" :
                return "华为账号登录" ;
            case "5" :
                return "手机号登录" ;
            case "6" :
                return "验证码登录" ;
            default :
                return "未知" ;
        }
    }

}
