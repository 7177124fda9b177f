package com.galmenix.android.sdk.module.video.data.entity;

import java.io.Serializable;

/**
 * The answer to a hang-up or status change; question is the evaluation to offer, if any.
 */
public class CallResult implements Serializable {
    public String orderId;
    public Object question;
}
