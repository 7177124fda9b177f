package com.galmenix.android.sdk.module.video.widget.chat;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.call.controller.BaseChatController;
import app.callback.CallbackDispatcher;
import app.popup.PopupClickListener;
import app.popup.PopupDismissListener;
import app.popup.PreviewPopup;
import popup.ShowToolsCallback;

import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.R;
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

    /**
     * The doctor's licence (certificate) in a preview popup over the call, kept in popupWindow; the
     * bar hides while it shows and comes back when it closes (PreviewPopup.dismiss).
     */
    public void showDoctorIntro() {
        View view = LayoutInflater.from(activity).inflate(R.layout.hh_certificate_preview_layout, null);
        PreviewPopup popup = new PreviewPopup(activity);
        popup.setContentView(view);
        popup.setWidth(LayoutParams.MATCH_PARENT);
        popup.setHeight(LayoutParams.MATCH_PARENT);
        popup.context = activity;
        popup.imageView = view.findViewById(R.id.hh_certificate_image);
        popup.loadingView = view.findViewById(R.id.hh_certificate_spinner);
        popup.container = view.findViewById(R.id.hh_certificate_loading);
        popup.textView = view.findViewById(R.id.hh_certificate_tip);
        popup.subTextView = view.findViewById(R.id.hh_certificate_close);
        popup.subTextView.setOnClickListener(new PopupClickListener(popup, 1));
        popup.setOnDismissListener(new PopupDismissListener(popup, 0));
        popup.chatHolder = new CallbackDispatcher(this, 4);
        popupWindow = popup;
        updateState(1);
        popup.showAtLocation(this, Gravity.CENTER, 0, 0);
        popup.loadImage(certificate);
    }

    public abstract void setTranslateLayout(boolean show);

    public abstract VideoContainerView getChatLocalPreviewContainer();

    public abstract TranslateView getTranslateView();
}
