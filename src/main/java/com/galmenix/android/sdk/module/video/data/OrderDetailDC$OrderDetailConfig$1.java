/*
 * Gson type token capturing HHModel<OrderInfoResult> so that generic response type can be parsed
 * at runtime.
 */
package com.galmenix.android.sdk.module.video.data;

import com.google.gson.reflect.TypeToken;
import com.galmenix.android.sdk.base.model.HHModel;
import com.galmenix.android.sdk.module.video.data.entity.OrderInfoResult;

class OrderDetailDC$OrderDetailConfig$1 extends TypeToken<HHModel<OrderInfoResult>> {
    public OrderDetailDC$OrderDetailConfig$1() {
    }
}
