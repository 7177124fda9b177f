/*
 * Doctor-side call screen that inflates the calling layout, keeps references to its text, icon,
 * wait and button views, and exposes some of them through getters. The constructor restyles the
 * cancel buttons when the app runs in doctor or expert mode. setCaller then switches the screen
 * between the outgoing and incoming state by toggling which bottom bar, cancel button and hint
 * text are shown. Both steps depend on AppConfig's mode checks, so the mode must be settled before
 * the view is built.
 */
package com.galmenix.android.sdk.module.video.widget.calling;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galmenix.android.sdk.DrawableIds;
import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.LayoutRes;
import com.galmenix.android.sdk.StringResIds;
import com.galmenix.android.sdk.uikit.widget.WaitView;

import config.AppConfig;

public class DoctorCallView extends FrameLayout {
    public final TextView desView;
    public final ImageView iconView;
    public final TextView nameView;
    public final View bottomView;
    public final View bottomTvView;
    public final Button cancelButton;
    public final WaitView waitView;
    public final Button cancelMultiButton;
    public final TextView rateView;

    public DoctorCallView(@NonNull Context context) {
        super(context);
        inflate(getContext(), LayoutRes.hh_doctor_calling_layout, this);
        desView = findViewById(IdRes.des);
        iconView = findViewById(IdRes.icon);
        nameView = findViewById(IdRes.name);
        bottomView = findViewById(IdRes.calling_bottom);
        bottomTvView = findViewById(IdRes.calling_bottom_tv);
        cancelButton = findViewById(IdRes.cancel);
        waitView = findViewById(IdRes.wait);
        cancelMultiButton = findViewById(IdRes.cancel_multi);
        rateView = findViewById(IdRes.hh_calling_rate);

        // In doctor or expert mode, both cancel buttons get the refuse drawable as their top
        // compound drawable. The icon is scaled to fit inside its bounds without cropping.
        if (AppConfig.isDoctorMode() || AppConfig.isExpertMode()) {
            if (getContext() != null) {
                Drawable refuse = getContext().getResources().getDrawable(DrawableIds.hp_doctor_refuse_tv_btn);
                Drawable confirm = getContext().getResources().getDrawable(DrawableIds.hp_doctor_receive_tv_btn);
                cancelButton.setCompoundDrawablesWithIntrinsicBounds(null, refuse, null, null);
                cancelMultiButton.setCompoundDrawablesWithIntrinsicBounds(null, refuse, null, null);
                iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
        }
    }

    public ImageView getDoctorIcon() {
        return iconView;
    }

    public TextView getDoctorName() {
        return nameView;
    }

    public TextView getRateView() {
        return rateView;
    }

    /**
     * 是否为呼叫者
     */
    public void setCaller(boolean isCaller) {
        // For a caller, both bottom bars are hidden and only the single cancel button stays, with
        // the waiting-to-connect text. For a callee, exactly one bottom bar is shown (the text
        // variant in doctor mode, the other otherwise) and the cancel button is hidden.
        // cancelMultiButton is left unchanged in both cases.
        if (isCaller) {
            bottomView.setVisibility(GONE);
            bottomTvView.setVisibility(GONE);
            cancelButton.setVisibility(VISIBLE);
            desView.setText(StringResIds.hh_av_waiting_connect);
        } else {
            if (AppConfig.isDoctorMode()) {
                bottomTvView.setVisibility(VISIBLE);
                bottomView.setVisibility(GONE);
            } else {
                bottomView.setVisibility(VISIBLE);
                bottomTvView.setVisibility(GONE);
            }
            cancelButton.setVisibility(GONE);
            desView.setText(StringResIds.hh_av_doctor_income_hint);
        }
    }
}
