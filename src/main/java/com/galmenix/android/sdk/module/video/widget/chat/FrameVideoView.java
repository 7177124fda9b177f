/*
 * One participant tile in a video call. It holds a clipped frame for the video surface, a camera
 * on/off prompt, a speaking indicator, and an audio fallback with avatar and name. userId records
 * which participant the tile shows, and callers switch the prompt and speaking state through the
 * setters.
 */
package com.galmenix.android.sdk.module.video.widget.chat;

import app.chip.ChipOutlineProvider;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmenix.android.sdk.DrawableIds;
import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.LayoutRes;
import com.galmenix.android.sdk.StringResIds;

import app.common.CommonUtils;

/**
 * 一个视频容器
 */
public class FrameVideoView extends FrameLayout {
    /**
     * 视频容器
     */
    public final FrameLayout videoFrame;

    /**
     * 关闭视频布局
     */
    public final LinearLayout closeLayout;
    public final ImageView cameraIcon;
    public final TextView cameraTips;
    public final ImageView speakingView;
    public final ImageView avatarView;
    public final TextView nameView;
    /**
     * 音频容器
     */
    public final LinearLayout audioLayout;
    /**
     * The participant id is stored by setUserId or assigned directly, and is only returned by this
     * class.
     */
    public String userId;

    public FrameVideoView(@NonNull Context context) {
        this(context, null);
    }

    public FrameVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, LayoutRes.frame_video_view_layout, this);
        videoFrame = findViewById(IdRes.hh_video_preview);
        audioLayout = findViewById(IdRes.frame_audio);

        closeLayout = findViewById(IdRes.hh_open_camera_layout);
        cameraIcon = findViewById(IdRes.hh_camera_open_icon);
        cameraTips = findViewById(IdRes.hh_camera_open_tips);
        speakingView = findViewById(IdRes.hh_iv_speaking);
        avatarView = findViewById(IdRes.chat_audio_photo);
        nameView = findViewById(IdRes.chat_audio_name);
        // Clips the video frame to the outline supplied by ChipOutlineProvider, so video drawn
        // inside follows that shape.
        videoFrame.setOutlineProvider(new ChipOutlineProvider(this, 1));
        videoFrame.setClipToOutline(true);

        CommonUtils.loadRoundedImageRes(getContext(), avatarView, DrawableIds.hh_sdk_audio_avatar);
    }

    /**
     * true shows the open-camera icon and text, false the close-camera ones. Only the prompt's
     * content changes, not its visibility.
     */
    public final void setCameraOpen(boolean open){
        if(open){
            cameraIcon.setImageResource(DrawableIds.hh_video_chat_icon_open_camera);
            cameraTips.setText(StringResIds.hh_video_chat_open_camera);
        }else {
            cameraIcon.setImageResource(DrawableIds.hh_video_chat_icon_close_camera);
            cameraTips.setText(StringResIds.hh_video_chat_close_camera);
        }
    }

    public String getUserId() {
        return userId;
    }

    public FrameLayout getVideoFrame() {
        return videoFrame;
    }

    /**
     * 设置开启摄像头点击事件
     */
    public void setCloseLayoutClickListener(OnClickListener listener){
        if(closeLayout != null && listener != null){
            closeLayout.setOnClickListener(listener);
        }
    }

    public void setSpeaking(boolean isSpeaking){
        if(speakingView != null){
            try {
                // The cast expects the speaking image to hold an AnimationDrawable. If it holds
                // another drawable or none, the exception is caught and printed, and visibility
                // stays as it was.
                AnimationDrawable speakingAnim = (AnimationDrawable)speakingView.getDrawable();
                // Starting the animation also shows the indicator. Stopping it hides the indicator
                // with GONE, so the layout closes up the gap.
                if(isSpeaking){
                    speakingAnim.start();
                    speakingView.setVisibility(VISIBLE);
                }else{
                    speakingAnim.stop();
                    speakingView.setVisibility(GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setUserId(String id) {
        userId = id;
    }
}
