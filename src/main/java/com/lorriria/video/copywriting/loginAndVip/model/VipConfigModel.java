package com.lorriria.video.copywriting.loginAndVip.model;

/**
 * 会员配置，仅由 util.VipData 持有
 */
public class VipConfigModel {
}
