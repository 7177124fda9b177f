/*
 * Fetches a patient's user info as HHUserPro. getUserInfo reads the stored login token, builds a
 * type-0 AccountConfig, and passes it to the inherited request together with the caller's
 * callback.
 */
package com.galmenix.android.sdk.module.account;

import android.content.Context;

import app.common.CommonUtils;

import com.galmenix.android.sdk.base.controller.DataCallback;
import com.galmenix.android.sdk.base.controller.HHDataController;
import com.galmenix.android.sdk.tim.HhSdkUtils;

public final class HHUserDC extends HHDataController<HHUserPro> {
    public HHUserDC(Context context) {
        super(context);
    }

    public void getUserInfo(String patientId, DataCallback callback) {
        String loginUserToken = CommonUtils.getToken(mContext);
        // The patient id and the token both go into the params map, and no header map is passed.
        AccountConfig config = new AccountConfig(
                HhSdkUtils.createMap2("patientUuid", patientId, "loginUserToken", loginUserToken),
                null,
                0 /*hh_get_user_info*/);
        request(config, callback);
    }
}
