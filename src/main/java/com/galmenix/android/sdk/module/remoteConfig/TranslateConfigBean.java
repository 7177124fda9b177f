package com.galmenix.android.sdk.module.remoteConfig;

import java.io.Serializable;
import java.util.List;

/**
 * The translation languages from the remote setting app_wmp_translation.
 */
public class TranslateConfigBean implements Serializable {
    public List<LanguageItem> languageList;

    public static class LanguageItem implements Serializable {
        public String name;
        public String lang;
    }
}
