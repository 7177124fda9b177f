/*
 * Shows the doctor waiting room. createView builds a WaitingRoomView, wires its cancel and
 * change-doctor buttons to WaitingActionListener kinds 0 and 1, and fills in the doctor's name and
 * photo from callInfo when it is set. Status text and queue counts that arrive before the view
 * exists are kept in pendingStatus, pendingCurrent and pendingTotal, and createView replays them
 * through the view's post queue. callInfo must be assigned before createView for the doctor
 * details to appear.
 */
package app.call.waiting;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.galmenix.callbacks.TaskRunnable;
import util.DeviceUtil;
import app.log.Logger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galmenix.android.sdk.DrawableIds;
import com.galmenix.android.sdk.model.HHCallInfo;
import com.galmenix.android.sdk.module.video.widget.calling.WaitingRoomView;

public final class WaitingRoomCall extends CallInfoViewBase {
    public WaitingRoomView waitingRoomView;
    /**
     * Queue position and queue length held until the view exists; zero in both means there is
     * nothing to replay.
     */
    public int pendingCurrent;
    public int pendingTotal;
    public HHCallInfo callInfo;
    public String pendingStatus;

    public WaitingRoomCall(Context context) {
        super(context);
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
    }

    @Override
    public final void release() {
        session = null;
    }

    @Override
    public final void showMessage(final String msg) {
        if (waitingRoomView != null) {
            waitingRoomView.post(new TaskRunnable(8, this, msg));
        } else {
            pendingStatus = msg;
        }
    }

    @Override
    public final void refreshInfo() {
    }

    @Override
    public final void stopWait() {
    }

    @Override
    public final ImageView getIconView() {
        // Returns null until createView has run.
        if (waitingRoomView != null)
            return waitingRoomView.getDoctorIcon();
        return null;
    }

    @Override
    public final View createView() {
        Logger.error("get Waiting call view");
        waitingRoomView = new WaitingRoomView(context);
        waitingRoomView.setCancleListener(new WaitingActionListener(this, 0));
        waitingRoomView.setChangeDoctorListener(new WaitingActionListener(this, 1));
        if (callInfo != null && waitingRoomView != null) {
            waitingRoomView.setDoctorName(callInfo.doctorName);
            ImageView iconView = waitingRoomView.getDoctorIcon();
            if (iconView != null) {
                boolean pad = DeviceUtil.isPad(context);
                // Only a tablet in landscape switches the photo to CENTER_INSIDE, which fits the
                // whole image in the icon bounds; every other case keeps the view's own scale
                // type.
                if (pad && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
                Glide.with(context).load(callInfo.photoUrl)
                        .apply(new RequestOptions().placeholder(pad ? DrawableIds.hp_call_default_loading_for_pad : DrawableIds.hp_call_default_loading)).into(iconView);
            }
        }
        if (pendingCurrent > 0 || pendingTotal > 0) {
            if (waitingRoomView != null) {
                waitingRoomView.post(new LineupUpdateTask(this, pendingCurrent, pendingTotal));
            }
            // Reset after posting so a later createView does not replay the same counts. For
            // example, current 3 and total 10 are posted once and then become 0 and 0.
            pendingCurrent = 0;
            pendingTotal = 0;
        }
        if (pendingStatus != null && waitingRoomView != null) {
            waitingRoomView.post(new TaskRunnable(8, this, pendingStatus));
        }
        return waitingRoomView;
    }
}
