/*
 * Listener with start and finish hooks for a configuration load.
 */
package com.galmenix.android.sdk.module.remoteConfig;

public interface ConfigCallback {
    void onStart();
    void onFinish();
}
