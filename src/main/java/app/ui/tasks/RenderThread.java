package app.ui.tasks;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.os.HandlerThread;
import android.view.Surface;

import app.rtc.TextureSender;
import egl.EglContextHolder;
import render.fbo.FrameBuffer;
import render.gl.GlFilter;
import render.gl.GlTextureTransformFilter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Custom capture (AppConfig.enableCustomCamera): on its own thread the camera preview goes into an
 * external texture (TaskRunnable kind 0), each frame is drawn into a 2D texture and handed to TRTC
 * through callback. VideoViewModel tears it down when the call ends.
 */
public final class RenderThread implements SurfaceTexture.OnFrameAvailableListener {
    public static final FloatBuffer CUBE = floats(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f);
    public static final FloatBuffer TEXTURE = floats(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f);

    public TextureSender callback;
    public HandlerThread handlerThread;
    public RenderHandler handler;
    public EglContextHolder eglHolder;
    public Camera camera;
    public SurfaceTexture surfaceTexture;
    public int textureId = -1;
    public GlFilter filter;
    public FrameBuffer renderer;

    /** Makes a GL context current on the render thread, with the camera filter and frame buffer. */
    void setUp() {
        eglHolder = new EglContextHolder(null, new Surface(new SurfaceTexture(0)));
        filter = new GlTextureTransformFilter(
                "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nuniform mat4 textureTransform;\nvarying vec2 textureCoordinate;\nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = (textureTransform * inputTextureCoordinate).xy;\n}",
                "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nvarying vec2 textureCoordinate;\nuniform samplerExternalOES inputImageTexture;\nvoid main()\n{\n    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");
        filter.matrix = new float[16];
        filter.init();
        renderer = new FrameBuffer();
        renderer.create();
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        if (handler != null) {
            handler.sendEmptyMessage(1);
        }
    }

    void drawFrame() {
        if (surfaceTexture == null || filter == null || renderer == null) {
            return;
        }
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(filter.matrix);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, renderer.frameBufferId);
        GLES20.glViewport(0, 0, FrameBuffer.WIDTH, FrameBuffer.HEIGHT);
        filter.draw(textureId, CUBE, TEXTURE);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        if (callback != null) {
            callback.pushTexture(EGL14.eglGetCurrentContext(), renderer.textureId);
        }
    }

    static FloatBuffer floats(float... values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
