package com.galmenix.android.sdk.module.video.data;

import com.google.gson.reflect.TypeToken;
import com.galmenix.android.sdk.base.model.HHModel;
import com.galmenix.android.sdk.module.call.data.entity.HHDoctorInfo;

/**
 * Gson type token for HHModel<HHDoctorInfo>, keeping the generic type past erasure.
 */
class DoctorDetailDC$FamDetailConfig$1 extends TypeToken<HHModel<HHDoctorInfo>> {
  public DoctorDetailDC$FamDetailConfig$1() {
  }
}
