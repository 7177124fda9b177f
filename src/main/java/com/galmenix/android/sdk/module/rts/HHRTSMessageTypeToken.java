/*
 * Gson type token used by RtsManager to parse incoming HHRTSMessage JSON.
 */
package com.galmenix.android.sdk.module.rts;

import com.google.gson.reflect.TypeToken;
import com.galmenix.android.sdk.module.rts.entity.HHRTSMessage;

class HHRTSMessageTypeToken extends TypeToken<HHRTSMessage> {
    public HHRTSMessageTypeToken() {
        super();
    }
}
