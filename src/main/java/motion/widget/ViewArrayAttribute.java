/*
 * Writes a spline-interpolated custom attribute to a view. Each call stores get(progress) in the
 * first slot of values and passes that array with attribute to CustomSupport.setInterpolatedValue.
 */
package motion.widget;

import android.view.View;

import androidx.constraintlayout.motion.utils.ViewSpline;
import androidx.constraintlayout.motion.utils.CustomSupport;
import androidx.constraintlayout.widget.ConstraintAttribute;

public final class ViewArrayAttribute extends ViewSpline {
    public ConstraintAttribute attribute;
    public float[] values;

    @Override
    public final void setProperty(View ui, float progress) {
        // values must be non-null with at least one slot before the first call. Any further slots
        // are passed along unchanged.
        values[0] = get(progress);
        CustomSupport.setInterpolatedValue(attribute, ui, values);
    }
}
