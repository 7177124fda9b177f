/*
 * Steps a vertical fling for the top-area behavior frame by frame. run() turns each scroller step
 * into a pixel delta, passes it to behavior.v together with parent and target, and reposts itself
 * on target while the scroller keeps moving. Nothing here assigns parent, target or lastY or
 * starts the scroller, so they must be set from outside before the first post. reset() and the end
 * of a fling run the same cleanup of parent, target and behavior.l.
 */
package nestedscroll;

import android.content.Context;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedScrollLayout;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopAreaBehavior;

import app.ui.style.Interpolators;
import app.ui.style.QuintEaseOutInterpolator;

public final class TopAreaFlingRunnable implements Runnable {
    public CoordinatorLayout parent;
    public OverScroller scroller;
    public boolean running;
    public boolean pendingRestart;
    public int lastY;
    public View target;
    public final QMUIContinuousNestedTopAreaBehavior behavior;
    public QuintEaseOutInterpolator interpolator = Interpolators.quintEaseOut;

    public TopAreaFlingRunnable(QMUIContinuousNestedTopAreaBehavior behavior, Context context) {
        this.behavior = behavior;
        running = false;
        pendingRestart = false;
        scroller = new OverScroller(context, interpolator);
    }

    /**
     * Cancels a fling at any point: it drops queued frames from target, aborts the scroller and
     * runs the same cleanup as a finished run(). lastY is left unchanged.
     */
    public void reset() {
        if (target != null) {
           target.removeCallbacks(this);
        }
        scroller.abortAnimation();
        target = null;
        parent = null;
        if(behavior.j!=null&&behavior.l) {
            behavior.j.y(0);
        }
        behavior.l = false;
    }

    @Override
    public void run() {
        pendingRestart = false;
        running = true;
        if (scroller.computeScrollOffset()) {
            int curY = scroller.getCurrY();
            int dy = curY - lastY;
            lastY = curY;
            // When either reference is null the frame is used up without moving anything,
            // pendingRestart stays false and the fling ends in cleanup.
            if (parent != null && target != null) {
                // 到达滚动边界时停止惯性滑动
                boolean reachedEdge = false;

                // Edge checks apply only when parent is a QMUIContinuousNestedScrollLayout; for
                // any other parent every delta goes to behavior.v until the scroller finishes.
                if(parent instanceof QMUIContinuousNestedScrollLayout){
                    QMUIContinuousNestedScrollLayout l = (QMUIContinuousNestedScrollLayout)parent;
                    //向上滑动处理
                    if(dy>0&& l.getCurrentScroll()>=l.getScrollRange()){
                        scroller.abortAnimation();
                        reachedEdge = true;

                    }
                    //向下滑动处理
                    if(dy<0&&l.getCurrentScroll()<=0){
                        scroller.abortAnimation();
                        reachedEdge = true;

                    }

                }

                if (!reachedEdge) {
                    behavior.v(parent, this.target, dy);
                    // running is true inside run(), so a repost here is deferred to the block that
                    // follows once running is cleared.
                    if (running) {
                        pendingRestart = true;
                    } else if (target != null) {

                        parent.removeCallbacks(this);
                        ViewCompat.postOnAnimation(target, this);
                    }
                }
            }
        }

        running = false;
        // Applying a delta this frame sets pendingRestart; an edge hit or a finished scroller
        // leaves it false and falls through to cleanup.
        if (pendingRestart) {
            if (target != null ) {
                parent.removeCallbacks(this);
                ViewCompat.postOnAnimation(target, this);
            }
        } else {
            parent = null;
            target = null;
            if(behavior.j!=null&&behavior.l) {
                behavior.j.y(0);
            }
            behavior.l = false;

        }

    }
}
