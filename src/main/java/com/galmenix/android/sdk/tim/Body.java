package com.galmenix.android.sdk.tim;

import java.io.Serializable;

/**
 * The JSON body of an IM custom message between the app and the doctor's side: a command for an
 * order, with the sender's uuid (and the language of a translate command).
 */
public class Body implements Serializable {
    public String command;
    public String orderId;
    public long uuid;
    public long fromUuid;
    public String language;

    public Body() {
    }

    public Body(String command, String orderId) {
        this.command = command;
        this.orderId = orderId;
    }
}
