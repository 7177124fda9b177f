package com.galmenix.android.sdk.module.rts.entity;

import java.io.Serializable;

/**
 * An invitation to a shared board in a consultation (conferenceType 2 opens a file), or its end:
 * command is "conference_begin" or "conference_end".
 */
public class HHRTSMessage implements Serializable {
    public String command;
    public String orderId;
    public int conferenceType;
    public String groupId;
    public String fileUrl;
}
