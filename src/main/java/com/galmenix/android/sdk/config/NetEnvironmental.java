package com.galmenix.android.sdk.config;

import options.AppConfig;

public class NetEnvironmental {
    /**
     * Read on every call, so a change to AppConfig.isTest switches later URL choices in the log
     * requests.
     */
    public static boolean isTest(){
        return AppConfig.isTest;
    }
}
