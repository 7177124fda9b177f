package motion.widget;

import android.view.View;

import motion.core.KeyCache;

public final class ConstantValueSetter extends ViewValueSetter {

    /**
     * Never touches the view; only reports continuous, as the other setters do.
     */
    @Override
    public final boolean setProperty(float progress, long time, View ui, KeyCache cache) {
        return continuous;
    }
}
