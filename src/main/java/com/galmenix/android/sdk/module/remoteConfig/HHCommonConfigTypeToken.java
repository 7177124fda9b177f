/*
 * Gson type token for the common-config response, an HHModel wrapping HHConfigResultData.
 */
package com.galmenix.android.sdk.module.remoteConfig;

import com.google.gson.reflect.TypeToken;
import com.galmenix.android.sdk.base.model.HHModel;

class HHCommonConfigTypeToken extends TypeToken<HHModel<HHConfigResultData>> {
    public HHCommonConfigTypeToken() {
        super();
    }
}
