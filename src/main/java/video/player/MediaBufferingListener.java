/*
 * MediaPlayer buffering listener tied to one PlayerState. Each update, whatever its 0–100 percent,
 * leaves that state unchanged.
 */
package video.player;

import android.media.MediaPlayer;

import media.PlayerState;

public final class MediaBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    public final PlayerState playerState;

    public MediaBufferingListener(PlayerState playerState) {
        this.playerState = playerState;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer player, int percent) {
        this.playerState.getClass();
    }
}
