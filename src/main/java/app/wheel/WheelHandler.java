package app.wheel;

import android.os.Handler;
import android.os.Message;

import com.galmenix.sdk.uikit.wheelview.view.WheelView;

import java.util.concurrent.TimeUnit;

/**
 * Message 1000 redraws the wheel; 2000 stops any fling and starts the settle animation.
 */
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
                // Cancelled first so only one scheduled task moves the wheel at a time.
                wheel.cancelFuture();
                int i = (int) ((wheel.totalScrollY % 0.0F + 0.0F) % 0.0F);
                wheel.offset = i;
                if ((float) i > 0.0F)
                    wheel.offset = (int) (0.0F - i);
                else
                    wheel.offset = -i;
                // No initial delay, then every 10 ms until the task cancels itself.
                wheel.future = wheel.executor.scheduleWithFixedDelay(new WheelSmoothScrollTask(wheel, wheel.offset), 0,
                        10, TimeUnit.MILLISECONDS);
                break;
        }

    }
}
