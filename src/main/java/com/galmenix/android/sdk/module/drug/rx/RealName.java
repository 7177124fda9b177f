package com.galmenix.android.sdk.module.drug.rx;

/**
 * Real-name verification: SCENE is where it is asked for, sent as its value.
 */
public final class RealName {
public enum SCENE {

    CALL("call"),
    DEFAULT("default"),
    HOME("home"),
    FAMILY("family"),
    OTC("otc"),
    RX("rx"),
    MORE("home_more_sdk"),
    LVTONG("lv_tong"),

    ;

    /**
     * This string is sent as the scene; MORE and LVTONG differ from their names.
     */
    public String value;

    SCENE(String source) {
        this.value = source;
    }


}
}
