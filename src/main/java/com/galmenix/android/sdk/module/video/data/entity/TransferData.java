package com.galmenix.android.sdk.module.video.data.entity;

import com.galmenix.android.sdk.module.call.data.entity.HHDoctorInfo;

import java.io.Serializable;

/**
 * IM "transfer"/"agent_transfer": the order handed to another doctor.
 */
public class TransferData implements Serializable {
    public String command;
    public String orderId;
    public HHDoctorInfo doctor;
}
