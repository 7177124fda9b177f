/*
 * Runs one of three deferred call-room actions picked by the action code given at construction,
 * working directly on the shared CallRoomListener fields. Code 0 flags the front camera and
 * switches camera. Code 1 fills and sends the room's camera message, then reposts
 * room.sendTimeoutTask on room.handler. Any other code calls showTranslation.
 */
package app.rtc;

import com.galmenix.android.sdk.module.call.data.entity.HHDoctorInfo;
import com.galmenix.android.sdk.tim.CameraMessage;

import app.call.VideoViewModel;
import app.log.Logger;
import app.text.ErrorText;

/**
 * Deferred actions posted by the call room: camera switch, the repeating
 * camera message loop, and the fallback room action.
 */
public final class CameraLoopTask implements Runnable {

    public final int action;
    public final CallRoomListener room;

    public CameraLoopTask(CallRoomListener room, int action) {
        this.action = action;
        this.room = room;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                room.frontCamera = true;
                room.switchCamera2();
                break;
            case 1:
                try {
                    // Sending needs both a camera message and a chat. If either is null nothing is
                    // sent, but the repost below still runs.
                    CameraMessage cameraMessage = room.cameraMessage;
                    if (cameraMessage != null) {
                        VideoViewModel chat = room.chat;
                        if (chat != null) {
                            HHDoctorInfo doctorInfo = chat.doctorInfo;
                            if (doctorInfo != null) {
                                // With no doctor info, the message keeps whatever doctorUuid it
                                // already held.
                                cameraMessage.doctorUuid = doctorInfo.login.uuid;
                            }
                            cameraMessage.callInfo = VideoViewModel.buildCallParams(chat);
                            cameraMessage.send();
                        }
                    }
                } catch (Exception e) {
                    // A failed send is only logged. The repost after this catch still happens, so
                    // one error does not end the loop.
                    Logger.error(ErrorText.format(e, new StringBuilder("doSendCameraMessage error:")));
                }
                // Reschedule while the loop is running.
                if (room.snapshotMode) {
                    try {
                        // The 5000 ms delay sets the loop period. The loop ends once snapshotMode
                        // is false when a run reaches this check.
                        room.handler.postDelayed(room.sendTimeoutTask, 5000);
                    } catch (Exception e) {
                        Logger.error(ErrorText.format(e, new StringBuilder("startCameraLoop error:")));
                    }
                }
                break;
            default:
                room.showTranslation();
                break;
        }
    }
}
