package com.galmenix.android.sdk.video.customcamera.helper;

import android.view.Surface;
import android.view.TextureView;

import app.ui.tasks.RenderTask;
import app.ui.tasks.RenderThread;
import app.ui.tasks.TaskRunnable;

import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import egl.EglContextHolder;
import render.gl.GlFilter;

/**
 * Shows the custom-captured local video: TRTC hands each local texture frame back here
 * (setLocalVideoRenderListener), and it is drawn onto the TextureView given to start.
 */
public final class CustomFrameRender implements TRTCCloudListener.TRTCVideoRenderListener {
    public final String userId;
    public final int streamType;
    public TextureView textureView;
    private EglContextHolder eglHolder;
    private GlFilter filter;

    public CustomFrameRender(String userId, int streamType) {
        this.userId = userId;
        this.streamType = streamType;
    }

    public void start(TextureView view) {
        textureView = view;
    }

    /** Stops showing frames; the GL parts are released on the view's thread. */
    public void stop() {
        TextureView view = textureView;
        textureView = null;
        if (view != null) {
            view.post(new TaskRunnable(new RenderTask(view, this), 1));
        }
    }

    @Override
    public void onRenderVideoFrame(String userId, int streamType, TRTCCloudDef.TRTCVideoFrame frame) {
        TextureView view = textureView;
        if (view == null || !view.isAvailable() || frame == null || frame.texture == null) {
            return;
        }
        if (eglHolder == null) {
            // Shares the sender's context so its texture can be drawn here.
            eglHolder = new EglContextHolder(frame.texture.eglContext10, new Surface(view.getSurfaceTexture()));
            filter = new GlFilter();
            filter.init();
        }
        if (eglHolder.context == null) {
            return;
        }
        android.opengl.GLES20.glViewport(0, 0, view.getWidth(), view.getHeight());
        filter.draw(frame.texture.textureId, RenderThread.CUBE, RenderThread.TEXTURE);
        eglHolder.context.swapBuffers();
    }

    public void uninitGlComponent() {
        if (filter != null) {
            filter.destroy();
            filter = null;
        }
        if (eglHolder != null && eglHolder.context != null) {
            eglHolder.context.destroy();
        }
        eglHolder = null;
    }
}
