/*
 * Switches an order between voice and video. setAudio and setVideo build the same four-pair map,
 * which differs only in the orderType value, and send it with VideoApiRequest selector 10.
 */
package com.galmenix.android.sdk.module.video.data;

import android.content.Context;
import android.text.TextUtils;

import com.galmenix.android.sdk.base.controller.DataCallback;
import com.galmenix.android.sdk.base.controller.HHDataController;
import com.galmenix.android.sdk.base.model.HHEmptyModel;
import com.galmenix.android.sdk.tim.HhSdkUtils;

import java.util.HashMap;

public class OrderTypeChangeDC extends HHDataController<HHEmptyModel> {
    public OrderTypeChangeDC(Context context) {
        super(context);
    }

    public void setAudio(String userToken, String orderId, DataCallback callback) {
        // A null or empty orderId is sent as "".
        String orderIdSafe = (TextUtils.isEmpty(orderId)) ? "" : orderId;
        // The token comes from the caller here, not from CommonUtils, and orderType is "voice",
        // where setVideo sends "video".
        HashMap<String, Object> data = HhSdkUtils.createMap4("userToken", userToken,
                "orderType", "voice", "orderId", orderIdSafe,"sdkProductId", HhSdkUtils.getProductId());
        request(new VideoApiRequest(data, null, 10), callback);
    }

    public void setVideo(String userToken, String orderId, DataCallback callback) {
        String orderIdSafe = (TextUtils.isEmpty(orderId)) ? "" : orderId;
        HashMap<String, Object> data = HhSdkUtils.createMap4("userToken", userToken,
                "orderType", "video", "orderId", orderIdSafe,"sdkProductId", HhSdkUtils.getProductId());
        request(new VideoApiRequest(data, null, 10), callback);
    }
}
