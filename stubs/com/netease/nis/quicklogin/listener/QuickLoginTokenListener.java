// Stand-in for NetEase one-click login (com.netease.nis.quicklogin.listener): answer to the one-click sign-in (token pair, error or cancel).
package com.netease.nis.quicklogin.listener;

public interface QuickLoginTokenListener {

    void onGetTokenSuccess(String YDToken, String accessCode);

    void onGetTokenError(String YDToken, String msg);

    void onCancelGetToken();
}
