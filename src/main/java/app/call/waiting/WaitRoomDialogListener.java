/*
 * Handles the two choices of a waiting-room dialog. Mode 0 hangs up with a fixed reason string,
 * and any other mode starts a call to another doctor. The session is read from the owning panel at
 * click time, and both actions are skipped while it is null.
 */
package app.call.waiting;

import android.content.DialogInterface;

import app.call.VideoViewModel;
import app.call.controller.BaseChatController;
import app.call.controller.ChangeDoctorCallback;

public final class WaitRoomDialogListener implements DialogInterface.OnClickListener {
    public final CallInfoViewBase owner;
    public final int mode;

    public WaitRoomDialogListener(CallInfoViewBase owner, int operation) {
        mode = operation;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                VideoViewModel session = owner.session;
                if (session != null) {
                    session.hangupWithReason("用户候诊室取消等待");
                }
                break;
            default:
                session = owner.session;
                if (session != null) {
                    // The flag is set before the new call request is built and sent. The old call
                    // is reported as hung up, with its own fixed reason, only after the request
                    // has been issued. ChangeDoctorCallback, bound to the same chat controller, is
                    // passed as the request's callback.
                    session.isCallTypeAll = true;
                    BaseChatController chatController = session.getChatView();
                    chatController.getCallDc().call(chatController.session.createCallRequest(), new ChangeDoctorCallback(chatController));
                    session.reportHangup("用户候诊室选择其他医生");
                }
        }
    }
}
