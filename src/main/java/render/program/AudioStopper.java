/*
 * Stops the track with id 0 on the TRTC audio effect manager for the activity. Any exception from
 * the SDK is caught, and only its message is logged.
 */
package render.program;

import app.log.Logger;

import com.galmenix.android.sdk.module.video.VideoAct;
import com.tencent.trtc.TRTCCloud;

public final class AudioStopper {
    public final VideoAct activity;

    public AudioStopper(VideoAct activity) {
        this.activity = activity;
    }

    public final void stopMusic() {
        try {
            TRTCCloud cloud = TRTCCloud.sharedInstance(activity);
            cloud.getAudioEffectManager().stopPlayMusic(0);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }
}
