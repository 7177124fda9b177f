/*
 * Gson type token capturing HHModel<CallResult> so that generic response type can be parsed at
 * runtime.
 */
package com.galmenix.android.sdk.module.video.data;

import com.google.gson.reflect.TypeToken;
import com.galmenix.android.sdk.base.model.HHModel;
import com.galmenix.android.sdk.module.video.data.entity.CallResult;

class HangUpNet$InterruptHis$1 extends TypeToken<HHModel<CallResult>> {
    public HangUpNet$InterruptHis$1() {
    }
}
