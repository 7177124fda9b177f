/*
 * FrameLayout that holds the video player state, its settings and the surface objects, with one
 * container child that fills it. HHVideoAct sets these public fields and places the texture view
 * inside the container; the class implements PlayerCallback so PlayerState can point back at it.
 */
package com.galmenix.android.sdk.module.video.player;

import app.galmenix.callbacks.DispatchListener;

import media.PlayerState;

import video.player.PlayerCallback;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VideoView extends FrameLayout implements PlayerCallback {
    public final Context context;
    public final FrameLayout container;
    public PlayerState player;
    public boolean mute;
    public DispatchListener listener;
    public String url;
    public boolean autoPlay;
    public VideoTextureView textureView;
    public Surface surface;
    public SurfaceTexture surfaceTexture;

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mute = false;
        this.context = context;
        this.container = new FrameLayout(context);
        // -16777216 is 0xFF000000, opaque black, shown wherever the video does not cover the
        // container.
        this.container.setBackgroundColor(-16777216);
        // -1 for both sides is MATCH_PARENT, so the container fills this view.
        addView(this.container, new FrameLayout.LayoutParams(-1, -1));
    }
}
