package app.call.waiting;

import android.view.View;

import app.call.VideoViewModel;
import app.rtc.CallRoomListener;

import com.galmenix.android.sdk.tim.i_2;

/**
 * Mode 0 accepts; any other mode refuses with a fixed reason. Both are skipped while i_2.t()
 * returns true.
 */
public final class ExpertCallClickListener implements View.OnClickListener {
    public final ExpertCallController owner;
    public final int mode;

    public ExpertCallClickListener(ExpertCallController owner, int operation) {
        mode = operation;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                if (!i_2.t()) {
                    VideoViewModel session = owner.session;
                    if (session != null) {
                        session.acceptCall();
                    }
                }
                break;
            }
            default: {
                if (!i_2.t()) {
                    VideoViewModel session = owner.session;
                    if (session != null && session.callHost != null) {
                        // Assumes callHost is a CallRoomListener; the reason must be set before
                        // hangup(true).
                        CallRoomListener listener = (CallRoomListener) session.callHost;
                        listener.hangupReason = "拒绝接听";
                        listener.hangup(true);
                    }
                }
                break;
            }
        }
    }
}
