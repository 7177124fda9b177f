/*
 * Gson TypeToken for HHModel<HHUserPro>, the response type of AccountConfig type 0.
 */
package com.galmenix.android.sdk.module.account;

import com.google.gson.reflect.TypeToken;
import com.galmenix.android.sdk.base.model.HHModel;

class HHGetUserInfoConfigToken extends TypeToken<HHModel<HHUserPro>> {
}
