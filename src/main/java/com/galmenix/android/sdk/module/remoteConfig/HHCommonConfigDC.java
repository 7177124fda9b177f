/*
 * Fetches one common-configuration entry by key through the HHDataController request pipeline. The
 * response is typed as HHConfigResultData.
 */
package com.galmenix.android.sdk.module.remoteConfig;

import android.content.Context;

import com.galmenix.android.sdk.base.controller.DataCallback;
import com.galmenix.android.sdk.base.controller.HHDataController;
import com.galmenix.android.sdk.tim.HhSdkUtils;

import java.util.HashMap;

public class HHCommonConfigDC extends HHDataController<HHConfigResultData> {

    public HHCommonConfigDC(Context context) {
        super(context);
    }

    /**
     * Sends the product id from HhSdkUtils and the caller's key as parameters of a CONFIG_COMMON
     * request, so the request uses the commonConfig path. The result or error goes to dataCallback
     * through the inherited request method.
     */
    public void getConfig(String key, DataCallback dataCallback) {
        HashMap param = HhSdkUtils.createMap2("userSdkProductId", HhSdkUtils.getProductId(), "configKey", key);
        ConfigRequest request = new ConfigRequest(param, null, ConfigRequest.CONFIG_COMMON);
        request(request, dataCallback);
    }

}
