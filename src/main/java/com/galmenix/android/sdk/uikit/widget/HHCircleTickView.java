/*
 * Draws a stroked blue ring sized to the shorter side of the view. When isTickDone is true, it
 * adds a two-segment tick inside the ring. Stroke width and tick size both scale with the view.
 */
package com.galmenix.android.sdk.uikit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circle that gets a tick once isTickDone is set.
 */
public class HHCircleTickView extends View {
    /**
     * Read only in onDraw; setting it does not redraw, so callers must invalidate afterwards.
     */
    public boolean isTickDone;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HHCircleTickView(Context context) {
        this(context, null);
    }

    public HHCircleTickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(30, 136, 229));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        paint.setStrokeWidth(size / 16f);
        // The radius pulls in by one stroke width so the centred stroke stays inside the view. For
        // example, a 64 px side gives stroke 4 and radius 28.
        float r = size / 2f - size / 16f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, r, paint);
        if (isTickDone) {
            // The tick goes down from left of centre, then up to the right. With r 28 its points
            // are (cx-14, cy), (cx-3.5, cy+9.33) and (cx+14, cy-9.33).
            canvas.drawLine(cx - r / 2f, cy, cx - r / 8f, cy + r / 3f, paint);
            canvas.drawLine(cx - r / 8f, cy + r / 3f, cx + r / 2f, cy - r / 3f, paint);
        }
    }
}
