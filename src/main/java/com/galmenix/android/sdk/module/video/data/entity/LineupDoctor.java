package com.galmenix.android.sdk.module.video.data.entity;

import com.galmenix.android.sdk.module.call.data.entity.HHDoctorInfo;

import java.io.Serializable;

/**
 * IM "call"/"dispatchDoctorByONS": the doctor assigned to the user waiting in line, and the order.
 */
public class LineupDoctor implements Serializable {
    public HHDoctorInfo doctor;
    public String orderId;
}
