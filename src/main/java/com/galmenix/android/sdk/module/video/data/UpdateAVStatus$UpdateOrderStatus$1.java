/*
 * Captures the full generic type HHModel<CallResult> in a Gson TypeToken subclass, which
 * VideoApiRequest uses to parse the response of any type outside 0 to 13.
 */
package com.galmenix.android.sdk.module.video.data;

import com.google.gson.reflect.TypeToken;
import com.galmenix.android.sdk.base.model.HHModel;
import com.galmenix.android.sdk.module.video.data.entity.CallResult;

class UpdateAVStatus$UpdateOrderStatus$1 extends TypeToken<HHModel<CallResult>> {
    public UpdateAVStatus$UpdateOrderStatus$1() {
    }
}
