package app.compat;

import app.call.VideoViewModel;
import app.progress.UiHelper;
import app.rtc.CallRoomListener;

import com.galmenix.android.sdk.base.controller.DataCallback;

/**
 * The room id of the order (/order/getRoomId): the room is entered; source 1 (the user accepted the
 * doctor's call) enters with the accept pending, so the doctor hears ACCEPT on entry. Without a room
 * id the call ends.
 */
public final class RoomIdCallback implements DataCallback {
    public final VideoViewModel session;
    public final int source;

    public RoomIdCallback(VideoViewModel session, int source) {
        this.session = session;
        this.source = source;
    }

    @Override
    public void onResult(boolean success, String msg) {
        CallRoomListener room = (CallRoomListener) session.rtcController;
        if (room == null) return;
        if (success && session.roomIdData.mData != null) {
            room.chatId = session.roomIdData.mData;
            room.enterRoomForCall();
            if (source == 1) room.acceptPending = true;
        } else {
            UiHelper.showError(session.activity, msg);
            session.hangupWithReason("获取房间号失败");
        }
    }
}
