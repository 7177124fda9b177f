package anim;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

/**
 * The three look-up-table curves of androidx.interpolator under one type. kind 0 eases in
 * (fast out, linear in), 1 is fast out, slow in, any other kind eases out (linear out, slow in).
 */
public final class EaseInterpolator implements Interpolator {
    public final Interpolator curve;

    public EaseInterpolator(int kind) {
        curve = kind == 0 ? new FastOutLinearInInterpolator()
                : kind == 1 ? new FastOutSlowInInterpolator() : new LinearOutSlowInInterpolator();
    }

    @Override
    public final float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}
