package com.galmenix.android.sdk.config;

/** The push setting of HHSDKOptions; the SDK keeps it without reading it. */
public class HHPushConfig {
}
