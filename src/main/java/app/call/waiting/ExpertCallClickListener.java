/*
 * Routes clicks on an expert call panel's accept and refuse controls to the session held by
 * ExpertCallController, reading it at click time so later changes to the session apply.
 */
package app.call.waiting;

import android.view.View;

import app.call.VideoViewModel;
import app.rtc.CallRoomListener;

import com.galmenix.android.sdk.tim.HhSdkUtils;

/**
 * Mode 0 accepts; any other mode refuses with a fixed reason. Both are skipped while HhSdkUtils.isDoubleClick()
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
                if (!HhSdkUtils.isDoubleClick()) {
                    // A null session, for example after release, makes the accept click do
                    // nothing.
                    VideoViewModel session = owner.session;
                    if (session != null) {
                        session.notifyAccept();
                    }
                }
                break;
            }
            default: {
                if (!HhSdkUtils.isDoubleClick()) {
                    VideoViewModel session = owner.session;
                    if (session != null && session.rtcController != null) {
                        // The refusal reason is set on the room listener before cancelCall(true)
                        // so the cancel carries it; without an rtcController nothing happens.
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
