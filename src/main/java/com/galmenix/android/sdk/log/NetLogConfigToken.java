/*
 * Gson TypeToken for HHModel<HHEmptyModel>, which LogConfig uses for every configType except 0.
 */
package com.galmenix.android.sdk.log;

import com.google.gson.reflect.TypeToken;
import com.galmenix.android.sdk.base.model.HHEmptyModel;
import com.galmenix.android.sdk.base.model.HHModel;

class NetLogConfigToken extends TypeToken<HHModel<HHEmptyModel>> {
}
