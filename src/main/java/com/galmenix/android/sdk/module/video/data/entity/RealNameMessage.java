package com.galmenix.android.sdk.module.video.data.entity;

/**
 * The real-name step's answer, sent as JSON to the doctor's side of the call: code 1 when the
 * details were submitted, 2 when the user closed the dialog.
 */
public class RealNameMessage {
    public String callId;
    public int code;
    public String orderId;

    public RealNameMessage(String callId, int code, String orderId) {
        this.callId = callId;
        this.code = code;
        this.orderId = orderId;
    }
}
