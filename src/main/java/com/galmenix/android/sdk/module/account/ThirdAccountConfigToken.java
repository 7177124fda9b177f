/*
 * Gson TypeToken for HHModel<ThirdCallback>, the response type of AccountConfig type 2.
 */
package com.galmenix.android.sdk.module.account;

import com.google.gson.reflect.TypeToken;
import com.galmenix.android.sdk.base.model.HHModel;

class ThirdAccountConfigToken extends TypeToken<HHModel<ThirdCallback>> {
}
