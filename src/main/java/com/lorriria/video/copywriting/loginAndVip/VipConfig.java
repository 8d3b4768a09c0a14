/*
 * Maps the VIP type codes exchanged with the server to Chinese display labels and back.
 */
package com.lorriria.video.copywriting.loginAndVip;

import android.text.TextUtils;

public class VipConfig {
    public static final String vip_forever = "0";//永久会员
    public static final String vip_month = "1";//月
    public static final String vip_3month = "2";//季
    public static final String vip_6month = "3";//半年
    public static final String vip_year = "4";//年
    public static final String vip_2year = "5";//2年
    public static final String vip_3year = "6";//3年

    /**
     * Only three labels map back; empty, null or any other label, including the quarterly and
     * multi-year ones getVipLableByValue produces, falls back to the monthly code "1".
     */
    public static String getVipValueByText(String lable) {
        if (TextUtils.isEmpty(lable)) {
            return vip_month;
        }

        if (lable.equals("永久会员")) {
            return "0";
        }
        if (lable.equals("月度会员")) {
            return "1";
        }

        if (lable.equals("年度会员")) {
            return "4";
        }
        return vip_month;
    }

    /**
     * Calling equals on the constant keeps a null vipType safe; it and unknown codes give the "not
     * subscribed" label.
     */
    public static String getVipLableByValue(String vipType) {
        if (vip_forever.equals(vipType)) {
            return "永久会员";
        } else if (vip_month.equals(vipType)) {
            return "月度会员";
        } else if (vip_3month.equals(vipType)) {
            return "季度会员";
        } else if (vip_6month.equals(vipType)) {
            return "6个月会员";
        } else if (vip_year.equals(vipType)) {
            return "年度会员";
        } else if (vip_2year.equals(vipType)) {
            return "2年会员";
        } else if (vip_3year.equals(vipType)) {
            return "3年会员";
        } else {
            return "未开通会员";
        }
    }
}
