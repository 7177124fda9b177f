package com.galmenix.android.sdk.module.video.data;

import com.google.gson.reflect.TypeToken;
import com.galmenix.android.sdk.base.model.HHModel;
import com.galmenix.android.sdk.module.video.data.entity.ExpertDetailResult;

/**
 * Gson type token for HHModel<ExpertDetailResult>, keeping the generic type past erasure.
 */
class ExpertDetailDc$ExpertDetailConfig$1 extends TypeToken<HHModel<ExpertDetailResult>> {
    public ExpertDetailDc$ExpertDetailConfig$1() {
    }
}
