/*
 * Gson TypeToken for HHModel<QrCode>, the decode type of operation 0.
 */
package com.galmenix.android.sdk.module.uploader;

import com.google.gson.reflect.TypeToken;
import com.galmenix.android.sdk.base.model.HHModel;

class QrCodeResponseType extends TypeToken<HHModel<QrCode>> {
}
