/*
 * Completion callback for AudioPlayer's hang-up sound. It acts on owner.mp rather than on the
 * player passed in, so owner.mp must still be non-null when playback ends.
 */
package render.program;

import android.media.MediaPlayer;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    /*
        0 play end and release player
        other: seek to 0 at play end
     */
    public final int mode;
    public final AudioPlayer owner;

    public CompletionListener(AudioPlayer owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        switch (mode) {
            default:
                ((MediaPlayer) owner.mp).seekTo(0);
                break;
            case 0:
                ((MediaPlayer) owner.mp).stop();
                ((MediaPlayer) owner.mp).release();
                // Clearing the field makes the next playHangup build and prepare a new player.
                owner.mp = null;
                break;
        }
    }
}
