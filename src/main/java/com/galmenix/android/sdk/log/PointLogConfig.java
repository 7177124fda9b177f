/*
 * Describes a point-log request that uses method 0 and an empty path and parses the response as
 * HHModel<HHEmptyModel>. The base URL is chosen between the test and production point-log hosts on
 * every call, by asking NetEnvironmental.isTest.
 */
package com.galmenix.android.sdk.log;

import com.galmenix.android.sdk.config.NetEnvironmental;

import request.BaseRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

public final class PointLogConfig extends BaseRequest {
    public PointLogConfig(HashMap<String, String> params, HashMap<String, String> header) {
        super(params, header);
    }

    @Override
    public final Type getResponseType() {
        return new PointConfigToken().getType();
    }

    @Override
    public final int getMethod() {
        return 0;
    }

    @Override
    public final String getPath() {
        return "";
    }

    @Override
    public final String getBaseUrl() {
        if (NetEnvironmental.isTest()) {
            return "https://test.service.example/point-log/";
        }
        return "https://wmp.service.example/point-log/";
    }
}
