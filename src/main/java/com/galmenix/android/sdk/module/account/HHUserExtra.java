package com.galmenix.android.sdk.module.account;

import java.io.Serializable;

/**
 * A minor's guardian, who stands in for the face check.
 */
public class HHUserExtra implements Serializable {
    public String guardianName;
    public String guardianCardInfo;
}
