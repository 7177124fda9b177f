package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs the tasks handed to it on the main thread.
 */
public final class TaskExecutor {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Executor executor = handler::post;

    public Executor getExecutor() {
        return executor;
    }
}
