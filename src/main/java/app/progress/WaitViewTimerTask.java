/*
 * Runs on the Timer's background thread and posts the WaitView's tickRunnable to its handler, so
 * each tick executes on the handler's thread; a null handler drops that tick.
 */
package app.progress;

import android.os.Handler;

import com.galmenix.android.sdk.uikit.widget.WaitView;

import java.util.TimerTask;

public final class WaitViewTimerTask extends TimerTask {
    public final WaitView waitView;

    public WaitViewTimerTask(WaitView waitView) {
        this.waitView = waitView;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        Handler handler = this.waitView.handler;
        if (handler != null) {
            handler.post(this.waitView.tickRunnable);
        }
    }
}
