/*
 * Computes the ease-out curve (t - 1)^5 + 1, which starts steep and flattens toward 1; every type
 * value, unknown ones included, gives this formula.
 */
package app.ui.style;

import android.view.animation.Interpolator;

public final class QuintEaseOutInterpolator implements Interpolator {
    public final int type;

    public QuintEaseOutInterpolator(int type) {
        this.type = type;
    }

    @Override
    public float getInterpolation(float value) {
        float v;
        switch (type) {
            case 0: {
                v = value - 1;
                // At t = 0.5, v = -0.5 and v^5 = -0.03125, giving 0.96875; t = 0 gives 0 and t = 1
                // gives 1.
                return (v * v * v * v * v + 1);
            }
            case 1: {
                v = value - 1;
                return (v * v * v * v * v + 1);
            }
            default: {
                v = value - 1;
                return (v * v * v * v * v + 1);
            }
        }
    }
}
