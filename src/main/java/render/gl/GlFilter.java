/*
 * Draws a textured quad with one GLSL program and serves as a base filter that subclasses
 * customise through hooks. Shader sources wait on program until onInit compiles and links them
 * with a GL context current, and the linked handle is stored in program.streamType. draw binds
 * that program, runs queued runOnDraw tasks, binds the texture and issues a four-vertex triangle
 * strip. onPreDraw lets subclasses set extra uniforms just before the strip is drawn. destroy runs
 * the queued tasks, calls onDestroy and deletes the program.
 */
package render.gl;

import android.opengl.GLES20;
import android.util.Log;

import render.program.AudioPlayer;

import java.nio.FloatBuffer;
import java.util.LinkedList;

public class GlFilter {
    public int textureLocation;
    public int positionLocation;
    public int texCoordLocation;
    /**
     * This class never reads matrix; subclasses such as GlTextureTransformFilter upload it in
     * onPreDraw.
     */
    public float[] matrix;
    public final AudioPlayer program;
    /**
     * Holds tasks to run on the thread that calls draw or destroy. runPendingTasks takes them
     * under the list's own lock, so additions should hold the same lock.
     */
    public final LinkedList runOnDraw = new LinkedList<>();
    public boolean initialized;

    public GlFilter() {
        // The default shaders pass the position through and sample inputImageTexture at the
        // interpolated coordinate, which copies the input texture unchanged.
        this("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");
    }

    public void onPreDraw() {
    }

    public GlFilter(String vertexShader, String pixelShader) {
        AudioPlayer program = new AudioPlayer();
        program.context = vertexShader;
        program.mp = pixelShader;
        // -1 means no linked program yet; onInit replaces it only when linking succeeds.
        program.streamType = -1;
        this.program = program;
    }

    public final void destroy() {
        // Pending tasks run before teardown, so work queued for this filter runs while its program
        // still exists.
        runPendingTasks();
        onDestroy();
        initialized = false;
        AudioPlayer program = this.program;
        GLES20.glDeleteProgram(program.streamType);
        program.streamType = -1;
    }

    public int getTextureTarget() {
        return GLES20.GL_TEXTURE_2D;
    }

    /**
     * Needs a current GL context, because onInit compiles and links shaders.
     */
    public final void init() {
        onInit();
        initialized = true;
    }

    public void draw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        GLES20.glUseProgram(program.streamType);
        runPendingTasks();
        // Queued tasks still run when the filter is not initialized, but nothing is drawn.
        if (!initialized) {
            return;
        }
        cubeBuffer.position(0);
        // Each vertex takes two floats, so the four-vertex strip reads 8 floats from position 0 of
        // each buffer.
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        // -1 skips texture binding and leaves the existing texture unit state in place.
        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(getTextureTarget(), textureId);
            GlUtils.checkGlError("bindTexture");
            GLES20.glUniform1i(textureLocation, 0);
        }
        onPreDraw();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        // Unbinding afterwards keeps this texture out of later GL calls that use the same target.
        GLES20.glBindTexture(getTextureTarget(), 0);
        GlUtils.checkGlError("bindTexture");
    }


    public void onInit() {
        AudioPlayer program = this.program;
        int vertexShader = AudioPlayer.compileShader(GLES20.GL_VERTEX_SHADER, (String) program.context);
        // A zero handle counts as failure. program.streamType then keeps its previous value, which
        // is -1 after construction.
        if (vertexShader == 0) {
            Log.e("Program", "load vertex shader failed.");
        } else {
            int fragmentShader = AudioPlayer.compileShader(GLES20.GL_FRAGMENT_SHADER, (String) program.mp);
            if (fragmentShader == 0) {
                Log.e("Program", "load fragment shader failed.");
                GLES20.glDeleteShader(vertexShader);
            } else {
                int glProgram = GLES20.glCreateProgram();
                GLES20.glAttachShader(glProgram, vertexShader);
                GLES20.glAttachShader(glProgram, fragmentShader);
                GLES20.glLinkProgram(glProgram);
                int[] linkStatus = new int[1];
                GLES20.glGetProgramiv(glProgram, GLES20.GL_LINK_STATUS, linkStatus, 0);
                if (linkStatus[0] <= 0) {
                    Log.e("Program", "link program failed. status: " + linkStatus[0]);
                    GLES20.glDeleteProgram(glProgram);
                    GLES20.glDeleteShader(vertexShader);
                    GLES20.glDeleteShader(fragmentShader);
                } else {
                    // After a good link the shaders are flagged for deletion; once attached, GL keeps them
                    // until the program itself is deleted.
                    GLES20.glDeleteShader(vertexShader);
                    GLES20.glDeleteShader(fragmentShader);
                    program.streamType = glProgram;
                }
            }
        }
        // These names must match the attribute and uniform names in the shaders; a name that is
        // absent yields -1.
        positionLocation = GLES20.glGetAttribLocation(program.streamType, "position");
        textureLocation = GLES20.glGetUniformLocation(program.streamType, "inputImageTexture");
        texCoordLocation = GLES20.glGetAttribLocation(program.streamType, "inputTextureCoordinate");
        initialized = true;
    }

    public void onInitialized() {
    }

    public void onDestroy() {
    }

    /**
     * Copies and clears the queue under the lock, then runs the copy outside it. A task can
     * therefore enqueue more work without blocking, and that work runs on the next call.
     */
    public final void runPendingTasks() {
        LinkedList linkedList;
        synchronized (runOnDraw) {
            linkedList = new LinkedList<>(runOnDraw);
            runOnDraw.clear();
        }
        while (!linkedList.isEmpty()) {
            ((Runnable) linkedList.removeFirst()).run();
        }
    }
}
