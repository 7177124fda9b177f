package com.galmenix.android.sdk.module.video.data.entity;

import java.io.Serializable;

/**
 * The answer of /v2/orderByUser/hangUp: a question when the server asks for an evaluation.
 */
public class CallResult implements Serializable {
    public String orderId;
    public Object question;
}
