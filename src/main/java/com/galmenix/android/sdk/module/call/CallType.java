package com.galmenix.android.sdk.module.call;

/**
 * Who the call is for: the code goes out with the order (hh_video_call_type).
 */
public enum CallType {
    all(0),
    child(1);

    private final int code;

    CallType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
