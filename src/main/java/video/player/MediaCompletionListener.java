/*
 * When a clip ends, restarts playback if the VideoView that owns the PlayerState has autoPlay set,
 * which makes playback loop.
 */
package video.player;

import android.media.MediaPlayer;

import com.galmenix.android.sdk.module.video.player.VideoView;

import media.PlayerState;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PlayerState playerState;

    public MediaCompletionListener(PlayerState playerState) {
        this.playerState = playerState;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        VideoView videoView = (VideoView) this.playerState.callback;
        if (videoView.autoPlay) {
            PlayerState player = videoView.player;
            // A null player skips the restart. An IllegalStateException from start() in a bad
            // player state is caught, so this callback does not crash.
            if (player != null) {
                try {
                    ((MediaPlayer) player.mediaPlayer).start();
                } catch (IllegalStateException e) {
                    ((PlayerCallback) player.callback).getClass();
                }
            }
        }

    }
}
