package com.galmenix.android.sdk.module.drug.rx;

public final class RealNameParams {
    public String name = null;
    public String idCard = null;
    public String phone = null;
    public String address = null;
    public String token;
    /** The kind of ID in idCard; the request sends "ID_CARD" when it is empty. */
    public String certificatesType;
    /**
     * Defaults to "default"; set another RealName.SCENE value to change it.
     */
    public String scene = RealName.SCENE.DEFAULT.value;
}
