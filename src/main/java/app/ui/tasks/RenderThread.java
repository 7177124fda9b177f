package app.ui.tasks;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.HandlerThread;

import app.rtc.TextureSender;
import egl.EglContextHolder;
import render.fbo.FrameBuffer;
import render.gl.GlTextureTransformFilter;

/**
 * The custom capture of a call (AppConfig.enableCustomCamera): the camera previews into the
 * external texture textureId, and each frame is drawn by filter into renderer, a 480x640 2D
 * texture that callback pushes to TRTC. Everything runs on handlerThread through handler;
 * CallRoomListener starts it and VideoViewModel releases it.
 */
public final class RenderThread implements SurfaceTexture.OnFrameAvailableListener {
    public TextureSender callback;
    public HandlerThread handlerThread;
    public RenderHandler handler;
    public EglContextHolder eglHolder;
    /** -1 while no texture is held. */
    public int textureId = -1;
    public SurfaceTexture surfaceTexture;
    public Camera camera;
    public GlTextureTransformFilter filter;
    public FrameBuffer renderer;

    /** Each camera frame is drawn and sent on the render thread. */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        handler.sendEmptyMessage(RenderHandler.MSG_DRAW);
    }
}
