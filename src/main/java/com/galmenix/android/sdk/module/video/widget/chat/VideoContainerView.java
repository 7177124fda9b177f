/*
 * Linear layout that sets itself as the click listener on the video frame of every FrameVideoView
 * child, whichever addView overload adds it. onClick and setVideoViewClickListener have empty
 * bodies, so those clicks do nothing here.
 */
package com.galmenix.android.sdk.module.video.widget.chat;

import popup.VideoViewClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class VideoContainerView extends LinearLayout implements View.OnClickListener {
    public VideoContainerView(Context context) {
        super(context);
    }

    @Override
    public final void addView(View child) {
        super.addView(child);
        setListener(child);
    }

    public VideoContainerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void addView(View child, int index) {
        super.addView(child, index);
        setListener(child);
    }

    @Override
    public final void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        setListener(child);
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        setListener(child);
    }

    /**
     * Null children and views other than FrameVideoView are skipped. Because the base addView
     * overloads call one another, this can run more than once for one child; each call sets the
     * same listener again.
     */
    private void setListener(View child) {
        if (child != null) {
            if (child instanceof FrameVideoView) {
                ((FrameVideoView) child).getVideoFrame().setOnClickListener(this);
            }
        }
    }

    @Override
    public final void onClick(View v) {
    }

    public void setVideoViewClickListener(VideoViewClickListener listener) {
    }
}
