/*
 * Gson TypeToken capturing HHModel<HHEmptyModel>, the type that ShareCardRequest responses decode
 * to.
 */
package com.galmenix.android.sdk.module.share;

import com.google.gson.reflect.TypeToken;
import com.galmenix.android.sdk.base.model.HHEmptyModel;
import com.galmenix.android.sdk.base.model.HHModel;

class ShareNetResponseType extends TypeToken<HHModel<HHEmptyModel>> {
}
