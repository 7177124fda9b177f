/*
 * Plays out a fling on a WheelView as a repeating timer task. Each run shifts the wheel's total
 * scroll by a slice of the current velocity and, on a non-looping wheel, bounces at either end. It
 * then decays the velocity by 20 and sends message 1000 so the handler redraws. When the speed is
 * 20 or less, the task cancels its own scheduling and sends message 2000, and WheelHandler then
 * starts the snap-to-item scroll.
 */
package app.wheel;

import com.galmenix.sdk.uikit.wheelview.view.WheelView;

import java.util.TimerTask;

public final class WheelFlingTask extends TimerTask {

    public final float initialVelocity;
    public final WheelView wheel;
    /**
     * Integer.MAX_VALUE marks the velocity as not yet set; the first run replaces it from
     * initialVelocity.
     */
    public float velocity = Integer.MAX_VALUE;

    public WheelFlingTask(WheelView wheel, float velocityY) {
        this.wheel = wheel;
        initialVelocity = velocityY;
    }

    @Override
    public final void run() {
        if (velocity == Integer.MAX_VALUE) {
            // The starting speed is clamped to ±2000; for example, 3500 starts at 2000 and -2600
            // starts at -2000.
            if (Math.abs(initialVelocity) > 2000F)
                velocity = initialVelocity > 0.0F ? 2000F : -2000F;
            else
                velocity = initialVelocity;
        }

        // Fling has slowed down enough: stop and let the wheel settle
        if (Math.abs(velocity) >= 0.0F && Math.abs(velocity) <= 20F) {
            wheel.cancelFuture();
            wheel.getHandler().sendEmptyMessage(2000);
            return;
        }
        // Each run scrolls by velocity/100, truncated. At 2000 that is 20 units, and it is
        // subtracted, so a positive velocity lowers totalScrollY.
        int i = (int) (velocity / 100F);

        wheel.setTotalScrollY((float) wheel.getTotalScrollY() - i);
        if (!wheel.isLoop) {
            float itemHeight = (float) wheel.getItemHeight();
            float top = (-wheel.getInitPosition()) * itemHeight;
            float bottom = ((float) wheel.getItemsCount() - 1 - wheel.getInitPosition()) * itemHeight;
            // Within a quarter item of an end, that limit is reset to the position before this
            // run's step. If the step moved outward, the checks below snap the wheel back to that
            // position.
            if ((double) wheel.getTotalScrollY() - (double) itemHeight * 0.25D < top) {
                top = (float) wheel.getTotalScrollY() + i;
            } else if ((double) wheel.getTotalScrollY() + (double) itemHeight * 0.25D > bottom) {
                bottom = (float) wheel.getTotalScrollY() + i;
            }

            // Bounce back when the scroll passes either end
            if ((float) wheel.getTotalScrollY() <= top) {
                // Setting ±40 leaves ±20 after the decay below, so the next run stops the fling
                // and hands over to the snap scroll.
                velocity = 40F;
                wheel.setTotalScrollY((int) top);
            } else if ((float) wheel.getTotalScrollY() >= bottom) {
                wheel.setTotalScrollY((int) bottom);
                velocity = -40F;
            }
        }
        // The speed decays by 20 toward zero each run; for example, 2000 reaches the stop
        // threshold of 20 after 99 runs.
        if (velocity < 0.0F) {
            velocity = velocity + 20F;
        } else {
            velocity = velocity - 20F;
        }
        wheel.getHandler().sendEmptyMessage(1000);
    }
}
