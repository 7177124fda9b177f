/*
 * Data controller that asks the server for the room id of an order. getRoomIdConfig builds the
 * RoomIdRequest, and getRoomId sends it through the inherited request method, which delivers the
 * String result to the callback.
 */
package com.galmenix.android.sdk.module.call.data;

import android.content.Context;

import com.galmenix.android.sdk.base.controller.DataCallback;
import com.galmenix.android.sdk.base.controller.HHDataController;
import com.galmenix.android.sdk.tim.HhSdkUtils;

import java.util.HashMap;

public final class RoomIdDC extends HHDataController<String> {

    public RoomIdDC(Context context) {
        super(context);
    }

    public void getRoomId(String oid, String id, DataCallback callback) {
        request(getRoomIdConfig(oid, id), callback);
    }

    /**
     * The posted fields are orderId, taken from oid, and sdkProductId, taken from id.
     */
    public RoomIdRequest getRoomIdConfig(String oid, String id) {
        HashMap<String, String> map = HhSdkUtils.createMap2(
                "orderId", oid,
                "sdkProductId", id);
        return new RoomIdRequest(map, null);
    }
}
