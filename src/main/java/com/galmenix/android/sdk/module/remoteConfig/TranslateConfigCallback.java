/*
 * Receives either an error message or a parsed translation configuration.
 */
package com.galmenix.android.sdk.module.remoteConfig;

public interface TranslateConfigCallback {
    void onError(String error);
    void onSuccess2(TranslateConfigBean config);
}
