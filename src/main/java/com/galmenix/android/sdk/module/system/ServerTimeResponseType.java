/*
 * Gson TypeToken for HHModel<HHTimeModel>, the type InitTimeRequest responses decode to.
 */
package com.galmenix.android.sdk.module.system;

import com.google.gson.reflect.TypeToken;
import com.galmenix.android.sdk.base.model.HHModel;

class ServerTimeResponseType extends TypeToken<HHModel<HHTimeModel>> {
}
