/*
 * In onStart, on SOUND devices, it first requests a background image for the call screen's icon
 * view and then starts the call. The URL is the built-in default unless remote config supplies a
 * non-empty doctor video background. onFinish does nothing, so only onStart starts the call.
 */
package com.galmenix.android.sdk.module.video;

import app.call.waiting.CallInfoViewBase;
import app.common.CommonUtils;
import config.AppConfig;
import app.upload.GlideListener;
import com.bumptech.glide.request.RequestListener;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galmenix.android.sdk.config.DeviceType;
import com.galmenix.android.sdk.module.remoteConfig.ConfigCallback;
import com.galmenix.android.sdk.module.remoteConfig.RemoteConfig;

public final class VideoRemoteConfigCallback implements ConfigCallback {
    public final VideoAct activity;

    public VideoRemoteConfigCallback(VideoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        int defaultAction = VideoAct.DEFAULT_ACTION;
        VideoAct videoAct = this.activity;
        CallInfoViewBase callInfoView = videoAct.getSession().getCallViewModel();
        // getClass() forces a NullPointerException when there is no call view model. It sits
        // outside the try, so that failure also skips startCall.
        callInfoView.getClass();
        try {
            ImageView iconView = callInfoView.getIconView();
            if (iconView != null) {
                // A missing device type is stored globally as NORMAL, so later readers of
                // AppConfig see NORMAL too.
                if (AppConfig.deviceType == null) {
                    AppConfig.deviceType = DeviceType.NORMAL;
                }
                if (AppConfig.deviceType == DeviceType.SOUND) {
                    String doctorVideoBg = "https://imgs.service.example/20220427-142812.png";
                    RemoteConfig remoteConfig = CommonUtils.remoteConfig;
                    if (!(remoteConfig == null ||
                            remoteConfig.tvConfig() == null ||
                            TextUtils.isEmpty(CommonUtils.remoteConfig.tvConfig().getDoctorVideoBg()))) {
                        doctorVideoBg = CommonUtils.remoteConfig.tvConfig().getDoctorVideoBg();
                    }
                    // submit() starts the load without binding it to a view; iconView is handed to
                    // the GlideListener instead.
                    Glide.with(callInfoView.context)
                            .load(doctorVideoBg)
                            .listener((RequestListener) new GlideListener(iconView, 3))
                            .submit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
            // Reached after any exception in the try has been printed, so a failed image request
            // never stops the call from starting.
            videoAct.getSession().startCall();

    }

    @Override
    public void onFinish() {
    }

}
