package app.ui.tasks;

/**
 * A pair handed to TaskRunnable kind 1: first is where the task was posted from, second the
 * CustomFrameRender whose GL parts it releases.
 */
public final class RenderTask {
    public final Object first;
    public final Object second;

    public RenderTask(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
