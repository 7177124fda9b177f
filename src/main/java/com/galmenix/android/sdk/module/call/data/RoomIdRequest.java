/*
 * Request for /order/getRoomId. Its response is parsed as an HHModel holding a String, which
 * matches the String type of RoomIdDC.
 */
package com.galmenix.android.sdk.module.call.data;

import com.google.gson.reflect.TypeToken;
import com.galmenix.android.sdk.base.model.HHModel;

import request.BaseRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

public final class RoomIdRequest extends BaseRequest {
    public RoomIdRequest(HashMap<String, String> posts, HashMap<String, String> params) {
        super(posts, params);
    }

    @Override
    public final Type getResponseType() {
        // The anonymous subclass keeps HHModel<String> at runtime for the response parser.
        return new TypeToken<HHModel<String>>(){}.getType();
    }

    @Override
    public final String getPath() {
        return "/order/getRoomId";
    }
}
