/*
 * Captures HHModel<ProtocolResult> as a Gson TypeToken, which is the response type reported by
 * FetchProtocolRequest.
 */
package com.galmenix.android.sdk.module.protocol.data;

import com.google.gson.reflect.TypeToken;
import com.galmenix.android.sdk.base.model.HHModel;
import com.galmenix.android.sdk.module.protocol.entity.ProtocolResult;

class ProtocolConfig$1
        extends TypeToken<HHModel<ProtocolResult>> {
    public ProtocolConfig$1() {
    }
}
