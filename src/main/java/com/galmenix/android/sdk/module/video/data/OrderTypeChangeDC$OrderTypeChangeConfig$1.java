/*
 * Gson type token capturing HHModel<HHEmptyModel> so that generic response type can be parsed at
 * runtime.
 */
package com.galmenix.android.sdk.module.video.data;

import com.google.gson.reflect.TypeToken;
import com.galmenix.android.sdk.base.model.HHEmptyModel;
import com.galmenix.android.sdk.base.model.HHModel;

class OrderTypeChangeDC$OrderTypeChangeConfig$1 extends TypeToken<HHModel<HHEmptyModel>> {
    public OrderTypeChangeDC$OrderTypeChangeConfig$1() {
    }
}
