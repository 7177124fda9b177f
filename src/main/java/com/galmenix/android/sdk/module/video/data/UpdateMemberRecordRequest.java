/*
 * Request for the member-record update path; its response type comes from the
 * SendImagesDC$CreateConfigInVideo$1 token, and both constructor maps go straight to BaseRequest.
 */
package com.galmenix.android.sdk.module.video.data;

import request.BaseRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

public final class UpdateMemberRecordRequest extends BaseRequest {
    @Override
    public final Type getResponseType() {
        return new SendImagesDC$CreateConfigInVideo$1().getType();
    }

    @Override
    public final String getPath() {
        return "/user/updateMemberRecordByVideo";
    }

    public UpdateMemberRecordRequest(HashMap p, HashMap q) {
        super(p, q);
    }
}
