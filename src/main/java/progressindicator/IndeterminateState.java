/*
 * Holds the animation state for a two-segment indeterminate linear indicator. A main animator
 * loops FRACTION_PROPERTY from 0 to 1 every 1800 ms, and CycleAnimatorListener type 0 steps
 * cycleIndex on each repeat. An end animator, started by restartCycle, runs the remaining fraction
 * to 1 once; through listener type 1 it then cancels the loop and notifies endCallback.
 * startAnimator must run before restartCycle, because only startAnimator creates the end animator.
 */
package progressindicator;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.Interpolator;

import androidx.vectordrawable.graphics.drawable.AnimationUtilsCompat;

import com.google.android.material.color.m_2;
import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

import app.resid.IndicatorResources;

public final class IndeterminateState extends IndicatorState {
    private static final int COLOR_CHANGE_DURATION = 1800;

    public final Interpolator[] interpolators;
    public static final int[] LINE_START_DELAYS = {533, 567, 850, 750};
    public static final int[] LINE_END_DELAYS = {1267, 1000, 333, 0};

    public static final TransitionProperty FRACTION_PROPERTY = new TransitionProperty(Float.class, "animationFraction", 4);

    public final LinearProgressIndicatorSpec spec;

    public int cycleIndex = 0;
    public float currentFraction;
    public IndicatorAnimationCallback endCallback = null;
    public ObjectAnimator mainAnimator;
    public ObjectAnimator endAnimator;
    public boolean cycleRestarted;

    public IndeterminateState(Context context, LinearProgressIndicatorSpec spec) {
        // Two segments means positions holds four values and colors two.
        super(2);
        this.spec = spec;
        interpolators = new Interpolator[]{
                AnimationUtilsCompat.loadInterpolator(context, IndicatorResources.linear_indeterminate_line1_head_interpolator),
                AnimationUtilsCompat.loadInterpolator(context, IndicatorResources.linear_indeterminate_line1_tail_interpolator),
                AnimationUtilsCompat.loadInterpolator(context, IndicatorResources.linear_indeterminate_line2_head_interpolator),
                AnimationUtilsCompat.loadInterpolator(context, IndicatorResources.linear_indeterminate_line2_tail_interpolator)
        };
    }

    @Override
    public final void resetIndicator() {
        cycleIndex = 0;
        int startColor = m_2.a(spec.c[0], drawable.alpha);
        colors[0] = startColor;
        colors[1] = startColor;
    }

    @Override
    public final void setCallback(IndicatorAnimationCallback callback) {
        endCallback = callback;

    }

    @Override
    public final void restartCycle() {
        // Does nothing before startAnimator has created endAnimator or while a finishing run is
        // already in progress, so repeated calls do not restart it.
        if (endAnimator != null && !endAnimator.isRunning()) {
            // The loop is stopped first so only the end animator drives the fraction. If the
            // drawable is hidden, no end run starts and endCallback is not called.
            cancelAnimator();
            if (drawable.isVisible()) {
                endAnimator.setFloatValues(currentFraction, 1f);
                // The duration is proportional to what remains, keeping the loop's speed: at
                // fraction 0.25 it lasts 0.75 × 1800 = 1350 ms, and at 1 it is zero.
                endAnimator.setDuration((long) ((1f - currentFraction) * 1800.0f));
                endAnimator.start();
            }
        }
    }

    @Override
    public final void startAnimator() {
        if (mainAnimator == null) {
            mainAnimator = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, 0f, 1f);
            mainAnimator.setDuration(COLOR_CHANGE_DURATION);
            mainAnimator.setInterpolator(null);
            mainAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mainAnimator.addListener(new CycleAnimatorListener(this, 0));
        }

        if (endAnimator == null) {
            // Built with only a target value; restartCycle replaces its values with the current
            // fraction and 1 before every start.
            endAnimator = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, 1f);
            endAnimator.setDuration(COLOR_CHANGE_DURATION);
            endAnimator.setInterpolator(null);
            endAnimator.addListener(new CycleAnimatorListener(this, 1));
        }

        // Each start begins at the first cycle step, with both segments given the value m_2.a
        // returns for spec.c[0] and the drawable's alpha.
        cycleIndex = 0;
        int startColor = m_2.a(spec.c[0], drawable.alpha);
        colors[0] = startColor;
        colors[1] = startColor;

        mainAnimator.start();
    }

    @Override
    public final void cancelAnimator() {
        if (mainAnimator != null) {
            mainAnimator.cancel();
        }
    }

    @Override
    public final void clearCallback() {
        endCallback = null;
    }
}
