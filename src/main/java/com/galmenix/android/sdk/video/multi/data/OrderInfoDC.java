/*
 * Fetches multi-party order details for one order id. getOrderInfo builds an OrderInfoRequest from
 * the id and hands it to the inherited request method, which reports the parsed MultiOrderInfo
 * through the callback.
 */
package com.galmenix.android.sdk.video.multi.data;

import android.content.Context;

import request.BaseRequest;

import com.galmenix.android.sdk.base.controller.HHDataController;
import com.galmenix.android.sdk.base.controller.DataCallback;
import com.galmenix.android.sdk.tim.HhSdkUtils;
import com.galmenix.android.sdk.video.multi.entity.MultiOrderInfo;

public class OrderInfoDC extends HHDataController<MultiOrderInfo> {
    public OrderInfoDC(Context context) {
        super(context);
    }

    public void getOrderInfo(String orderID, DataCallback callback) {
        // The id goes into the first parameter map; the second map is passed as null.
        BaseRequest request = new OrderInfoRequest(HhSdkUtils.createMap1(orderID, "orderId"), null);
        request(request, callback);
    }
}
