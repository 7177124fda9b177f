/*
 * Gson TypeToken for HHModel<HHEmptyModel>, the response type reported by PointLogConfig.
 */
package com.galmenix.android.sdk.log;

import com.google.gson.reflect.TypeToken;
import com.galmenix.android.sdk.base.model.HHEmptyModel;
import com.galmenix.android.sdk.base.model.HHModel;

class PointConfigToken extends TypeToken<HHModel<HHEmptyModel>> {
}
