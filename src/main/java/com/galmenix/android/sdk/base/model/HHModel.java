package com.galmenix.android.sdk.base.model;

import java.io.Serializable;

/**
 * The envelope of every answer: status 200 means success and data holds the payload; any other
 * status is an error told in message.
 */
public class HHModel<T> implements Serializable {
    public static final int STATUS_OK = 200;

    public int status;
    public String message;
    public T data;

    public boolean isSuccess() {
        return status == STATUS_OK;
    }
}
