/*
 * Reports a room's member status for an order. updateCalling and updateHangup send the same map,
 * which differs only in status, one of the two constants below, plus a patient count. Both use
 * VideoApiRequest selector 11.
 */
package com.galmenix.android.sdk.module.video.data;

import android.content.Context;
import android.text.TextUtils;

import com.galmenix.android.sdk.base.controller.DataCallback;
import com.galmenix.android.sdk.base.controller.HHDataController;
import com.galmenix.android.sdk.base.model.HHEmptyModel;
import com.galmenix.android.sdk.tim.HhSdkUtils;

import java.util.HashMap;

import app.common.CommonUtils;

public class RoomMembersUpdate extends HHDataController<HHEmptyModel> {


    /**
     * These are the values written into the map's status entry.
     */
    public static final String HANGUP = "hangup";
    public static final String CALLING = "calling";

    public RoomMembersUpdate(Context context) {
        super(context);
    }

    public void updateCalling(String sdkProductId,String orderId,int patientCount,DataCallback callback) {
        String orderIdSafe = (TextUtils.isEmpty(orderId)) ? "" : orderId;
        // The token is read from CommonUtils at call time, and the order id is sent under the key
        // famOrderId.
        HashMap<String, Object> data = HhSdkUtils.createMap4("sdkProductId", sdkProductId,
                "userToken", CommonUtils.getToken(mContext),
                "famOrderId", orderIdSafe, "status",CALLING);
        // The count is added after the four pairs given to createMap4, so two patients gives
        // patientCount=2 alongside status "calling".
        data.put("patientCount",patientCount);
        request(new VideoApiRequest(data, null, 11), callback);
    }

    public void updateHangup(String sdkProductId,String orderId,int patientCount,DataCallback callback) {
        String orderIdSafe = (TextUtils.isEmpty(orderId)) ? "" : orderId;
        HashMap<String, Object> data = HhSdkUtils.createMap4("sdkProductId", sdkProductId,
                "userToken", CommonUtils.getToken(mContext),
                "famOrderId", orderIdSafe, "status",HANGUP);
        data.put("patientCount",patientCount);
        request(new VideoApiRequest(data, null, 11), callback);
    }
}
