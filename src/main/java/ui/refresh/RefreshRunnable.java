/*
 * Holds a pull-refresh layout and a duration so that setToRefreshDirectly(duration) runs on that
 * layout whenever this runnable is run.
 */
package ui.refresh;

import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public final class RefreshRunnable implements Runnable {
    public final QMUIPullRefreshLayout layout;
    public final long duration;

    public RefreshRunnable(QMUIPullRefreshLayout layout, long duration) {
        this.layout = layout;
        this.duration = duration;
    }

    @Override
    public void run() {
        this.layout.setToRefreshDirectly(duration);
    }
}
