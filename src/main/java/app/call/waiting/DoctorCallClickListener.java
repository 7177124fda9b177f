/*
 * Routes button clicks on a doctor call panel to the call session, which is read from the owner at
 * click time, so a session set or cleared after construction takes effect on the next click.
 */
package app.call.waiting;

import android.view.View;

import app.call.VideoViewModel;
import app.rtc.CallRoomListener;

import com.galmenix.android.sdk.tim.HhSdkUtils;

/**
 * Mode 0 accepts, mode 1 cancels with an empty reason, and any other mode refuses. Each action is
 * skipped while HhSdkUtils.isDoubleClick() returns true.
 */
public final class DoctorCallClickListener implements View.OnClickListener {
    public final DoctorCallController owner;
    public final int mode;

    public DoctorCallClickListener(DoctorCallController owner, int operation) {
        mode = operation;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                if (!HhSdkUtils.isDoubleClick()) {
                    // The session is read fresh on each click; a null session, for example after
                    // the owner clears it, turns the click into a no-op.
                    VideoViewModel session = owner.session;
                    if (session != null) {
                        session.notifyAccept();
                    }
                }
                break;
            }
            case 1: {
                if (!HhSdkUtils.isDoubleClick()) {
                    VideoViewModel session = owner.session;
                    if (session != null) {
                        session.hangupWithReason("");
                    }
                }
                break;
            }
            default: {
                if (!HhSdkUtils.isDoubleClick()) {
                    VideoViewModel session = owner.session;
                    // Both the session and its rtcController must exist, otherwise the refusal is
                    // dropped without any feedback.
                    if (session != null && session.rtcController != null) {
                        // Refusing goes through the room listener rather than the session. The
                        // reason is stored on the listener before cancelCall(true) so that the
                        // cancel carries it. The cast throws ClassCastException if rtcController
                        // is not a CallRoomListener.
                        CallRoomListener listener = (CallRoomListener) session.rtcController;
                        listener.hangupReason = "拒绝接听";
                        listener.cancelCall(true);
                    }
                }
                break;
            }
        }
    }
}
