package com.galmenix.android.sdk.module.remoteConfig;

import java.io.Serializable;

/**
 * One remote setting: its key and its value (often JSON text).
 */
public class HHConfigResultData implements Serializable {
    public String itemKey;
    public String itemValue;
}
