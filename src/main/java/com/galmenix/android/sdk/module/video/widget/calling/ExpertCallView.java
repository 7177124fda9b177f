/*
 * Pre-call screen for experts that inflates its layout and keeps the icon, name, wait and
 * bottom-bar views. The icon and name are exposed through getters so callers can fill them in.
 */
package com.galmenix.android.sdk.module.video.widget.calling;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.LayoutRes;
import com.galmenix.android.sdk.uikit.widget.WaitView;

import config.AppConfig;

/**
 * 呼叫前专家专用
 */
public class ExpertCallView extends FrameLayout {
    public final ImageView iconView;
    public final TextView nameView;
    public final WaitView waitView;
    public final View bottomView;
    public final View bottomTvView;

    public ExpertCallView(@NonNull Context context) {
        super(context);
        inflate(getContext(), LayoutRes.hh_expert_calling_layout, this);
        iconView = findViewById(IdRes.expert_icon);
        nameView = findViewById(IdRes.expert_name);
        waitView = findViewById(IdRes.expert_wait);
        bottomView = findViewById(IdRes.calling_bottom);
        bottomTvView = findViewById(IdRes.calling_bottom_tv);

        // Exactly one of the two bottom bars is shown, chosen once at construction: the text bar
        // in doctor mode, the other bar otherwise. A later mode change does not update this
        // choice.
        if (AppConfig.isDoctorMode()) {
            bottomView.setVisibility(GONE);
            bottomTvView.setVisibility(VISIBLE);
        } else {
            bottomView.setVisibility(VISIBLE);
            bottomTvView.setVisibility(GONE);
        }

    }

    public ImageView getExpertIcon() {
        return iconView;
    }

    public TextView getExpertName() {
        return nameView;
    }

}
