/*
 * Describes one request for a face-verification auth token. It picks the test or production host
 * from NetEnvironmental, sends an empty body, and asks the base request to parse the reply as
 * HHModel wrapping an AccessToken.
 */
package com.galmenix.android.sdk.module.verify.data;

import com.google.gson.reflect.TypeToken;
import com.galmenix.android.sdk.base.model.HHModel;
import com.galmenix.android.sdk.config.NetEnvironmental;

import request.BaseRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

public final class BDTokenConfig extends BaseRequest {

    // 构造函数
    public BDTokenConfig(HashMap paramsUrl, HashMap paramsBody) {
        super(paramsUrl, paramsBody);
    }

    // 获取请求 URL
    @Override
    public final String getUrl() {
        String protocol = "https://";
        if (NetEnvironmental.isTest()) {
            return protocol + "test.service.example/kcmenu/face/authToken";
        }
        return protocol + "sdk01.service.example/kcmenu/face/authToken";
    }

    @Override
    public final Type getResponseType() {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson can build
        // HHModel<AccessToken> rather than a raw HHModel.
        return new TypeToken<HHModel<AccessToken>>() {
        }.getType();
    }

    @Override
    public final String getBody() {
        return "";
    }
}
