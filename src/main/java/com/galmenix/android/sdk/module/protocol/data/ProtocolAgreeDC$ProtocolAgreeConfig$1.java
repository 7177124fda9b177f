/*
 * Captures HHModel<HHEmptyModel> as a Gson TypeToken, which is the response type of
 * AgreeProtocolRequest.
 */
package com.galmenix.android.sdk.module.protocol.data;

import com.google.gson.reflect.TypeToken;
import com.galmenix.android.sdk.base.model.HHEmptyModel;
import com.galmenix.android.sdk.base.model.HHModel;

class ProtocolAgreeDC$ProtocolAgreeConfig$1
        extends TypeToken<HHModel<HHEmptyModel>> {
    public ProtocolAgreeDC$ProtocolAgreeConfig$1() {
    }
}
