package com.galmenix.android.sdk.module.call.data.entity;

import java.io.Serializable;

/**
 * A doctor's login identity; uuid is their id in calls and IM.
 */
public class HHLoginModel implements Serializable {
    public long uuid;
}
