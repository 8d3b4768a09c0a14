// Stand-in for Huawei account kit (com.huawei.hms.support.account): gives the sign-in service and reads the account back from HuaweiSignInStandInActivity's result.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public class AccountAuthManager {

    /** HMS status "sign in cancelled". */
    private static final int SIGN_IN_CANCELLED = 2012;

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService(activity);
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        String openId = data == null ? null : data.getStringExtra(HuaweiSignInStandInActivity.EXTRA_OPEN_ID);
        if (openId == null) {
            return Task.forException(new ApiException(SIGN_IN_CANCELLED, "sign in cancelled"));
        }
        return Task.forResult(new AuthAccount(openId,
                data.getStringExtra(HuaweiSignInStandInActivity.EXTRA_DISPLAY_NAME)));
    }
}
