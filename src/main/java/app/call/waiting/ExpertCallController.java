/*
 * Builds and drives the expert call panel. createView creates an ExpertCallView, wires its accept
 * and refuse controls to ExpertCallClickListener instances, fills in the name and photo from
 * callInfo, and starts the waiting animation. callInfo is a public field: set it before
 * createView, or call refreshInfo afterwards, for the data to show. stopWait and release both stop
 * that animation, and release also clears the session so later clicks do nothing.
 */
package app.call.waiting;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galmenix.android.sdk.DrawableIds;
import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.model.HHCallInfo;
import com.galmenix.android.sdk.module.video.widget.calling.ExpertCallView;

import app.log.Logger;
import util.DeviceUtil;

public final class ExpertCallController extends CallInfoViewBase {
    public HHCallInfo callInfo;
    public ExpertCallView callView;

    public ExpertCallController(Context context) {
        super(context);
    }

    @Override
    public final View createView() {
        ExpertCallView view = new ExpertCallView(context);
        callView = view;
        try {
            // One listener instance is shared by the icon and text variant of each button, so both
            // trigger the same action.
            ExpertCallClickListener listener = new ExpertCallClickListener(this, 0);
            view.findViewById(IdRes.expert_accept).setOnClickListener(listener);
            view.findViewById(IdRes.accept_tv).setOnClickListener(listener);

            listener = new ExpertCallClickListener(this, 1);
            callView.findViewById(IdRes.expert_refuse).setOnClickListener(listener);
            callView.findViewById(IdRes.refuse_tv).setOnClickListener(listener);
            refreshInfo();
            if (callView.waitView != null) {
                callView.waitView.start();
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return callView;
    }

    @Override
    public final void refreshInfo() {
        // Returns without change until both callInfo and the view exist, so calling it before
        // createView has no effect.
        if (callInfo != null && callView != null) {
            HHCallInfo callInfo = this.callInfo;
            ExpertCallView view = this.callView;
            TextView name = view.getExpertName();
            // An empty name leaves the view's existing text in place rather than blanking it.
            if (name != null && !TextUtils.isEmpty(callInfo.doctorName)) {
                name.setText(callInfo.doctorName);
            }

            ImageView icon = this.callView.getExpertIcon();
            if (icon != null) {
                Context context = this.context;
                // On a tablet in landscape the photo is scaled to fit inside the icon bounds;
                // otherwise the icon keeps its own scale type.
                if (DeviceUtil.isPad(context) && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
                // The default chat icon is shown as a placeholder while the photo loads.
                Glide.with(context).load(callInfo.photoUrl).apply(new RequestOptions()
                        .placeholder(DrawableIds.hh_chat_default_icon)).into(icon);
            }
        }
    }

    @Override
    public final ImageView getIconView() {
        return null;
    }

    @Override
    public final void showMessage(String msg) {
        return;
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        return;
    }

    @Override
    public final void release() {
        // Clearing the session first makes any click arriving afterwards a no-op in
        // ExpertCallClickListener.
        session = null;
        if (callView != null && callView.waitView != null) {
            callView.waitView.stop();
        }
    }

    @Override
    public final void stopWait() {
        if (callView != null && callView.waitView != null) {
            callView.waitView.stop();
        }
    }

}
