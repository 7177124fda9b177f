/*
 * Eases a WheelView's scroll over a fixed distance as a repeating timer task. Each run moves a
 * tenth of the remaining distance, at least one unit, and sends message 1000 so the wheel redraws.
 * The task cancels its scheduling and sends message 3000 once one unit or less remains, or when a
 * non-looping wheel would reach either end.
 */
package app.wheel;

import com.galmenix.sdk.uikit.wheelview.view.WheelView;

import java.util.TimerTask;

public final class WheelSmoothScrollTask extends TimerTask {

    public final WheelView wheel;
    public final int distance;
    /**
     * Integer.MAX_VALUE means the task has not started yet; the first run loads distance into it.
     */
    public int remaining = Integer.MAX_VALUE;
    public int step = 0;

    public WheelSmoothScrollTask(WheelView wheel, int realTotalOffset) {
        this.wheel = wheel;
        this.distance = realTotalOffset;
    }

    @Override
    public final void run() {
        if (remaining == Integer.MAX_VALUE)
            remaining = distance;
        // Trace with a distance of 30: the steps are 3, then 2 while 27 down to 21 remain, then 1
        // once fewer than 20 remain, and the task stops when 1 or less is left.
        step = (int) ((float) remaining * 0.1F);

        if (step == 0) {
            if (remaining < 0)
                step = -1;
            else
                step = 1;
        }

        // This check comes after the step is computed, so a distance of 0 or ±1 ends on the first
        // run without moving the wheel.
        if (Math.abs(remaining) <= 1) {
            wheel.cancelFuture();
            wheel.getHandler().sendEmptyMessage(3000);
            return;
        }
        wheel.setTotalScrollY(wheel.getTotalScrollY() + step);

        if (!wheel.isLoop) {
            float itemHeight = wheel.getItemHeight();
            float top = (-wheel.getInitPosition()) * itemHeight;
            float bottom = ((float) wheel.getItemsCount() - 1 - wheel.getInitPosition()) * itemHeight;
            if ((float) wheel.getTotalScrollY() <= top || (float) wheel.getTotalScrollY() >= bottom) {
                // Reaching either end undoes this step, so the wheel stays strictly inside the
                // limits.
                wheel.setTotalScrollY(wheel.getTotalScrollY() - step);
                wheel.cancelFuture();
                wheel.getHandler().sendEmptyMessage(3000);
                return;
            }
        }
        wheel.getHandler().sendEmptyMessage(1000);
        // The remaining distance is reduced only after a move has been kept.
        remaining -= step;
    }

}
