package com.galmenix.android.sdk.module.remoteConfig;

import java.io.Serializable;

/**
 * One translation language offered in a call; flag names it to the translator.
 */
public class TranslateBean implements Serializable {
    public String flag;
    public String name;
    public boolean isSelected;
}
