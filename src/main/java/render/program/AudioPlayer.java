/*
 * Plays one hang-up sound from a raw resource through a lazily built MediaPlayer held by a
 * process-wide instance. The class also has a helper that compiles a GLES20 shader. getInstance
 * creates that instance once, picks the music or ring stream from AppConfig, and keeps the
 * application context when there is one. playHangup prepares the player on first use and starts
 * it, and a mode 0 CompletionListener releases it at the end, so the next call builds a new one.
 */
package render.program;

import render.gl.GlUtils;
import resources.R;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.opengl.GLES20;

import config.AppConfig;

import com.galmenix.android.sdk.module.video.VideoAct;

import java.io.IOException;

public final class AudioPlayer {
    public static AudioPlayer instance;

    public Object context;
    public Object mp; // hang up sound
    public int streamType; // stream type of the hang up sound

    /**
     * Locked on the class so concurrent first calls create only one instance. Stream type and
     * context are fixed by the first caller, and later arguments are ignored.
     */
    public static AudioPlayer getInstance(VideoAct context) {
        synchronized (AudioPlayer.class) {
            if (instance == null) {
                instance = new AudioPlayer();
                instance.streamType = AppConfig.useSoundStreamMusic
                        ? AudioManager.STREAM_MUSIC
                        : AudioManager.STREAM_RING;
                instance.context = context.getApplicationContext() != null
                        ? context.getApplicationContext()
                        : context;
            }
            return instance;
        }
    }

    /**
     * Returns the shader handle, or 0 when GL_COMPILE_STATUS reads zero. In that case
     * GlUtils.checkGlError is called with the step name.
     */
    public static int compileShader(int what, String code) {
        int res;
        int[] count = new int[1];
        res = GLES20.glCreateShader(what);
        GLES20.glShaderSource(res, code);
        GLES20.glCompileShader(res);
        GLES20.glGetShaderiv(res, GLES20.GL_COMPILE_STATUS, count, 0);
        if (count[0] == 0) {
            res = 0;
            GlUtils.checkGlError("glCompileShader");
        }
        return res;
    }

    public void playHangup() {
        // While muted, no player is created or started.
        if (AppConfig.muted) return;
        if (this.mp == null) {
            MediaPlayer mp = (MediaPlayer) (this.mp = new MediaPlayer());
            mp.setAudioStreamType(streamType);
            Resources resources = ((Context) this.context).getResources();
            AssetFileDescriptor descriptor = resources.openRawResourceFd(R.raw.hangup);
            try {
                mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                // Mode 1 would rewind to the start on completion. It is replaced with mode 0 below
                // before start, so the sound plays once and the player is then released.
                mp.setOnCompletionListener(new CompletionListener(this, 1));
                descriptor.close();
                mp.prepare();
            } catch (IOException e) {
                // A failed data source or prepare leaves mp null, so the start step is skipped and
                // the next call tries again.
                this.mp = null;
            }
        }
        // Reached for a freshly prepared player and for one kept from an earlier call. Setting
        // mode 0 each time makes completion stop, release and clear mp.
        if (this.mp != null) {
            ((MediaPlayer) this.mp).setOnCompletionListener(new CompletionListener(this, 0));
            ((MediaPlayer) this.mp).start();
        }
    }
}
