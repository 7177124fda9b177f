package com.galmenix.android.sdk.base.user;

import java.io.Serializable;

/**
 * A signed-in person as the server knows them: uuid, IM signature and phone.
 */
public class HHUser implements Serializable {
    public long uuid;
    public String tencentUserSign;
    public String phoneNum;
    /** The logo of the user's company, shown as the watermark of the call. */
    public String companyLogo;
}
