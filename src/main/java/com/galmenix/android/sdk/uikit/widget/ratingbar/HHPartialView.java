package com.galmenix.android.sdk.uikit.widget.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * One star of a rating bar, drawn as a grey outline that is filled in gold from the left by the
 * given share (0 empty, 1 full). Its tag is the star's 1-based position.
 */
public class HHPartialView extends View {
    public float fillRatio;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public HHPartialView(Context context) {
        super(context);
    }

    public void setEmpty() {
        setPartialFilled(0f);
    }

    public void setFilled() {
        setPartialFilled(1f);
    }

    /**
     * Takes the whole rating and keeps only its fraction for this star: 3.5 fills half, and a
     * whole number fills it completely.
     */
    public void setPartialFilled(float rating) {
        float ratio = rating % 1f;
        fillRatio = ratio == 0f && rating > 0f ? 1f : ratio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float r = Math.min(w, h) / 2f;
        star.reset();
        for (int i = 0; i < 10; i++) {
            double a = Math.PI / 2 + i * Math.PI / 5;
            float len = i % 2 == 0 ? r : r * 0.45f;
            float x = w / 2f + (float) (len * Math.cos(a));
            float y = h / 2f - (float) (len * Math.sin(a));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFDDDDDD);
        canvas.drawPath(star, paint);
        if (fillRatio > 0f) {
            canvas.save();
            canvas.clipRect(0, 0, w * fillRatio, h);
            paint.setColor(0xFFFFB300);
            canvas.drawPath(star, paint);
            canvas.restore();
        }
    }
}
