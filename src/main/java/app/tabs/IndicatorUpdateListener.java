/*
 * Animator update listener that moves a SlidingIndicator between two tab views. On each frame it
 * passes the animator's current fraction, from 0 to 1, to updateIndicatorBounds.
 */
package app.tabs;

import android.animation.ValueAnimator;
import android.view.View;

public final class IndicatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View endView;
    public final SlidingIndicator indicator;
    public final View startView;

    public IndicatorUpdateListener(SlidingIndicator slidingIndicator, View view, View view2) {
        this.indicator = slidingIndicator;
        this.startView = view;
        this.endView = view2;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The fraction is read rather than the animated value, so progress follows the animator's
        // interpolator and duration whatever float values it was given.
        float animatedFraction = valueAnimator.getAnimatedFraction();
        this.indicator.updateIndicatorBounds(this.startView, this.endView, animatedFraction);
    }
}
