package com.galmenix.android.sdk.module.call.multi;

import java.io.Serializable;

/**
 * A family member who joins the call the user makes.
 */
public class HHOverHearer implements Serializable {
    public long uuid;
    public String name;
    public String photourl;
    public String userToken;
}
