/*
 * Drives a vertical fling for the bottom delegate layout one animation frame at a time. fling()
 * starts a non-touch nested scroll, restarts the scroller and posts this runnable; run() turns
 * each scroller step into a pixel delta passed to layout.a. The running and pendingRestart flags
 * make a repost requested during a frame wait until that frame ends, so only one post is queued.
 * The nested scroll is stopped when a frame ends without a restart.
 */
package nestedscroll;

import android.widget.OverScroller;

import androidx.core.view.ViewCompat;

import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedBottomDelegateLayout;

import app.ui.style.Interpolators;
import app.ui.style.QuintEaseOutInterpolator;

public final class BottomFlingRunnable implements Runnable {
    public final QMUIContinuousNestedBottomDelegateLayout layout;
    public OverScroller scroller;
    /**
     * True only while run() executes, so a repost requested then is recorded in pendingRestart
     * instead of posted at once.
     */
    public boolean running;
    public boolean pendingRestart;
    public int lastY;
    public QuintEaseOutInterpolator interpolator = Interpolators.quintEaseOut;

    public BottomFlingRunnable(QMUIContinuousNestedBottomDelegateLayout layout) {
        this.layout = layout;
        running = false;
        pendingRestart = false;
        scroller = new OverScroller(layout.getContext(), interpolator);
    }

    public void fling(int velocityY) {
        layout.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH);
        lastY = 0;
        // The scroller is rebuilt only when interpolator no longer refers to the shared
        // quintEaseOut instance, because the interpolator is handed to the OverScroller through
        // its constructor.
        if(interpolator != Interpolators.quintEaseOut) {
            interpolator = Interpolators.quintEaseOut;
            scroller = new OverScroller(layout.getContext(), interpolator);
        }
        // Starts at 0 with unbounded limits, so velocity alone decides the distance, and run()
        // measures each step from this origin through lastY.
        scroller.fling(0, 0, 0, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        if (running) {
            pendingRestart = true;
        } else {
            layout.removeCallbacks(this);
            ViewCompat.postOnAnimation(layout, this);
        }



    }

    @Override
    public void run() {
        pendingRestart = false;
        running = true;
        if (scroller.computeScrollOffset()) {
            int curY = scroller.getCurrY();
            // dy is the step since the previous frame: with lastY 0 and curY 30, dy is 30 and
            // lastY becomes 30; a next curY of 52 gives dy 22.
            int dy = curY - lastY;
            lastY = curY;

            ScrollableTarget target = (ScrollableTarget)layout.f;
            // A positive step while the target is already at or past its scroll range ends the
            // fling; pendingRestart stays false, so the tail of run() stops the nested scroll.
            if(dy>0 && target.getCurrentScroll()>=target.getScrollOffsetRange()){
                layout.removeCallbacks(this);
                scroller.abortAnimation();
            }else {
                // When the check on layout.d returns false, the non-touch nested scroll is started
                // again before the delta is applied.
                if (!layout.d.f(ViewCompat.TYPE_NON_TOUCH)) {
                    layout.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH);
                }
                layout.a(dy);
                // running was set true at the start of run(), so this branch defers the repost to
                // the check made after running is cleared.
                if (running) {
                    pendingRestart = true;
                } else {
                    layout.removeCallbacks(this);
                    ViewCompat.postOnAnimation(layout, this);
                }
            }



        }

        running = false;
        if (pendingRestart) {
            layout.removeCallbacks(this);
            ViewCompat.postOnAnimation(layout, this);
        } else {
            layout.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);

        }

    }
}
