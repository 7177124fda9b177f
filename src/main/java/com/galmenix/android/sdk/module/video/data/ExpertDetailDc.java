/*
 * Requests expert details for an order. It sends orderId and the device uuid, taken from
 * CommonUtils, with VideoApiRequest selector 5, and parses the reply as ExpertDetailResult.
 */
package com.galmenix.android.sdk.module.video.data;

import android.content.Context;

import com.galmenix.android.sdk.base.controller.DataCallback;
import com.galmenix.android.sdk.base.controller.HHDataController;
import com.galmenix.android.sdk.module.video.data.entity.ExpertDetailResult;
import com.galmenix.android.sdk.tim.HhSdkUtils;

import java.util.HashMap;

import app.common.CommonUtils;

public class ExpertDetailDc extends HHDataController<ExpertDetailResult> {
    public ExpertDetailDc(Context context) {
        super(context);
    }

    public void expertDetail(String orderId, DataCallback callback) {
        // This map is typed String to String, unlike the Object-valued maps elsewhere, and neither
        // value is defaulted when empty.
        HashMap<String, String> data = HhSdkUtils.createMap2("orderId", orderId, "uuid", CommonUtils.getUuid(mContext));
        request(new VideoApiRequest(data, null, 5), callback);
    }
}
