/*
 * Draws a horizontal indicator for ProgressDrawable. prepareCanvas moves the origin to the bar's
 * center, applies mirroring and the appear offset, clips, and records the height and corner radius
 * scaled by appear. drawTrack then fills a rounded track and keeps its path, and drawSegment fills
 * each segment clipped to that path. drawTrack must run before drawSegment in every frame.
 */
package progressindicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.android.material.color.m_2;
import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

public final class LinearDrawingDelegate extends DrawingDelegate {
    public float currentHeight;
    public float currentCornerRadius;
    public float trackWidth = 300.0f;

    public Path trackPath;

    public LinearDrawingDelegate(LinearProgressIndicatorSpec spec) {
        super(spec);
    }

    @Override
    public final void prepareCanvas(Canvas canvas, Rect bound, float appear) {
        trackWidth = bound.width();
        float indicatorHeight = ((LinearProgressIndicatorSpec) spec).a;

        // The origin moves to the horizontal center and to a strip spec.a tall at the bottom of
        // the bounds: for height 40 and spec.a 4 the extra offset is max(18, 0) = 18, so y sits at
        // top + 38.
        canvas.translate(bound.left + bound.width() / 2f,
                bound.top + bound.height() / 2f + Math.max((bound.height() - ((LinearProgressIndicatorSpec) spec).a) / 2f, 0));

        if (((LinearProgressIndicatorSpec) spec).i) {
            canvas.scale(-1, 1);
        }

        if (owner.isIndeterminate() && ((LinearProgressIndicatorSpec) spec).e == 1
                || owner.isDeterminate() && ((LinearProgressIndicatorSpec) spec).f == 2) {
            // The vertical flip also reverses the direction of the appear shift applied next.
            canvas.scale(1, -1);
        }

        if (owner.isIndeterminate() || owner.isDeterminate()) {
            // With appear 1 the shift is zero, and with appear 0 it is -spec.a / 2, so the bar's
            // edge at -spec.a / 2 stays fixed while currentHeight grows.
            canvas.translate(0, ((LinearProgressIndicatorSpec) spec).a * (appear - 1) / 2);
        }

        // The clip uses the full spec.a height whatever appear is.
        canvas.clipRect(-trackWidth / 2, -indicatorHeight / 2, trackWidth / 2, indicatorHeight / 2);

        currentHeight = ((LinearProgressIndicatorSpec) spec).a * appear;
        currentCornerRadius = ((LinearProgressIndicatorSpec) spec).b * appear;
    }

    @Override
    public final void drawTrack(Canvas canvas, Paint paint) {
        int trackColor = m_2.a(((LinearProgressIndicatorSpec) spec).d, owner.alpha);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(trackColor);
        // A new path is built every frame and kept in trackPath for drawSegment.
        trackPath = new Path();

        trackPath.addRoundRect(new RectF(-trackWidth / 2, -currentHeight / 2, trackWidth / 2, currentHeight / 2),
                currentCornerRadius, currentCornerRadius, Path.Direction.CCW);

        canvas.drawPath(trackPath, paint);
    }

    @Override
    public final void drawSegment(Canvas canvas, Paint paint, float start, float end, int color) {
        // Zero-length segments draw nothing.
        if (start == end) {
            return;
        }

        // Coordinates are centered, so fraction f maps to trackWidth * f - trackWidth / 2, and the
        // left edge moves back a further twice the corner radius. Width 300, start 0.5, end 0.8,
        // radius 2 give startX = 150 - 150 - 4 = -4 and a right edge of 240 - 150 = 90.
        float startX = trackWidth * start - trackWidth / 2 - currentCornerRadius * 2;

        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(color);

        canvas.save();
        // Clipping to the track path keeps the segment inside the rounded track, and the
        // save/restore pair limits that clip to this one segment.
        canvas.clipPath(trackPath);

        canvas.drawRoundRect(
                new RectF(startX, -currentHeight / 2, trackWidth * end - trackWidth / 2, currentHeight / 2),
                currentCornerRadius, currentCornerRadius, paint);
        canvas.restore();
    }

    @Override
    public final int getPreferredWidth() { // Always as match_parent
        return -1;
    }

    @Override
    public final int getPreferredHeight() {
        // The height comes straight from spec.a, not scaled by appear.
        return ((LinearProgressIndicatorSpec) spec).a;
    }
}
