/*
 * Loads one order's details as OrderInfoResult. It sends doctorId, orderId, the stored user token
 * and the product id with VideoApiRequest selector 9.
 */
package com.galmenix.android.sdk.module.video.data;

import android.content.Context;

import com.galmenix.android.sdk.base.controller.DataCallback;
import com.galmenix.android.sdk.base.controller.HHDataController;
import com.galmenix.android.sdk.module.video.data.entity.OrderInfoResult;
import com.galmenix.android.sdk.tim.HhSdkUtils;

import java.util.HashMap;

import app.common.CommonUtils;

public class OrderDetailDC extends HHDataController<OrderInfoResult> {
    public OrderDetailDC(Context context) {
        super(context);
    }

    public void getOrderDetail(String doctorId, String orderId, DataCallback callback) {
        // The token is read from CommonUtils and the product id from HhSdkUtils at call time.
        // doctorId and orderId are passed without empty-string defaults.
        HashMap<String, Object> data = HhSdkUtils.createMap4("doctorId", doctorId, "userToken",
                CommonUtils.getToken(mContext),
                "orderId", orderId, "sdkProductId", HhSdkUtils.getProductId());
        request(new VideoApiRequest(data, null, 9), callback);
    }
}
