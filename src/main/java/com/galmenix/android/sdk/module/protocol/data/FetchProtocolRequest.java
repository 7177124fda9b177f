/*
 * Describes the request that fetches protocol content, with a host chosen by the dev-mode flag, a
 * fixed path and a ProtocolResult response type.
 */
package com.galmenix.android.sdk.module.protocol.data;

import config.AppConfig;
import request.BaseRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

public final class FetchProtocolRequest extends BaseRequest {
    @Override
    public String getBaseUrl() {
        // AppConfig.devMode is read on each call, so changing it switches later requests between
        // the test host and the production host.
        return AppConfig.devMode ? "https://test.service.example" : "https://sec.service.example";
    }

    @Override
    public Type getResponseType() {
        return new ProtocolConfig$1().getType();
    }

    @Override
    public String getPath() {
        return "/orderapp/system/getConfirmContentVersion.do";
    }

    public FetchProtocolRequest(HashMap<String, String> params, HashMap<String, Object> body) {
        super(params, body);
    }
}
