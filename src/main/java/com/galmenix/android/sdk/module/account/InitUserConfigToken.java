/*
 * Gson TypeToken for HHModel<UserExtension>, the response type of AccountConfig type 1.
 */
package com.galmenix.android.sdk.module.account;

import com.google.gson.reflect.TypeToken;
import com.galmenix.android.sdk.base.model.HHModel;
import com.galmenix.android.sdk.base.user.UserExtension;

class InitUserConfigToken extends TypeToken<HHModel<UserExtension>> {
}
