package app.ui.tasks;

/**
 * What TaskRunnable kind 1 gets to release on a GL thread: second is the CustomFrameRender whose
 * GL objects go.
 */
public final class RenderTask {
    public final Object second;

    public RenderTask(Object second) {
        this.second = second;
    }
}
