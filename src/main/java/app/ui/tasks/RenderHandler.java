package app.ui.tasks;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The custom-capture render thread's handler: 0 sets up GL and opens the camera, 1 draws the newest
 * camera frame and sends it.
 */
public final class RenderHandler extends Handler {
    public final RenderThread thread;

    public RenderHandler(Looper looper, RenderThread thread) {
        super(looper);
        this.thread = thread;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            thread.setUp();
            new TaskRunnable(thread, 0).run();
        } else if (msg.what == 1) {
            thread.drawFrame();
        }
    }
}
