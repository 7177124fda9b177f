/*
 * Request for the call room order status that goes to its own host rather than the inherited base
 * URL; the reply is parsed as HHModel<CheckRoomResult>.
 */
package com.galmenix.android.sdk.module.home.data;

import com.galmenix.android.sdk.tim.HhSdkUtils;

import java.lang.reflect.Type;
import java.util.HashMap;

public final class RoomCheckConfig extends request.BaseRequest {

    public RoomCheckConfig(HashMap map, HashMap hashMap) {
        super(map, hashMap);
    }

    
    @Override
    public final String getPath() {
        return "/wmp/trtc/queryOrderStatus";
    }

    
    @Override
    public final String getBaseUrl() {
        // HhSdkUtils.isDev selects the test host; otherwise the production host is used.
        return HhSdkUtils.isDev ? "https://test.clinic-api.example" : ("https://wmp.clinic-api.example");
    }

    
    @Override
    public final Type getResponseType() {
        return new RoomCheckResultType().getType();
    }
}
