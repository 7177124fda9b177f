/*
 * Screen that plays one video from the intent's url extra in a VideoView. initViews sets the
 * view's url, mute and autoPlay from extras, builds a MediaPlayer wrapped in a PlayerState once,
 * routing its six events to listeners bound to that state, and puts a VideoTextureView at the
 * bottom of the view's container. onPause and onResume pause and start the same player, ignoring
 * state errors. onDestroy clears the listeners, starts a MediaBackgroundTask on the player, then
 * detaches the texture view and releases the surface and texture.
 */
package com.galmenix.android.sdk.module.video.player;

import app.galmenix.callbacks.DispatchListener;

import surface.SurfaceListener;

import app.upload.ClickListener;

import media.PlayerState;

import video.player.MediaBackgroundTask;
import video.player.MediaBufferingListener;
import video.player.MediaCompletionListener;
import video.player.MediaErrorListener;
import video.player.MediaInfoListener;
import video.player.MediaPreparedListener;
import video.player.MediaVideoSizeListener;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.LayoutRes;
import com.galmenix.android.sdk.uikit.HHActivity;
import com.galmenix.android.sdk.uikit.utils.HHStatusBarHelper;

public class HHVideoAct extends HHActivity {
    public TextView connectText;
    public VideoView videoView;
    public static final int initialState = 0;

    @Override
    public final int getLayoutId() {
        return LayoutRes.activity_hh_video_layout;
    }

    @Override
    public final void initViews() {
        getWindow().addFlags(6815872);
        initActionBar((Toolbar) findViewById(IdRes.toolbar));
        HHStatusBarHelper.translucent(this);
        boolean hideHangup;
        connectText = (TextView) findViewById(IdRes.connect);
        videoView = (VideoView) findViewById(IdRes.video);
        // A missing extra reads as false, so the hang-up button shows unless the caller asks to
        // hide it.
        hideHangup = getIntent().getBooleanExtra("hideHangup", false);
        // 8 is View.GONE, which also gives up the button's layout space, and 0 is View.VISIBLE.
        findViewById(IdRes.hang_up).setVisibility(hideHangup ? 8 : 0);
        findViewById(IdRes.hang_up).setOnClickListener(new ClickListener(this, 5));
        // view aliases videoView; its fields are set directly before the player and texture are
        // built.
        VideoView view = videoView;
        // A missing url extra leaves url null.
        view.url = getIntent().getStringExtra("url");
        view.mute = getIntent().getBooleanExtra("mute", false);
        view.autoPlay = true;
        view.listener = new DispatchListener(this, 5);
        PlayerState player = view.player;
        Context context = view.context;
        // Create the media player once and route its events to the player state.
        if (player == null) {
            PlayerState state = new PlayerState();
            MediaErrorListener errorListener = new MediaErrorListener(state);
            MediaCompletionListener completionListener = new MediaCompletionListener(state);
            MediaInfoListener infoListener = new MediaInfoListener(state);
            MediaBufferingListener bufferingListener = new MediaBufferingListener(state);
            MediaPreparedListener preparedListener = new MediaPreparedListener(state);
            MediaVideoSizeListener videoSizeListener = new MediaVideoSizeListener(state);
            // The state keeps the application context, not the activity, so it does not hold the
            // screen's context.
            state.context = context.getApplicationContext();
            view.player = state;
            // VideoView implements PlayerCallback, so the state can report player events back to
            // the view.
            state.callback = view;
            MediaPlayer mediaPlayer = new MediaPlayer();
            state.mediaPlayer = mediaPlayer;
            // Stream type 3 is AudioManager.STREAM_MUSIC, set right after creation before anything
            // else is done with the player.
            mediaPlayer.setAudioStreamType(3);
            ((MediaPlayer) state.mediaPlayer).setOnErrorListener(errorListener);
            ((MediaPlayer) state.mediaPlayer).setOnCompletionListener(completionListener);
            ((MediaPlayer) state.mediaPlayer).setOnInfoListener(infoListener);
            ((MediaPlayer) state.mediaPlayer).setOnBufferingUpdateListener(bufferingListener);
            ((MediaPlayer) state.mediaPlayer).setOnPreparedListener(preparedListener);
            ((MediaPlayer) state.mediaPlayer).setOnVideoSizeChangedListener(videoSizeListener);
        }
        // The texture view is created only once, like the player, so repeated setup reuses it.
        if (view.textureView == null) {
            view.textureView = new VideoTextureView(context);
            view.textureView.setSurfaceTextureListener(new SurfaceListener(view, 1));
        }
        // Removing first keeps addView from throwing when the texture view is already a child;
        // removing a view that is not a child does nothing.
        view.container.removeView(view.textureView);
        // -1 is MATCH_PARENT on both sides and 17 is Gravity.CENTER.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1, 17);
        // Index 0 places the texture view below any other child of the container.
        view.container.addView(view.textureView, 0, params);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.videoView != null) {
            PlayerState player = this.videoView.player;
            // Listeners are cleared before the task starts, so player events no longer reach the
            // state once the screen is being destroyed.
            if (player != null) {
                ((MediaPlayer) player.mediaPlayer).setOnErrorListener(null);
                ((MediaPlayer) player.mediaPlayer).setOnCompletionListener(null);
                ((MediaPlayer) player.mediaPlayer).setOnInfoListener(null);
                ((MediaPlayer) player.mediaPlayer).setOnBufferingUpdateListener(null);
                ((MediaPlayer) player.mediaPlayer).setOnPreparedListener(null);
                ((MediaPlayer) player.mediaPlayer).setOnVideoSizeChangedListener(null);
                new MediaBackgroundTask(player, 0).start();
            }
            // The texture view leaves the container before its surface and texture are released.
            this.videoView.container.removeView(this.videoView.textureView);
            Surface surface = this.videoView.surface;
            if (surface != null) {
                surface.release();
                // Nulling after release keeps the null checks here from releasing the same surface
                // twice.
                this.videoView.surface = null;
            }
            SurfaceTexture surfaceTexture = this.videoView.surfaceTexture;
            if (surfaceTexture != null) {
                surfaceTexture.release();
                // Same guard for the texture: a second pass sees null and skips release.
                this.videoView.surfaceTexture = null;
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.videoView != null) {
            PlayerState player = this.videoView.player;
            // Only an existing player is paused; with no videoView or player there is nothing to
            // do.
            if (player != null) {
                try {
                    ((MediaPlayer) player.mediaPlayer).pause();
                } catch (IllegalStateException e) {
                    // The player is in a state that cannot pause; ignored.
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.videoView != null) {
            PlayerState player = this.videoView.player;
            // MediaPlayer.start on a paused player resumes from its position; where the state
            // forbids starting it throws IllegalStateException, ignored below.
            if (player != null) {
                try {
                    ((MediaPlayer) player.mediaPlayer).start();
                } catch (IllegalStateException e) {
                    // The player is in a state that cannot start; ignored.
                }
            }
        }
    }
}
