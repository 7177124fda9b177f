package com.galmenix.android.sdk.video.multi.entity;

import com.galmenix.android.sdk.module.account.HHUserPro;
import com.galmenix.android.sdk.module.call.data.entity.HHDoctorInfo;

import java.io.Serializable;

/**
 * A running multi-person call: who called, which doctor, and whether joining is too late.
 */
public class MultiOrderInfo implements Serializable {
    public String orderId;
    public HHUserPro callUser;
    public HHDoctorInfo doctor;
    public boolean timeout;

    public boolean isTimeout() {
        return timeout;
    }
}
