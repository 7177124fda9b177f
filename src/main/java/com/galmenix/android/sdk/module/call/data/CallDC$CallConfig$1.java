package com.galmenix.android.sdk.module.call.data;

import com.galmenix.android.sdk.base.model.HHModel;
import com.galmenix.android.sdk.module.call.data.entity.Call;
import com.google.gson.reflect.TypeToken;

/**
 * Result type for creating an order: an HHModel wrapping the Call.
 */
class CallDC$CallConfig$1 extends TypeToken<HHModel<Call>> {
}
