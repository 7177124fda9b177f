/*
 * Pairs a device imei with a user token, matched in APPTVConfig.getDeviceUserToken.
 */
package com.galmenix.android.sdk.module.remoteConfig;

import java.io.Serializable;

class DeviceConfigTokenBeen implements Serializable {

    public DeviceConfigTokenBeen() {
        imei = null;
        userToken = null;
    }

    public String imei;
    public String userToken;
}
