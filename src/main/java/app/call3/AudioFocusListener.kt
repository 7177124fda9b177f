/*
 * Hands each audio focus change code to f_2.sendLog as an AudioFocusChange action map tied to the
 * video activity, and also writes the code to the local Logger.
 */
package app.call3

import android.media.AudioManager
import app.log.Logger
import com.galmenix.android.sdk.tim.HhSdkUtils
import com.galmenix.android.sdk.module.video.VideoAct
import app.internal.f_2

class AudioFocusListener(val activity: VideoAct?) :
    AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        f_2.sendLog(
            activity,
            HhSdkUtils.createMap2("action", "AudioFocusChange", "message", "状态码：$focusChange")
        )
        Logger.info("onAudioFocusChange - $focusChange")
    }

}
