/*
 * Gson type token for the sdk service config response, HHModel<RemoteConfig>.
 */
package com.galmenix.android.sdk.module.remoteConfig;

import com.google.gson.reflect.TypeToken;
import com.galmenix.android.sdk.base.model.HHModel;

class SdkServiceConfigTypeToken extends TypeToken<HHModel<RemoteConfig>> {
    public SdkServiceConfigTypeToken() {
    }
}
