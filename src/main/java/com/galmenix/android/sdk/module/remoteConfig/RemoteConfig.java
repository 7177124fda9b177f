/*
 * Holds the service configuration. Its TV and app sections arrive as raw JSON strings and are
 * parsed into objects only when first asked for.
 */
package com.galmenix.android.sdk.module.remoteConfig;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

public class RemoteConfig implements Serializable {
    public boolean isBuyDrug = true;
    public int changeDoctorTime = 0;
    public boolean isFaceOAuth = false;// 是否人脸识别（是否开启）
    public String appTVConfig = null;
    public String appJsonConfig = null;

    private APPTVConfig cacheTVConfig = null;
    private APPJsonConfig cacheAppJsonConfig = null;

    /**
     * Parses on the first call and caches the result, so a later change to appJsonConfig has no
     * effect once this has run. A null or empty string is parsed as "{}", which gives an object
     * with default fields.
     */
    public APPJsonConfig jsonConfig() {
        if (cacheAppJsonConfig == null) {
            Gson gson = new Gson();
            cacheAppJsonConfig = gson.fromJson(TextUtils.isEmpty(appJsonConfig) ? "{}" : appJsonConfig, APPJsonConfig.class);
        }
        return cacheAppJsonConfig;
    }

    /**
     * Works the same way as jsonConfig: an empty appTVConfig yields defaults such as visitorMode
     * true and callType 0.
     */
    public APPTVConfig tvConfig() {
        if (cacheTVConfig == null) {
            Gson gson = new Gson();
            cacheTVConfig = gson.fromJson(TextUtils.isEmpty(appTVConfig) ? "{}" : appTVConfig, APPTVConfig.class);
        }
        return cacheTVConfig;
    }
}
