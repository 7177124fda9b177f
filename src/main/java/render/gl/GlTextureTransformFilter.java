/*
 * Samples an external OES texture and uploads matrix to the textureTransform uniform before each
 * draw. Callers supply shaders that declare that uniform and must set matrix before drawing.
 */
package render.gl;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

public final class GlTextureTransformFilter extends GlFilter {
    public int textureTransformLocation;

    @Override
    public final void onPreDraw() {
        // matrix must be non-null and hold 16 floats from offset 0, one 4x4 matrix.
        GLES20.glUniformMatrix4fv(textureTransformLocation, 1, false, matrix, 0);
    }

    @Override
    public final int getTextureTarget() {
        return GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
    }

    @Override
    public final void onInit() {
        super.onInit();
        // The lookup happens after the base link, so the location refers to the linked program.
        textureTransformLocation = GLES20.glGetUniformLocation(program.streamType, "textureTransform");
    }

    public GlTextureTransformFilter(String context, String streamType) {
        super(context, streamType);
    }
}
