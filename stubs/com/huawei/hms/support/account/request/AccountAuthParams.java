// Stand-in for Huawei account kit (com.huawei.hms.support.account.request): sign-in parameters; the stand-in has only the default set.
package com.huawei.hms.support.account.request;

public class AccountAuthParams {

    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM = new AccountAuthParams();
}
