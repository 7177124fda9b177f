/*
 * Shows a health-consultation waiting screen built on a HealthManagerView, and keeps a countdown
 * start time read from saved state. A message that arrives before createView is held in
 * pendingText and replayed once the view exists. Later messages go straight to the view's queue.
 * restoreState parses the saved begin time and posts countDownTask to handler, and release removes
 * that task, so both fields must be set before either call.
 */
package app.call.waiting;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import app.galmenix.callbacks.TaskRunnable;
import app.log.Logger;
import app.upload.ClickListener;
import com.galmenix.android.sdk.module.video.widget.health.HealthManagerView;

import java.text.SimpleDateFormat;

public final class HealthWaitingCall extends CallInfoViewBase {
    public String pendingText;
    public HealthManagerView healthView;
    // CountDown begin
    public String beginTimeText;
    public long beginTimeMillis;
    public app.ui.tasks.TaskRunnable countDownTask;
    public Handler handler;
    // CountDown end

    public HealthWaitingCall(Context context) {
        super(context);
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        // CountDown begin
        beginTimeText = savedInstanceState.getString("hh_video_health_begin_time");
        String countDown = beginTimeText;
        long t;
        // The saved string must match the pattern year-month-day hour:minute:second. Any exception
        // from parsing is caught and leaves beginTimeMillis at 0.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            t = sdf.parse(countDown).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            t = 0;
        }
        beginTimeMillis = t;
        Logger.info("Health CountDown begin time - " + beginTimeText);
        // Posting starts the countdown task on the handler's thread. release later removes any
        // pending run of it.
        handler.post(countDownTask);
        Logger.info("Health countDown getBeginTime - " + beginTimeText);
    }

    @Override
    public final void release() {
        session = null;
        beginTimeMillis = 0;
        handler.removeCallbacks(countDownTask);
    }

    @Override
    public final void showMessage(String msg) {
        if (healthView != null) {
            // View.post queues the task to run on the UI thread, so showMessage can be called from
            // other threads.
            healthView.post(new TaskRunnable(7, this, msg));
        } else {
            pendingText = msg;
        }
    }

    @Override
    public final void refreshInfo() {
    }

    @Override
    public final void stopWait() {

    }

    @Override
    public final ImageView getIconView() {
        return null;
    }

    @Override
    public final View createView() {
        Logger.error("get health Waiting call view");
        healthView = new HealthManagerView(context);
        healthView.setHangupListener(new ClickListener(this, 6));
        if (pendingText != null && healthView != null) {
            healthView.post(new TaskRunnable(7, this, pendingText));
        }
        return healthView;
    }
}
