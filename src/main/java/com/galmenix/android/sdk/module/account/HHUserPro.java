/*
 * User profile model read from user-info responses, adding identity, real-name and product fields
 * to HHUser. maskName keeps only the last character and maskIdCard keeps only the first two and
 * last two. The getVerify and getGuardian methods apply these masks to the real name, the card
 * number and the guardian fields in userExtra.
 */
package com.galmenix.android.sdk.module.account;

import android.text.TextUtils;

import com.galmenix.android.sdk.base.user.HHSdkProduct;
import com.galmenix.android.sdk.base.user.HHUser;

import java.io.Serializable;

public final class HHUserPro extends HHUser implements Serializable {
    public String userToken;
    public String photourl; //这个是用户头像的
    public String name;
    public String pid;
    public String sex;
    public String age;
    public long birthday = 0;
    public HHSdkProduct product;
    public boolean auth;// 是否实名认证
    public String cardInfo;
    public String realName;
    public int cleanVersion;
    public String relation;
    public int cardType;
    public HHUserExtra userExtra;

    /*
    是否填写基础表单信息
     */
    public boolean fillUserBaseForm;

    public boolean isAccount = false;

    public boolean isRealName() {
        return auth;
    }

    /**
     * For example, "abc" becomes "**c", a one-character name comes back unchanged, and null or
     * empty input gives "".
     */
    public static String maskName(String username) {
        //保留最后1位名字，其他用*代替
        if (!TextUtils.isEmpty(username)) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < username.length() - 1; i++) {
                builder.append("*");
            }
            username = builder.toString() + username.substring(username.length() - 1);
            return username;
        }
        return "";
    }

    /**
     * Values shorter than 15 characters, null or empty give "", so they are hidden completely. An
     * 18-character number keeps 2 + 2 characters around 14 stars.
     */
    public static String maskIdCard(String idCard) {
        if (!TextUtils.isEmpty(idCard) && idCard.length() >= 15) {
            //保留前2位和后2位，其他用*代替
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < idCard.length() - 4; i++) {
                builder.append("*");
            }
            return idCard.substring(0, 2) + builder.toString() + idCard.substring(idCard.length() - 2);
        }
        return "";
    }

    /**
     * 获取真实的名字，加上*的
     */
    public String getVerifyName() {
        return maskName(realName);
    }

    public String getVerifyIdCard() {
        return maskIdCard(cardInfo);
    }

    /**
     * Returns "" when userExtra is absent, the same result as an empty guardian name.
     */
    public String getGuardianName() {
        if (userExtra != null)
            return maskName(userExtra.guardianName);
        return "";
    }

    public String getGuardianCardInfo() {
        if (userExtra != null)
            return maskIdCard(userExtra.guardianCardInfo);
        return "";
    }

    /**
     * 当前用户的 cleanVersion 是否为 1
     *
     * @return true 表示 cleanVersion 为 1
     */
    public boolean isAnTai() {
        return cleanVersion == 1;
    }

    // 身份证是否是中国身份证
    public boolean isChinaCardId() {
        return cardType == 1;
    }

    // 是否填写基础表单
    public boolean needAddInfo() {
        return fillUserBaseForm;
    }
}
