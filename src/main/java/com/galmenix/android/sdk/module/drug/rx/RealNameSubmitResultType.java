/*
 * Gson TypeToken subclass capturing HHModel<HHEmptyModel>; RxBuyConfig expects it for its type 0
 * request.
 */
package com.galmenix.android.sdk.module.drug.rx;

import com.google.gson.reflect.TypeToken;
import com.galmenix.android.sdk.base.model.HHEmptyModel;
import com.galmenix.android.sdk.base.model.HHModel;

class RealNameSubmitResultType extends TypeToken<HHModel<HHEmptyModel>> {
}
