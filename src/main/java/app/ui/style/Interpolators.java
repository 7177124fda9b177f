/*
 * Keeps shared interpolator instances in static final fields, built once at class initialization
 * in textual order: the linear one, then the static block, then the decelerate and quint ones.
 */
package app.ui.style;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import anim.EaseInterpolator;

public abstract class Interpolators {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final EaseInterpolator
            easeIn,
            easeOut;

    static {
        new EaseInterpolator(1);
        easeIn = new EaseInterpolator(0);
        easeOut = new EaseInterpolator(2);
    }

    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    public static final QuintEaseOutInterpolator quintEaseOut = new QuintEaseOutInterpolator(0);
}
