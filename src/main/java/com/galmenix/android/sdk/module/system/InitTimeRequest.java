/*
 * Describes the init-time endpoint: a fixed login path whose response decodes as HHModel wrapping
 * HHTimeModel, the payload TimeSyncCallback reads. The host comes from BaseRequest's inherited
 * getBaseUrl.
 */
package com.galmenix.android.sdk.module.system;

import request.BaseRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

public final class InitTimeRequest extends BaseRequest {
    public InitTimeRequest(HashMap params, HashMap headers) {
        super(params, headers);
    }

    @Override
    public final String getPath() {
        return "/login/sdkInitTime";
    }

    @Override
    public final Type getResponseType() {
        return new ServerTimeResponseType().getType();
    }
}
