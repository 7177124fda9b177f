/*
 * Holds the doctor's details as one Serializable result object, under the field doctor.
 */
package com.galmenix.android.sdk.module.video.data.entity;

import com.galmenix.android.sdk.module.call.data.entity.HHDoctorInfo;

import java.io.Serializable;

public class ExpertDetailResult implements Serializable {
    public HHDoctorInfo doctor;
}
