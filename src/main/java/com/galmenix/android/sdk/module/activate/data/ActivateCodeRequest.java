/*
 * Describes the code-activation call. It targets /product/activeCode1 and requires login, and the
 * response is parsed as an HHModel holding an ActiveResult.
 */
package com.galmenix.android.sdk.module.activate.data;

import com.google.gson.reflect.TypeToken;
import com.galmenix.android.sdk.base.model.HHModel;

import request.BaseRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

public final class ActivateCodeRequest extends BaseRequest {

    public ActivateCodeRequest(HashMap<String, String> posts, HashMap<String, String> params) {
        super(posts, params);
    }

    @Override
    public final Type getResponseType() {
        // The anonymous TypeToken subclass keeps the generic arguments at runtime so the nested
        // HHModel<ActiveResult> type can be rebuilt.
        return new TypeToken<HHModel<ActiveResult>>() {}.getType();
    }

    @Override
    public final String getPath() {
        return "/product/activeCode1";
    }

    @Override
    public final boolean needsLogin() {
        return true;
    }
}
