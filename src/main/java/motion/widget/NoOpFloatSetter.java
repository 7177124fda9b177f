package motion.widget;

import android.view.View;

public final class NoOpFloatSetter extends FloatSetter {
    /**
     * Ignores both the view and progress, leaving the property as it is.
     */
    @Override
    public final void setProperty(View ui, float progress) {}
}
