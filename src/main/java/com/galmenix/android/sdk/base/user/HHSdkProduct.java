/*
 * Holds one service package's fields in a serialisable plain object, with small derived checks on
 * status, card type and effective price. The string checks use TextUtils.equals, so a null status
 * or batchType yields false.
 */
package com.galmenix.android.sdk.base.user;

import android.text.TextUtils;

import com.galmenix.android.sdk.module.account.VipRight;

import java.io.Serializable;
import java.util.List;

public class HHSdkProduct implements Serializable {
    public int userCnt;
    public int productServiceId;
    public String productServiceName;
    public String productStatusEnum;//'exp','unbegin' 套餐状态
    public String productStatusDescn;//套餐状态描述
    public String timeDesc;
    public long expireTime;
    public int validateMonth;//套餐生效月数
    public boolean payRenew;
    public float discountPrice;
    public float productPrice;
    public boolean drug;//是否买药
    public boolean canOrderExpert;//是否可以预约专家

    public String content;

    public float priceFirstMonth;

    /**
     * Starts at -1 rather than 0, so an unset level reads as -1.
     */
    public int vipLevel = -1;
    public String vipTips;
    public boolean vip;//是否是VIP用户

    public int cardLevel;//卡等级，1为金卡

    public String batchType;

    public List<VipRight> productRightsList;

    /**
     * A positive discount overrides the list price: discount 0 with price 29.9 gives 29.9, and
     * discount 19.9 gives 19.9.
     */
    public float getPrice() {
        return discountPrice > 0 ? discountPrice : productPrice;
    }

    public boolean isUnbegin() {
        return TextUtils.equals("unbegin", productStatusEnum);
    }

    public boolean isExp() {
        return TextUtils.equals("exp", productStatusEnum);
    }

    public boolean isOnceCard() {
        return TextUtils.equals(batchType, "number");
    }

    public boolean isMonthCard() {
        return validateMonth == 1;
    }

    public boolean isGoldCard() {
        return cardLevel == 1;
    }
}
