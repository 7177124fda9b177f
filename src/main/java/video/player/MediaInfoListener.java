/*
 * Info listener that clears the PlayerState's waitingForFirstFrame flag on the first-frame event
 * and reports every event as handled.
 */
package video.player;

import android.media.MediaPlayer;

import media.PlayerState;

public final class MediaInfoListener implements MediaPlayer.OnInfoListener {
    public final PlayerState playerState;

    public MediaInfoListener(PlayerState playerState) {
        this.playerState = playerState;
    }

    @Override
    public final boolean onInfo(MediaPlayer player, int what, int extra) {
        PlayerState state = this.playerState;
        // Code 3 is MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START. The flag is cleared only on its
        // first arrival while waiting.
        if (what == 3) {
            if (state.waitingForFirstFrame) {
                ((PlayerCallback) state.callback).getClass();
                state.waitingForFirstFrame = false;
            }
        } else {
            ((PlayerCallback) state.callback).getClass();
        }

        return true;
    }
}
