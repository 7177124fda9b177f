package app.rtc;

import android.opengl.EGLContext;

import com.tencent.trtc.TRTCCloudDef;

/**
 * Posts a captured GL texture to TRTC via the custom-video push API.
 */
public final class TextureSender {

    public final CallRoomListener room;

    public TextureSender(CallRoomListener room) {
        this.room = room;
    }

    /**
     * Push a 2D texture frame onto the TRTC send pipeline.
     *
     * @param eglContext shared EGL context the texture lives in.
     * @param textureId  GL texture id holding the frame data.
     */
    public final void pushTexture(EGLContext eglContext, int textureId) {
        // Builds a new frame on every call. Size is always reported as 480 wide by 640 high,
        // whatever the texture holds, and the frame goes on the big stream.
        TRTCCloudDef.TRTCVideoFrame videoFrame = new TRTCCloudDef.TRTCVideoFrame();
        TRTCCloudDef.TRTCTexture texture = new TRTCCloudDef.TRTCTexture();
        videoFrame.texture = texture;
        texture.textureId = textureId;
        texture.eglContext14 = eglContext;
        videoFrame.width = 480;
        videoFrame.height = 640;
        videoFrame.pixelFormat = 2;
        videoFrame.bufferType = 3;
        room.trtcCloud.sendCustomVideoData(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, videoFrame);
    }
}
