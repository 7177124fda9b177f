/*
 * Gson TypeToken subclass capturing HHModel<HHUserPro>; RxBuyConfig returns it for every type
 * except 0 and 1.
 */
package com.galmenix.android.sdk.module.drug.rx;

import com.google.gson.reflect.TypeToken;
import com.galmenix.android.sdk.base.model.HHModel;
import com.galmenix.android.sdk.module.account.HHUserPro;

class CheckUserInfoByTokenResultType extends TypeToken<HHModel<HHUserPro>> {}
