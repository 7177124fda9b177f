/*
 * Kind of device the SDK runs on; HHSDKOptions stores the choice.
 */
package com.galmenix.android.sdk.config;

public enum DeviceType {
    NORMAL, SOUND
}
