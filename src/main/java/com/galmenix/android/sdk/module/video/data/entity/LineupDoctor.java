package com.galmenix.android.sdk.module.video.data.entity;

import com.galmenix.android.sdk.module.call.data.entity.HHDoctorInfo;

import java.io.Serializable;

/**
 * Sent while queueing: the doctor who takes the call and the new order.
 */
public class LineupDoctor implements Serializable {
    public HHDoctorInfo doctor;
    public String orderId;
}
