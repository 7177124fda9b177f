/*
 * Describes the order-info call: it requests the /order/info path and has the reply parsed as
 * HHModel wrapping a MultiOrderInfo. The anonymous TypeToken subclass keeps that generic type
 * available at runtime.
 */
package com.galmenix.android.sdk.video.multi.data;

import com.google.gson.reflect.TypeToken;
import com.galmenix.android.sdk.base.model.HHModel;
import com.galmenix.android.sdk.video.multi.entity.MultiOrderInfo;

import request.BaseRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

public final class OrderInfoRequest extends BaseRequest {
    @Override
    public final Type getResponseType() {
        return new TypeToken<HHModel<MultiOrderInfo>>() {
        }.getType();
    }

    @Override
    public final String getPath() {
        return "/order/info";
    }

    public OrderInfoRequest(HashMap hashMap, HashMap hashMap1) {
        super(hashMap, hashMap1);
    }
}
