/*
 * Frame layout that intercepts every touch event, so its children never receive touches and the
 * frame handles them itself, including any click listener set on it.
 */
package com.galmenix.android.sdk.module.video.widget.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VideoFrame extends FrameLayout {
    public VideoFrame(@NonNull Context context) {
        this(context, null);
    }

    public VideoFrame(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
