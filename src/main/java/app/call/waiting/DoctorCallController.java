package app.call.waiting;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galmenix.android.sdk.DrawableIds;
import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.model.HHCallInfo;
import com.galmenix.android.sdk.module.video.widget.calling.DoctorCallView;

import util.DeviceUtil;

/**
 * Doctor incoming-call screen; isCaller must be set before createView, because refreshInfo reads
 * it.
 */
public final class DoctorCallController extends CallInfoViewBase {
    public HHCallInfo callInfo;
    public DoctorCallView callView;
    public boolean isCaller;

    public DoctorCallController(Context context) {
        super(context);
    }

    @Override
    public final View createView() {
        DoctorCallView view = new DoctorCallView(context);
        callView = view;
        DoctorCallClickListener listener = new DoctorCallClickListener(this, 0);
        // Button and label share one listener, so tapping either acts the same.
        view.findViewById(IdRes.accept).setOnClickListener(listener);
        view.findViewById(IdRes.accept_tv).setOnClickListener(listener);

        callView.findViewById(IdRes.cancel).setOnClickListener(new DoctorCallClickListener(this, 1));

        listener = new DoctorCallClickListener(this, 2);
        callView.findViewById(IdRes.refuse).setOnClickListener(listener);
        callView.findViewById(IdRes.refuse_tv).setOnClickListener(listener);
        callView.setCaller(this.isCaller);
        // callView must be assigned before this call; refreshInfo does nothing while it is null.
        refreshInfo();
        if (callView.waitView != null) {
            callView.waitView.start();
        }
        return callView;
    }

    @Override
    public final void refreshInfo() {
        Log.i("initCallView", "initCallView");
        // Does nothing until both callInfo and createView have provided data and a view.
        if (callInfo != null && callView != null) {
            HHCallInfo callInfo = this.callInfo;
            DoctorCallView view = this.callView;
            TextView name = view.getDoctorName();
            TextView rate = view.getRateView();
            if (name != null && !TextUtils.isEmpty(callInfo.doctorName)) {
                name.setText(callInfo.doctorName);
            }

            // The rate line shows only for the caller with non-empty text. Otherwise it is made
            // INVISIBLE, which keeps its layout space.
            if (rate == null || TextUtils.isEmpty(callInfo.rateAndWorkYear) || !this.isCaller) {
                if (rate != null) {
                    rate.setVisibility(View.INVISIBLE);
                }
            } else {
                rate.setText(callInfo.rateAndWorkYear);
            }

            ImageView icon = this.callView.getDoctorIcon();
            if (icon != null) {
                Context context = this.context;
                // Pads in landscape fit the whole photo and portrait crops it. Phone landscape
                // keeps the scale type already set.
                if (DeviceUtil.isPad(context) && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                Glide.with(context).load(callInfo.photoUrl).apply(new RequestOptions()
                        .placeholder(DeviceUtil.isPad(this.context) ? DrawableIds.hp_call_default_loading_for_pad : DrawableIds.hp_call_default_loading)).into(icon);
            }
        }
    }

    @Override
    public final ImageView getIconView() {
        // Valid only after createView has set callView.
        return callView.getDoctorIcon();
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        return;
    }

    @Override
    public final void release() {
        // The session is cleared only when a view was created; stopWait below calls g.b() but
        // keeps the session.
        if (callView != null) {
            if (callView.waitView != null) {
                callView.waitView.stop();
            }
            session = null;
        }
    }

    @Override
    public final void stopWait() {
        if (callView != null && callView.waitView != null) {
            callView.waitView.stop();
        }
    }

    @Override
    public final void showMessage(String msg) {
        // Messages are dropped silently if the view or its text field is absent.
        if (callView != null && callView.desView != null) {
            callView.desView.setText(msg);
        }
    }
}
