package com.galmenix.android.sdk.module.call.data.entity;

import java.io.Serializable;

/**
 * A created order: its id and room, whom it is for, and the page to pay on when it needs paying.
 */
public class Call implements Serializable {
    public String orderId;
    public long roomId;
    public long realPatientUuid;
    public String payUrl;
}
