package com.galmenix.android.sdk.module.call.data;

import android.text.TextUtils;

import config.AppConfig;

import request.BaseRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 通信层-创建订单
 */
public final class CreateOrderRequest extends BaseRequest {
    public CreateOrderRequest(HashMap<String, String> posts, HashMap<String, String> params) {
        super(posts, params);
    }

    @Override
    public final Type getResponseType() {
        return new CallDC$CallConfig$1().getType();
    }

    @Override
    public final String getPath() {
        return "/order/create";
    }

    /**
     * Changes the caller's map: ext is added only when AppConfig.extension is non-empty, and isAllRoomId
     * is always set to Boolean true, a non-String value.
     */
    public static CreateOrderRequest create(HashMap posts) {
        String ext = AppConfig.extension;
        if (!TextUtils.isEmpty(ext)) {
            posts.put("ext", ext);
        }
        posts.put("isAllRoomId", Boolean.TRUE);
        return new CreateOrderRequest(posts, null);
    }
}
