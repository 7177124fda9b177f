package motion.widget;

import android.view.View;

public final class NoOpValueSetter extends ValueSetter {
    /**
     * Ignores both the view and progress, leaving the property as it is.
     */
    @Override
    public final void setProperty(View ui, float progress) {

    }
}
