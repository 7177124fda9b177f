/*
 * Asks the server for a call room's order status. roomCheck gathers the product id, the stored
 * user token and the family order id into parameters, then passes a RoomCheckConfig to the
 * inherited request method together with the caller's callback.
 */
package com.galmenix.android.sdk.module.home.data;

import android.content.Context;
import android.text.TextUtils;

import com.galmenix.android.sdk.base.controller.HHDataController;
import com.galmenix.android.sdk.base.controller.DataCallback;
import com.galmenix.android.sdk.tim.HhSdkUtils;

import java.io.Serializable;
import java.util.HashMap;

import app.common.CommonUtils;

public class CheckRoomInDc extends HHDataController<CheckRoomInDc.CheckRoomResult> {
    public static final String HANGUP = "hangup";
    public static final String CALLING = "calling";

    public CheckRoomInDc(Context context) {
        super(context);
    }

    public void roomCheck(String hhBuid, String bid, DataCallback callback) {
        // A null or empty bid is sent as "".
        if (TextUtils.isEmpty(bid)) bid = "";
        String token = CommonUtils.getToken(mContext);
        // lock is always sent as 0.
        HashMap<String, Object> params = HhSdkUtils.createMap4("sdkProductId", hhBuid, "userToken", token,
                "famOrderId", bid, "lock", 0);
        RoomCheckConfig config = new RoomCheckConfig(params, null);
        request(config, callback);
    }

    /**
     * Parsed reply holding the order and user status strings.
     */
    public static class CheckRoomResult implements Serializable {
        public String orderStatus;
        public String userStatus;

        public static final String Calling = "calling";
    }
}
