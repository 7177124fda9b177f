/*
 * Audio-call placeholder that inflates a layout with an avatar and a name label. The avatar shows
 * a rounded waiting image until setUserInfo loads the remote profile image and sets the nickname.
 * The avatar is pushed down by a top margin derived from the screen height.
 */
package com.galmenix.android.sdk.module.video.widget.audio;

import android.content.Context;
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

import util.DensityUtil;

import app.common.CommonUtils;

public class AudioChatView extends FrameLayout {
    /**
     * 头像
     */
    public final ImageView photoView;
    /**
     * 昵称
     */
    public final TextView nameView;

    public AudioChatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), LayoutRes.hh_chat_audio_layout, this);
        FrameLayout contentView = findViewById(IdRes.chat_audio_content);
        photoView = findViewById(IdRes.chat_audio_photo);
        nameView = findViewById(IdRes.chat_audio_name);

        CommonUtils.loadRoundedImageRes(getContext(), photoView, DrawableIds.hh_multi_av_item_waiting_bg);

        LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) photoView.getLayoutParams();
        // The top margin is 28% of the screen height in pixels, truncated, so a 2000 px tall
        // screen gives 560 px. The cast above requires the avatar's parent in the layout to be a
        // LinearLayout.
        imageParams.setMargins(0, (int) (DensityUtil.getDisplayMetrics(getContext()).heightPixels * 0.28), 0, 0);
    }

    public final void setUserInfo(String profileImage, String nickname) {
        if (photoView != null) {
            // A fixed query suffix is appended to the URL exactly as given. A URL that already
            // carries a query string gets a second '?', and a null profileImage becomes the text
            // null followed by the suffix.
            CommonUtils.loadRoundedImageUrl(getContext(), photoView, profileImage + "?x-oss-process=style/headcss");
        }
        if (nameView != null) {
            nameView.setText(nickname);
        }
    }
}
