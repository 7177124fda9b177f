/*
 * A health-manager video panel that either shows a tip or a day/hour/minute/second countdown to a
 * target time. setCountDown computes the remaining time once per call from the system clock and
 * fills four CountDownItemView cells. Nothing here schedules repeats, so a live countdown needs
 * the caller to call it again. A hang-up button in the same layout takes an external click
 * listener.
 */
package com.galmenix.android.sdk.module.video.widget.health;

import app.log.Logger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.LayoutRes;

public class HealthManagerView extends FrameLayout {

    public final TextView tipText;
    public final LinearLayout countdownContainer;
    public final CountDownItemView dayItem;
    public final CountDownItemView hourItem;
    public final CountDownItemView minuteItem;
    public final CountDownItemView secondItem;

    public HealthManagerView(Context context) {
        this(context, null);
    }

    public HealthManagerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), LayoutRes.hh_health_manager_video_layout, this);
        tipText = (TextView) findViewById(IdRes.hh_tv_health_tip);
        countdownContainer = (LinearLayout) findViewById(IdRes.hh_health_countdown_container);
        dayItem = (CountDownItemView) findViewById(IdRes.hh_health_count_down_d);
        hourItem = (CountDownItemView) findViewById(IdRes.hh_health_count_down_h);
        minuteItem = (CountDownItemView) findViewById(IdRes.hh_health_count_down_m);
        secondItem = (CountDownItemView) findViewById(IdRes.hh_health_count_down_s);
    }

    public void setTip(String tip) {

    }

    /**
     * countDown is an absolute epoch time in milliseconds, not a duration; delay is what remains
     * from now.
     */
    public void setCountDown(long countDown) {
        long now = System.currentTimeMillis();
        Logger.info("Health CountDown - " + countDown + "now - " + now);
        long delay = countDown - now;
        if (delay > 0) {
            if (countdownContainer != null && tipText != null) {
                tipText.setVisibility(GONE);
                countdownContainer.setVisibility(VISIBLE);
                if (dayItem != null) {
                    // Days are truncated to int. "%02d" pads to at least two digits, so 100 or
                    // more days shows three digits.
                    int day = (int) (delay / 1000 / 60 / 60 / 24);
                    dayItem.setNum(String.format("%02d" , day));
                }

                if (hourItem != null) {
                    // Worked example: delay 93,784,000 ms is 93,784 s. Day = 1, hour = 7,384 /
                    // 3,600 = 2, minute = (7,384 % 3,600) / 60 = 3, second = 184 % 60 = 4, shown
                    // as 01 02 03 04.
                    long hour = (delay / 1000 % 86400) / 3600;
                    hourItem.setNum(String.format("%02d" , hour));
                }

                if (minuteItem != null) {
                    long minute = (delay / 1000 % 86400 % 3600) / 60;
                    minuteItem.setNum(String.format("%02d" , minute));
                }

                if (secondItem != null) {
                    long second = delay / 1000 % 86400 % 3600 % 60 % 60;
                    secondItem.setNum(String.format("%02d" , second));
                }

            }
        } else {
            // A delay of zero or less means the target has passed, so the tip replaces the
            // countdown.
            tipText.setVisibility(VISIBLE);
            countdownContainer.setVisibility(GONE);
        }
    }

    /**
     * A null listener is ignored, so any listener already set on the hang-up view stays in place.
     */
    public void setHangupListener(OnClickListener listener) {
        if (listener != null)
            findViewById(IdRes.hand_up).setOnClickListener(listener);
    }

    /**
     * Always returns null in this class.
     */
    @Nullable
    public String getCertificateUrl() {
        return null;
    }
}
