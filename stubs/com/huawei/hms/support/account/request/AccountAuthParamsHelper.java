// Stand-in for Huawei account kit (com.huawei.hms.support.account.request): builds sign-in parameters from a base set.
package com.huawei.hms.support.account.request;

public class AccountAuthParamsHelper {

    private final AccountAuthParams mParams;

    public AccountAuthParamsHelper(AccountAuthParams params) {
        mParams = params;
    }

    public AccountAuthParams createParams() {
        return mParams;
    }
}
