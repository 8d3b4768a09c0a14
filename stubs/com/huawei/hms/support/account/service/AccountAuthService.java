// Stand-in for Huawei account kit (com.huawei.hms.support.account.service): silent sign-in always asks for an explicit sign-in; the sign-in intent opens HuaweiSignInStandInActivity.
package com.huawei.hms.support.account.service;

import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.HuaweiSignInStandInActivity;
import com.huawei.hms.support.account.result.AuthAccount;

public class AccountAuthService {

    /** HMS status "sign in required". */
    private static final int SIGN_IN_REQUIRED = 2002;

    private final Context mContext;

    public AccountAuthService(Context context) {
        mContext = context;
    }

    public Task<AuthAccount> silentSignIn() {
        return Task.forException(new ApiException(SIGN_IN_REQUIRED, "sign in required"));
    }

    public Intent getSignInIntent() {
        return new Intent(mContext, HuaweiSignInStandInActivity.class);
    }
}
