/*
 * Anonymous TypeToken subclass that keeps the full generic type HHModel<OcrResult> available to
 * Gson.
 */
package com.galmenix.android.sdk.module.realname.data;

import com.google.gson.reflect.TypeToken;
import com.galmenix.android.sdk.base.model.HHModel;

class OcrConfig$1 extends TypeToken<HHModel<OcrResult>> {
}
