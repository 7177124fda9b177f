/*
 * Describes a log upload request whose settings depend on configType. Type 0 targets the stat-log
 * host, or the test host when NetEnvironmental.isTest is true, with an empty path and caching and
 * retry turned off. Every other type uses the inherited base URL with path /informationFlow/log
 * and BaseRequest's cache and retry behaviour. Both kinds use method 0 and parse the response as
 * HHModel<HHEmptyModel> through separate token classes.
 */
package com.galmenix.android.sdk.log;

import com.galmenix.android.sdk.config.NetEnvironmental;

import request.BaseRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

public final class LogConfig extends BaseRequest {
    /**
     * Fixed at construction: 0 selects the stat-log request, and any other value selects the
     * information-flow request.
     */
    public final int configType;

    public LogConfig(HashMap<String, String> params, HashMap<String, String> header, int type) {
        super(params, header);
        configType = type;
    }

    @Override
    public final Type getResponseType() {

        switch (configType) {
            case 0:
                return new LogConfigToken().getType();
        }
        return new NetLogConfigToken().getType();
    }

    @Override
    public final int getMethod() {

        switch (configType) {
            case 0:
                return 0;
        }
        // Both branches return 0, so the method is the same for every type.
        return 0;
    }

    @Override
    public final String getPath() {
        switch (configType) {
            case 0:
                return "";
        }
        return "/informationFlow/log";
    }

    @Override
    public String getBaseUrl() {
        switch (configType) {
            case 0:
                if (NetEnvironmental.isTest()) {
                    return "https://test.service.example/familyapp";
                }
                return "https://stat-log.service.example/common-log/logo.png";

        }
        return super.getBaseUrl();
    }

    @Override
    public boolean isCacheEnabled() {
        switch (configType) {
            case 0:
                return false;
        }
        return super.isCacheEnabled();
    }

    @Override
    public boolean isRetryEnabled() {
        switch (configType) {
            case 0:
                return false;
        }
        return super.isRetryEnabled();
    }

}
