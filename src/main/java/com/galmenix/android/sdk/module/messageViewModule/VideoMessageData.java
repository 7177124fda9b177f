package com.galmenix.android.sdk.module.messageViewModule;

import com.galmenix.android.sdk.module.call.data.entity.HHDoctorInfo;

import java.io.Serializable;

/**
 * An IM call command (call, cancel) for an order, passed to the session observers.
 */
public class VideoMessageData implements Serializable {
    public String orderId;
    public HHDoctorInfo doctorInfo;
    public long uuid;
    public String command;

    public VideoMessageData(String orderId, HHDoctorInfo doctorInfo) {
        this.orderId = orderId;
        this.doctorInfo = doctorInfo;
    }
}
