package com.galmenix.android.sdk.module.protocol.data;

import config.AppConfig;
import request.BaseRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

public final class AgreeProtocolRequest extends BaseRequest {
    /**
     * Overrides the default host. It uses the test host when AppConfig.devMode is set, otherwise
     * the production host, and reads the flag on every call.
     */
    @Override
    public String getBaseUrl() {
        return AppConfig.devMode ? "https://test.service.example" : "https://sec.service.example";
    }

    @Override
    public Type getResponseType() {
        return new ProtocolAgreeDC$ProtocolAgreeConfig$1().getType();
    }

    @Override
    public String getPath() {
        return "/orderapp/system/agreeConfirmContentVersion.do";
    }

    public AgreeProtocolRequest(HashMap<String, String> params, HashMap<String, Object> body) {
        super(params, body);
    }
}
