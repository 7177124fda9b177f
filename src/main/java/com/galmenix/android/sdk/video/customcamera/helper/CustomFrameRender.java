package com.galmenix.android.sdk.video.customcamera.helper;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;
import android.view.TextureView;

import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.nio.FloatBuffer;

import app.ui.tasks.RenderTask;
import app.ui.tasks.TaskRunnable;
import egl.EglContextHolder;
import render.gl.CommonUtils;
import render.gl.GlFilter;

/**
 * Shows the local custom-capture video: TRTC hands back each local frame as a 2D texture
 * (setLocalVideoRenderListener(2, 3, ...) in CallRoomListener), and it is drawn into the
 * TextureView given to start, on a GL thread of its own that shares the frame's EGL context.
 */
public final class CustomFrameRender implements TRTCCloudListener.TRTCVideoRenderListener,
        TextureView.SurfaceTextureListener {
    public final String userId;
    public final int streamType;

    private TextureView textureView;
    private Surface surface;
    private HandlerThread glThread;
    private Handler glHandler;
    private EglContextHolder eglHolder;
    private GlFilter filter;
    private final FloatBuffer cubeBuffer = CommonUtils.asBuffer(CommonUtils.CUBE_VERTICES);
    private final FloatBuffer textureBuffer = CommonUtils.asBuffer(CommonUtils.TEXTURE_COORDINATES);

    public CustomFrameRender(String userId, int streamType) {
        this.userId = userId;
        this.streamType = streamType;
    }

    public void start(TextureView view) {
        textureView = view;
        view.setSurfaceTextureListener(this);
        if (view.isAvailable()) {
            surface = new Surface(view.getSurfaceTexture());
        }
        glThread = new HandlerThread("CustomFrameRender");
        glThread.start();
        glHandler = new Handler(glThread.getLooper());
    }

    /** The GL objects are released on the GL thread, which then ends. */
    public void stop() {
        if (glHandler == null) {
            return;
        }
        glHandler.post(new TaskRunnable(new RenderTask(this), 1));
        Surface oldSurface = surface;
        surface = null;
        if (oldSurface != null) {
            glHandler.post(oldSurface::release);
        }
        glThread.quitSafely();
        glHandler = null;
        glThread = null;
        if (textureView != null) {
            textureView.setSurfaceTextureListener(null);
        }
    }

    /** Frames of other users or streams, or without a texture, are not this view's. */
    @Override
    public void onRenderVideoFrame(String userId, int streamType, TRTCCloudDef.TRTCVideoFrame frame) {
        Handler handler = glHandler;
        if (handler == null || frame == null || frame.texture == null || streamType != this.streamType) {
            return;
        }
        handler.post(() -> draw(frame));
    }

    private void draw(TRTCCloudDef.TRTCVideoFrame frame) {
        Surface target = surface;
        if (target == null) {
            return;
        }
        if (eglHolder == null) {
            eglHolder = new EglContextHolder(frame.texture.eglContext10, target);
            if (eglHolder.context == null) {
                eglHolder = null;
                return;
            }
            filter = new GlFilter();
            filter.init();
        }
        GLES20.glViewport(0, 0, textureView.getWidth(), textureView.getHeight());
        filter.draw(frame.texture.textureId, cubeBuffer, textureBuffer);
        eglHolder.context.swapBuffers();
    }

    /** Runs on the GL thread. */
    public void uninitGlComponent() {
        if (filter != null) {
            filter.destroy();
            filter = null;
        }
        if (eglHolder != null) {
            eglHolder.context.destroy();
            eglHolder = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    /** The context drawing into the old surface goes with it; the next frame builds a new one. */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Surface oldSurface = surface;
        surface = null;
        Handler handler = glHandler;
        if (handler != null) {
            handler.post(new TaskRunnable(new RenderTask(this), 1));
            if (oldSurface != null) {
                handler.post(oldSurface::release);
            }
        } else if (oldSurface != null) {
            oldSurface.release();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
