/*
 * Gson TypeToken subclass capturing HHModel<CheckRoomInDc.CheckRoomResult> for RoomCheckConfig.
 */
package com.galmenix.android.sdk.module.home.data;

import com.google.gson.reflect.TypeToken;
import com.galmenix.android.sdk.base.model.HHModel;

class RoomCheckResultType extends TypeToken<HHModel<CheckRoomInDc.CheckRoomResult>> {
}
