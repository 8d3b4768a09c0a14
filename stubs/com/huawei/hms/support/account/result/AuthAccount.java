// Stand-in for Huawei account kit (com.huawei.hms.support.account.result): the signed-in account (open id and display name).
package com.huawei.hms.support.account.result;

public class AuthAccount {

    private final String mOpenId;
    private final String mDisplayName;

    public AuthAccount(String openId, String displayName) {
        mOpenId = openId;
        mDisplayName = displayName;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public String getDisplayName() {
        return mDisplayName;
    }
}
