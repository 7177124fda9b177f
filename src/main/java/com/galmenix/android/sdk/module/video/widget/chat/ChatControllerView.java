package com.galmenix.android.sdk.module.video.widget.chat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.call.controller.BaseChatController;
import popup.ShowToolsCallback;

import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.module.call.data.entity.HHDoctorInfo;
import com.galmenix.android.sdk.module.translate.TranslateView;
import com.galmenix.android.sdk.module.video.VideoAct;

/**
 * Base of the in-call controller bars (phone, TV): the parts every layout has — the time or status
 * line, the bar that hides and shows, hang-up and photo buttons, the doctor's line and certificate.
 * The subclass inflates its layout, then calls initCommonViews.
 */
public abstract class ChatControllerView extends FrameLayout {
    public final VideoAct activity;
    public final BaseChatController chatController;
    public View controlPanel;
    public View controllerLayout;
    public TextView statusText;
    public View hangupButton;
    public View takePhotoButton;
    public View expertInfoView;
    public TextView doctorInfoText;
    /** The doctor's licence the certificate button shows. */
    public String certificate;
    public PopupWindow popupWindow;
    /** Told when the bar's tools show or hide; null while none is set. */
    public ShowToolsCallback callback;

    public ChatControllerView(VideoAct activity, BaseChatController chatController) {
        super(activity);
        this.activity = activity;
        this.chatController = chatController;
    }

    public void initCommonViews() {
        controlPanel = this;
        controllerLayout = findViewById(IdRes.layout_container);
        statusText = findViewById(IdRes.time_label);
        hangupButton = findViewById(IdRes.hand_up);
        takePhotoButton = findViewById(IdRes.take_photo);
        expertInfoView = findViewById(IdRes.hh_expert_info);
        doctorInfoText = findViewById(IdRes.hh_doctor_info);
    }

    public void setHangupClickListener(View.OnClickListener listener) {
        if (hangupButton != null) hangupButton.setOnClickListener(listener);
    }

    public void setTakePhotoClickListener(View.OnClickListener listener) {
        if (takePhotoButton != null) takePhotoButton.setOnClickListener(listener);
    }

    public void setControllerVisibility(int visibility) {
        if (controllerLayout != null) controllerLayout.setVisibility(visibility);
    }

    /** State 0 shows the bar again (as after a preview popup closed); any other state hides it. */
    public void updateState(int state) {
        setControllerVisibility(state == 0 ? VISIBLE : GONE);
    }

    /** The doctor's name and department on the doctor line. */
    public void showDoctorIntro() {
        HHDoctorInfo doctor = chatController.session != null ? chatController.session.doctorInfo : null;
        if (doctorInfoText != null && doctor != null) {
            doctorInfoText.setText(doctor.name + " " + doctor.getShowDept());
            doctorInfoText.setVisibility(VISIBLE);
        }
    }

    public abstract void setTranslateLayout(boolean show);

    public abstract VideoContainerView getChatLocalPreviewContainer();

    public abstract TranslateView getTranslateView();
}
