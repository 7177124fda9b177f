/*
 * Runs wheel work on the handler's thread on behalf of the timer tasks. Message 1000 redraws the
 * wheel. Message 2000 stops any running task and schedules a WheelSmoothScrollTask to align the
 * wheel on an item boundary. Any other code, including the 3000 sent when a fling or smooth scroll
 * ends, is ignored.
 */
package app.wheel;

import android.os.Handler;
import android.os.Message;

import com.galmenix.sdk.uikit.wheelview.view.WheelView;

import java.util.concurrent.TimeUnit;

public final class WheelHandler extends Handler {
    public final WheelView wheel;

    public WheelHandler(WheelView view) {
        wheel = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // redraw
            case 1000:
                wheel.invalidate();
                break;
            // start the smooth scroll
            case 2000:
                wheel.cancelFuture();
                float itemHeight = wheel.getItemHeight();
                // Taking the modulo twice keeps the remainder in [0, itemHeight) for negative
                // scroll too. For example, -30 with an itemHeight of 100 gives (-30 % 100 + 100) %
                // 100 = 70.
                int i = (int) ((wheel.totalScrollY % itemHeight + itemHeight) % itemHeight);
                wheel.offset = i;
                // Past half an item the wheel moves on to the next one, else back to this one.
                if ((float) i > itemHeight / 2.0F)
                    wheel.offset = (int) (itemHeight - i);
                else
                    wheel.offset = -i;
                // The task starts at once and repeats every 10 ms. For example, i = 70 of 100
                // gives an offset of +30 and i = 30 gives -30, and either lands on a multiple of
                // itemHeight.
                wheel.future = wheel.executor.scheduleWithFixedDelay(new WheelSmoothScrollTask(wheel, wheel.offset), 0,
                        10, TimeUnit.MILLISECONDS);
                break;
        }

    }
}
