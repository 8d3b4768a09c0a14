// Stand-in for the 7moor customer-service SDK (com.moor.imkf): visitor parameters and the unread count, which comes from the stand-in chat's own store.
package com.moor.imkf;

import android.os.Handler;
import android.os.Looper;

import com.m7.imkfsdk.chat.ChatStandInActivity;
import com.moor.imkf.utils.YKFUtils;

import org.json.JSONObject;

public class IMChatManager {

    public interface HttpUnReadListen {
        void getUnRead(int count);
    }

    public interface SetUserOtherParamsListener {
        void onSuccess();
    }

    private static final IMChatManager INSTANCE = new IMChatManager();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static IMChatManager getInstance() {
        return INSTANCE;
    }

    /** The stand-in has no agent console to show the parameters on, so they are only acknowledged. */
    public void setUserOtherParams(String level, JSONObject params, boolean isUpdate, SetUserOtherParamsListener listener) {
        if (listener != null) {
            mMainHandler.post(listener::onSuccess);
        }
    }

    /** Needs YKFUtils.init first. Answers on the main thread. */
    public void getMsgUnReadCountFromService(String accessId, String userName, String userId, HttpUnReadListen listener) {
        int count = ChatStandInActivity.unreadCount(YKFUtils.getContext(), userId);
        mMainHandler.post(() -> listener.getUnRead(count));
    }
}
