package app.ui.tasks;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import java.nio.FloatBuffer;

import egl.EglContextHolder;
import render.fbo.FrameBuffer;
import render.gl.CommonUtils;
import render.gl.GlTextureTransformFilter;

/**
 * Runs a RenderThread on its looper: message 0 sets up GL and starts the camera, message 1 draws
 * the newest camera frame and pushes it to TRTC.
 */
public final class RenderHandler extends Handler {
    public static final int MSG_INIT = 0;
    public static final int MSG_DRAW = 1;

    private static final String VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "uniform mat4 textureTransform;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main()\n{\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = (textureTransform * inputTextureCoordinate).xy;\n}";
    private static final String FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform samplerExternalOES inputImageTexture;\n"
            + "void main()\n{\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}";

    private final RenderThread thread;
    private final FloatBuffer cubeBuffer = CommonUtils.asBuffer(CommonUtils.CUBE_VERTICES);
    private final FloatBuffer textureBuffer = CommonUtils.asBuffer(CommonUtils.TEXTURE_COORDINATES);

    public RenderHandler(Looper looper, RenderThread thread) {
        super(looper);
        this.thread = thread;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_INIT) {
            init();
        } else if (msg.what == MSG_DRAW) {
            draw();
        }
    }

    /**
     * EGL needs a window surface to be made current; the frames go to a framebuffer, so a surface
     * nobody shows serves. On an EGL failure nothing else is set up and no frame is drawn.
     */
    private void init() {
        thread.eglHolder = new EglContextHolder(null, new Surface(new SurfaceTexture(false)));
        if (thread.eglHolder.context == null) {
            return;
        }
        // Creates the camera texture and its SurfaceTexture and starts the preview.
        new TaskRunnable(thread, 0).run();
        GlTextureTransformFilter filter = new GlTextureTransformFilter(VERTEX_SHADER, FRAGMENT_SHADER);
        filter.matrix = new float[16];
        filter.init();
        thread.filter = filter;
        FrameBuffer renderer = new FrameBuffer();
        renderer.create();
        thread.renderer = renderer;
    }

    private void draw() {
        if (thread.surfaceTexture == null || thread.filter == null || thread.renderer == null) {
            return;
        }
        thread.surfaceTexture.updateTexImage();
        thread.surfaceTexture.getTransformMatrix(thread.filter.matrix);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, thread.renderer.frameBufferId);
        GLES20.glViewport(0, 0, 480, 640);
        thread.filter.draw(thread.textureId, cubeBuffer, textureBuffer);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glFinish();
        thread.callback.pushTexture(EGL14.eglGetCurrentContext(), thread.renderer.textureId);
    }
}
