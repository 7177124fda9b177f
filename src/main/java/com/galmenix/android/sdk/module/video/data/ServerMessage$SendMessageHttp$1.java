/*
 * Captures the full generic type HHModel<HHEmptyModel> in a Gson TypeToken subclass, which
 * VideoApiRequest uses to parse type 13 responses.
 */
package com.galmenix.android.sdk.module.video.data;

import com.google.gson.reflect.TypeToken;
import com.galmenix.android.sdk.base.model.HHEmptyModel;
import com.galmenix.android.sdk.base.model.HHModel;

class ServerMessage$SendMessageHttp$1 extends TypeToken<HHModel<HHEmptyModel>> {
    public ServerMessage$SendMessageHttp$1() {
    }
}
