/*
 * Draws a progress indicator by pairing a DrawingDelegate for geometry and painting with an
 * IndicatorState that supplies segment positions and colors. The constructor links both back to
 * this drawable, which they need before drawing or animating. Each draw prepares the canvas,
 * paints the track and then one segment per color entry; visibility changes start or cancel the
 * state's animator.
 */
package progressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

public final class ProgressDrawable extends AnimatedDrawableBase {
    public final DrawingDelegate drawingDelegate;
    public IndicatorState indicatorState;

    public ProgressDrawable(Context context, IndicatorSpec spec, DrawingDelegate drawingDelegate, IndicatorState indicatorState) {
        super(context, spec);
        this.drawingDelegate = drawingDelegate;
        drawingDelegate.owner = this;
        this.indicatorState = indicatorState;
        indicatorState.drawable = this;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect rect = new Rect();
        // Nothing is drawn for empty bounds, a hidden drawable or an empty canvas clip.
        if (getBounds().isEmpty() || !isVisible() || !canvas.getClipBounds(rect)) {
            return;
        }
        // The save/restore pair undoes the delegate's translate, scale and clip so they do not
        // leak into later drawing on this canvas.
        canvas.save();

        drawingDelegate.spec.validate();
        drawingDelegate.prepareCanvas(canvas, getBounds(), getFraction());
        drawingDelegate.drawTrack(canvas, paint);

        // Segment i reads positions[2i] and positions[2i+1] as start and end: with two colors
        // those are the pairs (0,1) and (2,3).
        for (int i = 0; i < indicatorState.colors.length; i++) {
            drawingDelegate.drawSegment(canvas, paint, indicatorState.positions[2 * i], indicatorState.positions[2 * i + 1], indicatorState.colors[i]);
        }

        canvas.restore();
    }

    @Override
    public final int getIntrinsicWidth() {
        return drawingDelegate.getPreferredWidth();
    }

    @Override
    public final int getIntrinsicHeight() {
        return drawingDelegate.getPreferredHeight();
    }

    @Override
    public final boolean setVisibleWithAnimation(boolean visible, boolean restart, boolean animate) {
        boolean modified = super.setVisibleWithAnimation(visible, restart, animate);

        // The state's animator is cancelled whenever the base animation is not running after the
        // change.
        if (!isRunning()) {
            indicatorState.cancelAnimator();
        }

        spec.getSystemAnimatorDurationScale(context.getContentResolver());

        // Starting needs both visible and animate, so hiding or a non-animated show never starts
        // the state animator.
        if (visible && animate) {
            indicatorState.startAnimator();
        }

        return modified;
    }
}
