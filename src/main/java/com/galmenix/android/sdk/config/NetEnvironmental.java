package com.galmenix.android.sdk.config;

import config.AppConfig;

public class NetEnvironmental {
    /**
     * Read on every call, so a change to AppConfig.devMode switches later URL choices in the log
     * requests.
     */
    public static boolean isTest(){
        return AppConfig.devMode;
    }
}
