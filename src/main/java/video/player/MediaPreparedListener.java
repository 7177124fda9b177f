/*
 * When the MediaPlayer finishes preparing, hides the HHVideoAct connection text and starts
 * playback. The VideoView is reached through the PlayerState callback, and its DispatchListener
 * target must be an HHVideoAct.
 */
package video.player;

import android.media.MediaPlayer;
import android.view.View;

import app.galmenix.callbacks.DispatchListener;

import com.galmenix.android.sdk.module.video.player.HHVideoAct;
import com.galmenix.android.sdk.module.video.player.VideoView;

import media.PlayerState;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final PlayerState playerState;

    public MediaPreparedListener(PlayerState playerState) {
        this.playerState = playerState;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        PlayerState player = this.playerState;
        DispatchListener listener = ((VideoView) player.callback).listener;
        // Without a listener the text is left as it is, but playback still starts.
        if (listener != null) {
            ((HHVideoAct) listener.getTarget()).connectText.setVisibility(View.GONE);
        }

        // An IllegalStateException thrown by start() is caught, so the prepared callback ends
        // without crashing.
        try {
            ((MediaPlayer) player.mediaPlayer).start();
        } catch (IllegalStateException e) {
            ((PlayerCallback) player.callback).getClass();
        }

    }
}
