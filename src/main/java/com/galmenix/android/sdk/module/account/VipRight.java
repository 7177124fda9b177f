/*
 * One VIP right entry, with canShowInMoreFunction deciding whether it is listed among the extra
 * functions.
 */
package com.galmenix.android.sdk.module.account;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.galmenix.android.sdk.module.home.right.FuncItemInfo;

import java.io.Serializable;

public final class VipRight  implements Serializable {
    public String rule;
    public String serviceType;
    public String forwardUrl;
    public String icon2;
    public String title;

    public String productRightStatus;

    /**
     * 是否在更多功能中显示
     */
    public boolean canShowInMoreFunction() {
        // Starts as true and takes isShowUser from the rule JSON when that JSON parses to an
        // object. The value only matters if every later check passes.
        boolean isShow = true;
        if (!TextUtils.isEmpty(rule)) {
            // If rule is not valid JSON, Gson throws JsonSyntaxException out of this method.
            FuncItemInfo.RuleJson ruleJson = new Gson().fromJson(rule, FuncItemInfo.RuleJson.class);
            if (ruleJson != null) {
                isShow = ruleJson.isShowUser;
            }
        }
        //当没有服务类型的的时候 或者服务类型是以下
        if(TextUtils.isEmpty(serviceType)
                || TextUtils.equals(serviceType, "common")
                || TextUtils.equals(serviceType, "expert")
                || TextUtils.equals(serviceType, "drug")) {
            // For example, serviceType "drug" stays hidden even when the rule sets isShowUser to
            // true.
            return false;
        }
        //没有图标的时候，不显示
        if(TextUtils.isEmpty(icon2))
            return false;
        //当权益状态不是正常状态的时候，不显示
        if(!TextUtils.equals(productRightStatus, "normal")) {
            // A null status also fails this check.
            return false;
        }
        return isShow;
    }
}
