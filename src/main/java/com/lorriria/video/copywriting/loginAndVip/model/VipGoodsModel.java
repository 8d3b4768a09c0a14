/*
 * Holds one package from the price list. It is Serializable, so it can travel in an Intent or
 * Bundle. productId is what createOrder sends and also keys the package's local coupon, vipType is
 * what updateVip sends after payment, and isSelect 1 marks a default choice.
 */
package com.lorriria.video.copywriting.loginAndVip.model;

import java.io.Serializable;

/**
 * 会员套餐（api/getVipPriceConfig 返回的一项），价格均为字符串
 */
public class VipGoodsModel implements Serializable {
    private String productId;
    private String accName;
    private String productPrice;
    private String productOriginalPrice;
    private int isSelect;
    private String zPrice;
    private String zPaperWork;
    private String vipType;

    public String getProductId() {
        return productId;
    }

    public String getAccName() {
        return accName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductOriginalPrice() {
        return productOriginalPrice;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public String getZPrice() {
        return zPrice;
    }

    public String getZPaperWork() {
        return zPaperWork;
    }

    public String getVipType() {
        return vipType;
    }
}
