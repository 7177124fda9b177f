/*
 * A ViewSpline whose setProperty ignores both view and progress, changing nothing.
 */
package motion.widget;

import android.view.View;

import androidx.constraintlayout.motion.utils.ViewSpline;

public final class NoOpFloatSetter extends ViewSpline {
    @Override
    public final void setProperty(View ui, float progress) {}
}
