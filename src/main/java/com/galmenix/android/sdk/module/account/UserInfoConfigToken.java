/*
 * Gson TypeToken for HHModel<HHUserPro>, which AccountConfig uses for unlisted types.
 */
package com.galmenix.android.sdk.module.account;

import com.google.gson.reflect.TypeToken;
import com.galmenix.android.sdk.base.model.HHModel;

class UserInfoConfigToken extends TypeToken<HHModel<HHUserPro>> {
}
