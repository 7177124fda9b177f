/*
 * Copies the MediaPlayer's video dimensions into the VideoView's VideoTextureView and requests a
 * relayout when they change.
 */
package video.player;

import android.media.MediaPlayer;

import com.galmenix.android.sdk.module.video.player.VideoTextureView;
import com.galmenix.android.sdk.module.video.player.VideoView;

import media.PlayerState;

public final class MediaVideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final PlayerState playerState;

    public MediaVideoSizeListener(PlayerState playerState) {
        this.playerState = playerState;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        // Sizes are read from the player rather than from the callback arguments. If either is 0,
        // which MediaPlayer reports when the size is unknown or there is no video, the update is
        // skipped.
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        if (videoWidth != 0 && videoHeight != 0) {
            VideoTextureView textureView = ((VideoView) this.playerState.callback).textureView;
            // Relayout happens only on a real change, e.g. 1280x720 to 720x1280. A repeated report
            // of the same size does nothing.
            if (textureView.videoWidth != videoWidth || textureView.videoHeight != videoHeight) {
                textureView.videoWidth = videoWidth;
                textureView.videoHeight = videoHeight;
                textureView.requestLayout();
            }
        }

    }
}
