package render.program;

import app.log.Logger;

import com.galmenix.android.sdk.video.chat.RtcVideoAct;
import com.tencent.trtc.TRTCCloud;

public final class AudioStopper {
    public final RtcVideoAct activity;

    public AudioStopper(RtcVideoAct activity) {
        this.activity = activity;
    }

    /**
     * Stops only the music with id 0 on the shared TRTC instance; any exception is logged, never
     * thrown.
     */
    public final void stopMusic() {
        try {
            TRTCCloud cloud = TRTCCloud.sharedInstance(activity);
            cloud.getAudioEffectManager().stopPlayMusic(0);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }
}
