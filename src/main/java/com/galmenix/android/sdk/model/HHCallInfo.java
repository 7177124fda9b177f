package com.galmenix.android.sdk.model;

import java.io.Serializable;

/**
 * What the calling views show of the doctor.
 */
public class HHCallInfo implements Serializable {
    public String doctorName;
    public String photoUrl;
    public String rateAndWorkYear;
}
