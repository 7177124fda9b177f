/*
 * start() replaces any running timer with a daemon Timer that runs WaitViewTimerTask for this view
 * at once and then every 500 ms. tickRunnable writes the text for dotState and advances it 10, 11,
 * 12, then back to 10. Detaching stops the timer and remembers whether it was running, so
 * attaching again restarts it.
 */
package com.galmenix.android.sdk.uikit.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Timer;

import app.progress.WaitViewTimerTask;

/**
 * "Waiting" dots: start() shows ".", "..", "..." in turn, one step every 500 ms (the timer posts
 * tickRunnable to the main thread); stop() ends it.
 */
public class WaitView extends AppCompatTextView {
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts at 10, so the first tick shows one dot; a value outside 10..12 shows empty text and
     * resets to 10.
     */
    public int dotState = 10;
    public Timer timer;
    private boolean resumeOnAttach;
    public final Runnable tickRunnable = () -> {
        setText(dotState == 10 ? "." : dotState == 11 ? ".." : dotState == 12 ? "..." : "");
        dotState = dotState == 10 ? 11 : dotState == 11 ? 12 : 10;
    };

    public WaitView(Context context) {
        super(context);
    }

    public WaitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Stopping first means a second start never leaves two timers running.
        stop();
        // A daemon thread, so the timer alone does not keep the process alive.
        timer = new Timer("wait-dots", true);
        timer.schedule(new WaitViewTimerTask(this), 0, 500);
    }

    public void stop() {
        // Clearing the flag means an explicit stop is not undone by a later attach.
        resumeOnAttach = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Read before stop() clears the timer, and stored after it, because stop() resets the
        // flag.
        boolean running = timer != null;
        stop();
        // Removes any tickRunnable still pending on the main handler.
        handler.removeCallbacks(tickRunnable);
        resumeOnAttach = running;
        super.onDetachedFromWindow();
    }
}
