package motion.widget;

import android.view.View;

import app.callback.ViewHelper;

public final class ViewArrayAttribute extends FloatSetter {
    public float[] values;

    @Override
    public final void setProperty(View ui, float progress) {
        // Only values[0] is rewritten each call; other entries pass through unchanged, so values
        // needs at least one slot.
        values[0] = get(progress);
        ViewHelper.setInterpolatedValue(null, ui, values);
    }
}
