/*
 * Draws twelve rounded spokes around the centre, each faded by how far it comes after spoke c.
 * start() runs a looping 600 ms animator that sets c from 0 to 11 and redraws on each step; stop()
 * cancels it and hides the view. startLoading and stopLoading only forward to these two methods,
 * and detaching from the window cancels the animator.
 */
package com.galmenix.android.sdk.uikit.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Spinner of twelve spokes; c is the spoke that is brightest, stepped by the animator.
 */
public class HHLoadingView extends View {
    private static final int LINES = 12;
    public int c;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;

    public HHLoadingView(Context context) {
        this(context, null);
    }

    public HHLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void start() {
        // Built once and reused, so repeated start calls do not stack update listeners.
        if (animator == null) {
            animator = ValueAnimator.ofInt(0, LINES - 1);
            animator.addUpdateListener(animation -> {
                c = (Integer) animation.getAnimatedValue();
                invalidate();
            });
            animator.setDuration(600);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
        }
        // Guarding on isStarted keeps a running cycle from jumping back to spoke 0.
        if (!animator.isStarted()) {
            animator.start();
        }
        setVisibility(VISIBLE);
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
        }
        setVisibility(GONE);
    }

    public void startLoading() {
        start();
    }

    public void stopLoading() {
        stop();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the infinite animator so it stops invalidating a detached view. Visibility is
        // left as it was, and after reattaching only start() runs the spinner again.
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setStrokeWidth(size / 12f);
        // Saved because the loop overwrites alpha for each spoke, then restored after the loop.
        int alpha = paint.getAlpha();
        for (int i = 0; i < LINES; i++) {
            canvas.save();
            canvas.rotate(i * 360f / LINES, cx, cy);
            // Spoke c gets 255*1/12 = 21, and each following spoke is about 21 brighter, up to 255
            // at spoke c-1. Adding LINES keeps the remainder in 0..11 when i < c. With c = 3,
            // spoke 4 gets 42 and spoke 2 gets 255.
            paint.setAlpha(255 * (1 + (i - c + LINES) % LINES) / LINES);
            // Before rotation, each spoke runs from one stroke width below the top edge down to a
            // quarter of the size above the centre; rotation adds 30 degrees per spoke.
            canvas.drawLine(cx, cy - size / 2f + size / 12f, cx, cy - size / 4f, paint);
            canvas.restore();
        }
        paint.setAlpha(alpha);
    }
}
