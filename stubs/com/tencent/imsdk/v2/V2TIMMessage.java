package com.tencent.imsdk.v2;

/** Stand-in for Tencent IM's V2TIMMessage: one C2C message fetched from stubs/server. */
public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    private final String userID;
    private final long timestamp;
    private final int elemType;
    private final V2TIMCustomElem customElem;
    private final boolean read;

    V2TIMMessage(String userID, long timestamp, int elemType, byte[] data, boolean read) {
        this.userID = userID;
        this.timestamp = timestamp;
        this.elemType = elemType;
        this.customElem = elemType == V2TIM_ELEM_TYPE_CUSTOM ? new V2TIMCustomElem(data) : null;
        this.read = read;
    }

    /** The sender of a C2C message. */
    public String getUserID() {
        return userID;
    }

    /** Server time of sending, in seconds. */
    public long getTimestamp() {
        return timestamp;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public boolean isRead() {
        return read;
    }
}
