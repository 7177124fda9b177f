/*
 * Chains several filters so that each one's output feeds the next, alternating between two
 * offscreen framebuffers. flattenFilters expands nested groups into flattenedFilters; this must
 * happen before init so that onInit initializes every leaf filter. onInitialized rebuilds the two
 * framebuffers. runFilters then draws each filter in order, rendering intermediate results into
 * frameBuffers[i % 2] and the last result into the caller's framebuffer. onDestroy releases the
 * framebuffers and destroys every flattened filter.
 */
package render.gl;

import android.opengl.GLES20;

import com.galmenix.android.sdk.video.customcamera.helper.render.opengl.Rotation;

import render.fbo.FrameBuffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

public final class GlFilterGroup extends GlFilter {

    /**
     * Two buffers are enough because each pass reads only the output of the pass before it.
     */
    public final FrameBuffer[] frameBuffers = new FrameBuffer[2];

    public final ArrayList filters;
    public final ArrayList flattenedFilters;

    public final FloatBuffer cubeBuffer;
    public final FloatBuffer textureCoordBuffer;

    /**
     * Texture coordinates for Rotation.NORMAL without flipping, used by the last pass when the
     * filter count is even.
     */
    public final FloatBuffer rotatedTextureBuffer;

    {
        // 32 bytes hold 8 floats, four x,y pairs for the four-vertex strip drawn by GlFilter.draw.
        // Direct native-order buffers are what glVertexAttribPointer reads from.
        cubeBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        cubeBuffer.put(CommonUtils.CUBE_VERTICES).position(0);

        textureCoordBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureCoordBuffer.put(CommonUtils.TEXTURE_COORDINATES).position(0);

        float[] rotatedBuffer = CommonUtils.rotatedTextureCoordinates(Rotation.NORMAL, false);
        rotatedTextureBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        rotatedTextureBuffer.put(rotatedBuffer).position(0);
    }

    {
        filters = new ArrayList<>();
        flattenedFilters = new ArrayList<>();
    }

    @Override
    public final void draw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        // A group has no single draw of its own; callers use runFilters instead.
        throw new RuntimeException("this method should not been call!");
    }

    @Override
    public final void onInit() {
        // Builds the group's own default program first, then each leaf filter. Nested groups never
        // appear in flattenedFilters, only their leaves do.
        super.onInit();
        for (int i = 0; i < flattenedFilters.size(); i++) {
            ((GlFilter) flattenedFilters.get(i)).init();
        }
    }

    @Override
    public final void onInitialized() {
        FrameBuffer frameBuffer;
        // Releases the old buffers first, so calling this again does not leave them allocated.
        for (int i = 0; i < frameBuffers.length; ++i) {
            frameBuffer = frameBuffers[i];
            if (frameBuffer != null) {
                frameBuffer.release();
                frameBuffers[i] = null;
            }
        }

        int cnt = flattenedFilters.size();
        for (int i = 0; i < cnt; ++i) {
            ((GlFilter) flattenedFilters.get(i)).onInitialized();
        }

        // With no filters, no buffers are created.
        if (cnt > 0) {
            for (int i = 0; i < frameBuffers.length; ++i) {
                frameBuffers[i] = new FrameBuffer();
                frameBuffers[i].create();
            }
        }
    }

    @Override
    public final void onDestroy() {
        FrameBuffer frameBuffer;
        for (int i = 0; i < frameBuffers.length; ++i) {
            frameBuffer = frameBuffers[i];
            if (frameBuffer != null) {
                frameBuffer.release();
                frameBuffers[i] = null;
            }
        }
        ArrayList flattenedFilters = this.flattenedFilters;
        for (GlFilter filter : (ArrayList<GlFilter>) flattenedFilters) {
            filter.destroy();
        }
    }

    public final void runFilters(int textureId, int outputFrameBuffer, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        runPendingTasks();
        // Queued tasks run before the early exits, so they are drained even when nothing is drawn.
        if (!initialized || flattenedFilters == null) {
            return;
        }
        // -1 means there is no input texture, and no pass runs.
        if (textureId == -1) {
            return;
        }
        int size = flattenedFilters.size();
        for (int i = 0; i < size; ++i) {
            GlFilter filter = (GlFilter) flattenedFilters.get(i);
            // Every pass except the last renders offscreen. With 3 filters: pass 0 writes
            // frameBuffers[0], pass 1 reads that texture and writes frameBuffers[1], and pass 2
            // reads frameBuffers[1] and writes the output.
            boolean isTmp = i < size - 1;
            FrameBuffer frameBuffer = frameBuffers[i % 2];
            if (isTmp) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer.frameBufferId);
                GLES20.glClearColor(0, 0, 0, 0); 
            } else {
                // With -1, nothing is bound for the last pass. It draws into whatever is currently
                // bound, which is the default framebuffer 0 after any earlier pass.
                if (-1 != outputFrameBuffer) {
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, outputFrameBuffer);
                    GLES20.glClearColor(0, 0, 0, 0);
                }
            }
            if (i == 0) {
                // Only the first pass uses the caller's vertex and texture buffers; later passes
                // use the group's own fixed quad.
                filter.draw(textureId, cubeBuffer, textureBuffer);
            } else {
                FloatBuffer buffer1, buffer2;
                if (i == size - 1) {
                    buffer1 = this.cubeBuffer;
                    // Parity picks the coordinates: 2 filters use the rotated buffer, 3 filters
                    // use the plain one.
                    buffer2 = size % 2 == 0 ? rotatedTextureBuffer : textureCoordBuffer;
                } else {
                    buffer1 = this.cubeBuffer;
                    buffer2 = textureCoordBuffer;
                }
                filter.draw(textureId, buffer1, buffer2);
            }
            if (isTmp) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                // The next pass samples the texture this pass has just rendered into.
                textureId = frameBuffer.textureId;
            } else {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            }
        }
    }


    public final void flattenFilters() {
        if (filters == null) {
            return;
        }
        ArrayList flattenedFilters = this.flattenedFilters;
        // The list is rebuilt from scratch on each call, so repeated calls do not duplicate
        // entries.
        flattenedFilters.clear();
        ArrayList filters = this.filters;

        // Expansion is depth-first and keeps order: [A, G(B, C), D] becomes [A, B, C, D]. An empty
        // nested group adds nothing.
        for (GlFilter filter : (ArrayList<GlFilter>) filters) {
            if (filter instanceof GlFilterGroup) {
                GlFilterGroup ff = (GlFilterGroup) filter;
                // Rebuilding the nested list first picks up any changes made inside nested groups.
                ff.flattenFilters();
                ArrayList fFilters = ff.flattenedFilters;
                if (fFilters != null && !fFilters.isEmpty()) {
                    flattenedFilters.addAll(fFilters);
                }
            } else {
                flattenedFilters.add(filter);
            }
        }

    }
}
