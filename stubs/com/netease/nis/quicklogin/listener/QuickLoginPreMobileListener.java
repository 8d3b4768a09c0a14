// Stand-in for NetEase one-click login (com.netease.nis.quicklogin.listener): answer to prefetching the masked number of this phone.
package com.netease.nis.quicklogin.listener;

public interface QuickLoginPreMobileListener {

    void onGetMobileNumberSuccess(String YDToken, String mobileNumber);

    void onGetMobileNumberError(String YDToken, String msg);
}
