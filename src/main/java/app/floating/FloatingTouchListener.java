/*
 * Lets the user drag a floating view's window by moving its layout params by the change in raw
 * screen coordinates between touch events. A down event records the start point and clears the
 * move flag. Each move shifts the window through the window manager. An up event returns true only
 * if some move exceeded 10 px, which consumes the release so a drag is not also treated as a
 * click. While the service's enabled flag is false, every event passes through unhandled.
 */
package app.floating;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.galmenix.android.sdk.video.floating.FloatingViewService;

public final class FloatingTouchListener implements View.OnTouchListener {

    public int lastRawX;

    public int lastRawY;

    public final FloatingViewService appBean;

    public boolean moveAction;

    public FloatingTouchListener(FloatingViewService bean) {
        appBean = bean;
        moveAction = false;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        if (!appBean.enabled) return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moveAction = false;
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                // Returning false lets the view still see the down event, so a plain tap can
                // become a click.
                return false;
            case MotionEvent.ACTION_MOVE:
                final int currentRawX = (int) event.getRawX();
                final int currentRawY = (int) event.getRawY();
                final int offsetX = currentRawX - lastRawX;
                final int offsetY = currentRawY - lastRawY;
                // Each offset is measured from the previous event, not from the down point; raw x
                // values 100, 105, 112 give offsets 5 and then 7.
                lastRawX = currentRawX;
                lastRawY = currentRawY;

                // a drag of more than 10 px in any direction is not a click
                if (Math.abs(offsetX) > 10 || Math.abs(offsetY) > 10)
                    moveAction = true;

                // The offset is applied even when it is under the threshold, so the window follows
                // small movements too.
                final WindowManager.LayoutParams layoutParams = appBean.layoutParams;
                layoutParams.x += offsetX;
                layoutParams.y += offsetY;
                appBean.windowManager.updateViewLayout(appBean.container, layoutParams);
                return false;
            case MotionEvent.ACTION_UP:
                return moveAction;
        }
        return false;
    }
}
