/*
 * Shows a queue screen. createView builds a LineupView, wires its cancel button to a ClickListener
 * bound to this object, picks a pad or phone image for the ad slot, and starts the WaitView.
 * stopWait and release both stop that WaitView, and release also drops the session. showMessage
 * writes straight to the tips text and does nothing when the view or its tips view is missing,
 * because nothing is buffered.
 */
package app.call.waiting;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import util.DeviceUtil;
import app.upload.ClickListener;
import com.galmenix.android.sdk.DrawableIds;
import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.module.video.widget.calling.LineupView;
import com.galmenix.android.sdk.uikit.widget.WaitView;

public final class LineupWaitingCall extends CallInfoViewBase {
    public LineupView lineupView;

    public LineupWaitingCall(Context context) {
        super(context);
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
    }

    @Override
    public final void release() {
        session = null;
        if (lineupView != null && lineupView.waitView != null) {
            lineupView.waitView.stop();
        }
    }

    @Override
    public final void showMessage(String msg) {
        if (lineupView == null || lineupView.tipsView == null) return;
        // A null or empty message keeps the current tip text instead of blanking it.
        if (!TextUtils.isEmpty(msg)) {
            lineupView.tipsView.setText(msg);
        }
    }

    @Override
    public final void refreshInfo() {
    }

    @Override
    public final void stopWait() {
        if (lineupView != null && lineupView.waitView != null) {
            lineupView.waitView.stop();
        }
    }

    @Override
    public final ImageView getIconView() {
        return null;
    }

    @Override
    public final View createView() {
        lineupView = new LineupView(context);
        ClickListener cl = new ClickListener(this, 7);
        lineupView.findViewById(IdRes.cancel).setOnClickListener(cl);
        if (lineupView.adView != null) {
            // Tablets get their own image resource, and every other device gets the default one.
            if (DeviceUtil.isPad(lineupView.getContext())) {
                lineupView.adView.setImageResource(DrawableIds.hp_line_up_image_for_pad);
            } else {
                lineupView.adView.setImageResource(DrawableIds.hp_line_up_image);
            }
        }
        WaitView waitView = lineupView.waitView;
        if (waitView != null) {
            // Started here; stopWait and release are the calls that stop it.
            waitView.start();
        }
        return lineupView;
    }
}
