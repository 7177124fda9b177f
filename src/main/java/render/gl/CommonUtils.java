package render.gl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import com.galmenix.android.sdk.video.customcamera.helper.render.opengl.Rotation;

/**
 * The quad the filters draw: its corners in clip space and the matching texture coordinates, as
 * four x,y pairs in triangle-strip order.
 */
public final class CommonUtils {
    public static final float[] CUBE_VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    public static final float[] TEXTURE_COORDINATES = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    /**
     * The texture coordinates for the rotation, turned upside down when flipVertical is set.
     */
    public static float[] rotatedTextureCoordinates(Rotation rotation, boolean flipVertical) {
        float[] coordinates = TEXTURE_COORDINATES.clone();
        if (flipVertical) {
            for (int i = 1; i < coordinates.length; i += 2) {
                coordinates[i] = 1f - coordinates[i];
            }
        }
        return coordinates;
    }

    /** The values in a direct buffer of native order, as GL reads vertex data. */
    public static FloatBuffer asBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
