/*
 * Gson TypeToken for HHModel<HHEmptyModel>, the response type LogConfig uses for type 0.
 */
package com.galmenix.android.sdk.log;

import com.google.gson.reflect.TypeToken;
import com.galmenix.android.sdk.base.model.HHEmptyModel;
import com.galmenix.android.sdk.base.model.HHModel;

class LogConfigToken extends TypeToken<HHModel<HHEmptyModel>> {
}
