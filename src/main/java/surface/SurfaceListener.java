package surface;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import com.galmenix.android.sdk.module.video.player.VideoView;

import app.log.Logger;

import media.PlayerState;

/**
 * Surface events of a player's texture view. Kind 1 (VideoView): once the surface is there the
 * player draws into it, gets the view's url, is muted if asked, and prepares; MediaPreparedListener
 * then starts it.
 */
public final class SurfaceListener implements TextureView.SurfaceTextureListener {
    public final Object target;
    public final int kind;

    public SurfaceListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        VideoView view = (VideoView) target;
        PlayerState player = view.player;
        view.surfaceTexture = surfaceTexture;
        view.surface = new Surface(surfaceTexture);
        if (player == null) {
            return;
        }
        MediaPlayer mediaPlayer = (MediaPlayer) player.mediaPlayer;
        try {
            mediaPlayer.setSurface(view.surface);
            mediaPlayer.setDataSource(view.url);
            if (view.mute) {
                mediaPlayer.setVolume(0f, 0f);
            }
            player.waitingForFirstFrame = true;
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    /**
     * The texture is kept: HHVideoAct releases it with the surface when it is destroyed.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
