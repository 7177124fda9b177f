/*
 * Error listener for a PlayerState's MediaPlayer that reports every error as handled.
 */
package video.player;

import android.media.MediaPlayer;

import media.PlayerState;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public final PlayerState playerState;

    public MediaErrorListener(PlayerState playerState) {
        this.playerState = playerState;
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        ((PlayerCallback) this.playerState.callback).getClass();
        // Returning true tells MediaPlayer the error was handled, so its OnCompletionListener is
        // not called afterwards.
        return true;
    }
}
