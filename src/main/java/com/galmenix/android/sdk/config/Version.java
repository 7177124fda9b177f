/*
 * Holds the SDK version as a mutable static, with a fallback for an empty value and an override
 * that applies only for three product ids.
 */
package com.galmenix.android.sdk.config;

import android.text.TextUtils;

import java.io.Serializable;

import config.AppConfig;

public final class Version implements Serializable {
    public static String version = "7.2.0";

    public static String getVersion() {
        if (TextUtils.isEmpty(version)) {
            version = "6.3.0";
        }
        return version;
    }

    public static void setCommonV(String commonV) {
        if (TextUtils.isEmpty(commonV)) return;
        // Any other product id, including an unset AppConfig.productId, leaves the version
        // untouched.
        if (TextUtils.equals("3001", AppConfig.productId) ||
                TextUtils.equals("3010", AppConfig.productId) ||
                TextUtils.equals("3011", AppConfig.productId)) {
            version = commonV;
        }
    }
}
