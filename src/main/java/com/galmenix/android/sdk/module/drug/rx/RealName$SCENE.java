package com.galmenix.android.sdk.module.drug.rx;

public enum RealName$SCENE {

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

    private RealName$SCENE(String source) {
        this.value = source;
    }


}
