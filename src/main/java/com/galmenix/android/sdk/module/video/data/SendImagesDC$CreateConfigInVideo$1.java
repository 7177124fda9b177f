package com.galmenix.android.sdk.module.video.data;

import com.galmenix.android.sdk.base.model.HHEmptyModel;
import com.galmenix.android.sdk.base.model.HHModel;
import com.google.gson.reflect.TypeToken;

/**
 * Result type for sending health files into a consultation: an HHModel with no payload.
 */
class SendImagesDC$CreateConfigInVideo$1 extends TypeToken<HHModel<HHEmptyModel>> {
}
