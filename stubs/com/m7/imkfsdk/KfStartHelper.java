// Stand-in for the 7moor customer-service SDK (com.m7.imkfsdk): opens the stand-in chat screen (ChatStandInActivity) for the given visitor.
package com.m7.imkfsdk;

import android.content.Context;
import android.content.Intent;

import com.m7.imkfsdk.chat.ChatStandInActivity;
import com.m7.imkfsdk.chat.listener.IMoorImageLoader;
import com.moor.imkf.utils.YKFUtils;

public class KfStartHelper {

    private static final KfStartHelper INSTANCE = new KfStartHelper();

    public static KfStartHelper getInstance() {
        return INSTANCE;
    }

    /** Accepted; the stand-in chat shows no images. */
    public void setImageLoader(IMoorImageLoader imageLoader) {
    }

    /** Needs YKFUtils.init first. */
    public void initSdkChat(String accessId, String userName, String userId) {
        Context context = YKFUtils.getContext();
        Intent intent = new Intent(context, ChatStandInActivity.class);
        intent.putExtra(ChatStandInActivity.EXTRA_USER_NAME, userName);
        intent.putExtra(ChatStandInActivity.EXTRA_USER_ID, userId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
