/*
 * Carries the TV-side settings that RemoteConfig.tvConfig fills from JSON with Gson, and answers
 * lookups over them. The device user token is found by matching the demo-user entries against
 * HhSdkUtils.imei. The translation state comes from the first entry in the translation list whose
 * isSelected is set.
 */
package com.galmenix.android.sdk.module.remoteConfig;

import android.text.TextUtils;

import com.galmenix.android.sdk.tim.HhSdkUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class APPTVConfig implements Serializable {
    private String doctorVideoBg = null;
    private boolean imageQrRight = false;
    private int callType = 0;
    private String callScene;
    private boolean autoUnRegister = false;

    private List<TranslateBean> translation = new ArrayList<>(); // 翻译枚举
    private boolean translateLocal = true; // 本地翻译, default true
    private ArrayList<DeviceConfigTokenBeen> demoUsers;
    private boolean visitorMode = true; // 访客模式，默认true
    private int callMode = 0; // 呼叫类型

    public APPTVConfig() {
        demoUsers = new ArrayList<>();
    }

    public void setDoctorVideoBg(String doctorVideoBg) {
        this.doctorVideoBg = doctorVideoBg;
    }

    public int getCallMode() {
        return callMode;
    }

    public String getCallScene() {
        return callScene;
    }

    public int getCallType() {
        return callType;
    }

    /**
     * Returns the first entry whose imei equals HhSdkUtils.imei and whose token is non-empty, so a
     * later entry with a token wins if an earlier match has none; with no match it returns null.
     * TextUtils.equals treats two nulls as equal, so when HhSdkUtils.imei is null an entry with a
     * null imei matches.
     */
    public String getDeviceUserToken() {
        for (DeviceConfigTokenBeen been : demoUsers) {
            if (TextUtils.equals(been.imei, HhSdkUtils.imei) && !TextUtils.isEmpty(been.userToken)) {
                return been.userToken;
            }
        }
        return null;
    }

    public String getDoctorVideoBg() {
        return doctorVideoBg;
    }

    /**
     * Gives the flag of the first selected entry, which may itself be null; a null list or no
     * selected entry also gives null.
     */
    public String getTranslateTarget() {
        if (translation != null) {
            for (TranslateBean b : translation) {
                if (b.isSelected)
                    return b.flag;
            }
        }
        return null;
    }

    public List<TranslateBean> getTranslation() {
        return translation;
    }

    public boolean getVisitorMode() {
        return visitorMode;
    }

    public boolean isAutoUnRegister() {
        return autoUnRegister;
    }

    public boolean isImageQrRight() {
        return imageQrRight;
    }

    /**
     * Runs the same scan as getTranslateTarget, so it returns true even when the selected entry's
     * flag is null.
     */
    public boolean isShowTranslate() {
        if (translation != null) {
            for (TranslateBean b : translation) {
                if (b.isSelected)
                    return true;
            }
        }
        return false;
    }

    public boolean isTranslateLocal() {
        return translateLocal;
    }

    public void setImageQrRight(boolean imageQrRight) {
        this.imageQrRight = imageQrRight;
    }
}
