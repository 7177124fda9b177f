/*
 * Sends a join-video request for one order. The orderId is wrapped by createMap1 and sent with
 * VideoApiRequest selector 7, and the callback is handed to request unchanged.
 */
package com.galmenix.android.sdk.module.video.data;

import android.content.Context;

import com.galmenix.android.sdk.base.controller.DataCallback;
import com.galmenix.android.sdk.base.controller.HHDataController;
import com.galmenix.android.sdk.base.model.HHEmptyModel;
import com.galmenix.android.sdk.tim.HhSdkUtils;

import java.util.HashMap;

public class JoinVideoDC extends HHDataController<HHEmptyModel> {
    public JoinVideoDC(Context context) {
        super(context);
    }

    public void joinVideo(String orderId, DataCallback callback) {
        HashMap<String, Object> data = HhSdkUtils.createMap1(orderId, "orderId");
        request(new VideoApiRequest(data, null, 7), callback);
    }
}
