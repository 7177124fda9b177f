/*
 * A serializable pair of a signalling channel id and a room chat id, built through the create
 * factory.
 */
package com.galmenix.android.sdk.video.multi.entity;

import java.io.Serializable;

public class RoomInfo implements Serializable {
    public String mSignallingChannelId;
    public long mRoomChatId;

    public static RoomInfo create(String roomId, long roomChatId) {
        RoomInfo info = new RoomInfo();
        info.mSignallingChannelId = roomId;
        info.mRoomChatId = roomChatId;
        return info;
    }
}
