package com.galmenix.android.sdk.module.call.data.entity;

import java.io.Serializable;

/**
 * The answer of /order/create: the order, the doctor already assigned (null while the user waits in
 * line), whether the user goes to a waiting room, and where to pay when the order needs it.
 */
public class Call implements Serializable {
    public HHDoctorInfo doctor;
    public Order order;
    public boolean isEnterWaitRoom;
    public String payUrl;
    public long realPatientUuid;

    public static class Order implements Serializable {
        public String orderid;
        public String orderType;
    }
}
