/*
 * Describes the share-card endpoint for BaseRequest: a fixed path, a host chosen by
 * HhSdkUtils.isDev, and a response decoded as HHModel wrapping HHEmptyModel.
 */
package com.galmenix.android.sdk.module.share;

import com.galmenix.android.sdk.tim.HhSdkUtils;

import request.BaseRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

public final class ShareCardRequest extends BaseRequest {
    public ShareCardRequest(HashMap params, HashMap headers) {
        super(params, headers);
    }

    @Override
    public final String getPath() {
        return "/wmp/wmp/shareWmpCard";
    }

    @Override
    public final String getBaseUrl() {
        // HhSdkUtils.isDev is read on every call; the path is the same on both hosts.
        return HhSdkUtils.isDev ? "https://test.api.example" : "https://wmp.api.example";
    }

    @Override
    public final Type getResponseType() {
        // A new TypeToken subclass instance keeps the full generic type at runtime, so Gson can
        // decode the wrapper and its payload.
        return new ShareNetResponseType().getType();
    }
}
