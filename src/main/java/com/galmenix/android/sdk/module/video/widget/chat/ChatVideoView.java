/*
 * Main video-chat screen that inflates the chat layout and binds the watermark, remote preview
 * frame, audio views, tip view and fill area. The constructor draws a company-logo watermark. A
 * BaseChatController later supplies the controls overlay and an optional camera view through
 * attachControllerView. The local preview container and translate view are read through that
 * overlay, so both getters return null until it is attached.
 */
package com.galmenix.android.sdk.module.video.widget.chat;

import app.call.controller.BaseChatController;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.LayoutRes;
import com.galmenix.android.sdk.base.user.HHUser;
import com.galmenix.android.sdk.module.translate.TranslateView;
import com.galmenix.android.sdk.module.video.widget.audio.AudioChatView;
import com.galmenix.android.sdk.module.video.widget.chat.snapshot.HHCustomCameraView;

import app.log.Logger;

import app.text.ErrorText;

import config.AppConfig;

import app.common.CommonUtils;

/**
 * 视频聊天 view
 */
public class ChatVideoView extends FrameLayout {

    public final ImageView watermarkView;
    public final FrameLayout remoteParent;
    public ChatControllerView controllerView;
    public HHCustomCameraView cameraView;
    public final FrameLayout audioContainer;
    public final AudioChatView audioChatView;
    public final ChatTipView chatTipView;
    public final LinearLayout fillLayout;

    public ChatVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), LayoutRes.hh_chat_video_layout, this);
        watermarkView = findViewById(IdRes.watermark);
        remoteParent = findViewById(IdRes.large_size_preview);
        FrameLayout healthBg = findViewById(IdRes.hh_chat_health_bg);
        audioContainer = findViewById(IdRes.hh_chat_audio_container);
        audioChatView = findViewById(IdRes.hh_chat_audio);
        chatTipView = findViewById(IdRes.hh_chat_tip);
        fillLayout = findViewById(IdRes.layout_chat_fill);

        // The watermark is shown in every non-doctor mode, but in doctor mode only when
        // logoEnabled is set. The logo URL comes from the cached user extension, falling back to
        // getUserExtension. With no user, url stays null and showWaterMark draws nothing.
        if (AppConfig.isDoctorMode() && AppConfig.logoEnabled) {
            String url = null;
            HHUser cached = CommonUtils.userExtension;
            if (cached != null) {
                url = cached.companyLogo;
            } else {
                HHUser user = CommonUtils.getUserExtension(getContext());
                if(user != null) url = user.companyLogo;
            }
            showWaterMark(url);
        } else if (!AppConfig.isDoctorMode()) {
            String url = null;
            HHUser cached = CommonUtils.userExtension;
            if (cached != null) {
                url = cached.companyLogo;
            } else {
                HHUser user = CommonUtils.getUserExtension(getContext());
                if(user != null) url = user.companyLogo;
            }
            showWaterMark(url);
        }
    }

    public final void attachControllerView(BaseChatController chatController) {
        // Once an overlay is attached, later calls do nothing, so a second controller cannot
        // replace it.
        if (controllerView != null) {
            return;
        }
        if (chatController == null) return;
        // createChatView is called twice here: the first result only decides whether to go on, and
        // the view from the second call is the one attached. If it returns null, nothing is
        // attached and controllerView stays null, so a later call can try again.
        if (chatController.createChatView() != null) {
            controllerView = chatController.createChatView();
            // The overlay goes into fillLayout when the layout has one, otherwise straight into
            // this frame.
            if (fillLayout != null) {
                fillLayout.addView(controllerView);
            }  else {
                addView(controllerView);
            }
            cameraView = chatController.createCameraView();
            if (cameraView != null) {
                // The camera view starts hidden and is added last and brought to the front, so
                // once made visible it draws above the video and the overlay.
                cameraView.setVisibility(GONE);
                addView(cameraView);
                cameraView.bringToFront();
            }
        }
    }

    //显示水印
    public final void showWaterMark(String url){
        // Null or empty URLs are skipped. An exception while starting the Glide load is logged
        // rather than thrown, so the watermark simply stays empty.
        if (!TextUtils.isEmpty(url)) {
            try {
                Glide.with(getContext()).asBitmap().load(url)
                        .apply(new RequestOptions().centerInside())
                        .into(watermarkView);
            } catch (Exception e) {
                Logger.error(ErrorText.format(e, new StringBuilder("showWaterMark  error:")));
            }
        }
    }


    public VideoContainerView getLocalPreviewContainer() {
        return controllerView != null ? controllerView.getChatLocalPreviewContainer() : null;
    }

    public FrameLayout getRemoteParent() {
        return remoteParent;
    }

    public TranslateView getTranslateView() {
        return controllerView != null ? controllerView.getTranslateView() : null;
    }
}
