/*
 * Request for the single health-data upload path; its response type comes from the
 * SendImagesDC$AddFileConfig$1 token, and both constructor maps go straight to BaseRequest.
 */
package com.galmenix.android.sdk.module.video.data;

import request.BaseRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

public final class UploadHealthDataRequest extends BaseRequest {
    @Override
    public final Type getResponseType() {
        return new SendImagesDC$AddFileConfig$1().getType();
    }

    @Override
    public final String getPath() {
        return "/api/user/health/uploadDataByUserToken";
    }

    public UploadHealthDataRequest(HashMap p, HashMap q) {
        super(p, q);
    }
}
