/*
 * Holds the animation state for a three-segment linear indicator driven by one repeating animator.
 * startAnimator lazily builds a 333 ms linear, endlessly repeating animator over
 * FRACTION_PROPERTY, resets segment bookkeeping and every color entry, then starts it;
 * cancelAnimator stops it. The callback and cycle-restart hooks are no-ops here. ProgressDrawable
 * must have attached drawable before reset or start, since both read its alpha.
 */
package progressindicator;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import animation.TypedAnimatorListener;

import com.google.android.material.color.m_2;
import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

import java.util.Arrays;

import interpolator.EaseInterpolator;

public final class DeterminateState extends IndicatorState {
    public static final TransitionProperty FRACTION_PROPERTY = new TransitionProperty(Float.class, "animationFraction", 3);
    public final LinearProgressIndicatorSpec spec;
    public final EaseInterpolator segmentBuffer;
    public boolean restartPending;
    public int currentSegment = 1;
    public float currentFraction;
    public ObjectAnimator animator;

    public DeterminateState(LinearProgressIndicatorSpec spec) {
        // Three segments means positions holds six values and colors three.
        super(3);
        this.spec = spec;
        this.segmentBuffer = new EaseInterpolator(1);
    }

    @Override
    public final void setCallback(IndicatorAnimationCallback callback) {
        return;
    }

    @Override
    public final void resetIndicator() {
        // Performs the same reset as startAnimator without starting anything: every segment gets
        // the value m_2.a returns for spec.c[0] and the drawable's alpha.
        restartPending = true;
        currentSegment = 1;
        int startColor = m_2.a(spec.c[0], drawable.alpha);
        Arrays.fill(colors, startColor);
    }

    @Override
    public final void startAnimator() {
        // The animator and its listener are created once and reused, so repeated starts do not
        // stack listeners.
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, 0f, 1f);
            animator.setDuration(333);
            // A null interpolator makes the animator run linearly.
            animator.setInterpolator(null);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addListener(new TypedAnimatorListener(this, 2));
        }

        restartPending = true;
        currentSegment = 1;

        int startColor = m_2.a(spec.c[0], drawable.alpha);
        Arrays.fill(colors, startColor);

        animator.start();
    }

    @Override
    public final void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public final void clearCallback() {
        return;
    }

    @Override
    public final void restartCycle() {
        return;
    }
}
