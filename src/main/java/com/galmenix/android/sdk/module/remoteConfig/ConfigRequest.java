/*
 * Builds one of two configuration requests, chosen by the type passed in. The type decides the
 * HTTP method, the path and the Gson response type together.
 */
package com.galmenix.android.sdk.module.remoteConfig;

import java.lang.reflect.Type;
import java.util.HashMap;

import request.BaseRequest;

public final class ConfigRequest extends BaseRequest {

    public static final int CONFIG_COMMON = 0;
    public static final int CONFIG_APP = 1;
    private final int configType;

    // type 0 通用配置, 1 sdk服务配置
    public ConfigRequest(HashMap<String, Object> map, HashMap<String, String> header, int type) {
        super(map, header);
        configType = type;
    }

    /**
     * The common type keeps the base method, and the app type returns the fixed value 0. Any other
     * type falls back to the base method.
     */
    @Override
    public int getMethod() {
        switch (configType) {
            case CONFIG_COMMON:
                return super.getMethod();
            case CONFIG_APP:
                return 0;
        }
        return super.getMethod();
    }

    /**
     * Any type other than 0 or 1 gets the app-config path, which matches the response-type
     * fallback below.
     */
    @Override
    public final String getPath() {
        switch (configType) {
            case CONFIG_APP:
                return "/sdkConfig/getConfig";
            case CONFIG_COMMON:
                return "/appWeb/v1.0/commonConfig";
        }
        return "/sdkConfig/getConfig";
    }

    /**
     * The type token must match the path: the app path yields HHModel<RemoteConfig>, and the
     * common path yields HHModel<HHConfigResultData>.
     */
    @Override
    public final Type getResponseType() {
        switch (configType) {
            case CONFIG_APP:
                return new SdkServiceConfigTypeToken().getType();
            case CONFIG_COMMON:
                return new HHCommonConfigTypeToken().getType();
        }
        return new SdkServiceConfigTypeToken().getType();
    }

}
